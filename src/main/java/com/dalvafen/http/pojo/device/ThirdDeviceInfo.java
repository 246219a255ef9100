package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * The third-party IoT channel a device is bound through, e.g. "tuya".
 */
public class ThirdDeviceInfo implements Serializable {
    private String third_channel;
    /** 1 when the device may be bound to this account through the channel. */
    private int bind;
    private String third_device_id;

    public String getThirdChannel() {
        return third_channel;
    }

    public int getBind() {
        return bind;
    }

    public String getThirdDeviceId() {
        return third_device_id;
    }
}
