package com.bravora.modulemain.utils;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Cloud storage questions about a device.
 */
public class CloudSupportManager {

    /**
     * For a 4G device: 2 when it has cloud storage bought, 1 when not; 0 for other devices.
     */
    public static Integer purchasedCloud4GDev(DeviceWrapper wrapper) {
        if (wrapper == null || !wrapper.getLTE().isSupport()) {
            return 0;
        }
        return wrapper.getCloud().findFirstBoughtChannel() >= 0 ? 2 : 1;
    }
}
