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
    /** "TUTK" for a device reached through the TUTK network, else empty. */
    private String system;
    /** The serial number of devices added by serial. */
    private String serial_id;
    /** Check value of the login, made with DeviceDBDataServer.genDeviceVerify. */
    private String verify;
    /** Set on a device reached by address and port instead of by id. */
    private String port;
    private String monopoly;
    private List<CameraInfo> cameralist = new ArrayList<>();
    /** Set on a device with a 4G SIM card. */
    private LTEInfo lte;
    /** The device's model name. */
    private String model;
    /** The device's type name (e.g. "IPC", "NVR"). */
    private String device_type;
    /** Ability codes the device reports. */
    private List<Integer> capabilities;
    /** Set on a device that can keep its recordings in cloud storage. */
    private CloudInfo cloud;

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

    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public void setThirdDeviceInfo(ThirdDeviceInfo third_device_info) {
        this.third_device_info = third_device_info;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getModel() {
        return model;
    }

    public String getDevice_type() {
        return device_type;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public CloudInfo getCloud() {
        return cloud;
    }

    public String getSerial_id() {
        return serial_id;
    }

    /**
     * The device's firmware version.
     */
    public String getSystem() {
        return system;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setCapabilities(List<Integer> capabilities) {
        this.capabilities = capabilities;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getMonopoly() {
        return monopoly;
    }

    public void setMonopoly(String monopoly) {
        this.monopoly = monopoly;
    }
}
