package com.dalvafen.bussiness.utils;

/**
 * Checks on device ids.
 */
public class DeviceTool {

    /**
     * An id of the cloud's own devices: 6 to 12 digits.
     */
    public static boolean isEseeId(String id) {
        return id != null && id.matches("\\d{6,12}");
    }
}
