/*
 * Base for the app's activities. It stores itself in mActivity, registers a FinishBroadcast
 * receiver in onCreate and unregisters it in onDestroy. It also owns one lazily created
 * LoadingDialog, which showProgressDialog and dismissProgressDialog share.
 */
package com.valdaria.zstv.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valdaria.zstv.receiver.FinishBroadcast;
import com.valdaria.zstv.view.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    public BaseActivity mActivity;
    private LoadingDialog loadingDialog;
    private FinishBroadcast broadcast;                  //广播

    /**
     * 注册广播接收
     */
    public void registerBroadcastReceiver(int priority) {
        // The receiver is built with this activity. For ordered broadcasts, Android delivers to
        // higher priorities first.
        broadcast = new FinishBroadcast(this);
        IntentFilter intentFilter = new IntentFilter();
        //设置广播优先级
        intentFilter.setPriority(priority);
        //注册action
        intentFilter.addAction(FinishBroadcast.mAction);
        registerReceiver(broadcast, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity stays null until this line, so subclasses must call super.onCreate before
        // using it.
        mActivity = this;
        registerBroadcastReceiver(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate; Android reports a leaked receiver if an
        // activity is destroyed while still registered.
        unregisterReceiver(broadcast);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    public void showLoadingProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void showProgressDialog(String msg) {
        // One dialog is reused across calls, and touching outside it never cancels it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.showLoadDialog(msg);
    }


    public void dismissProgressDialog() {
        // This does nothing when no dialog has been shown yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
