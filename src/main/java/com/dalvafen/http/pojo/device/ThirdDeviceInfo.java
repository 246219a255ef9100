package com.dalvafen.http.pojo.device;

/**
 * The third-party IoT channel a device is bound through, e.g. "tuya".
 */
public class ThirdDeviceInfo {
    private String third_channel;

    public String getThirdChannel() {
        return third_channel;
    }
}
