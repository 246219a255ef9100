package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Which scan screen starts the add-device flow: the smart scan (finds devices on the network and
 * reads codes with the camera's autofocus) or the plain code scan.
 */
public class SmartScanUtil {

    public interface RouteCallback {
        void onRoute(boolean smartScan);
    }

    /**
     * Answers true when the phone has an autofocus camera for the smart scan.
     */
    public static void routeHelper(Context context, RouteCallback callback) {
        PackageManager pm = context.getPackageManager();
        callback.onRoute(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS));
    }
}
