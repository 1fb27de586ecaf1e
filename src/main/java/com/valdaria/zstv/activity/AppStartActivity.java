/*
 * Runs the full-screen start screen and decides where the app goes next. On each resume a pending
 * boot flag starts the video playback service and is then cleared; otherwise the two storage
 * permissions are checked and granted access leads into a 2-second delayed routing. That routing
 * sends a logged-out user to login, and a logged-in user through two fetches, the store for the
 * cached user's group and then the platform name, before one of three main screens opens from the
 * store's overview value. Any failed step shows a retry dialog that runs the routing again. A
 * receiver registered for the screen's lifetime watches for Home presses and starts the
 * lock-screen service while a shared static flag allows it.
 */
package com.valdaria.zstv.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaria.zstv.R;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyCallBack;
import com.valdaria.zstv.callback.MyTypeCallBack;
import com.valdaria.zstv.httputils.OkHttpUtil;
import com.valdaria.zstv.httputils.ParsedRequestCallBack;
import com.valdaria.zstv.model.EnterpriseLogoName;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.model.SuperModel;
import com.valdaria.zstv.model.UserInfo;
import com.valdaria.zstv.server.LockscreenViewService;
import com.valdaria.zstv.server.StartPlayVideoService;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.MyJumpUtils;
import com.valdaria.zstv.utils.ShowDialogUtil;
import com.valdaria.zstv.utils.StoreMsgHttpUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AppStartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Extra name and value that separate a Home key press from other reasons in the
     * close-system-dialogs broadcast.
     */
    private final String SYSTEM_REASON = "reason";
    private final String SYSTEM_HOME_KEY = "homekey";
    @BindView(R.id.tv_md_name)
    TextView tv_md_name;
    /**
     * Created on the main thread, so the delayed routing runs there; it is cleared both before
     * each new routing and in onDestroy.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        IntentFilter iFilter = new IntentFilter();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this screen.
        iFilter.setPriority(1000);
        iFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeBroadcastReceiver, iFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The boot flag is cleared right after the service starts, so only the first resume after
        // a boot takes this path and later resumes check permissions instead.
        if (AccountUtils.isBootCompleted(mActivity)) {
            //开机自启动
            Intent intent = new Intent(mActivity, StartPlayVideoService.class);
            startService(intent);
            AccountUtils.setBootCompleted(mActivity, false);
        } else {
            //启动模式
            checkManifest();
        }
    }

    private void checkManifest() {
        // Both permissions must already be held to route at once; otherwise the request uses code
        // 2, which onPermissionsDenied checks.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            intoMainActivity();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.app_name) + "要以下权限:\n\n1.读取存储权限 ",
                    2, perms);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mHomeBroadcastReceiver);
        // Dropping the pending routing keeps the 2-second runnable from opening screens after this
        // one is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each call replaces a routing still waiting, so a grant followed by onResume routes once; the
     * wait ends with the screen. The welcome text below is set at once, before the delay runs.
     */
    private void intoMainActivity() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                //跳转至 MainActivity
                if (AccountUtils.isLogined(mActivity)) {
                    // The cached user's group id picks which store is fetched.
                    UserInfo manageUser = AccountUtils.getUserByCache(mActivity);
                    // Case 0 brings the StoreModel in data, which the inner callback casts later;
                    // cases 1 and 2 both offer a retry, and any other case does nothing.
                    StoreMsgHttpUtil.getStoreMsg(mActivity, manageUser.getGroup_id(), new MyTypeCallBack() {
                        @Override
                        public void mCallBack(int whichCase, Object data) {
                            switch (whichCase) {
                                case 0:
                                    //获取平台名字
                                    HashMap<String, String> parameterMap = new HashMap<>();
                                    // The only query parameter is the action, so the request asks
                                    // the endpoint for the brand model record.
                                    parameterMap.put("action", "GetBrandModel");
                                    String getPlatformNameUrl = "http://manage.vendor.example/tools/smallprogram.ashx";
                                    Log.e("jhl", "parameterMap :" + parameterMap.toString());
                                    OkHttpUtil okHttpUtil = new OkHttpUtil();
                                    okHttpUtil.get(getPlatformNameUrl, parameterMap, new ParsedRequestCallBack() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            dismissProgressDialog();
                                            Log.e("jhl", "response :" + response.toString());
                                            // The TypeToken subclass keeps the generic argument so
                                            // Gson builds SuperModel<EnterpriseLogoName> rather
                                            // than a raw map.
                                            Type type = new TypeToken<SuperModel<EnterpriseLogoName>>() {
                                            }.getType();
                                            SuperModel<EnterpriseLogoName> superModel = new Gson().fromJson(response.toString(), type);
                                            EnterpriseLogoName enterpriseLogoName = superModel.getResult();
                                            // A null result only skips saving the platform name;
                                            // the store is still saved and a screen is still
                                            // chosen.
                                            if (enterpriseLogoName != null) {
                                                Log.e("jhl", "name :" + enterpriseLogoName.getPlatformName());
                                                AccountUtils.saveEnterpriseLogoName(mActivity, enterpriseLogoName);
                                            }

                                            // data is the store from the outer callback, and it is
                                            // saved before a screen is picked.
                                            StoreModel storeModel = (StoreModel) data;
                                            AccountUtils.saveStoreInfo(mActivity, storeModel);
                                            // "0" opens Main1Activity, "1" opens Main2Activity and
                                            // "2" opens Main4Activity; any other value opens
                                            // nothing and this screen stays.
                                            switch (storeModel.getSchoolOverview()) {
                                                case "0": {
                                                    startActivity(new Intent(mActivity, Main1Activity.class));
                                                    break;
                                                }
                                                case "1": {
                                                    startActivity(new Intent(mActivity, Main2Activity.class));
                                                    break;
                                                }
                                                case "2": {
                                                    startActivity(new Intent(mActivity, Main4Activity.class));
                                                    break;
                                                }
                                            }
                                        }

                                        // On error or failure the retry tip restarts the routing,
                                        // as for a store that could not be fetched.
                                        @Override
                                        public void onError(Object response) {
                                            dismissProgressDialog();
                                            showRetryTips();
                                        }

                                        @Override
                                        public void onFailure(ANError anError) {
                                            dismissProgressDialog();
                                            showRetryTips();
                                        }
                                    });
                                    break;
                                case 1:
                                    showRetryTips();
                                    break;
                                case 2:
                                    showRetryTips();
                                    break;
                            }
                        }
                    });
                } else {
                    //login
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        }, 2000);

        // The welcome line uses the store saved by an earlier run, for example a store name plus
        // "欢迎您"; with nothing cached, or the view unbound, the text is left as laid out.
        if (AccountUtils.getStoreByCache(mActivity) != null && tv_md_name != null) {
            tv_md_name.setText(AccountUtils.getStoreByCache(mActivity).getSchoolName() + "欢迎您");
        }
    }

    /**
     * Tips dialog type 2, whose 重试 runs the routing again.
     */
    private void showRetryTips() {
        ShowDialogUtil.showTipsDialog(mActivity, 2, new MyCallBack() {
            @Override
            public void mCallBack(Object data) {
                intoMainActivity();
            }
        });
    }

    /**
     * 监听Home键的广播接收
     */
    private BroadcastReceiver mHomeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    Log.e("lll", "2222222 " + MyJumpUtils.getTopActivity(mActivity));
                    // IsAllow is static and is cleared before the service starts, so repeated Home
                    // presses start LockscreenViewService once until something sets the flag true
                    // again.
                    if (AccountUtils.IsAllow) {
                        AccountUtils.IsAllow = false;
                        Intent intents = new Intent(mActivity, LockscreenViewService.class);
                        startService(intents);
                    }
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first menu key event opens the menu dialog; held-key repeats go to the
        // superclass, and returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            //弹出菜单
            ShowDialogUtil.showMenuDialog(mActivity, 0, null);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant starts routing here, and the following resume calls it again through
        // checkManifest; the handler reset makes the later call replace this one.
        intoMainActivity();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denying request 2 closes the start screen, since routing needs the storage permissions;
        // other request codes are ignored.
        if (requestCode == 2) {
            finish();
        }
    }
}
