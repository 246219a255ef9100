package com.bravora.commonutils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and the way to the app's permission page.
 */
public class PermissionUtil {

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Advertising to nearby Bluetooth devices; before Android 12 no runtime permission is needed.
     */
    public static boolean isHasBlueToothAdvertisePermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_ADVERTISE);
    }

    /**
     * Connecting to Bluetooth devices; before Android 12 no runtime permission is needed.
     */
    public static boolean isHasBlueToothConnectPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Opens the system page of the app's details, where the user grants permissions.
     */
    public static void gotoPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean isHasRecordPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Whether the system would still show the recording permission request (it was denied once,
     * not for good).
     */
    public static boolean shouldShowRecordRequest(Activity activity) {
        return androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Asks for the recording permission (request code 104).
     */
    public static void requestRecordPermission(Activity activity) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionManager.PERMISSION_RECORD, 104);
    }

    /**
     * Whether the app may write to shared storage (always, from Android 10 on, for its own media).
     */
    public static boolean isHasSDCardWritePermission(Context context) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks for the storage write permission (request code 103).
     */
    public static void requestSDCardWrite(Activity activity) {
        androidx.core.app.ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
    }
}
