package com.dalvafen.http.pojo.device;

/**
 * A device of the user's list as the cloud holds it, fields named as the server names them.
 */
public class DeviceInfo {
    private String eseeid;
    private String nickname;
    private String device_user;
    private String device_password;
    private int channel_count = 1;
    private ThirdDeviceInfo third_device_info;

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDevice_user() {
        return device_user;
    }

    public String getDevice_password() {
        return device_password;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return third_device_info;
    }
}
