/*
 * Returns this app's own version code from the package manager, or 0 if its package info can't be
 * found, so 0 means unknown.
 */
package com.valdaria.zstv.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @描述: 应用版本
 */
@SuppressWarnings({"deprecation"})
public class PackageUtils {

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
