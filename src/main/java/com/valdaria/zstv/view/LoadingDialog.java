/*
 * A dialog in the my_dialog style with one message line. showLoadDialog sets the text and then
 * shows it; nothing here dismisses it.
 */
package com.valdaria.zstv.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valdaria.zstv.R;

/**
 * 加载弹窗：转圈和提示文字
 */
public class LoadingDialog extends Dialog {

    private final TextView tv_load_msg;

    public LoadingDialog(Context context) {
        super(context, R.style.my_dialog);
        setContentView(R.layout.dialog_loading);
        tv_load_msg = (TextView) findViewById(R.id.tv_load_msg);
    }

    public void showLoadDialog(String msg) {
        tv_load_msg.setText(msg);
        show();
    }
}
