/*
 * Home screen of a TV portal that fills its tiles, background, scrolling notice and enterprise
 * logo from a cached store record, then routes remote-control clicks to apps or other screens.
 * After ButterKnife binds the views, initView reads the cache, builds image URLs by adding a fixed
 * host prefix, and attaches click and focus listeners. It runs in onCreate and again on every
 * onResume. Focus changes go through setStatusScale, which enlarges and frames one tile at a time.
 * Clicks go through onClick, which mostly checks the network first and otherwise offers the Wi-Fi
 * settings screen.
 */
package com.valdaria.zstv.activity;

import android.content.Intent;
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
 * The activity is its own click listener, so every tile registered in initView shares one onClick
 * dispatcher that branches on the view id.
 */
public class Main3Activity extends BaseActivity implements View.OnClickListener{

    /**
     * The time, date and weekday labels are handed to TimeWeeksDateUtil.scheduleTimer in initView;
     * nothing else in this class writes them.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_weeks)
    TextView tv_weeks;
    /**
     * Fresco views that load straight from a Uri; initView gives each one the host prefix plus a
     * relative path taken from the cached store record.
     */
    @BindView(R.id.img_logo)
    SimpleDraweeView img_logo;
    @BindView(R.id.img_001)
    SimpleDraweeView img_001;
    @BindView(R.id.img_002)
    SimpleDraweeView img_002;
    @BindView(R.id.img_003)
    SimpleDraweeView img_003;
    @BindView(R.id.img_004)
    SimpleDraweeView img_004;
    @BindView(R.id.tv_pmd)
    AutoScrollTextView tv_pmd;
    @BindView(R.id.main_bg)//门户背景
    LinearLayout main_bg;
    /**
     * The enterprise logo and name stay at their layout defaults when
     * AccountUtils.getEnterpriseLogoName returns null.
     */
    @BindView(R.id.img_qy_logo)
    ImageView img_qy_logo;
    @BindView(R.id.tv_qy_name)
    TextView tv_qy_name;

    //高清电播的四个按钮布局
    @BindView(R.id.img_dianshizhibo)
    RelativeLayout img_dianshizhibo;
    /**
     * The four main tiles are positions 0 to 3 in setStatusScale, in the order dianshizhibo,
     * gaoqingdianbo, fuwujieshao, jishifengcai.
     */
    @BindView(R.id.img_gaoqingdianbo)
    RelativeLayout img_gaoqingdianbo;
    @BindView(R.id.img_fuwujieshao)
    RelativeLayout img_fuwujieshao;
    @BindView(R.id.img_jishifengcai)
    RelativeLayout img_jishifengcai;

    //高清点播按钮的View和文字
    @BindView(R.id.layout_05)
    RelativeLayout layout_05;
    /**
     * layout_05 to layout_09 are positions 4 to 8 in setStatusScale; the texts of tv_05 to tv_08
     * are also the values passed to startApp when their layouts are clicked.
     */
    @BindView(R.id.tv_05)
    TextView tv_05;
    @BindView(R.id.layout_06)
    RelativeLayout layout_06;
    @BindView(R.id.tv_06)
    TextView tv_06;
    @BindView(R.id.layout_07)
    RelativeLayout layout_07;
    @BindView(R.id.tv_07)
    TextView tv_07;
    @BindView(R.id.layout_08)
    RelativeLayout layout_08;
    @BindView(R.id.tv_08)
    TextView tv_08;
    @BindView(R.id.layout_09)
    RelativeLayout layout_09;
    @BindView(R.id.tv_09)
    TextView tv_09;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main3);
        // Binding must come before initView, because initView dereferences every bound field right
        // away.
        ButterKnife.bind(this);

        initView();
        // This runs after initView has attached the focus listeners, so gaining focus fires
        // setStatusScale(0) and the first tile starts out enlarged and framed.
        img_dianshizhibo.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also follows onCreate, so on first launch initView runs twice. On each resume
        // the cache is read again, listeners are replaced, images reload and scheduleTimer is
        // called again.
        initView();
    }

    private void initView() {

        img_dianshizhibo.setOnClickListener(this);
        img_gaoqingdianbo.setOnClickListener(this);
        img_fuwujieshao.setOnClickListener(this);
        img_jishifengcai.setOnClickListener(this);

        layout_05.setOnClickListener(this);
        layout_06.setOnClickListener(this);
        layout_07.setOnClickListener(this);
        layout_08.setOnClickListener(this);
        layout_09.setOnClickListener(this);

        // getStoreByCache is called again for every field rather than held in a local, so each URL
        // is built from whatever the cache returns at that call.
        img_logo.setImageURI(Uri.parse("http://manage.example"+AccountUtils.getStoreByCache(mActivity).getImgUrl()));

        // The background is loaded only when a path is present; otherwise main_bg keeps the
        // background from the layout.
        if(!TextUtils.isEmpty(AccountUtils.getStoreByCache(mActivity).getBgPic())){

            // A SimpleTarget is used because the loaded drawable becomes the LinearLayout's
            // background, not the content of an ImageView.
            Glide.with(mActivity).load("http://manage.example"+AccountUtils.getStoreByCache(mActivity).getBgPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    main_bg.setBackground(resource);
                }
            });
        }

        img_001.setImageURI(Uri.parse("http://manage.example"+ AccountUtils.getStoreByCache(mActivity).getPic1()));
        img_002.setImageURI(Uri.parse("http://manage.example"+ AccountUtils.getStoreByCache(mActivity).getPic2()));
        img_003.setImageURI(Uri.parse("http://manage.example"+ AccountUtils.getStoreByCache(mActivity).getPic3()));
        img_004.setImageURI(Uri.parse("http://manage.example"+ AccountUtils.getStoreByCache(mActivity).getPic4()));

        TimeWeeksDateUtil.scheduleTimer(mActivity,tv_time,tv_date,tv_weeks);

        //直播的焦点
        img_dianshizhibo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus is ignored, so the tile losing focus and the tile gaining it both call
                // setStatusScale. Each call first resets all tiles, so whichever call comes last
                // decides which tile stays enlarged.
                setStatusScale(0);
            }
        });
        //点播的焦点
        img_gaoqingdianbo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(1);
            }
        });

        //技师分菜
        img_fuwujieshao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(2);
            }
        });

        //服务介绍
        img_jishifengcai.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(3);
            }
        });

        //点播video1
        layout_05.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(4);
            }
        });

        //点播video2
        layout_06.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(5);
            }
        });

        //点播video3
        layout_07.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(6);
            }
        });

        //点播video4
        layout_08.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(7);
            }
        });
        //企业文化
        layout_09.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setStatusScale(8);
            }
        });

        // The same comma-separated value feeds the gaoqingdianbo branch in onClick. Only indices 4
        // to 7 are used here, for the four video labels.
        List<String> channel_code = Arrays.asList(AccountUtils.getStoreByCache(mActivity).getUpdateUser().split(","));

        // Each label is set only if its index exists. For example "a,b,c,d,e,f" gives six entries:
        // tv_05 gets "e", tv_06 gets "f", and tv_07 and tv_08 keep their layout text. An empty
        // value splits to one empty entry, so no label changes.
        if(channel_code.size()>4)tv_05.setText(channel_code.get(4));
        if(channel_code.size()>5)tv_06.setText(channel_code.get(5));
        if(channel_code.size()>6)tv_07.setText(channel_code.get(6));
        if(channel_code.size()>7)tv_08.setText(channel_code.get(7));

        // The scrolling notice needs both a logged-in account and a non-empty text. Text, size and
        // colour are applied before init and startScroll, so the scroll starts with the final
        // styling.
        if(AccountUtils.isLogined(mActivity)&&!TextUtils.isEmpty(AccountUtils.getStoreByCache(mActivity).getIntroductionVideo())){

            tv_pmd.setText(AccountUtils.getStoreByCache(mActivity).getIntroductionVideo());
            tv_pmd.setTextSize(AccountUtils.getStoreByCache(mActivity).getAdFontSize());
            tv_pmd.init(getWindowManager(),AccountUtils.getStoreByCache(mActivity).getAdFontColor());
            tv_pmd.startScroll();
        }

        //企业logo、名字
        EnterpriseLogoName info = AccountUtils.getEnterpriseLogoName(mActivity);
        if (info != null){
            // Unlike the Fresco views, the logo is loaded with Glide straight into the ImageView.
            Glide.with(mActivity).load("http://manage.example"+info.getPlatformPic()).into(img_qy_logo);
            tv_qy_name.setText(info.getPlatformName());
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch except layout_09 runs only when NetWorkUtil reports a connection. Otherwise
        // a tips dialog of type 1 is shown, and its callback opens the system Wi-Fi settings.
        switch (v.getId()){
            case R.id.img_dianshizhibo://点击电视直播

                if(NetWorkUtil.isNetWorkConnected(mActivity)){

                    // The cached getCreateUser value is the launch target for the live-TV tile.
                    MyJumpUtils.startApp(mActivity,AccountUtils.getStoreByCache(mActivity).getCreateUser());

                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object object) {

                            // The callback ignores its argument and always opens the Wi-Fi
                            // settings screen.
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }


                break;
            case R.id.img_gaoqingdianbo://点击高清点播，有多个应用展示选项

                if(NetWorkUtil.isNetWorkConnected(mActivity)){

                    String updateUsers = AccountUtils.getStoreByCache(mActivity).getUpdateUser();

                    // Only a comma-separated value opens the app list, and only if the split gives
                    // more than one entry. For example, "x," splits to ["x"] (trailing empties are
                    // dropped), so nothing opens. A value without a comma is passed whole to
                    // startApp.
                    if(updateUsers.contains(",")){

                        List<String> channel = Arrays.asList(updateUsers.split(","));
                        if(channel.size()>1)  startActivity(new Intent(mActivity, ShowGQAppsActivity.class));

                    }else{

                        MyJumpUtils.startApp(mActivity,updateUsers);
                    }

                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object object) {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }

                break;
            case R.id.img_fuwujieshao://技师分菜,上钟

                if(NetWorkUtil.isNetWorkConnected(mActivity)){
                    // The value "2" is saved before TechnicianListActivity starts; the
                    // jishifengcai branch starts the same activity and differs only by saving "1".
                    AccountUtils.saveIntentType(mActivity,"2");
                    startActivity(new Intent(mActivity, TechnicianListActivity.class));

                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object object) {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }



                break;
            case R.id.img_jishifengcai://服务介绍,技师风采

                if(NetWorkUtil.isNetWorkConnected(mActivity)){

                   AccountUtils.saveIntentType(mActivity,"1");
                    startActivity(new Intent(mActivity, TechnicianListActivity.class));

                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object object) {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }


                break;

            case R.id.layout_05://点播video1

                if(NetWorkUtil.isNetWorkConnected(mActivity)){

                    // The label text is the value handed to startApp, so the text set from
                    // getUpdateUser() doubles as the launch target. With no entry for this slot,
                    // whatever text the layout holds is passed.
                    MyJumpUtils.startApp(mActivity,tv_05.getText().toString().trim());

                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object object) {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }

                break;
            case R.id.layout_06://点播video2

                if(NetWorkUtil.isNetWorkConnected(mActivity)){

                    // layout_06 to layout_08 follow layout_05: each passes the trimmed text of its
                    // own label to startApp.
                    MyJumpUtils.startApp(mActivity,tv_06.getText().toString().trim());

                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object object) {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }

                break;
            case R.id.layout_07://点播video3
                if(NetWorkUtil.isNetWorkConnected(mActivity)){

                    MyJumpUtils.startApp(mActivity,tv_07.getText().toString().trim());

                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object object) {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_08://点播video4

                if(NetWorkUtil.isNetWorkConnected(mActivity)){

                    MyJumpUtils.startApp(mActivity,tv_08.getText().toString().trim());

                }else{
                    ShowDialogUtil.showTipsDialog(mActivity, 1, new MyCallBack() {
                        @Override
                        public void mCallBack(Object object) {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }
                break;
            case R.id.layout_09://企业文化

              // This is the only click branch with no network check; the corporate-culture screen
              // opens even when offline.
              startActivity(new Intent(mActivity, CorporateCultureActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            event.getRepeatCount();
        }

        // A repeat count of 0 limits the menu dialog to the first key-down of a press, so holding
        // MENU does not open it again on auto-repeat.
        if(keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0){

            ShowDialogUtil.showMenuDialog(mActivity, 0, null);
        }
        // false is returned for every key, so this method never reports a key as handled.
        return false;
    }

    /**
     * 设置缩放效果，焦点在上面的缩放，失去焦点的变回去
     * 4 高清点播1  5 ...2  6...3  7...4
     * @param position
     */
    private void setStatusScale(int position){

        // Every one of the nine tiles is first animated back to scale 1.0 over 300 ms, so at most
        // one tile stays enlarged after a call.
        img_dianshizhibo.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        img_gaoqingdianbo.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        img_fuwujieshao.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        img_jishifengcai.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();

        layout_05.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        layout_06.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        layout_07.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        layout_08.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        layout_09.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();

        // Clearing every background removes the shape_img_fouce frame from the tile that had it
        // before.
        img_dianshizhibo.setBackground(null);
        img_gaoqingdianbo.setBackground(null);
        img_fuwujieshao.setBackground(null);
        img_jishifengcai.setBackground(null);

        layout_05.setBackground(null);
        layout_06.setBackground(null);
        layout_07.setBackground(null);
        layout_08.setBackground(null);
        layout_09.setBackground(null);

        // Values 0 to 8 pick one tile to enlarge to 1.06 and frame. Any other value leaves all
        // tiles reset. For the chosen tile, the second animate() call on the same scale properties
        // replaces the reset to 1.0 that was just started.
        switch (position){

            case 0://点播图片

                img_dianshizhibo.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                img_dianshizhibo.setBackgroundResource(R.drawable.shape_img_fouce);

                break;
            case 1://点播图片

                img_gaoqingdianbo.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                img_gaoqingdianbo.setBackgroundResource(R.drawable.shape_img_fouce);
                break;

            case 2://点播图片

                img_fuwujieshao.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                img_fuwujieshao.setBackgroundResource(R.drawable.shape_img_fouce);
                break;

            case 3://点播图片

                img_jishifengcai.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                img_jishifengcai.setBackgroundResource(R.drawable.shape_img_fouce);
                break;

            case 4://点播视频1

                layout_05.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                layout_05.setBackgroundResource(R.drawable.shape_img_fouce);
                break;

            case 5://点播视频2

                layout_06.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                layout_06.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
            case 6://点播视频3

                layout_07.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                layout_07.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
            case 7://点播视频4

                layout_08.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                layout_08.setBackgroundResource(R.drawable.shape_img_fouce);
                break;
            case 8://企业文化

                layout_09.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                layout_09.setBackgroundResource(R.drawable.shape_img_fouce);

        }
    }

    /**
     * isExit is true only during the 2000 ms window after a first call to unInstallApp; a Timer
     * task sets it back to false.
     */
    private Boolean isExit = false;

    /**
     * 判断2次退出，执行自卸载
     */
    private void unInstallApp(){

        // Example: a call at 0 s sets the flag and shows the first toast. A second call at 1.5 s
        // finds the flag set and starts uninstalling. A call at 2.5 s finds the flag cleared and
        // opens a new window.
        if (!isExit) {
            isExit = true;
            MyToast.showToast(Main3Activity.this,"连续点击退出应用",Toast.LENGTH_SHORT);

            // A new Timer is created on each first call. Its task runs on that Timer's own thread,
            // not the UI thread, when it clears the flag.
            Timer timer=new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    isExit=false;
                }
            },2000);
        } else {

            MyToast.showToast(Main3Activity.this,"执行自卸载",Toast.LENGTH_SHORT);
            // getPackageName is this app's own package, so the request targets the running app
            // itself.
            uninstallPkg(getPackageName());
        }
    }

    /**
     * ACTION_DELETE with a package: URI asks the system to show its uninstall screen for that
     * package; the app is removed only if the user confirms there.
     */
    public void uninstallPkg(String pkg){
        Intent intent =new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + pkg ));
        startActivity(intent);
    }

}
