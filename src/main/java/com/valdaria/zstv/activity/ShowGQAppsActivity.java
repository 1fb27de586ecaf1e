/*
 * Home screen showing up to four app tiles, chosen by matching installed launcher apps against a
 * comma-separated list of app labels read from the cached store's update-user value. onCreate
 * binds views, then initView wires focus and click handling plus the clock and enterprise header.
 * initData then fills mLauncherApps and reveals one tile layout per match. Tile clicks index into
 * mLauncherApps at click time, so they see the list that initData fills after the listeners are
 * set. With no match, a tips dialog is shown instead of tiles.
 */
package com.valdaria.zstv.activity;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdaria.zstv.R;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyCallBack;
import com.valdaria.zstv.model.AppsModel;
import com.valdaria.zstv.model.EnterpriseLogoName;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.DevicesUtil;
import com.valdaria.zstv.utils.MyJumpUtils;
import com.valdaria.zstv.utils.ShowDialogUtil;
import com.valdaria.zstv.utils.TimeWeeksDateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowGQAppsActivity extends BaseActivity {


    @BindView(R.id.layout_01)
    LinearLayout layout_01;
    @BindView(R.id.img_01)
    ImageView img_01;
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.layout_02)
    LinearLayout layout_02;
    @BindView(R.id.img_02)
    ImageView img_02;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.layout_03)
    LinearLayout layout_03;
    @BindView(R.id.img_03)
    ImageView img_03;
    @BindView(R.id.tv_03)
    TextView tv_03;
    @BindView(R.id.layout_04)
    LinearLayout layout_04;
    @BindView(R.id.img_04)
    ImageView img_04;
    @BindView(R.id.tv_04)
    TextView tv_04;
    @BindView(R.id.img_qy_logo)
    ImageView img_qy_logo;
    @BindView(R.id.tv_qy_name)
    TextView tv_qy_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_weeks)
    TextView tv_weeks;

    /**
     * Matched apps in the order the launcher list returns them, not the order of the configured
     * names; index n backs tile n+1 for display and click. It can hold more than four entries when
     * labels repeat, but only the first four are shown.
     */
    private List<AppsModel> mLauncherApps = new ArrayList<AppsModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_gqapps);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        // Each tile listener passes its own index to setStatusScale on both gain and loss of
        // focus, so the highlight ends on whichever tile's listener fired last.
        img_01.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(0);
            }
        });
        img_02.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(1);
            }
        });
        img_03.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(2);
            }
        });
        img_04.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(3);
            }
        });
        // The first tile takes initial focus so key navigation starts on it.
        img_01.requestFocus();

        // Clicks pass the matched app's label, not its package name, to MyJumpUtils.startApp; tile
        // n reads index n-1.
        img_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyJumpUtils.startApp(mActivity, mLauncherApps.get(0).getAppName());
            }
        });
        img_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyJumpUtils.startApp(mActivity, mLauncherApps.get(1).getAppName());
            }
        });
        img_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyJumpUtils.startApp(mActivity, mLauncherApps.get(2).getAppName());
            }
        });
        img_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyJumpUtils.startApp(mActivity, mLauncherApps.get(3).getAppName());
            }
        });

        // The clock helper receives the three text views; the enterprise header is filled only
        // when a cached EnterpriseLogoName exists, otherwise the layout's own content stays.
        TimeWeeksDateUtil.scheduleTimer(mActivity, tv_time, tv_date, tv_weeks);
        EnterpriseLogoName enterpriseLogoName = AccountUtils.getEnterpriseLogoName(mActivity);
        if (enterpriseLogoName != null) {
            // The logo path from getPlatformPic is appended to a fixed host prefix to build the
            // image URL that Glide loads into the header logo.
            Glide.with(mActivity).load("http://manage.example" + enterpriseLogoName.getPlatformPic()).into(img_qy_logo);
            tv_qy_name.setText(enterpriseLogoName.getPlatformName());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first MENU press opens the menu dialog and returns false; repeats and all other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            ShowDialogUtil.showMenuDialog(mActivity, 0, null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initData() {

        // getUpdateUser holds comma-separated app labels and only the first four are kept; for
        // example "A,B,C,D,E" gives [A, B, C, D]. Arrays.asList gives a fixed-size list, which
        // works here because it is only narrowed with subList, never added to.
        List<String> findNameList = Arrays.asList(AccountUtils.getStoreByCache(mActivity).getUpdateUser().split(","));
        if (findNameList.size() > 4) {
            findNameList = findNameList.subList(0, 4);
        }

        // Each ResolveInfo from DevicesUtil is compared by its loaded label, using exact,
        // case-sensitive String.equals.
        List<ResolveInfo> listResolveInfo = DevicesUtil.getLauncherApps(mActivity);

        // Outer loop over launcher apps, inner over names, so the result follows launcher order.
        // Example: names [A, B, C, D] and launcher labels [C, X, A] give mLauncherApps [C, A], so
        // tiles 1 and 2 show C then A.
        for (int i = 0; i < listResolveInfo.size(); i++) {
            for (int j = 0; j < findNameList.size(); j++) {
                if (findNameList.get(j).equals(listResolveInfo.get(i).loadLabel(mActivity.getPackageManager()).toString())) {
                    // Each match stores the label, the package name and the activity icon.
                    AppsModel app = new AppsModel();
                    app.setAppName(listResolveInfo.get(i).loadLabel(mActivity.getPackageManager()).toString());
                    app.setAppPackageName(listResolveInfo.get(i).activityInfo.packageName);
                    app.setAppIcon(listResolveInfo.get(i).activityInfo.loadIcon(getPackageManager()));
                    mLauncherApps.add(app);
                }
            }
        }

        // Each count from 1 to 3 shows that many tiles, filled in list order; four or more matches
        // fill all four tiles with the first four.
        if (mLauncherApps.size() > 0) {
            switch (mLauncherApps.size()) {
                case 1:
                    layout_01.setVisibility(View.VISIBLE);
                    img_01.setImageDrawable(mLauncherApps.get(0).getAppIcon());
                    tv_01.setText(mLauncherApps.get(0).getAppName());
                    break;
                case 2:
                    layout_01.setVisibility(View.VISIBLE);
                    layout_02.setVisibility(View.VISIBLE);
                    img_01.setImageDrawable(mLauncherApps.get(0).getAppIcon());
                    tv_01.setText(mLauncherApps.get(0).getAppName());
                    img_02.setImageDrawable(mLauncherApps.get(1).getAppIcon());
                    tv_02.setText(mLauncherApps.get(1).getAppName());
                    break;
                case 3:
                    layout_01.setVisibility(View.VISIBLE);
                    layout_02.setVisibility(View.VISIBLE);
                    layout_03.setVisibility(View.VISIBLE);
                    img_01.setImageDrawable(mLauncherApps.get(0).getAppIcon());
                    tv_01.setText(mLauncherApps.get(0).getAppName());
                    img_02.setImageDrawable(mLauncherApps.get(1).getAppIcon());
                    tv_02.setText(mLauncherApps.get(1).getAppName());
                    img_03.setImageDrawable(mLauncherApps.get(2).getAppIcon());
                    tv_03.setText(mLauncherApps.get(2).getAppName());
                    break;
                default:
                    layout_01.setVisibility(View.VISIBLE);
                    layout_02.setVisibility(View.VISIBLE);
                    layout_03.setVisibility(View.VISIBLE);
                    layout_04.setVisibility(View.VISIBLE);
                    img_01.setImageDrawable(mLauncherApps.get(0).getAppIcon());
                    tv_01.setText(mLauncherApps.get(0).getAppName());
                    img_02.setImageDrawable(mLauncherApps.get(1).getAppIcon());
                    tv_02.setText(mLauncherApps.get(1).getAppName());
                    img_03.setImageDrawable(mLauncherApps.get(2).getAppIcon());
                    tv_03.setText(mLauncherApps.get(2).getAppName());
                    img_04.setImageDrawable(mLauncherApps.get(3).getAppIcon());
                    tv_04.setText(mLauncherApps.get(3).getAppName());
                    break;
            }
        } else {
            // When nothing matches, the tips dialog (code 0) is shown with an empty callback, and
            // the tile layouts keep whatever visibility the layout file gives them.
            ShowDialogUtil.showTipsDialog(mActivity, 0, new MyCallBack() {
                @Override
                public void mCallBack(Object o) {
                }
            });
        }

    }

    /**
     * First resets all four tiles to normal size and clears their backgrounds, then enlarges tile
     * i to 1.1 over 300 ms with the focus background; an index outside 0 to 3 leaves every tile
     * reset.
     */
    private void setStatusScale(int i) {
        img_01.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        img_02.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        img_03.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        img_04.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        img_01.setBackground(null);
        img_02.setBackground(null);
        img_03.setBackground(null);
        img_04.setBackground(null);
        switch (i) {
            case 0:
                img_01.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                img_01.setBackgroundResource(R.drawable.shape_img_fouce_apps);
                break;
            case 1:
                img_02.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                img_02.setBackgroundResource(R.drawable.shape_img_fouce_apps);
                break;
            case 2:
                img_03.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                img_03.setBackgroundResource(R.drawable.shape_img_fouce_apps);
                break;
            case 3:
                img_04.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
                img_04.setBackgroundResource(R.drawable.shape_img_fouce_apps);
                break;
        }
    }

}
