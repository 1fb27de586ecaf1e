/*
 * Sets up process-wide libraries at app start and tracks activity lifecycles. onCreate initializes
 * the networking client and Fresco and starts LogcatHelper. It then registers callbacks that log
 * each transition and keep actNum equal to the number of activities that are started but not yet
 * stopped. getTopActivityClassName asks ActivityManager about the most recent task.
 */
package com.valdaria.zstv.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.valdaria.zstv.utils.LogcatHelper;
import com.valdaria.zstv.utils.MyJumpUtils;

import java.util.List;

/**
 * 应用Application配置
 */
@SuppressWarnings({"deprecation"})
public class MyApplication extends Application {

    // The count rises in onActivityStarted and falls in onActivityStopped, so zero means no
    // activity is currently started.
    private int actNum = 0;


    @Override
    public void onCreate() {
        super.onCreate();

        //网络请求
        AndroidNetworking.initialize(getApplicationContext());
        // Fresco must be initialized before any SimpleDraweeView is inflated, and the activities
        // use those views for logos and staff photos.
        Fresco.initialize(MyApplication.this);

        LogcatHelper.getInstance(this).start();

        //Activity生命周期回调
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.e("lll", "onActivityCreated     w " + getTopActivityClassName(MyApplication.this));
            }


            @Override
            public void onActivityStarted(Activity activity) {
                Log.e("lll", "onActivityStarted");
                actNum = actNum + 1;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.e("lll", "onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.e("lll", "onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.e("lll", "onActivityStopped");
                actNum = actNum - 1;
                Log.e("lll", "getTopActivity :" + MyJumpUtils.getTopActivity(MyApplication.this));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.e("lll", "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.e("lll", "onActivityDestroyed");
            }
        });
    }


    public static String getTopActivityClassName(Context context) {
        String className = "";
        try {
            ActivityManager.RunningTaskInfo info = null;
            ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            // getRunningTasks is deprecated, which the class-level SuppressWarnings covers. Only
            // one task, the most recent, is requested.
            List<ActivityManager.RunningTaskInfo> infos = am.getRunningTasks(1);

            if (infos != null && infos.size() != 0) {
                info = infos.get(0);
                // baseActivity is the activity at the root of that task.
                className = info.baseActivity.getClassName();
            }
        } catch (Exception e) {
            // Any lookup error is logged, and the method then returns the empty string, as it also
            // does when no task is reported.
            Log.e("jhl", "eeee :" + e);
        }
        return className;
    }

}
