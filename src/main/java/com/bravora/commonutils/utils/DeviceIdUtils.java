package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * Facts about this installation of the app.
 */
public class DeviceIdUtils {

    /**
     * When the app was first installed (ms), or 0 when the system does not say.
     */
    public static long getAppInstallTime() {
        Context context = ApplicationHelper.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
