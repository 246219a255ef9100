package com.bravora.commonutils.utils;

import android.Manifest;

/**
 * The permission groups the app asks for.
 */
public class PermissionManager {
    public static final String[] PERMISSION_RECORD = {Manifest.permission.RECORD_AUDIO};
}
