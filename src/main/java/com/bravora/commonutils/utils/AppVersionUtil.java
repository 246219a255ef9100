/*
 * Reads the app's version name, package name and display label from the package manager of the
 * given context.
 */
package com.bravora.commonutils.utils;

import android.content.Context;

public class AppVersionUtil {

    public static String getAppVersionName(Context context) {
        // Any failure, such as the package not being found, yields an empty string instead of an
        // exception; so does a null version name.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
