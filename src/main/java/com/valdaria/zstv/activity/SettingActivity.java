/*
 * Settings screen with five focusable text buttons: log out, exit, uninstall, device info and a
 * test button. Each button grows and changes background while focused, and every click goes
 * through onClick, which switches on the view id. Log out, exit and uninstall first check
 * AccountUtils.isLogined. When logged in they open a ShowDialogUtil input dialog and run their
 * action only from its callback; otherwise they run it at once. The exit path clears this
 * package's preferred-activity defaults and then sends the FinishBroadcast action, and the menu
 * key opens a menu dialog.
 */
package com.valdaria.zstv.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaria.zstv.R;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyCallBack;
import com.valdaria.zstv.receiver.FinishBroadcast;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.MyToast;
import com.valdaria.zstv.utils.ShowDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are injected by the generated SettingActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate, so they are null until then.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.btn_login_out)
    TextView btn_login_out;
    @BindView(R.id.btn_exit)
    TextView btn_exit;
    @BindView(R.id.btn_uninstall)
    TextView btn_uninstall;
    @BindView(R.id.btn_device_msg)
    TextView btn_device_msg;
    @BindView(R.id.btn_test)
    TextView btn_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // setContentView must come first because binding looks the ids up in the inflated layout,
        // and initView then relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Installs the same focus effect on all five buttons, gives the first one focus, and routes
     * every click to this activity's onClick.
     */
    private void initView() {
        btn_login_out.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus gain the button scales to 1.06 over 300 ms and takes the
                // shape_btn_login background; on loss it animates back to 1 and takes
                // shape_btn_unfouce.
                if (b) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_login);
                } else {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }
            }
        });
        // Same focus effect as the logout button; the five listeners differ only in the view they
        // are set on.
        btn_exit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_login);
                } else {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }
            }
        });
        btn_uninstall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_login);
                } else {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }
            }
        });
        btn_device_msg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_login);
                } else {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }
            }
        });
        btn_test.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_login);
                } else {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }
            }
        });
        // Initial focus goes to the logout button so key navigation has a starting point.
        btn_login_out.requestFocus();

        // The activity itself is the click listener for all five buttons, which is why onClick
        // dispatches on v.getId().
        btn_login_out.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        btn_uninstall.setOnClickListener(this);
        btn_device_msg.setOnClickListener(this);
        btn_test.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_out://注销
                // When logged in, the logout steps run only inside the dialog callback (dialog
                // code 11); when not, the same steps run straight away.
                if (AccountUtils.isLogined(mActivity)) {
                    ShowDialogUtil.showInputDialog(mActivity, 11, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            // Sends the FinishBroadcast action, clears stored user data through
                            // AccountUtils, closes this screen and then starts AppStartActivity;
                            // both branches repeat these steps in the same order.
                            Intent intent_finish = new Intent();
                            intent_finish.setAction(FinishBroadcast.mAction);
                            sendBroadcast(intent_finish);
                            AccountUtils.clearUserData(mActivity);
                            finish();
                            startActivity(new Intent(mActivity, AppStartActivity.class));
                        }
                    });
                } else {
                    Intent intent_finish = new Intent();
                    intent_finish.setAction(FinishBroadcast.mAction);
                    sendBroadcast(intent_finish);
                    AccountUtils.clearUserData(mActivity);
                    finish();
                    startActivity(new Intent(mActivity, AppStartActivity.class));
                }
                break;
            case R.id.btn_exit://退出
                // Exit follows the same pattern with dialog code 22, calling exitAPP either from
                // the callback or directly.
                if (AccountUtils.isLogined(mActivity)) {
                    ShowDialogUtil.showInputDialog(mActivity, 22, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            exitAPP();
                        }
                    });
                } else {
                    exitAPP();
                }
                break;
            case R.id.btn_uninstall://卸载当前app
                // Uninstall passes this app's own package name, so the system prompt targets the
                // running app; dialog code 33 gates it when logged in.
                if (AccountUtils.isLogined(mActivity)) {
                    ShowDialogUtil.showInputDialog(mActivity, 33, new MyCallBack() {
                        @Override
                        public void mCallBack(Object o) {
                            uninstallPkg(getPackageName());
                        }
                    });
                } else {
                    uninstallPkg(getPackageName());
                }
                break;
            case R.id.btn_device_msg://设备信息
                // Device info needs no login check and simply opens DevicesMessageActivity.
                startActivity(new Intent(mActivity, DevicesMessageActivity.class));
                break;
            case R.id.btn_test:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first MENU press opens the menu dialog; auto-repeat events while the key is
        // held have a repeat count above 0 and fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            ShowDialogUtil.showMenuDialog(mActivity, 0, null);
            // Returning false reports the key as not consumed even though the dialog was shown.
            return false;
        }
        // Every other key, such as Back, keeps the default activity handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 卸载指定的包名
     *
     * @param packageName 需要卸载的包
     */
    public void uninstallPkg(String packageName) {
        // An ACTION_DELETE intent with a "package:" URI, e.g. "package:com.valdaria.zstv", opens the
        // system uninstall prompt. The user still confirms or cancels there.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    /**
     * 退出应用
     */
    private void exitAPP() {
        // getPreferredActivities fills these two lists in parallel, so filters.get(i) is the
        // filter recorded for activities.get(i).
        List<IntentFilter> filters = new ArrayList<IntentFilter>();
        List<ComponentName> activities = new ArrayList<ComponentName>();
        PackageManager packageManager = getPackageManager();
        // 获取首选操作的Intent列表
        packageManager.getPreferredActivities(filters, activities, null);
        for (int i = 0; i < activities.size(); i++) {
            IntentFilter filter = filters.get(i);
            // Only entries whose filter has ACTION_MAIN with CATEGORY_HOME are looked at; for
            // those the class name is logged, and any exception is swallowed so the loop carries
            // on.
            if (filter.hasAction(Intent.ACTION_MAIN) && filter.hasCategory(Intent.CATEGORY_HOME)) {
                try {
                    if (!(activities.get(i).getPackageName().equals(mActivity.getPackageName()))) {
                        activities.get(i).getPackageName();
                    }
                    Log.e("jhl", "name :" + activities.get(i).getClassName());
                } catch (Exception e) {
                }
            }
        }
        PackageManager mPackageManager = getPackageManager();

        // An ACTION_MAIN plus CATEGORY_HOME intent resolves to the installed home-screen
        // activities.
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> mAllApps = mPackageManager.queryIntentActivities(mHomeIntent, 0);
        for (int i = 0; i < mAllApps.size(); i++) {
            ResolveInfo ai = mAllApps.get(i);
            Log.i("jhl", "mzhg ai.applicationInfo.packageName = " + ai.activityInfo.applicationInfo.packageName);
            // Clears the preferred-activity defaults held by this app's own package; it runs once
            // per resolved home activity, so if the query returns none, nothing is cleared.
            mPackageManager.clearPackagePreferredActivities(getPackageName());
        }
        // After clearing, a long toast is shown and the FinishBroadcast action is sent; exitAPP
        // itself does not call finish().
        MyToast.showToast(mActivity, "验证成功！回到主页！", Toast.LENGTH_LONG);
        Intent intent_finish = new Intent();
        intent_finish.setAction(FinishBroadcast.mAction);
        sendBroadcast(intent_finish);
    }

}
