/*
 * Keeps the device's login state in one private SharedPreferences file. Objects such as the user,
 * store and brand are stored as Gson JSON strings, while the password, flags, list type and video
 * size are plain values. Every write goes through apply(), so a read right after a save in the
 * same process already sees the new value while the disk write finishes in the background. Getters
 * return null, false or 0 when nothing was stored. clearUserData removes only the login-bound keys
 * and leaves the boot flag, list type and video size.
 */
package com.valdaria.zstv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valdaria.zstv.model.EnterpriseLogoName;
import com.valdaria.zstv.model.StoreModel;
import com.valdaria.zstv.model.UserInfo;

/**
 * @描述: 设备缓存 (SharedPreferences)：用户、门店、品牌、密码和各种标记
 */
public class AccountUtils {

    /**
     * Home-key gate: cleared while an overlay service runs, set true again when it ends.
     */
    public static boolean IsAllow = true;

    /**
     * Folder under the external storage root that holds the store's video.
     */
    public static final String mCacheFolder = "/zstv_video";

    private static final String PREFS_NAME = "zstv_account";
    private static final String KEY_USER = "user";
    private static final String KEY_STORE = "store";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_BOOT = "boot_completed";
    private static final String KEY_INTENT_TYPE = "intent_type";
    private static final String KEY_VIDEO_LENGTH = "video_length";

    /**
     * Opened on each call; Android caches the instance per file name, so repeated calls are cheap
     * and all see the same data.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value is written as the JSON text "null", which getObject reads back as null through
     * Gson.
     */
    private static void saveObject(Context context, String key, Object value) {
        getPreferences(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * Only a missing key gives null directly. A stored string is parsed into classOfT, and a
     * string that doesn't parse makes Gson throw.
     */
    private static <T> T getObject(Context context, String key, Class<T> classOfT) {
        String json = getPreferences(context).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, classOfT);
    }

    //用户信息
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        saveObject(context, KEY_USER, userInfo);
    }

    public static UserInfo getUserByCache(Context context) {
        return getObject(context, KEY_USER, UserInfo.class);
    }

    //门店信息
    public static void saveStoreInfo(Context context, StoreModel storeModel) {
        saveObject(context, KEY_STORE, storeModel);
    }

    public static StoreModel getStoreByCache(Context context) {
        return getObject(context, KEY_STORE, StoreModel.class);
    }

    //品牌信息
    public static void saveEnterpriseLogoName(Context context, EnterpriseLogoName enterpriseLogoName) {
        saveObject(context, KEY_BRAND, enterpriseLogoName);
    }

    public static EnterpriseLogoName getEnterpriseLogoName(Context context) {
        return getObject(context, KEY_BRAND, EnterpriseLogoName.class);
    }

    //管理员密码
    public static void savePassword(Context context, String password) {
        getPreferences(context).edit().putString(KEY_PASSWORD, password).apply();
    }

    public static String getPassword(Context context) {
        return getPreferences(context).getString(KEY_PASSWORD, null);
    }

    //登录标记
    public static void setIsLogin(Context context, boolean isLogin) {
        getPreferences(context).edit().putBoolean(KEY_LOGIN, isLogin).apply();
    }

    public static boolean isLogined(Context context) {
        // Defaults to false, so a device that never logged in, or one after clearUserData, counts
        // as logged out.
        return getPreferences(context).getBoolean(KEY_LOGIN, false);
    }

    //开机启动标记
    public static void setBootCompleted(Context context, boolean bootCompleted) {
        getPreferences(context).edit().putBoolean(KEY_BOOT, bootCompleted).apply();
    }

    public static boolean isBootCompleted(Context context) {
        return getPreferences(context).getBoolean(KEY_BOOT, false);
    }

    //技师列表类型
    public static void saveIntentType(Context context, String type) {
        getPreferences(context).edit().putString(KEY_INTENT_TYPE, type).apply();
    }

    public static String getIntentType(Context context) {
        return getPreferences(context).getString(KEY_INTENT_TYPE, null);
    }

    //已下载视频的大小
    public static void saveVideoLength(Context context, long length) {
        getPreferences(context).edit().putLong(KEY_VIDEO_LENGTH, length).apply();
    }

    public static long getVideoLength(Context context) {
        // 0 means no download has finished yet, since downloadVideo saves the length only after
        // the whole file is written.
        return getPreferences(context).getLong(KEY_VIDEO_LENGTH, 0);
    }

    /**
     * 退出登录：清除用户、密码、登录标记、门店和品牌
     */
    public static void clearUserData(Context context) {
        // One editor and one apply, so the five removals land together and no reader sees half a
        // logout.
        getPreferences(context).edit()
                .remove(KEY_USER)
                .remove(KEY_PASSWORD)
                .remove(KEY_LOGIN)
                .remove(KEY_STORE)
                .remove(KEY_BRAND)
                .apply();
    }
}
