/*
 * Reads facts about the device from the system: which apps show in the launcher, and an identifier
 * that stays the same across calls.
 */
package com.valdaria.zstv.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

/**
 * @描述: 设备信息
 */
public class DevicesUtil {

    /**
     * 已安装的桌面应用 (ACTION_MAIN + CATEGORY_LAUNCHER)
     */
    public static List<ResolveInfo> getLauncherApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flag 0 returns every matching activity, one ResolveInfo per launcher entry, so an app
        // with two launcher icons appears twice.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * 设备唯一标识：ANDROID_ID，没有时由设备的型号信息得出
     */
    public static String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // nameUUIDFromBytes hashes the model string into a type-3 UUID, so the same build always
        // yields the same ID.
        String device = Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }
}
