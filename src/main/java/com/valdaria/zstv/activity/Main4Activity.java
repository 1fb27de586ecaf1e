/*
 * Drives a TV home screen. It binds the menu tiles, caption, clock and media views, fills them
 * from the cached store and user records, and routes remote-control clicks to other screens or to
 * apps named by package. init runs once from onCreate and wires click and focus listeners before
 * giving the first tile focus, so its highlight shows at once. Each onResume re-reads the
 * comma-separated package list into three fields, which the click handler later passes to
 * MyJumpUtils.startApp. Focus changes go through setPositionStatus, which keeps at most one tile
 * styled as selected.
 */
package com.valdaria.zstv.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valdaria.zstv.R;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyCallBack;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.model.UserInfo;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.MyJumpUtils;
import com.valdaria.zstv.utils.NetWorkUtil;
import com.valdaria.zstv.utils.ShowDialogUtil;
import com.valdaria.zstv.utils.TimeWeeksDateUtil;
import com.valdaria.zstv.view.AutoScrollTextView;
import com.valdaria.zstv.view.CustomerWHVideoView;

import java.util.Arrays;
import java.util.List;

/**
 * TV 主界面 第四种样式
 */
public class Main4Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Scrolling caption. init fills it and starts it only when the user is logged in and the store
     * has caption text.
     */
    @BindView(R.id.tv_pmd)
    AutoScrollTextView tv_pmd;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_weeks)
    TextView tv_weeks;

    @BindView(R.id.tv_wifi_name)
    TextView tv_wifi_name;

    @BindView(R.id.tv_wifi_password)
    TextView tv_wifi_password;

    @BindView(R.id.img_jiudian)
    ImageView img_jiudian;

    @BindView(R.id.img_logo)
    ImageView img_logo;

    @BindView(R.id.img_qr)
    ImageView img_qr;

    /**
     * Background video. startVideo starts it from init, it restarts itself on completion, and
     * onPause pauses it.
     */
    @BindView(R.id.video_view)
    CustomerWHVideoView mVideoView;

    @BindView(R.id.layout_video)
    LinearLayout layout_video;

    //菜单列表按钮
    @BindView(R.id.layout_001)
    LinearLayout layout_001;
    @BindView(R.id.layout_002)
    LinearLayout layout_002;
    @BindView(R.id.layout_003)
    LinearLayout layout_003;
    @BindView(R.id.layout_004)
    LinearLayout layout_004;
    @BindView(R.id.layout_005)
    LinearLayout layout_005;
    @BindView(R.id.layout_006)
    LinearLayout layout_006;
    @BindView(R.id.layout_007)
    LinearLayout layout_007;
    @BindView(R.id.layout_008)
    LinearLayout layout_008;
    @BindView(R.id.layout_qywh)
    LinearLayout layout_qywh;

    //菜单列表文字
    @BindView(R.id.tv_001)
    TextView tv_001;
    @BindView(R.id.tv_002)
    TextView tv_002;
    @BindView(R.id.tv_003)
    TextView tv_003;
    @BindView(R.id.tv_004)
    TextView tv_004;
    @BindView(R.id.tv_005)
    TextView tv_005;
    @BindView(R.id.tv_006)
    TextView tv_006;
    @BindView(R.id.tv_007)
    TextView tv_007;
    @BindView(R.id.tv_008)
    TextView tv_008;

    //菜单列表Icon
    @BindView(R.id.img_001)
    ImageView img_001;
    @BindView(R.id.img_002)
    ImageView img_002;
    @BindView(R.id.img_003)
    ImageView img_003;
    @BindView(R.id.img_004)
    ImageView img_004;
    @BindView(R.id.img_005)
    ImageView img_005;
    @BindView(R.id.img_006)
    ImageView img_006;
    @BindView(R.id.img_007)
    ImageView img_007;
    @BindView(R.id.img_008)
    ImageView img_008;

    //根布局，背景图桌面
    @BindView(R.id.main_bg)
    LinearLayout main_bg;

    /**
     * These are package names picked from the store's comma-separated updateUser list in
     * getLauncherApps. Each stays "" when its slot is missing.
     */
    private String gameLiveApp = "";//游戏直播
    private String phoneScreen = "";//手机投屏
    private String onlineCinemaApp = "";//在线影院

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before init, because
        // init dereferences every bound view.
        setContentView(R.layout.activity_main4);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Called once from onCreate. The store reads that are not null-checked here expect a store to
     * be cached already.
     */
    private void init() {
        // Every tile shares this activity as its click listener, and onClick tells them apart by
        // view id.
        layout_001.setOnClickListener(this);
        layout_002.setOnClickListener(this);
        layout_003.setOnClickListener(this);
        layout_004.setOnClickListener(this);
        layout_005.setOnClickListener(this);
        layout_006.setOnClickListener(this);
        layout_007.setOnClickListener(this);
        layout_008.setOnClickListener(this);
        layout_qywh.setOnClickListener(this);

        // Each focus listener ignores the gained/lost flag and passes a fixed index: 0 to 7 for
        // the numbered tiles and 8 for the culture tile. So setPositionStatus runs on focus loss
        // as well as focus gain.
        layout_001.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(0);
            }
        });
        layout_002.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(1);
            }
        });
        layout_003.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(2);
            }
        });
        layout_004.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(3);
            }
        });
        layout_005.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(4);
            }
        });
        layout_006.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(5);
            }
        });
        layout_007.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(6);
            }
        });
        layout_008.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(7);
            }
        });
        layout_qywh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setPositionStatus(8);
            }
        });

        // Glide loads into a custom target here because main_bg is a layout, not an ImageView, and
        // the image must become its background. The stored path is appended to a fixed server
        // prefix.
        if (!TextUtils.isEmpty(AccountUtils.getStoreByCache(mActivity).getBgPic())) {
            Glide.with(mActivity)
                    .load("http://cms.example" + AccountUtils.getStoreByCache(mActivity).getBgPic())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            main_bg.setBackground(resource);
                        }
                    });
        }

        UserInfo userInfo = AccountUtils.getUserByCache(mActivity);
        // Without a cached user, the two Wi-Fi views keep their layout text. The name comes from
        // getQq and the password from getMsn.
        if (userInfo != null) {
            tv_wifi_name.setText(userInfo.getQq());
            tv_wifi_password.setText(userInfo.getMsn());
        }

        StoreModel storeModel = AccountUtils.getStoreByCache(mActivity);
        if (storeModel != null) {
            // The culture picture is skipped when its path is empty. The QR code and the short
            // video are requested even when their paths are empty.
            if (!TextUtils.isEmpty(storeModel.getCulturePic())) {
                Glide.with(mActivity).load("http://cms.example" + storeModel.getCulturePic()).into(img_jiudian);
            }
            Glide.with(mActivity).load("http://cms.example" + storeModel.getQRcode()).into(img_qr);
            startVideo("http://cms.example" + storeModel.getShortVideo());
        }
        // The caption needs both a login and non-empty text. Its text, size and color are all
        // applied before startScroll begins the scroll.
        if (AccountUtils.isLogined(mActivity)) {
            //如果已经登录
            if (!TextUtils.isEmpty(AccountUtils.getStoreByCache(mActivity).getIntroductionVideo())) {
                tv_pmd.setText(AccountUtils.getStoreByCache(mActivity).getIntroductionVideo());//设置字幕内容
                tv_pmd.setTextSize(AccountUtils.getStoreByCache(mActivity).getAdFontSize());//设置字幕大小
                tv_pmd.init(getWindowManager(), AccountUtils.getStoreByCache(mActivity).getAdFontColor());//设置字幕颜色
                tv_pmd.startScroll();
            }
        }

        // The logo load sits outside the null checks above and reads the cached store again.
        Glide.with(mActivity).load(Uri.parse("http://cms.example" + AccountUtils.getStoreByCache(mActivity).getImgUrl()))
                .into(img_logo);

        // The clock, date and weekday views are handed to TimeWeeksDateUtil together, which
        // schedules their updates.
        TimeWeeksDateUtil.scheduleTimer(mActivity, tv_time, tv_date, tv_weeks);

        // Focus is requested only after every focus listener exists. This call therefore runs
        // setPositionStatus(0), and the first tile starts highlighted.
        layout_001.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps remote-control focus off the video, so D-pad moves stay on the menu tiles.
        mVideoView.setFocusable(false);
        // Re-reading the package list on every resume picks up changes to the cached store made
        // while another screen was in front.
        getLauncherApps();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so a video that is still preparing or already stopped is left
        // alone.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * Returns false for every key, so no key is ever marked as handled. Holding MENU opens the
     * dialog only once, because repeat events have a repeat count above 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

        }

        //菜单按钮
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            ShowDialogUtil.showMenuDialog(mActivity, 0, null);
        }

        return false;
    }

    /**
     * Slot 5 of updateUser is the online cinema, slot 8 game live and slot 9 phone screen casting.
     * For "a,b,c,d,e,f" (six entries), onlineCinemaApp becomes "f" and the other two stay "".
     */
    private void getLauncherApps() {
        // Without a cached store, the three fields keep whatever values they had from the previous
        // resume.
        StoreModel storeModel = AccountUtils.getStoreByCache(mActivity);
        if (storeModel != null) {
            //updateUser 为逗号分隔的 apk 包名列表
            gameLiveApp = "";//游戏直播
            onlineCinemaApp = "";//在线影院
            phoneScreen = "";//手机投屏

            // String.split drops trailing empty entries. "a,b,c,d,e,f,g,h,i,j" gives ten entries,
            // so onlineCinemaApp is "f", gameLiveApp "i" and phoneScreen "j". "a,b,c,d,e,f,g,h,i,"
            // gives only nine entries and leaves phoneScreen "".
            List<String> apps = Arrays.asList(AccountUtils.getStoreByCache(mActivity).getUpdateUser().split(","));
            if (apps.size() > 0) {
                // Each slot is read only when the list is long enough, which keeps get from
                // throwing on short lists.
                if (apps.size() > 5) {
                    onlineCinemaApp = apps.get(5);//在线影院
                }
            }
            if (apps.size() > 0) {
                if (apps.size() > 8) {
                    gameLiveApp = apps.get(8);//游戏直播
                }
                if (apps.size() > 9) {
                    phoneScreen = apps.get(9);//手机投屏
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch except feedback and culture checks connectivity first. When offline, it
        // shows tips dialog 1, whose callback opens the system Wi-Fi settings.
        switch (v.getId()) {
            case R.id.layout_001:
                //判断网络连接状态
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    String updateUser = AccountUtils.getStoreByCache(mActivity).getUpdateUser();//获取多个直播列表
                    // A value containing a comma opens ShowGQAppsActivity only when splitting
                    // yields at least two entries. "a,b" opens it, while "a," splits to one entry
                    // and "," to none, so nothing happens. A value without a comma is launched
                    // directly as a single package name.
                    if (updateUser.contains(",")) {
                        if (Arrays.asList(updateUser.split(",")).size() > 1) {
                            startActivity(new Intent(mActivity, ShowGQAppsActivity.class));
                        }
                    } else {
                        //启动直播APP
                        MyJumpUtils.startApp(mActivity, updateUser);
                    }
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            // The television tile launches the package stored in createUser, not one taken from
            // the updateUser list.
            case R.id.layout_002:
                //电视直播
                //判断网络连接状态
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    //启动直播APP
                    MyJumpUtils.startApp(mActivity, AccountUtils.getStoreByCache(mActivity).getCreateUser());
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            // gameLiveApp comes from slot 8 in getLauncherApps, so it is "" when the list has nine
            // or fewer entries.
            case R.id.layout_003:
                //游戏直播
                //判断网络连接状态
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    //启动直播APP
                    MyJumpUtils.startApp(mActivity, gameLiveApp);
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_004:
                //服务技师
                //判断网络连接状态
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    // Tiles 004 and 006 open the same technician list and differ only in the
                    // intent type saved here, "2" versus "1". The type is stored before the
                    // activity is started.
                    AccountUtils.saveIntentType(mActivity, "2");
                    startActivity(new Intent(mActivity, TechnicianListActivity.class));
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_005:
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    // onlineCinemaApp is filled by getLauncherApps from slot 5.
                    MyJumpUtils.startApp(mActivity, onlineCinemaApp);//启动在线影院
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_006:
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    AccountUtils.saveIntentType(mActivity, "1");
                    startActivity(new Intent(mActivity, TechnicianListActivity.class));
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            // Feedback and culture need no network check and open their screens directly.
            case R.id.layout_007:
                //意见反馈
                startActivity(new Intent(mActivity, OpinionActivity.class));
                break;
            // phoneScreen comes from slot 9, so the list needs at least ten entries for this tile
            // to receive a non-empty package.
            case R.id.layout_008:
                //手机投屏
                //判断网络连接状态
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    //启动直播APP
                    MyJumpUtils.startApp(mActivity, phoneScreen);
                } else {
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_qywh:
                //企业文化
                startActivity(new Intent(mActivity, CorporateCultureActivity.class));
                break;
        }
    }

    //加载视频
    private void startVideo(String path) {
        // Playback begins only once the player reports it is prepared, which follows the loading
        // started by setVideoURI below.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        //循环播放
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        // Returning true marks the error as handled. By the MediaPlayer listener rules, this keeps
        // the completion listener from firing, so a failed video is not restarted, and VideoView
        // shows no error dialog.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });
        // A parse or setVideoURI exception is only printed, which leaves the view without a video
        // source.
        try {
            Uri uri = Uri.parse(path);
            mVideoView.setVideoURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置菜单状态
     *
     * @param index 第几个
     */
    private void setPositionStatus(int index) {
        // Every tile is first reset to white text and its normal icon, and the culture background
        // is removed. The switch below therefore leaves at most one entry highlighted, and an
        // index outside 0 to 8 leaves none.
        tv_001.setTextColor(getResources().getColor(R.color.white));
        img_001.setImageResource(R.mipmap.gqdb);
        tv_002.setTextColor(getResources().getColor(R.color.white));
        img_002.setImageResource(R.mipmap.dszb);
        tv_003.setTextColor(getResources().getColor(R.color.white));
        img_003.setImageResource(R.mipmap.yxzb);
        tv_004.setTextColor(getResources().getColor(R.color.white));
        img_004.setImageResource(R.mipmap.fwjs);
        tv_005.setTextColor(getResources().getColor(R.color.white));
        img_005.setImageResource(R.mipmap.jdjs);
        tv_006.setTextColor(getResources().getColor(R.color.white));
        img_006.setImageResource(R.mipmap.jsfc);
        tv_007.setTextColor(getResources().getColor(R.color.white));
        img_007.setImageResource(R.mipmap.yjfk);
        tv_008.setTextColor(getResources().getColor(R.color.white));
        img_008.setImageResource(R.mipmap.sjtp);
        layout_qywh.setBackground(null);

        // Indexes 0 to 7 match tv_001/img_001 through tv_008/img_008. Index 8 styles the culture
        // tile through its background, because it has no text or icon fields here.
        switch (index) {
            case 0:
                tv_001.setTextColor(getResources().getColor(R.color.customer_blue));
                img_001.setImageResource(R.mipmap.gqdb_hover);
                break;
            case 1:
                tv_002.setTextColor(getResources().getColor(R.color.customer_blue));
                img_002.setImageResource(R.mipmap.dszb_hover);
                break;
            case 2:
                tv_003.setTextColor(getResources().getColor(R.color.customer_blue));
                img_003.setImageResource(R.mipmap.yxzb_hover);
                break;
            case 3:
                tv_004.setTextColor(getResources().getColor(R.color.customer_blue));
                img_004.setImageResource(R.mipmap.fwjs_hover);
                break;
            case 4:
                tv_005.setTextColor(getResources().getColor(R.color.customer_blue));
                img_005.setImageResource(R.mipmap.jdjs_hover);
                break;
            case 5:
                tv_006.setTextColor(getResources().getColor(R.color.customer_blue));
                img_006.setImageResource(R.mipmap.jsfc_hover);
                break;
            case 6:
                tv_007.setTextColor(getResources().getColor(R.color.customer_blue));
                img_007.setImageResource(R.mipmap.yjfk_hover);
                break;
            case 7:
                tv_008.setTextColor(getResources().getColor(R.color.customer_blue));
                img_008.setImageResource(R.mipmap.sjtp_hover);
                break;
            case 8:
                layout_qywh.setBackgroundResource(R.drawable.shape_img_fouce_new);
                break;
        }
    }
}
