package com.dalvafen.http.log.ans;

import android.os.SystemClock;

import com.dalvafen.http.log.CommonStsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm message screen's video: whether it loaded, how long the card (TF) or cloud clip took
 * from the screen's start, why it failed, and the device it came from.
 */
public class MessageCenterPlotLogger extends CommonStsLog {

    private static final MessageCenterPlotLogger sInstance = new MessageCenterPlotLogger();

    private long mStartTime = SystemClock.elapsedRealtime();

    public static MessageCenterPlotLogger get() {
        return sInstance;
    }

    /**
     * Marks the start of an alarm message screen, from which TFLD and CloudLD count.
     */
    public synchronized void recordStartTime() {
        mStartTime = SystemClock.elapsedRealtime();
    }

    public synchronized void Msg(String msg) {
        put("Msg", msg);
    }

    public synchronized void loadStatus(boolean success) {
        put("LoadStatus", success);
    }

    public synchronized void TFLD() {
        put("TFLD", SystemClock.elapsedRealtime() - mStartTime);
    }

    public synchronized void CloudLD() {
        put("CloudLD", SystemClock.elapsedRealtime() - mStartTime);
    }

    public synchronized void TFStatus(boolean hasCard) {
        put("TFStatus", hasCard);
    }

    public synchronized void CloudStatus(boolean hasCloud) {
        put("CloudStatus", hasCloud);
    }

    public synchronized void DeviceID(String deviceId) {
        put("DeviceID", deviceId);
    }

    public synchronized void Model(String model) {
        put("Model", model);
    }

    public synchronized void ChannelCnt(int channelCnt) {
        put("ChannelCnt", channelCnt);
    }

    public synchronized void DeviceType(String deviceType) {
        put("DeviceType", deviceType);
    }

    public synchronized void Ability(List<Integer> capabilities, boolean thirdChannel) {
        put("Ability", capabilities == null ? null : new ArrayList<>(capabilities));
        put("ThirdChannel", thirdChannel);
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
    }

    @Override
    public String getSource() {
        return "MessageCenterPlot";
    }
}
