/*
 * Builds a home screen of six focusable tiles whose images, background, labels, scrolling banner
 * and logo come from store data cached in AccountUtils, and opens an app or activity when a tile
 * is clicked. initView wires the click and focus listeners, builds image URLs by putting a fixed
 * host prefix in front of cached paths, and matches the fifth and sixth comma-separated entries of
 * getUpdateUser against the labels of installed launcher apps to pick their icons. onCreate and
 * onResume both refresh launcherApps and then call initView, so the screen reflects apps installed
 * or removed while it was hidden. Each click handler first checks network connectivity; when
 * offline it shows a tips dialog whose callback opens Wi-Fi settings. Focus changes go through
 * setStatusScale, which resets all six tiles before highlighting one.
 */
package com.valdaria.zstv.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
 * Relies on mActivity inherited from BaseActivity as the Context for every cache lookup, image
 * load and launch below.
 */
public class Main2Activity extends BaseActivity implements View.OnClickListener {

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

    @BindView(R.id.layout_05)
    RelativeLayout layout_05;
    @BindView(R.id.tv_05)
    TextView tv_05;
    @BindView(R.id.layout_06)
    RelativeLayout layout_06;
    @BindView(R.id.tv_06)
    TextView tv_06;
    @BindView(R.id.img_main2_05)
    SimpleDraweeView img_main2_05;
    @BindView(R.id.img_main2_06)
    SimpleDraweeView img_main2_06;

    @BindView(R.id.tv_pmd)
    AutoScrollTextView tv_pmd;

    @BindView(R.id.img_qy_logo)
    ImageView img_qy_logo;
    @BindView(R.id.tv_qy_name)
    TextView tv_qy_name;

    /**
     * Activities that resolve as launcher entries, re-queried in onCreate and onResume; initView
     * searches them by label, so it must be filled before initView runs.
     */
    private List<ResolveInfo> launcherApps;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Must follow setContentView and come before initView, because initView dereferences every
        // bound field and would throw on a null one.
        ButterKnife.bind(this);
        launcherApps = DevicesUtil.getLauncherApps(mActivity);
        initView();
        // The focus listeners are already set by initView, so moving focus here runs
        // setStatusScale(0) and the first tile starts enlarged and outlined.
        img_dianshizhibo.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried so the label-to-icon matching in initView sees apps installed or removed
        // while another screen was on top; initView also re-registers every listener and reloads
        // every image.
        launcherApps = DevicesUtil.getLauncherApps(mActivity);
        initView();
    }

    private void initView(){
        img_dianshizhibo.setOnClickListener(this);
        img_gaoqingdianbo.setOnClickListener(this);
        img_fuwujieshao.setOnClickListener(this);
        img_jishifengcai.setOnClickListener(this);

        layout_05.setOnClickListener(this);
        layout_06.setOnClickListener(this);

        img_logo.setImageURI(Uri.parse("http://img.example" + AccountUtils.getStoreByCache(mActivity).getImgUrl()));

        // With no cached background path, main_bg keeps its layout background. A SimpleTarget is
        // used because the drawable is applied with setBackground on a LinearLayout rather than
        // shown in an ImageView.
        if (!TextUtils.isEmpty(AccountUtils.getStoreByCache(mActivity).getBgPic())) {
            Glide.with(mActivity).load("http://img.example" + AccountUtils.getStoreByCache(mActivity).getBgPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    main_bg.setBackground(resource);
                }
            });
        }

        // Cached pic1 through pic4 map in order onto img_001 through img_004.
        img_001.setImageURI(Uri.parse("http://img.example" + AccountUtils.getStoreByCache(mActivity).getPic1()));
        img_002.setImageURI(Uri.parse("http://img.example" + AccountUtils.getStoreByCache(mActivity).getPic2()));
        img_003.setImageURI(Uri.parse("http://img.example" + AccountUtils.getStoreByCache(mActivity).getPic3()));
        img_004.setImageURI(Uri.parse("http://img.example" + AccountUtils.getStoreByCache(mActivity).getPic4()));

        TimeWeeksDateUtil.scheduleTimer(mActivity,tv_time, tv_date, tv_weeks);

        // Indexes 0 to 5 follow the order of the switch in setStatusScale; each listener passes
        // its own index without consulting hasFocus.
        img_dianshizhibo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(0);
            }
        });
        img_gaoqingdianbo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(1);
            }
        });
        img_fuwujieshao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(2);
            }
        });
        img_jishifengcai.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(3);
            }
        });

        layout_05.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(4);
            }
        });
        layout_06.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(5);
            }
        });
        //获取云屏名字
        List<String> listName = Arrays.asList(AccountUtils.getStoreByCache(mActivity).getUpdateUser().split(","));
        //5号位
        if (listName.size() > 4) {
            // String.split drops trailing empty strings, so "a,b,c,d,e," gives five entries and
            // slot five shows "e". The loop compares the trimmed text with each launcher label;
            // every match overwrites the icon, so the last matching app wins, and with no match
            // img_main2_05 keeps its previous image.
            tv_05.setText(listName.get(4));
            for (int i=0; i<launcherApps.size(); i++){
                if (tv_05.getText().toString().trim().equals(launcherApps.get(i).loadLabel(mActivity.getPackageManager()).toString())){
                    img_main2_05.setImageDrawable(launcherApps.get(i).activityInfo.loadIcon(getPackageManager()));
                    img_main2_05.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        //6号位
        if (listName.size() > 5) {
            // Needs at least six entries: with "a,b,c,d,e" only slot five is filled and tv_06
            // keeps its layout text.
            tv_06.setText(listName.get(5));
            for (int i=0; i<launcherApps.size(); i++){
                if (tv_06.getText().toString().trim().equals(launcherApps.get(i).loadLabel(mActivity.getPackageManager()).toString())){
                    img_main2_06.setImageDrawable(launcherApps.get(i).activityInfo.loadIcon(getPackageManager()));
                    img_main2_06.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        // 设置跑马灯
        if (AccountUtils.isLogined(mActivity)) {
            // When either check fails tv_pmd is left as it was, which matters because initView
            // runs again on every resume. Text and size are set before init and startScroll are
            // called.
            if (!TextUtils.isEmpty(AccountUtils.getStoreByCache(mActivity).getIntroductionVideo())) {
                tv_pmd.setText(AccountUtils.getStoreByCache(mActivity).getIntroductionVideo());
                tv_pmd.setTextSize(AccountUtils.getStoreByCache(mActivity).getAdFontSize());
                tv_pmd.init(getWindowManager(), AccountUtils.getStoreByCache(mActivity).getAdFontColor());
                tv_pmd.startScroll();
            }
        }

        //设置企业名称logo
        EnterpriseLogoName enterpriseLogoName = AccountUtils.getEnterpriseLogoName(mActivity);
        // With no cached enterprise record the logo and name views keep their layout defaults.
        if (enterpriseLogoName !=null){
            Glide.with(mActivity).load("http://img.example"+enterpriseLogoName.getPlatformPic()).into(img_qy_logo);
            tv_qy_name.setText(enterpriseLogoName.getPlatformName());
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch gates its action on NetWorkUtil.isNetWorkConnected; when offline each shows
        // tips dialog type 1, whose callback opens the system Wi-Fi settings screen.
        switch (v.getId()) {
            case R.id.img_dianshizhibo:
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    // Passes the cached getCreateUser value to MyJumpUtils.startApp.
                    MyJumpUtils.startApp(mActivity,AccountUtils.getStoreByCache(mActivity).getCreateUser());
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
                    // getUpdateUser must not be null here, since contains is called on it
                    // directly; initView has the same requirement through split.
                    String updateUser = AccountUtils.getStoreByCache(mActivity).getUpdateUser();
                    //判断云屏是否多于1个
                    if (updateUser.contains(",")) {
                        // A value containing a comma is treated as a list: "a,b" gives two entries
                        // and opens ShowGQAppsActivity, while "a," splits to one entry and nothing
                        // is opened. A value without a comma goes straight to startApp.
                        List<String> listName = Arrays.asList(updateUser.split(","));
                        if (listName.size() > 1){
                            startActivity(new Intent(mActivity, ShowGQAppsActivity.class));
                        }
                    } else {
                        MyJumpUtils.startApp(mActivity,updateUser);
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
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    // This tile and img_jishifengcai open the same TechnicianListActivity; they
                    // differ only in the saved type, "2" here and "1" there, stored before the
                    // activity starts.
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
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    // Launches by the same trimmed label that was matched against launcher apps
                    // for the icon; with fewer than five entries this is the layout's default
                    // text.
                    MyJumpUtils.startApp(mActivity,tv_05.getText().toString().trim());
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object obj) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_06:
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    MyJumpUtils.startApp(mActivity,tv_06.getText().toString().trim());
                } else {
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

    /**
     * Returns false for every key, so the key is always reported as not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getRepeatCount();
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // A repeat count of 0 opens the menu dialog once per press rather than again for each
            // auto-repeat while the key is held.
            if (event.getRepeatCount() == 0) {
                ShowDialogUtil.showMenuDialog(mActivity, 0, null);
            }
        }
        return false;
    }

    /**
     * 焦点缩放效果
     */
    private void setStatusScale(int index) {
        // Every tile is first animated back to scale 1 over 300 ms and stripped of its background,
        // so only one tile stays highlighted; setBackground(null) also removes any background the
        // layout gave these tiles.
        img_dianshizhibo.animate().scaleX(1).scaleY(1).setDuration(300).start();
        img_gaoqingdianbo.animate().scaleX(1).scaleY(1).setDuration(300).start();
        img_fuwujieshao.animate().scaleX(1).scaleY(1).setDuration(300).start();
        img_jishifengcai.animate().scaleX(1).scaleY(1).setDuration(300).start();
        layout_05.animate().scaleX(1).scaleY(1).setDuration(300).start();
        layout_06.animate().scaleX(1).scaleY(1).setDuration(300).start();

        img_dianshizhibo.setBackground(null);
        img_gaoqingdianbo.setBackground(null);
        img_fuwujieshao.setBackground(null);
        img_jishifengcai.setBackground(null);
        layout_05.setBackground(null);
        layout_06.setBackground(null);

        // The chosen tile grows to 1.06, for example index 4 scales layout_05 by 6% and gives it
        // the shape_img_fouce outline; an index outside 0 to 5 leaves all six tiles reset.
        switch (index) {
            case 0:
                img_dianshizhibo.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                img_dianshizhibo.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
            case 1:
                img_gaoqingdianbo.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                img_gaoqingdianbo.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
            case 2:
                img_fuwujieshao.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                img_fuwujieshao.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
            case 3:
                img_jishifengcai.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                img_jishifengcai.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
            case 4:
                layout_05.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                layout_05.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
            case 5:
                layout_06.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                layout_06.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
        }
    }

    private Boolean isExit = false;

    // 连续点击两次执行自卸载
    private void unInstallApp() {
        if (!isExit) {
            isExit = true;
            MyToast.showToast(this, "连续点击退出应用", Toast.LENGTH_SHORT);
            new Timer().schedule(new TimerTask() {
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

    public void uninstallPkg(String packageName) {
        Intent uninstall_intent = new Intent();
        uninstall_intent.setAction(Intent.ACTION_DELETE);
        uninstall_intent.setData(Uri.parse("package:" + packageName));
        startActivity(uninstall_intent);
    }

}
