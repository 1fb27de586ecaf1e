/*
 * Shows a toast with the caller's duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG, making a new
 * one on each call.
 */
package com.valdaria.zstv.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * @描述: 吐司
 */
public class MyToast {

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
