package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;

import java.io.Serializable;

/**
 * A device being added, handed from screen to screen of the add-device flow under
 * "INTENT_SETUP_INFO": its ids and login, what its code tells (type, abilities), how it joins the
 * network (config mode 0 QR code, 1 hotspot; Bluetooth), how often that failed, and, when it is
 * already bound, the owner's account and its kind (1 phone, 2 and 6 e-mail, 1000 other).
 */
public class DeviceSetupInfo implements Serializable {
    private String mEseeId;
    private String mSerialId;
    private String mTutkId;
    private String mDeviceUser = "admin";
    private String mDevicePassword = "";
    private int mChannelCount = 1;
    private DeviceSetupType mType;
    private boolean mUseBluePair;
    /** A device that speaks the remote protocol of gateways (exclusive Bluetooth use). */
    private boolean mSpecialRemoteProtocolDevice;
    private DeviceCodeExtra mCodeExtra;
    private final DeviceConnectHelper mConnectHelper = new DeviceConnectHelper();
    private int mConfigFailedCount;
    private int mConfigMode;
    /** The mode before the last switch, -1 none. */
    private int mLastConfigMode = -1;
    /** The mode the next power-on step starts with. */
    private int mHavePriorityMode;
    private ThirdDeviceInfo mThirdDeviceInfo;
    private String mHasBindUser;
    /** The Wi-Fi the device is to join. */
    private String mWifiSsid;
    private String mWifiPassword;
    private int mBindUserType;

    public String getEseeId() {
        return mEseeId;
    }

    public void setEseeId(String eseeId) {
        mEseeId = eseeId;
    }

    public String getSerialId() {
        return mSerialId;
    }

    public void setSerialId(String serialId) {
        mSerialId = serialId;
    }

    public String getTutkId() {
        return mTutkId;
    }

    public String getDeviceUser() {
        return mDeviceUser;
    }

    public String getDevicePassword() {
        return mDevicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        mDevicePassword = devicePassword;
    }

    public int getChannelCount() {
        return mChannelCount;
    }

    public DeviceSetupType getType() {
        return mType;
    }

    public void setType(DeviceSetupType type) {
        mType = type;
    }

    public boolean isUseBluePair() {
        return mUseBluePair;
    }

    public void setUseBluePair(boolean useBluePair) {
        mUseBluePair = useBluePair;
    }

    public boolean isSpecialRemoteProtocolDevice() {
        return mSpecialRemoteProtocolDevice;
    }

    public void setSpecialRemoteProtocolDevice(boolean special) {
        mSpecialRemoteProtocolDevice = special;
    }

    public DeviceCodeExtra getCodeExtra() {
        return mCodeExtra;
    }

    public void setCodeExtra(DeviceCodeExtra codeExtra) {
        mCodeExtra = codeExtra;
    }

    public DeviceConnectHelper getConnectHelper() {
        return mConnectHelper;
    }

    public int getConfigFailedCount() {
        return mConfigFailedCount;
    }

    public void setConfigFailedCount(int count) {
        mConfigFailedCount = count;
    }

    public int getConfigMode() {
        return mConfigMode;
    }

    public void setConfigMode(int configMode) {
        mConfigMode = configMode;
    }

    /**
     * The mode before the last switch, -1 when the mode was never switched.
     */
    public int hasLastConfigMode() {
        return mLastConfigMode;
    }

    public void setLastConfigMode(int lastConfigMode) {
        mLastConfigMode = lastConfigMode;
    }

    public int getHavePriorityMode() {
        return mHavePriorityMode;
    }

    public void setHavePriorityMode(int mode) {
        mHavePriorityMode = mode;
    }

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return mThirdDeviceInfo;
    }

    public String getHasBindUser() {
        return mHasBindUser;
    }

    public int getBindUserType() {
        return mBindUserType;
    }

    /**
     * The account the device is bound to and its kind, as the cloud answers it.
     */
    public void setBindUser(String account, int type) {
        mHasBindUser = account;
        mBindUserType = type;
    }

    public String getWifiSsid() {
        return mWifiSsid;
    }

    public String getWifiPassword() {
        return mWifiPassword;
    }

    /**
     * The Wi-Fi the device is to join, as the user entered it.
     */
    public void setWifi(String ssid, String password) {
        mWifiSsid = ssid;
        mWifiPassword = password;
    }
}
