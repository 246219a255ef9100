package com.dalvafen.http.pojo.device;

import java.util.ArrayList;
import java.util.List;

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
    /** Set, above 0, on a device that another user shares with this one. */
    private String share_id;
    private String tutkid;
    /** Set on a device reached by address and port instead of by id. */
    private String port;
    private List<CameraInfo> cameralist = new ArrayList<>();
    /** Set on a device with a 4G SIM card. */
    private LTEInfo lte;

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

    public String getShare_id() {
        return share_id;
    }

    public String getTutkid() {
        return tutkid;
    }

    public String getPort() {
        return port;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }

    public LTEInfo getLte() {
        return lte;
    }

    public boolean isTuyaDevice() {
        return third_device_info != null && "tuya".equals(third_device_info.getThirdChannel());
    }
}
