/*
 * Drives a home screen of six focusable tiles, plus a clock, marquee, logos, background picture
 * and Wi-Fi name, all filled from the store record that AccountUtils returns. initView wires the
 * click and focus listeners and loads every image and label. It runs from onCreate and again from
 * each onResume, so a resume refreshes the screen from the current record. Focus on any tile calls
 * setStatusScale with that tile's index to move the highlight frame. onClick checks connectivity
 * first, then launches an app or screen when online or offers Wi-Fi settings when offline.
 */
package com.valdaria.zstv.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valdaria.zstv.R;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyCallBack;
import com.valdaria.zstv.model.EnterpriseLogoName;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.DevicesUtil;
import com.valdaria.zstv.utils.MyJumpUtils;
import com.valdaria.zstv.utils.MyToast;
import com.valdaria.zstv.utils.NetWorkUtil;
import com.valdaria.zstv.utils.ShowDialogUtil;
import com.valdaria.zstv.utils.TimeWeeksDateUtil;
import com.valdaria.zstv.view.AutoScrollTextView;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener itself, so one onClick method serves all six tiles and tells them
 * apart by view id.
 */
public class Main1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields must stay non-private because the
     * binding class assigns them directly.
     */
    @BindView(R.id.img_dianshizhibo)
    RelativeLayout img_dianshizhibo;
    @BindView(R.id.img_gaoqingdianbo)
    RelativeLayout img_gaoqingdianbo;
    @BindView(R.id.img_fuwujieshao)
    RelativeLayout img_fuwujieshao;
    @BindView(R.id.img_jishifengcai)
    RelativeLayout img_jishifengcai;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_weeks)
    TextView tv_weeks;
    @BindView(R.id.img_logo)
    SimpleDraweeView img_logo;
    @BindView(R.id.tv_pmd)
    AutoScrollTextView tv_pmd;
    @BindView(R.id.img_qy_logo)
    ImageView img_qy_logo;
    @BindView(R.id.tv_qy_name)
    TextView tv_qy_name;

    @BindView(R.id.img_001)
    SimpleDraweeView img_001;
    @BindView(R.id.img_002)
    SimpleDraweeView img_002;
    @BindView(R.id.img_003)
    SimpleDraweeView img_003;
    @BindView(R.id.img_004)
    SimpleDraweeView img_004;

    @BindView(R.id.main_bg)
    LinearLayout main_bg;

    @BindView(R.id.layout_05)
    RelativeLayout layout_05;
    @BindView(R.id.img_main2_05)
    SimpleDraweeView img_main2_05;
    @BindView(R.id.tv_05)
    TextView tv_05;

    @BindView(R.id.layout_06)
    RelativeLayout layout_06;
    @BindView(R.id.tv_06)
    TextView tv_06;
    @BindView(R.id.img_main2_06)
    SimpleDraweeView img_main2_06;

    @BindView(R.id.tv_wifi_name)
    TextView tv_wifi_name;

    /**
     * Set by the first unInstallApp call and cleared by a timer 2000 ms later; a second call while
     * it is true starts the uninstall.
     */
    private Boolean isExit = false;
    /**
     * Refilled on every initView and searched by label to find the icons for the fifth and sixth
     * tiles.
     */
    private List<ResolveInfo> launcherApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up every bound field's
        // view in it; binding earlier would fail.
        setContentView(R.layout.activity_main1_new);
        ButterKnife.bind(this);
        initView();

        // Gives the first tile initial focus, so its focus listener draws the highlight frame and
        // a remote has a starting point.
        img_dianshizhibo.requestFocus();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the full setup again, so changes to the stored record show up when the user comes
        // back to this screen.
        initView();
    }

    private void initView() {
        // Every tile routes to this activity's onClick, which dispatches on the clicked view's id.
        img_dianshizhibo.setOnClickListener(this);
        img_gaoqingdianbo.setOnClickListener(this);
        img_fuwujieshao.setOnClickListener(this);
        img_jishifengcai.setOnClickListener(this);

        layout_05.setOnClickListener(this);
        layout_06.setOnClickListener(this);

        // Each picture field is a path appended to the same server prefix, and the store record is
        // fetched again for every field.
        img_001.setImageURI(Uri.parse("http://manage.portal.example" + AccountUtils.getStoreByCache(mActivity).getPic1()));
        img_002.setImageURI(Uri.parse("http://manage.portal.example" + AccountUtils.getStoreByCache(mActivity).getPic2()));
        img_003.setImageURI(Uri.parse("http://manage.portal.example" + AccountUtils.getStoreByCache(mActivity).getPic3()));
        img_004.setImageURI(Uri.parse("http://manage.portal.example" + AccountUtils.getStoreByCache(mActivity).getPic4()));
        img_logo.setImageURI(Uri.parse("http://manage.portal.example" + AccountUtils.getStoreByCache(mActivity).getImgUrl()));

        // Only a non-empty background path is loaded; otherwise main_bg keeps the background the
        // layout gives it. The drawable arrives later in onResourceReady and is set as a
        // background rather than into an image view.
        if (!TextUtils.isEmpty(AccountUtils.getStoreByCache(mActivity).getBgPic())) {
            Glide.with(mActivity).load("http://manage.portal.example" + AccountUtils.getStoreByCache(mActivity).getBgPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    main_bg.setBackground(resource);
                }
            });
        }

        // Hands the three clock views to the time utility, which keeps them filled.
        TimeWeeksDateUtil.scheduleTimer(mActivity, tv_time, tv_date, tv_weeks);

//        焦点监听
        img_dianshizhibo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setStatusScale(0);

            }
        });
        img_gaoqingdianbo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setStatusScale(1);
            }
        });
        img_fuwujieshao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setStatusScale(2);
            }
        });
        img_jishifengcai.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setStatusScale(3);
            }
        });
        layout_05.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setStatusScale(4);
            }
        });
        layout_06.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                setStatusScale(5);
            }
        });


        // Tiles five and six read entries 4 and 5 of the comma-separated update-user value. For
        // example, "a,b,c,d,e,f" gives six entries, so tv_05 shows "e" and tv_06 shows "f". With
        // four or fewer entries, both tiles keep their layout text.
        launcherApps = DevicesUtil.getLauncherApps(mActivity);
        List<String> updateUser = Arrays.asList(AccountUtils.getStoreByCache(mActivity).getUpdateUser().split(","));
        if (updateUser.size() > 4){
            tv_05.setText(updateUser.get(4));
            // Compares the trimmed tile text with each launcher app's label. Every match replaces
            // the icon, so if two apps share a label the later one wins, and with no match the
            // icon is left as is.
            for (int i = 0; i < launcherApps.size(); i++) {
                if (tv_05.getText().toString().trim().equals(launcherApps.get(i).loadLabel(mActivity.getPackageManager()).toString())){
                    img_main2_05.setImageDrawable(launcherApps.get(i).activityInfo.loadIcon(getPackageManager()));
                    img_main2_05.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }

        if (updateUser.size() > 5){
            tv_06.setText(updateUser.get(5));
            // Same label lookup for the sixth tile; the same text is later passed to
            // MyJumpUtils.startApp on click.
            for (int i = 0; i < launcherApps.size(); i++) {
                if (tv_06.getText().toString().trim().equals(launcherApps.get(i).loadLabel(mActivity.getPackageManager()).toString())){
                    img_main2_06.setImageDrawable(launcherApps.get(i).activityInfo.loadIcon(getPackageManager()));
                    img_main2_06.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

        }

//        设置文字滚动
        if (AccountUtils.isLogined(mActivity) && !TextUtils.isEmpty(AccountUtils.getStoreByCache(mActivity).getIntroductionVideo())) {
            tv_pmd.setText(AccountUtils.getStoreByCache(mActivity).getIntroductionVideo());
            tv_pmd.setTextSize(AccountUtils.getStoreByCache(mActivity).getAdFontSize());
            tv_pmd.init(getWindowManager(), AccountUtils.getStoreByCache(mActivity).getAdFontColor());
            tv_pmd.startScroll();
        }
//        获取WiFi名称
        tv_wifi_name.setText(getConnectWifiSsid());

//        显示企业logo 企业名称
        EnterpriseLogoName enterpriseLogoName = AccountUtils.getEnterpriseLogoName(mActivity);
        if (enterpriseLogoName != null) {
            Glide.with(mActivity).load("http://manage.portal.example" + enterpriseLogoName.getPlatformPic())
                    .into(img_qy_logo);

            tv_qy_name.setText(enterpriseLogoName.getPlatformName());
        }


    }


    /**
     * Reads the current connection from the system Wi-Fi service, logs it, and returns its SSID
     * string.
     */
    private String getConnectWifiSsid() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        Log.d("wifiInfo", wifiInfo.toString());
        Log.d("SSID", wifiInfo.getSSID());
        return wifiInfo.getSSID();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_dianshizhibo:
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    //立即直播
                    MyJumpUtils.startApp(mActivity, AccountUtils.getStoreByCache(mActivity).getCreateUser());
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object obj) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.img_gaoqingdianbo:

                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
//                    高清点播
                    String createUser = AccountUtils.getStoreByCache(mActivity).getUpdateUser();
                    // A value without commas opens that one app directly, and a list with more
                    // than one entry opens ShowGQAppsActivity. A value like "a," splits to a
                    // single entry because split drops trailing empty strings, so that case starts
                    // nothing.
                    if (createUser.contains(",")) {
                        List<String> stringList = Arrays.asList(createUser.split(","));
                        if (stringList.size() > 1) {
                            startActivity(new Intent(mActivity, ShowGQAppsActivity.class));
                        }
                    } else {
                        MyJumpUtils.startApp(mActivity,createUser);
                    }

                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object obj) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }

                break;
            case R.id.img_fuwujieshao:
                //服务介绍
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    // The saved type is the only difference between this tile and the next. Both
                    // open TechnicianListActivity, which gets "2" here and "1" below.
                    AccountUtils.saveIntentType(mActivity, "2");
                    startActivity(new Intent(mActivity, TechnicianListActivity.class));
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object obj) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.img_jishifengcai:
//              技师风采
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    AccountUtils.saveIntentType(mActivity, "1");
                    startActivity(new Intent(mActivity, TechnicianListActivity.class));
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object obj) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_05:

                if(NetWorkUtil.isNetWorkConnected(mActivity)){
                    // Launches by the trimmed tile text, which is the label set in initView.
                    MyJumpUtils.startApp(mActivity,tv_05.getText().toString().trim());
                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object obj) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_06:
                if(NetWorkUtil.isNetWorkConnected(mActivity)){
                    MyJumpUtils.startApp(mActivity,tv_06.getText().toString().trim());
                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object obj) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        }
        // The menu dialog opens only on the first key-down, not on auto-repeats while the key is
        // held.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            ShowDialogUtil.showMenuDialog(mActivity, 0, null);
        }
        // Returns false for every key, so the event is reported as not handled.
        return false;
    }


    /**
     * Clears the frame from all six tiles before drawing it on the tile at position 0 to 5, in the
     * same order the focus listeners use. Any other value leaves every tile without a frame.
     */
    private void setStatusScale(int position) {
        img_dianshizhibo.setBackground(null);
        img_gaoqingdianbo.setBackground(null);
        img_fuwujieshao.setBackground(null);
        img_jishifengcai.setBackground(null);
        layout_05.setBackground(null);
        layout_06.setBackground(null);
        switch (position) {
            case 0:
                img_dianshizhibo.setBackgroundResource(R.drawable.shape_img_fouce_new);
                break;
            case 1:
                img_gaoqingdianbo.setBackgroundResource(R.drawable.shape_img_fouce_new);
                break;
            case 2:
                img_fuwujieshao.setBackgroundResource(R.drawable.shape_img_fouce_new);
                break;
            case 3:
                img_jishifengcai.setBackgroundResource(R.drawable.shape_img_fouce_new);
                break;
            case 4:
                layout_05.setBackgroundResource(R.drawable.shape_img_fouce_new);

                break;
            case 5:
                layout_06.setBackgroundResource(R.drawable.shape_img_fouce_new);

                break;
            default:
                break;
        }
    }


    /**
     * Needs two calls within 2000 ms. The first shows a toast and arms isExit, and a second call
     * inside that window shows another toast and requests uninstalling this app's own package.
     */
    private void unInstallApp() {
        if (!isExit) {
            isExit = true;
            MyToast.showToast(this, "连续点击退出应用", Toast.LENGTH_SHORT);
            Timer timer = new Timer();
            // The task runs on the Timer's own thread, not the UI thread, and only resets the
            // flag.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    isExit = false;
                }
            }, 2000);
        } else {
            MyToast.showToast(this, "执行自卸载", Toast.LENGTH_SHORT);
            uninstallPkg(getPackageName());
        }
    }

    /**
     * Starts the system uninstall flow for packageName using ACTION_DELETE with a package: URI;
     * the system asks the user to confirm.
     */
    public void uninstallPkg(String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }
}
