/*
 * Finishes the one activity passed in whenever a broadcast reaches it. The intent's content is
 * ignored, so the filter given at registration alone decides which broadcasts count.
 */
package com.valdaria.zstv.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭页面的广播：注册它的页面收到后结束自己
 */
public class FinishBroadcast extends BroadcastReceiver {

    public static final String mAction = "com.valdaria.zstv.action.FINISH";

    private final Activity activity;

    public FinishBroadcast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
