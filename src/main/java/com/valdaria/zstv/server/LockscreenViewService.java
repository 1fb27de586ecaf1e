package com.valdaria.zstv.server;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.valdaria.zstv.R;
import com.valdaria.zstv.activity.AppStartActivity;
import com.valdaria.zstv.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a full-screen overlay window over the lock screen. It keeps bringing AppStartActivity to
 * the front until this app's package is on top.
 */
public class LockscreenViewService extends Service {

    private Context mContext = null;                // 컨텍스트 선언
    private LayoutInflater mInflater = null;        // 윈도우에 태그를 붙이기 위한 인플레이터
    private WindowManager mWindowManager;           // 윈도우 매니저
    private WindowManager.LayoutParams mParams;     // 윈도우 매니저의 파라미터
    private View mLockscreenView = null;            // 인플레이터로 생성된 뷰를 받기위한 뷰

    private Timer timer;

    private ArrayList<IntentFilter> intentList;
    private ArrayList<ComponentName> cnList;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = LockscreenViewService.this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("jhl", "onStartCommand");
        // A start while the overlay is shown adds nothing a second time.
        if (mLockscreenView != null) {
            return START_STICKY;
        }
        // Drops the old window manager and params so that initStatus fetches and builds them again
        // on every start that adds the overlay.
        if (mWindowManager != null) {  // 윈도우가 null이 아니라면
            mWindowManager = null;    // 윈도우를 null 시키고
            mParams = null;           // 파라미터도 null을 시킨다.
        }

        initStatus();
        initView();
        addLockScreenView();

        startToMain();

        intentList = new ArrayList<>();
        cnList = new ArrayList<>();
        // Fills both lists with the preferred activities of all packages, because the package
        // filter is null.
        getPackageManager().getPreferredActivities(intentList, cnList, null);

        // Sticky: after killing the service, the system recreates it and runs onStartCommand again
        // with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("jhl", "onDestroy");
        AccountUtils.IsAllow = true;
        if (timer != null) {
            timer.cancel();
        }
        detachLockScreenView();
    }

    // 잠금 화면 없애는 메소드
    private boolean detachLockScreenView() {
        // removeView throws for a view that is not attached, so the overlay is only removed while
        // it is shown. stopSelf runs after the removal.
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

        // A TYPE_PHONE window can only be added when the overlay permission has been granted.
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Added to the flags passed to the constructor.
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
        if (mLockscreenView == null) {
            mLockscreenView = mInflater.inflate(R.layout.activity_app_start, null);
        }
    }

    // addLockScreenView하는 부분
    private void addLockScreenView() {
        if (mWindowManager != null && mParams != null) {
            mWindowManager.addView(mLockscreenView, mParams);

        }
    }

    private void startToMain() {
        // The Handler binds to the main looper because onStartCommand runs there. The first launch
        // happens 5 s after start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(mContext, AppStartActivity.class);
                startActivity(intent);

                // Polls every 100 ms on the timer thread. It stops when this app's package is on
                // top and otherwise launches AppStartActivity again. onDestroy ends the timer.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                        // Assumes there is at least one running task, since get(0) throws on an
                        // empty list.
                        List<ActivityManager.RunningTaskInfo> taskInfos = mActivityManager.getRunningTasks(1);
                        String topPackageName = taskInfos.get(0).topActivity.getPackageName();
                        Log.e("jhl", "topPackageName :" + topPackageName);

                        if (topPackageName.equals("com.valdaria.zstv")) {
                            stopSelf();
                            cancel();
                        } else {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(mContext, AppStartActivity.class);
                            startActivity(intent);
                        }

                    }
                }, 0, 100);
            }
        }, 5000);
    }
}
