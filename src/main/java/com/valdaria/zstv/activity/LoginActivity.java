/*
 * Runs the TV login screen: on creation it binds the views, wires focus effects and prefills
 * cached credentials, and on every resume it asks the server for the latest app version. Pressing
 * login sends the credentials, then fetches store data for the user's group and the brand model in
 * sequence, caches the results and opens one of three main screens picked by the store's overview
 * value. An update goes from the version dialog through the storage-permission check to a
 * background download, reporting to a main-thread handler that updates progress and finally
 * verifies and installs the package.
 */
package com.valdaria.zstv.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.androidnetworking.error.ANError;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaria.zstv.R;
import com.valdaria.zstv.adapter.LocalImageHolderView;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyCallBack;
import com.valdaria.zstv.callback.MyTypeCallBack;
import com.valdaria.zstv.httputils.OkHttpUtil;
import com.valdaria.zstv.httputils.ParsedRequestCallBack;
import com.valdaria.zstv.model.EnterpriseLogoName;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.model.SuperModel;
import com.valdaria.zstv.model.UpdateVersionModel;
import com.valdaria.zstv.model.UserInfo;
import com.valdaria.zstv.utils.AccountUtils;
import com.valdaria.zstv.utils.DevicesUtil;
import com.valdaria.zstv.utils.MyToast;
import com.valdaria.zstv.utils.PackageUtils;
import com.valdaria.zstv.utils.ShowDialogUtil;
import com.valdaria.zstv.utils.StoreMsgHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also receives EasyPermissions grant and deny callbacks for the storage request made before an
 * update download.
 */
public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_username)
    EditText tv_username;

    @BindView(R.id.tv_userpassword)
    EditText tv_userpassword;
    @BindView(R.id.tv_localtion)
    EditText tv_localtion;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Created in initView, which runs in onCreate, so it exists before onResume first calls
     * checkNewVersion.
     */
    private OkHttpUtil okHttpUtil;
    /**
     * Sent unchanged as the area parameter of every login request.
     */
    private String area = "";//地区
    /**
     * Reads the location fields on a successful fix without keeping them; its only effect is to
     * close the progress dialog that initLocation opened, while a non-zero error code is logged
     * and leaves that dialog showing.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    location.getLocationType();//获取当前定位结果来源
                    location.getLatitude();//获取纬度
                    location.getLongitude();//获取经度
                    location.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(location.getTime());
                    df.format(date);//定位时间
                    location.getAddress();//地址
                    location.getCountry();//国家信息
                    location.getProvince();//省信息
                    location.getCity();//城市信息
                    location.getDistrict();//城区信息
                    location.getStreet();//街道信息
                    location.getStreetNum();//街道门牌号信息
                    location.getCityCode();//城市编码
                    location.getAdCode();//地区编码
                    location.getAoiName();//获取当前定位点的AOI信息
                    dismissProgressDialog();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("jhl", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());


                }
            }
        }
    };
    /**
     * Created lazily by initLocation and reused on later calls.
     */
    public AMapLocationClient mLocationClient = null;//声明AMapLocationClient类对象
    public AMapLocationClientOption mLocationOption = null;
    private Dialog mDownloadDialog;//下载进度弹窗
    /**
     * Set by the download thread and read later by installAPK, so installation depends on a
     * download having run first.
     */
    private String mSavePath;//文件保存路径
    private ProgressBar mProgressBar;//进度条
    /**
     * Polled by the download loop on each chunk; the cancel button sets it and showDownloadDialog
     * clears it before each download.
     */
    private boolean mIsCancel = false;//用户是否取消了下载
    private String mDownloadUrl;
    /**
     * Percentage written by the download thread and read by the handler when it receives message
     * 1.
     */
    private int mProgress;
    /**
     * Used as the name of the downloaded package file, by both the download and the install steps.
     */
    private String mVersion_name = "1.0";//更新下载的apk文件名称
    /**
     * Created on the activity's thread, so messages sent from the download thread are handled
     * there and may touch the dialog and progress bar.
     */
    private Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes come from downloadAPK: 1 refreshes progress, 2 closes the dialog and installs,
            // 3 closes it and reports failure; any other code is ignored.
            switch (msg.what) {
                case 1:// 更新进度条进度
                    mProgressBar.setProgress(mProgress);
                    break;
                case 2:// 下载完成，安装新的apk
                    mDownloadDialog.dismiss();
                    installAPK();
                    break;
                case 3:// 下载失败
                    mDownloadDialog.dismiss();
                    MyToast.showToast(mActivity, "下载失败，请稍后重试。", Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks up views in the
        // window's decor view.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Runs before the banner setup and creates the HTTP helper that the version check in
        // onResume relies on.
        initView();
        initLoopBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first launch, so returning to this screen repeats the
        // version check and its progress dialog.
        checkNewVersion();

    }

    /**
     * 初始化轮播图
     */

    private void initLoopBanner() {
        //初始化本地图片数据
        List<Integer> localImages = new ArrayList<>();
        localImages.add(R.mipmap.login_banner1);
        localImages.add(R.mipmap.login_banner2);
        localImages.add(R.mipmap.login_banner3);

        // The holder creator builds one LocalImageHolderView per page, and the list gives each
        // page its drawable resource id.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Advances the three pages automatically every 3000 ms.
        convenientBanner.startTurning(3000);

    }

    private void initView() {

        okHttpUtil = new OkHttpUtil();

        // The location field never shows the soft keyboard: gaining focus hides it, and it still
        // gets the same scale and background change as the other fields.
        tv_localtion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocusStatus(tv_localtion, hasFocus);
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // Focus starts on the user name; it moves on to the button below when both cached fields
        // are filled.
        tv_username.requestFocus();
        tv_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocusStatus(tv_username, hasFocus);
            }
        });
        tv_userpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocusStatus(tv_userpassword, hasFocus);
            }
        });
        // Mirrors setFocusStatus with the button's own backgrounds and also hides the keyboard, so
        // moving from a text field to the button closes any open input.
        btn_login.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btn_login.animate().scaleX(1.06f).scaleY(1.06f).start();
                    btn_login.setBackgroundResource(R.drawable.shape_btn_login);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    btn_login.animate().scaleX(1f).scaleY(1f).start();
                    btn_login.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }

            }
        });
        // Prefills the user name from the cached user and the password from the stored password,
        // both saved after a successful login in doLogin.
        if (AccountUtils.getUserByCache(mActivity) != null && AccountUtils.getUserByCache(mActivity).getUser_name() != null) {
            tv_username.setText(AccountUtils.getUserByCache(mActivity).getUser_name());
        }
        if (AccountUtils.getPassword(mActivity) != null) {
            tv_userpassword.setText(AccountUtils.getPassword(mActivity));
        }
        // With both fields already filled, focus moves to the login button so one confirm press
        // logs in again; an empty or whitespace-only field leaves focus on the user name.
        if (!TextUtils.isEmpty(tv_username.getText().toString().trim()) && !TextUtils.isEmpty(tv_userpassword.getText().toString().trim())) {
            btn_login.setFocusable(true);
            btn_login.requestFocus();
            btn_login.setFocusableInTouchMode(true);
            btn_login.requestFocusFromTouch();


        }
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input of only spaces counts as empty and is rejected
                // with a toast before any request is sent.
                String username = tv_username.getText().toString().trim();
                String password = tv_userpassword.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    MyToast.showToast(mActivity, "请输入用户名", Toast.LENGTH_LONG);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    MyToast.showToast(mActivity, "请输入密码", Toast.LENGTH_LONG);
                    return;
                }
                doLogin(username, password);

            }
        });
    }
    /**
     * A back key press has no effect of its own here, since only getRepeatCount is called for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getRepeatCount();
        }       //重写onKeyDown，当读取到REPEAT时即按键按下时禁止重复
        // A repeat count of zero means only the first event of a held menu key opens the menu
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            ShowDialogUtil.showMenuDialog(mActivity, 0, null);

        }
        // Returning false marks every key, including menu, as unhandled by this method.
        return false;
    }


    /**
     * Shared by the three text fields: focus scales the view to 106 percent with the focused
     * background, losing focus restores scale 1 and the plain background.
     */
    private void setFocusStatus(View view, boolean hasFocus) {
        if (hasFocus) {
            view.animate().scaleX(1.06f).scaleY(1.06f).start();
            view.setBackgroundResource(R.drawable.shape_et_fouce);
        } else {
            view.animate().scaleX(1f).scaleY(1f).start();
            view.setBackgroundResource(R.drawable.shape_et_unfouce);
        }

    }

    /**
     * 检查版本更新
     */
    private void checkNewVersion() {
        // The progress dialog is closed on every response path of this request, so it never stays
        // open after the check.
        showProgressDialog("加载中...");
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("action", "GetAppsEditionInfo");
        Log.e("jhl", "Login parameterMap :" + parameterMap.toString());

        okHttpUtil.get("http://manage.screencloud.example/tools/smallprogram.ashx", parameterMap, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(Object response) {
                Log.e("jhl", "response :" + response.toString());
                dismissProgressDialog();
                Type type = new TypeToken<SuperModel<UpdateVersionModel>>() {
                }.getType();
                SuperModel<UpdateVersionModel> result = new Gson().fromJson(response.toString(), type);
                UpdateVersionModel model = result.getResult();
                // The version number arrives in the fileName field as text and is compared as an
                // integer with the installed version code; with "12" against installed 11 the
                // update dialog appears, while 11 or lower does nothing.
                if (Integer.parseInt(model.getFileName()) > PackageUtils.getAppVersionCode(mActivity)) {
                    showHaveNewVersionDialog(model.getAppPath());
                }


            }

            @Override
            public void onError(Object errorInfo) {
                dismissProgressDialog();
                Type type = new TypeToken<SuperModel>() {
                }.getType();
                SuperModel result = new Gson().fromJson(errorInfo.toString(), type);
                MyToast.showToast(mActivity, result.getMessage(), Toast.LENGTH_SHORT);

            }

            @Override
            public void onFailure(ANError anError) {
                dismissProgressDialog();
                MyToast.showToast(mActivity, "服务器异常，请稍后重试。", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * The url is captured by the dialog callback and only used once the user confirms.
     */
    private void showHaveNewVersionDialog(String url) {
        ShowDialogUtil.showTipsDialog(mActivity, 3, new MyCallBack() {
            @Override
            public void mCallBack(Object obj) {
                // Kept in a field because, if permission must first be requested, the download
                // restarts from onPermissionsGranted, which has no other access to the url.
                mDownloadUrl = url;
                checkManifest(url);

            }
        });

    }

    private void checkManifest(String url) {


        //动态申请存储权限
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // With both storage permissions already held the download starts at once; otherwise the
        // request uses code 2 and the result returns through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            showDownloadDialog(url);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.app_name) + "要以下权限:\n\n1.读取存储权限 ", 2, perms);
        }


    }

    /**
     * 用户登录接口
     *
     * @param userName     用户名
     * @param userPassword 用户密码
     */
    private void doLogin(String userName, String userPassword) {
        // Opens a progress dialog that stays up through the whole login chain; only the brand
        // request, a store status of 1 or 2, or a failure of the login request closes it.
        showProgressDialog("登录中...");
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("action", "EquipmentLogin");
        parameterMap.put("loginname", userName);
        parameterMap.put("password", userPassword);
        parameterMap.put("area", area);

        // Sends a per-device id from DevicesUtil along with the credentials.
        parameterMap.put("ecode", DevicesUtil.getUniqueID(mActivity));
        // 日志中不输出密码
        HashMap<String, String> logMap = new HashMap<>(parameterMap);
        // Logs a copy of the parameters without the password, while the full map, password
        // included, is what goes to the server.
        logMap.remove("password");
        Log.e("jhl", "Login parameterMap :" + logMap.toString());

        // The login reply's message is always shown as a toast, and its result's group id drives
        // the next request.
        okHttpUtil.get("https://manage.screencloud.example/tools/wechatmember.ashx", parameterMap, new ParsedRequestCallBack() {
            @Override
            public void onSuccess(Object response) {
                Log.e("jhl", "response :" + response.toString());
                Type type = new TypeToken<SuperModel<UserInfo>>() {
                }.getType();
                SuperModel<UserInfo> result = new Gson().fromJson(response.toString(), type);
                MyToast.showToast(mActivity, result.getMessage(), Toast.LENGTH_LONG);
                final UserInfo data = result.getResult();
                // StoreMsgHttpUtil reports a status code to this callback: 0 carries a StoreModel
                // in obj and continues the chain, while 1 and 2 stop it with a retry dialog.
                StoreMsgHttpUtil.getStoreMsg(mActivity, data.getGroup_id(), new MyTypeCallBack() {
                    @Override
                    public void mCallBack(int status, Object obj) {
                        switch (status) {
                            case 0:
                                // 获取品牌信息
                                HashMap<String, String> parameterMap = new HashMap<>();
                                parameterMap.put("action", "GetBrandModel");
                                Log.e("jhl", "parameterMap :" + parameterMap.toString());
                                // A separate helper instance is used for this nested request
                                // instead of the activity's shared one.
                                OkHttpUtil mOkHttpUtil = new OkHttpUtil();
                                mOkHttpUtil.get("http://manage.screencloud.example/tools/smallprogram.ashx", parameterMap, new ParsedRequestCallBack() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        dismissProgressDialog();
                                        Log.e("jhl", "response :" + response.toString());
                                        Type type = new TypeToken<SuperModel<EnterpriseLogoName>>() {
                                        }.getType();
                                        SuperModel<EnterpriseLogoName> result = new Gson().fromJson(response.toString(), type);
                                        EnterpriseLogoName brandmodel = result.getResult();
                                        // A missing brand model is skipped without error, so the
                                        // login still completes with only user and store data
                                        // cached.
                                        if (brandmodel != null) {
                                            Log.e("jhl", "name :" + brandmodel.getPlatformName());
                                            AccountUtils.saveEnterpriseLogoName(mActivity, brandmodel);
                                        }
                                        // obj is the store result from the status 0 callback; all
                                        // four values are cached only after the brand request
                                        // succeeds, so a failure here saves nothing.
                                        StoreModel storeModel = (StoreModel) obj;
                                        Log.e("jhl", "name :" + storeModel.getSchoolName());
                                        // The user info and password saved here are what initView
                                        // prefills on the next launch.
                                        AccountUtils.saveUserInfo(mActivity, data);
                                        AccountUtils.setIsLogin(mActivity, true);
                                        AccountUtils.saveStoreInfo(mActivity, storeModel);
                                        AccountUtils.savePassword(mActivity, userPassword);
                                        // The overview value picks the main screen: "0" opens
                                        // Main1Activity, "1" Main2Activity and "2" Main4Activity,
                                        // each closing this screen; any other value leaves the
                                        // user here with the progress dialog already closed.
                                        switch (storeModel.getSchoolOverview()) {
                                            case "0":
                                                startActivity(new Intent(mActivity, Main1Activity.class));
                                                finish();
                                                break;
                                            case "1":
                                                startActivity(new Intent(mActivity, Main2Activity.class));
                                                finish();
                                                break;
                                            case "2":
                                                startActivity(new Intent(mActivity, Main4Activity.class));
                                                finish();
                                                break;
                                        }

                                    }

                                    @Override
                                    public void onError(Object errorInfo) {
                                        dismissProgressDialog();
                                        MyToast.showToast(mActivity, "服务器异常，请稍后重试。", Toast.LENGTH_SHORT);

                                    }

                                    @Override
                                    public void onFailure(ANError anError) {
                                        dismissProgressDialog();
                                        MyToast.showToast(mActivity, "服务器异常，请稍后重试。", Toast.LENGTH_SHORT);
                                    }
                                });


                                break;
                            // Statuses 1 and 2 are handled the same way: confirming the tips
                            // dialog reruns doLogin with the same credentials, starting again from
                            // the login request.
                            case 1:
                                dismissProgressDialog();
                                ShowDialogUtil.showTipsDialog(mActivity, 2, new MyCallBack() {
                                    @Override
                                    public void mCallBack(Object obj) {
                                        doLogin(userName, userPassword);

                                    }
                                });
                                break;
                            case 2:
                                dismissProgressDialog();
                                ShowDialogUtil.showTipsDialog(mActivity, 2, new MyCallBack() {
                                    @Override
                                    public void mCallBack(Object obj) {
                                        doLogin(userName, userPassword);

                                    }
                                });
                                break;

                        }

                    }
                });


            }

            @Override
            public void onError(Object errorInfo) {
                // Only the error reply's message is shown to the user; nothing is cached.
                dismissProgressDialog();

                Type type = new TypeToken<SuperModel>() {
                }.getType();
                SuperModel result = new Gson().fromJson(errorInfo.toString(), type);
                MyToast.showToast(mActivity, result.getMessage(), Toast.LENGTH_SHORT);

            }

            @Override
            public void onFailure(ANError anError) {
                dismissProgressDialog();

                MyToast.showToast(mActivity, "服务器异常，请稍后重试。", Toast.LENGTH_SHORT);
            }
        });

    }


    /**
     * The client and options are built once and reused, so repeated calls reapply the settings and
     * restart updates on the same client.
     */
    private void initLocation() {
        //初始化定位
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mActivity);
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置返回地址信息
        mLocationOption.setNeedAddress(true);
//设置不只定位一次
        mLocationOption.setOnceLocation(false);
//设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
//设置不允许模拟位置
        mLocationOption.setMockEnable(false);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
        // This dialog closes when the listener receives its first successful fix.
        showProgressDialog("正在获取位置信息...");
    }

    /**
     * 弹出下载提示框
     *
     * @param url
     */
    protected void showDownloadDialog(String url) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("下载中");
        View v = LayoutInflater.from(mActivity).inflate(
                R.layout.dialog_progress, null);
        // The progress bar is taken from this dialog's layout, replacing any from an earlier
        // download, and the handler updates it from message 1.
        mProgressBar = (ProgressBar) v.findViewById(R.id.id_progress);
        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only raises the flag; the download thread sees it at its next chunk and stops
                // writing.
                mIsCancel = true;
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        // Cleared after the dialog is built so a flag left by an earlier cancel does not stop the
        // new download at once.
        mIsCancel = false;

        downloadAPK(url);

    }

    private void downloadAPK(final String url) {

        // Network and file work run on a separate thread, which reports progress, completion and
        // failure through mUpdateProgressHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When external storage is not mounted nothing is downloaded and no message is
                    // sent, so the progress dialog stays open.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        String sdPath = Environment.getExternalStorageDirectory() + "/";
                        // Creates a single directory under the external storage root; a missing
                        // directory is made before the file is opened.
                        mSavePath = sdPath + "att_zsyp_apk";
                        File file = new File(mSavePath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        URL url1 = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) url1
                                .openConnection();
                        conn.connect(); //连接
                        InputStream is = conn.getInputStream();//获取输入流
                        // The server-reported length is the denominator for the progress
                        // percentage.
                        int length = conn.getContentLength();
                        File mApkFile = new File(mSavePath, mVersion_name);
                        FileOutputStream fos = new FileOutputStream(mApkFile);//创建输出流
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        while (!mIsCancel) {
                            // Each chunk fills at most 1024 bytes; progress is count over length
                            // as a percentage, so 51200 bytes of 102400 gives 50.
                            int numread = is.read(buffer);
                            count += numread;
                            //计算进度条的当前位置
                            mProgress = (int) (((float) count / length) * 100);
                            //让进度条更新
                            mUpdateProgressHandler.sendEmptyMessage(1);
                            // A negative read marks the end of the stream: message 2 triggers
                            // installation and the loop stops without writing that chunk.
                            if (numread < 0) {
                                mUpdateProgressHandler.sendEmptyMessage(2);
                                break;
                            }
                            fos.write(buffer, 0, numread);//写入输出流
                        }
                        // The streams are closed after normal completion or a cancel; an exception
                        // skips these lines and sends message 3 instead.
                        fos.close();
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mUpdateProgressHandler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    protected void installAPK() {
        // Looks for the file under the same directory and name the download wrote; if it is absent
        // nothing happens.
        File apkFile = new File(mSavePath, mVersion_name);
        if (!apkFile.exists()) {
            return;
        }
        // A package that fails the signature check is deleted rather than installed, and the user
        // gets no message.
        if (!matchesInstalledSignature(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Hands the file to the system installer through a file URI with the package-archive MIME
        // type.
        Uri uri = Uri.parse("file://" + apkFile.toString());
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }

    /**
     * Accepts the archive only when it reads as a package, carries at least one signature, has
     * this app's package name and has signatures equal, in the same order, to those of the
     * installed app.
     */
    private boolean matchesInstalledSignature(File apkFile) {
        PackageManager pm = mActivity.getPackageManager();
        String packageName = mActivity.getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            // NameNotFoundException means the running package could not be looked up, and the
            // check then fails.
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions needs the raw result to decide whether onPermissionsGranted or
        // onPermissionsDenied is called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Starts the download with the url saved when the user confirmed the update dialog.
        showDownloadDialog(mDownloadUrl);

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the storage request, code 2, produces a message; other denied requests are ignored.
        if (requestCode == 2) {
            MyToast.showToast(mActivity, "您拒绝了读写存储的相关权限", Toast.LENGTH_SHORT);
        }

    }

}
