/*
 * Both methods look up this app's own package by name with flags 0, so the lookup fails only when
 * the package cannot be found; then the stack trace is printed and the default value is returned.
 */
package com.syvovio.crlgeneral.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取当前应用的版本号和版本名称
 */
public class APKVersionCodeUtils {

    /**
     * 获取当前应用的版本号，读取失败时返回0
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前应用的版本名称，读取失败时返回""
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            // A manifest without a versionName yields null here, so callers can receive null
            // rather than "".
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
