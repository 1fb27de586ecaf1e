/*
 * Shows a full-screen overlay window above the lock screen. When the cached store is set to video
 * and its file is in the cache folder, it plays that file with a seconds countdown before handing
 * over to AppStartActivity. onStartCommand builds the params, the view and the window in that
 * order and then calls startVideo, which re-reads the cache; any case without a playable file
 * launches the activity and stops at once. A Timer thread counts down once a second and passes
 * each value to mHandler, which writes it into tv_return_time. onDestroy, reached through
 * stopSelf, cancels the timer, sets IsAllow back to true and removes the overlay if it is still
 * attached.
 */
package com.valdaria.zstv.server;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valdaria.zstv.R;
import com.valdaria.zstv.activity.AppStartActivity;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.view.FullScreenVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StartPlayVideoService extends Service {

    private Context mContext = null;                // 컨텍스트 선언
    private LayoutInflater mInflater = null;        // 윈도우에 태그를 붙이기 위한 인플레이터
    private WindowManager mWindowManager;           // 윈도우 매니저
    private WindowManager.LayoutParams mParams;     // 윈도우 매니저의 파라미터
    private View mLockscreenView = null;            // 인플레이터로 생성된 뷰를 받기위한 뷰

    /**
     * Runs the countdown; it is created only when a video file is found, so it stays null
     * otherwise and onDestroy checks for that.
     */
    private Timer timer;

    private ArrayList<IntentFilter> intentList;
    private ArrayList<ComponentName> cnList;


    /**
     * Both views are bound only when initView inflates the video layout; in any other case they
     * stay null.
     */
    FullScreenVideoView mVideoView;
    TextView tv_return_time;

    /**
     * Built while the service is constructed, so it handles messages on that thread; the timer
     * thread sends the countdown here instead of touching the text view itself.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_return_time.setText(msg.arg1+"");
        }
    };
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = StartPlayVideoService.this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("jhl", "onStartCommand");
        // A start while the overlay is shown adds neither it nor its countdown again.
        if (mLockscreenView != null) {
            return START_STICKY;
        }
        // Clearing these makes initStatus below fetch a new manager and build new params for this
        // start.
        if (mWindowManager != null) {  // 윈도우가 null이 아니라면
            mWindowManager = null;    // 윈도우를 null 시키고
            mParams = null;           // 파라미터도 null을 시킨다.
        }

        initStatus();
        initView();
        addLockScreenView();
        // Must follow initView, which binds mVideoView only in the video case that startVideo then
        // relies on.
        startVideo();

        intentList = new ArrayList<>();
        cnList = new ArrayList<>();
        getPackageManager().getPreferredActivities(intentList, cnList, null);

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("jhl", "onDestroy");
        // Setting IsAllow back to true undoes the false set in onPrepared, whether or not the
        // countdown finished.
        AccountUtils.IsAllow = true;
        if (timer != null) {
            timer.cancel();
        }
        detachLockScreenView();
    }

    // 잠금 화면 없애는 메소드
    private boolean detachLockScreenView() {
        // isAttachedToWindow is checked last because it dereferences mLockscreenView; after the
        // countdown has removed the view the field is null, so nothing is removed twice and false
        // is returned.
        if (mWindowManager != null && mLockscreenView != null && isAttachedToWindow()) {
            // 윈도우 매니저의 뷰 제거, lockscreen 뷰를 제거, 윈도우 매니저를 null을 시킨다.
            mWindowManager.removeView(mLockscreenView);
            mLockscreenView = null;
            mWindowManager = null;

            stopSelf();

            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isAttachedToWindow() {
        return mLockscreenView.isAttachedToWindow();
    }


    // 윈도우 파라미터를 셋팅해주고 windowManager를 시스템 서비스에서 가져온다
    private void initStatus() {

        // TYPE_PHONE puts the full-screen window above ordinary app windows; the flags let it show
        // over the keyguard and dismiss it, and NOT_FOCUSABLE sends key input to the window
        // behind.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,

                // 이 값은 화면 쌓임에 관한 처리를 하는데 사용되는 것
                // 최상위에 있어도 된다.
                WindowManager.LayoutParams.TYPE_PHONE,

                // 여러가지 플래그 값이 있다.
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

                // 반투명
                PixelFormat.TRANSLUCENT
        );

        // Lollipop and later let the window draw its own system bar backgrounds; older versions
        // only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        } else {
            mParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        if (mWindowManager == null) {
            // 시스템 서비스에서 윈도우 매니저를 가져온다.
            mWindowManager = (WindowManager) mContext.getSystemService(Service.WINDOW_SERVICE);
        }
    }

    // 인플레이터를 통해 뷰를 생성
    private void initView() {
        if (mInflater == null) {
            mInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // The layout follows the cached store: isVideo equal to 1 gives the video layout, and a
        // missing store or any other value gives the app start layout.
        if (mLockscreenView == null) {
            StoreModel model= AccountUtils.getStoreByCache(mContext);
            if(model!=null)
            {
                if(model.getIsVideo()==1)
                {
                    mLockscreenView = mInflater.inflate(R.layout.view_play_video, null);

                    mVideoView=(FullScreenVideoView)mLockscreenView.findViewById(R.id.video_view);
                    tv_return_time=(TextView)mLockscreenView.findViewById(R.id.tv_return_time);
                }
                else
                {
                    mLockscreenView = mInflater.inflate(R.layout.activity_app_start, null);
                }
            }
            else
            {
                mLockscreenView = mInflater.inflate(R.layout.activity_app_start, null);
            }

        }
    }

    // addLockScreenView하는 부분
    private void addLockScreenView() {
        if (mWindowManager != null && mParams != null) {
            mWindowManager.addView(mLockscreenView, mParams);

        }
    }

    /**
     * Used whenever no video is played; stopSelf leads to onDestroy, which removes the overlay
     * that was already added.
     */
    private void startToMain() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, AppStartActivity.class);
        startActivity(intent);
        stopSelf();
    }
    /**
     * Seconds left on the countdown; 10 holds until onPrepared replaces it with the video length.
     */
    int returnTime=10;
    private void startVideo() {
        StoreModel model= AccountUtils.getStoreByCache(mContext);
        if(model!=null){
            if(model.getIsVideo()==1){
                String str = model.getVideoUrl();
                // Same file name rule as the boot receiver: the text after the last slash of the
                // URL, placed in the cache folder on external storage.
                String newstr = str.substring(str.lastIndexOf("/")+1);
                String newpath= Environment.getExternalStorageDirectory().getAbsolutePath()+AccountUtils.mCacheFolder;
                String newurl = newpath+"/"+newstr;
                Log.e("lzj", "videoPath :" + newurl);
                File f = new File(newurl);
                // Only the file's existence is checked here, not its length.
                if (!f.exists()){
                    Log.e("lzj", "文件不存在 执行下载");
                    startToMain();
                }else {
                    Log.e("lzj", "文件存在 ："+newurl);
                    mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mVideoView.start();
                            int  duration  =  mVideoView.getDuration();//文件时间
                            // Integer division drops the fractional second, so a 30500 ms video
                            // gives 30 ticks showing 30 down to 1; under one second it gives 0,
                            // and the next tick shows 0 and ends.
                            returnTime=duration/1000;
                            //返回首页时间返回视频总时长一样的秒位单位
                            AccountUtils.IsAllow = false;



                        }
                    });
                    mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                        }
                    });
                    // Returning true reports the error as handled, so the completion listener is
                    // not called for it; the countdown alone ends the overlay.
                    mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            return true;
                        }
                    });
                    // A failure here is only printed; the countdown below still starts and closes
                    // the overlay on time.
                    try {
                        Uri uri = Uri.parse(newurl);
                        mVideoView.setVideoURI(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ticks start immediately, before the video is prepared, so the first values
                    // shown come from the default of 10. onDestroy ends the timer.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Each tick posts the current value before decrementing, so an
                            // unchanged start of 10 shows 10 down to 1 and the tenth tick ends it.
                            Message msg = new Message();
                            msg.arg1=returnTime;
                            mHandler.sendMessage(msg);
                            returnTime--;
                            if(returnTime<=0)
                            {
                                // On reaching zero the timer stops, the activity opens, the
                                // overlay is removed and its fields cleared, so the later
                                // detachLockScreenView in onDestroy finds nothing left to remove.
                                cancel();
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(mContext, AppStartActivity.class);
                                startActivity(intent);
                                mWindowManager.removeView(mLockscreenView);
                                mLockscreenView = null;
                                mWindowManager = null;
                                AccountUtils.IsAllow = true;
                                StartPlayVideoService.this.stopSelf();

                            }
                        }
                    }, 0, 1000);
                }

            }else{
                startToMain();
            }
        }else{
            startToMain();
        }
    }
}
