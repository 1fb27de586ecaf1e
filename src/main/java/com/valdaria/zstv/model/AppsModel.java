/*
 * Holds one installed app's label, package name and icon for a list. The package name can be set
 * but has no getter here, so only the label and icon are read back.
 */
package com.valdaria.zstv.model;

import android.graphics.drawable.Drawable;

/**
 * 已安装的应用
 */
public class AppsModel {

    private String appName;
    private String appPackageName;
    private Drawable appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
