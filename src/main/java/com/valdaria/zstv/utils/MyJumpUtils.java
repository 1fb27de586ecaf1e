/*
 * Works with other apps on the device. startApp looks up a launcher app by its visible label or
 * package name and starts it, and getTopActivity reports what is in front.
 */
package com.valdaria.zstv.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyCallBack;

import java.util.List;

/**
 * @描述: 跳转第三方应用
 */
@SuppressWarnings({"deprecation"})
public class MyJumpUtils {

    /**
     * Starts the installed app whose label or package name is name; with none, tips dialog type 0.
     */
    public static void startApp(BaseActivity mActivity, String name) {
        PackageManager pm = mActivity.getPackageManager();
        for (ResolveInfo info : DevicesUtil.getLauncherApps(mActivity)) {
            // The first match wins, in the order getLauncherApps returns; the label compare is
            // exact and case-sensitive.
            if (info.loadLabel(pm).toString().equals(name) || info.activityInfo.packageName.equals(name)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                // NEW_TASK puts the other app in its own task rather than on this app's back
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                return;
            }
        }
        // The empty callback means the tips dialog is shown with no follow-up action.
        ShowDialogUtil.showTipsDialog(mActivity, 0, new MyCallBack() {
            @Override
            public void mCallBack(Object json) {
            }
        });
    }

    /**
     * Class name of the activity on top of the newest task, "" when there is none.
     */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the most recent task; since Android 5.0 this returns only the caller's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
