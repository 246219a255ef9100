package com.dalvafen.http.pojo.device;

/**
 * A device's cloud storage as the cloud lists it with the device (only for a device that can
 * keep recordings in the cloud): when the plan in service ends (seconds; 0 when none was ever
 * in service) and whether that plan came from the free activity.
 */
public class CloudInfo {
    private long end_time;
    private boolean free;

    public long getEnd_time() {
        return end_time;
    }

    public boolean isFree() {
        return free;
    }
}
