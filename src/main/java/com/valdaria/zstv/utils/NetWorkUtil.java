/*
 * Reports whether the active network is connected. With no active network, getActiveNetworkInfo
 * gives null and the result is false.
 */
package com.valdaria.zstv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @描述: 网络状态
 */
@SuppressWarnings({"deprecation"})
public class NetWorkUtil {

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
