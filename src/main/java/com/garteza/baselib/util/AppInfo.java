/*
 * Reads this app's version from the PackageManager and the device model from Build. Both version
 * getters go through getPackageInfo, which yields null when the package lookup fails, and then
 * fall back to 0 or "".
 */
package com.garteza.baselib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App and device information.
 */
public class AppInfo {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName can itself be null in the package info, so it is checked separately to keep
        // the result non-null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 设备型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 requests only the basic package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
