package com.dalvafen.http.log.ans;

import android.os.SystemClock;

import com.dalvafen.http.log.CommonStsLog;

import java.util.HashMap;
import java.util.Map;

/**
 * One visit of an alarm message screen: the page it was (Page), how long it stayed, how many
 * messages it listed, and how often each control was used (filters, alarm clicks, playback,
 * record, screenshot, the cloud banner, more messages), with the video's load state and times.
 */
public class AlertMessageLogger extends CommonStsLog {

    private final long mStartTime = SystemClock.elapsedRealtime();
    private final Map<String, Integer> mCounts = new HashMap<>();

    private void count(String key) {
        Integer n = mCounts.get(key);
        mCounts.put(key, n == null ? 1 : n + 1);
    }

    private long since() {
        return SystemClock.elapsedRealtime() - mStartTime;
    }

    public void Page(int page) {
        put("Page", page);
    }

    public void Stay() {
        put("Stay", since());
    }

    public void MsgCnt(int count) {
        put("MsgCnt", count);
    }

    public void Loaded(boolean loaded) {
        put("Loaded", loaded);
    }

    public void LoadDuration() {
        put("LoadDuration", since());
    }

    public void CloudLD() {
        put("CloudLD", since());
    }

    public void TFLD() {
        put("TFLD", since());
    }

    public void AlarmClick() {
        count("AlarmClick");
    }

    public void PlaybackNum() {
        count("PlaybackNum");
    }

    public void RecordNum() {
        count("RecordNum");
    }

    public void ScreenShotNum() {
        count("ScreenShotNum");
    }

    public void CloudBannerNum() {
        count("CloudBannerNum");
    }

    public void MoreMsgCnt() {
        count("MoreMsgCnt");
    }

    public void DateFilterCnt() {
        count("DateFilterCnt");
    }

    public void TypeFilterCnt() {
        count("TypeFilterCnt");
    }

    public void DeviceFilterCnt() {
        count("DeviceFilterCnt");
    }

    public void ChannelFilterCnt() {
        count("ChannelFilterCnt");
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
        for (Map.Entry<String, Integer> entry : mCounts.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String getSource() {
        return "AlertMessage";
    }
}
