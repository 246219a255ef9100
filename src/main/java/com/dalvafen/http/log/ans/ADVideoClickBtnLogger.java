package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

import java.util.List;

/**
 * A tap on the free cloud panel's receive button: the device and, when the tap was refused, why.
 */
public class ADVideoClickBtnLogger extends CommonStsLog {

    private String mDeviceId;
    private String mModel;
    private int mNetType;
    private String mDeviceType;
    private int mChannelCount;
    private List<Integer> mAbility;
    private boolean mThirdDevice;
    private String mMsg;

    public void DeviceID(String deviceId) {
        mDeviceId = deviceId;
    }

    public void Model(String model) {
        mModel = model;
    }

    /**
     * 0 multi-channel, 1 single-channel, 2 single-channel with 4G.
     */
    public void DeviceNetType(int netType) {
        mNetType = netType;
    }

    public void DeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void ChannelCnt(int channelCount) {
        mChannelCount = channelCount;
    }

    /**
     * The device's ability codes; thirdDevice when it is reached through a third-party channel.
     */
    public void Ability(List<Integer> capabilities, boolean thirdDevice) {
        mAbility = capabilities;
        mThirdDevice = thirdDevice;
    }

    /**
     * Why the tap was refused; null when it went through.
     */
    public void Msg(String msg) {
        mMsg = msg;
    }

    @Override
    protected boolean verifySelf() {
        return mDeviceId != null;
    }

    @Override
    protected void beforeGenContent() {
        put("DeviceID", mDeviceId);
        put("Model", mModel);
        put("DeviceNetType", mNetType);
        put("DeviceType", mDeviceType);
        put("ChannelCnt", mChannelCount);
        put("Ability", mAbility);
        put("ThirdDevice", mThirdDevice);
        put("Status", mMsg == null);
        if (mMsg != null) {
            put("Msg", mMsg);
        }
    }

    @Override
    public String getSource() {
        return "AD_Video_Click_Btn";
    }
}
