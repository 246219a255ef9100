package com.dalvafen.modulelist.absInterface;

/**
 * The display side of a device.
 */
public interface DisplayAPI {

    DisplayOption getCache();

    /**
     * Whether the device lets its live video be watched (the video service is on).
     */
    default boolean isLiveEnabled() {
        return true;
    }

    default boolean isPlaybackEnabled() {
        return true;
    }

    /**
     * The device's time zone in minutes from GMT; null when the cloud did not say.
     */
    default Integer getTimezone() {
        return null;
    }

    /**
     * Daylight saving minutes to add to the time zone.
     */
    default int getDST() {
        return 0;
    }
}
