/*
 * Stores one device's details through the capitalised setters, in any order, until upload runs.
 * CommonStsLog.upload then calls verifySelf and, if it passes, beforeGenContent, which copies each
 * field into the event under its key.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Going to recharge from the 4G card settings while on free data: which device, its abilities,
 * network type (0 multi-channel, 1 Wi-Fi, 2 4G) and trial package.
 */
public class Free4GTrafficSettingLogger extends CommonStsLog {

    private List<Integer> mAbility;
    private boolean mThirdChannel;
    private String mDeviceId;
    private int mChannelCnt;
    private String mModel;
    private String mDeviceType;
    private int mDeviceNetType;
    private String mPackageType;

    public void Ability(List<Integer> capabilities, boolean thirdChannel) {
        // Copies the list so that later changes to the caller's list do not alter the event; a
        // null list stays null.
        mAbility = capabilities == null ? null : new ArrayList<>(capabilities);
        mThirdChannel = thirdChannel;
    }

    public void DeviceID(String deviceId) {
        mDeviceId = deviceId;
    }

    public void ChannelCnt(int channelCnt) {
        mChannelCnt = channelCnt;
    }

    public void Model(String model) {
        mModel = model;
    }

    public void DeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void DeviceNetType(int netType) {
        mDeviceNetType = netType;
    }

    public void PackageType(String packageType) {
        mPackageType = packageType;
    }

    @Override
    protected boolean verifySelf() {
        // Only the device id is required; any other field may still be unset when the event is
        // uploaded.
        return mDeviceId != null;
    }

    @Override
    protected void beforeGenContent() {
        // Every key is written even when its setter was never called, so an unset int is sent as 0
        // and ThirdChannel as false.
        put("Ability", mAbility);
        put("ThirdChannel", mThirdChannel);
        put("DeviceID", mDeviceId);
        put("ChannelCnt", mChannelCnt);
        put("Model", mModel);
        put("DeviceType", mDeviceType);
        put("DeviceNetType", mDeviceNetType);
        put("PackageType", mPackageType);
    }

    @Override
    public String getSource() {
        return "Free4GTrafficSetting";
    }
}
