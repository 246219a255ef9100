package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A visit from the alarm message screen to playback (or to another page): whether playback was
 * opened and the device's model, channels, type and abilities.
 */
public class MessageCenterPlayBackLogger extends CommonStsLog {

    private int mPlaybackNum;

    public void PlaybackNum() {
        mPlaybackNum++;
    }

    public void DeviceID(String deviceId) {
        put("DeviceID", deviceId);
    }

    public void Model(String model) {
        put("Model", model);
    }

    public void ChannelCnt(int channelCnt) {
        put("ChannelCnt", channelCnt);
    }

    public void DeviceType(String deviceType) {
        put("DeviceType", deviceType);
    }

    public void Ability(List<Integer> capabilities, boolean thirdChannel) {
        put("Ability", capabilities == null ? null : new ArrayList<>(capabilities));
        put("ThirdChannel", thirdChannel);
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
        put("PlaybackNum", mPlaybackNum);
    }

    @Override
    public String getSource() {
        return "MessageCenterPlayBack";
    }
}
