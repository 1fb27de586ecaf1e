/*
 * Builds the app's three modal dialogs: a tip dialog chosen by a type code, a menu of shortcut
 * entries, and a password check for admin actions. Each method inflates its layout into a Dialog
 * with the my_dialog style, shows it, centers its window and turns off cancel on outside touch
 * before binding views. Results go back to the caller as a single string through
 * MyCallBack.mCallBack. Focused entries scale to 1.06 over 300 ms and swap their background, and
 * losing focus undoes both, so the selected item stands out when moving between entries. The
 * methods share no state; each call builds a new dialog.
 */
package com.valdaria.zstv.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdaria.zstv.R;
import com.valdaria.zstv.activity.SettingActivity;
import com.valdaria.zstv.base.BaseActivity;
import com.valdaria.zstv.callback.MyCallBack;
import com.valdaria.zstv.model.UserInfo;

/**
 * @描述: show dialog方法类
 */
public class ShowDialogUtil {



    /**
     * The type code picks both the message and the button action: 0 means the required app is
     * missing, 1 no network, 2 a failed request and 3 a new version to download.
     */
    public static void showTipsDialog(final Context context, final int type, final MyCallBack mCallBack ){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_tips, null);
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        TextView btnBusure = (TextView) view.findViewById(R.id.btn_busure);
        // Any type other than 0 to 3 leaves the texts from the layout unchanged, and the button
        // label stays as laid out for type 0.
        switch (type){
            case 0:
                tvTips.setText("系统未安装指定应用，请联系管理员");
                break;
            case 1:
                tvTips.setText("网络未连接，请先连接网络");
                btnBusure.setText("设置WIFI");
                break;
            case 2:
                tvTips.setText("请求异常，请确保网络连接正常后重试");
                btnBusure.setText("重试");
                break;
            case 3:
                tvTips.setText("发现新版本，请下载更新");
                btnBusure.setText("下载");
                break;
        }
        btnBusure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For types 0, 2 and 3 the callback gets the same fixed string, so the caller must
                // know from its own context which case was confirmed. Type 1 only closes the
                // dialog with no callback. Any other type does nothing on click, and since outside
                // touch can't cancel, the dialog stays open.
                switch (type){
                    case 0:
                        mCallBack.mCallBack("回调回去的电视直播");

                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        break;
                    case 2:
                        mCallBack.mCallBack("回调回去的电视直播");
                        dialog.dismiss();
                        break;
                    case 3:
                        mCallBack.mCallBack("回调回去的电视直播");
                        dialog.dismiss();
                        break;
                }
            }
        });

    }

    /**
     * Offers three shortcuts (Wi-Fi settings, file browsing, account settings) plus a close
     * button; the activity starts each screen and the dialog is left open behind it.
     */
    public static void showMenuDialog(final BaseActivity mActivity,final int type, final MyCallBack callBack ){
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_menu, null);
        final Dialog dialog = new Dialog(mActivity, R.style.my_dialog);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);

        final LinearLayout layout_wifi = (LinearLayout) view.findViewById(R.id.layout_wifi);
        final LinearLayout layout_setting = (LinearLayout) view.findViewById(R.id.layout_setting);
        final LinearLayout layout_mine = (LinearLayout) view.findViewById(R.id.layout_mine);

        // This focus handler and the two after it are identical: each lifts the focused entry and
        // shows the shape_img_fouce background, and removes that background when focus leaves.
        layout_wifi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_img_fouce);
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                    view.setBackground(null);
                }
            }
        });

        layout_setting.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_img_fouce);
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                    view.setBackground(null);
                }
            }
        });

        layout_mine.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_img_fouce);
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                    view.setBackground(null);
                }
            }
        });

        // The close button uses its own pair of backgrounds, shape_btn_login when focused and
        // shape_btn_unfouce otherwise, so it always shows one of the two.
        TextView btnBusure = (TextView) view.findViewById(R.id.btn_busure);
        btnBusure.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    v.setBackgroundResource(R.drawable.shape_btn_login);
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                    v.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }
            }
        });
        // Gives the close button initial focus so the menu opens with a selected item.
        btnBusure.requestFocus();
        btnBusure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; nothing is passed to the callback.
                dialog.dismiss();
            }
        });

        //无线网设置
        layout_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings screen through the standard settings action.
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                mActivity.startActivity(intent);
            }
        });

        //本地资料查看
        layout_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the system for a content picker with a file type filter, launched without
                // expecting a result back.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("file/*");
                mActivity.startActivity(intent);
            }
        });

        //我的 信息管理
        layout_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's own settings screen for the user's account information.
                mActivity.startActivity(new Intent(mActivity, SettingActivity.class));
            }
        });



    }


    /**
     * Asks for the admin password before a protected action: type 11 logs out, 22 closes the app
     * and 33 uninstalls it.
     */
    public static void showInputDialog(final BaseActivity mActivity, final int type, final MyCallBack mCallBack ){
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_input_password, null);
        final Dialog dialog = new Dialog(mActivity, R.style.my_dialog);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        switch (type){
            case 11:
                tvTitle.setText("退出登录");
                break;
            case 22:
                tvTitle.setText("关闭APP");
                break;
            case 33:
                tvTitle.setText("卸载APP");
                break;
        }
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        // If a user is cached, the hint names that admin; otherwise the layout's default hint text
        // stays.
        UserInfo infoByCache = AccountUtils.getUserByCache(mActivity);
        if(infoByCache != null){
            tvTips.setText("请在下方输入管理员"+infoByCache.getUser_name()+"的密码");
        }



        final EditText tv_userpassword = (EditText) view.findViewById(R.id.tv_userpassword);
        tv_userpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.animate().scaleX(1.06f).scaleY(1.06f).start();
                    view.setBackgroundResource(R.drawable.shape_et_fouce);
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).start();
                    view.setBackgroundResource(R.drawable.shape_et_unfouce);
                }
            }
        });
        // Focus starts in the password field so the user can type at once.
        tv_userpassword.requestFocus();

        TextView btnBusure = (TextView) view.findViewById(R.id.btn_busure);
        btnBusure.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.animate().scaleX(1.06f).scaleY(1.06f).start();
                    v.setBackgroundResource(R.drawable.shape_btn_login);
                    // When focus moves to the confirm button, the soft keyboard is hidden so it
                    // doesn't cover the dialog.
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).start();
                    v.setBackgroundResource(R.drawable.shape_btn_unfouce);
                }
            }
        });
        btnBusure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the check, so "  abc " is compared as "abc" against the
                // stored password.
                String trim = tv_userpassword.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    MyToast.showToast(mActivity,"请输入密码", Toast.LENGTH_LONG);
                }else{
                    //判断是否输入管理员密码正确
                    String password = AccountUtils.getPassword(mActivity);
                    // When a stored password exists and matches, types 11, 22 and 33 pass that
                    // password to the callback and close the dialog. A match with any other type
                    // does nothing and the dialog stays open. A mismatch shows a toast and keeps
                    // the dialog open for another try.
                    if(password != null){
                        if(trim.equals(password)){
                            switch (type){
                                case 11:
                                    //退出登录操作
                                    mCallBack.mCallBack(password);
                                    dialog.dismiss();
                                    break;
                                case 22:
                                    //关闭APP操作
                                    mCallBack.mCallBack(password);
                                    dialog.dismiss();
                                    break;
                                case 33:
                                    //卸载APP操作
                                    mCallBack.mCallBack(password);
                                    dialog.dismiss();
                                    break;
                            }
                        }else {
                            MyToast.showToast(mActivity,"密码不正确！",Toast.LENGTH_LONG);
                        }
                    }else{
                        // When no password is stored, any non-empty input closes the dialog and
                        // the callback gets an empty string instead of a password.
                        mCallBack.mCallBack("");
                        dialog.dismiss();
                    }
                }
            }
        });

    }


}
