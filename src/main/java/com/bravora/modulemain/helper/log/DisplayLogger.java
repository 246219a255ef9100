/*
 * Each call records a count, a value or a start time taken from SystemClock.elapsedRealtime. The
 * matching stop turns a start into a duration in milliseconds. beforeGenContent puts all values
 * under fixed keys, where -1 marks a value never reported. upload first closes any running live
 * period so its time is counted.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;
import android.os.SystemClock;

import com.dalvafen.http.log.CommonStsLog;

/**
 * The display screen's visit log: counts and durations gathered while the screen is open, logged
 * once by upload.
 */
public class DisplayLogger extends CommonStsLog implements DisplayLogCollector {

    private boolean mAlarm;
    private int mConnectCount;
    private long mConnectStart;
    /**
     * -1 until a connect finishes; only the last connect's duration is kept, while mConnectCount
     * counts every connect.
     */
    private long mConnectDuration = -1;
    private long mLiveStart;
    private long mLiveDuration;
    private long mPreviewStart;
    private long mPreviewDuration = -1;
    /**
     * Null until stopPreviewStream is called; while it stays null, its key is left out.
     */
    private Boolean mPreviewSuccess;
    private int mStream = -1;
    private boolean mHardware;
    private int mTalkCount;
    private int mSplitMode = -1;
    private int mInstallMode = -1;
    private int mLteSignal = -1;
    private int mBatteryWakeCount;
    private int mBatterySleepCount;

    public DisplayLogger(Context context) {
    }

    @Override
    public void IsAlarm(boolean alarm) {
        mAlarm = alarm;
    }

    @Override
    public void connect() {
        mConnectCount++;
        mConnectStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectFinish() {
        // A finish without a pending connect changes nothing, and zeroing the start stops a second
        // finish from overwriting the duration.
        if (mConnectStart > 0) {
            mConnectDuration = SystemClock.elapsedRealtime() - mConnectStart;
            mConnectStart = 0;
        }
    }

    @Override
    public void startLive() {
        // A repeated start keeps the first start time, so the period is not cut short.
        if (mLiveStart == 0) {
            mLiveStart = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void stopLive() {
        if (mLiveStart > 0) {
            // Periods add up. Example: live from 0 to 5 s and again from 10 to 13 s gives 8000.
            mLiveDuration += SystemClock.elapsedRealtime() - mLiveStart;
            mLiveStart = 0;
        }
    }

    @Override
    public void startPreviewStream() {
        mPreviewStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void stopPreviewStream(boolean success) {
        if (mPreviewStart > 0) {
            // Unlike live time, each preview replaces the last duration; success is recorded even
            // when no start was seen.
            mPreviewDuration = SystemClock.elapsedRealtime() - mPreviewStart;
            mPreviewStart = 0;
        }
        mPreviewSuccess = success;
    }

    @Override
    public void stream(int recordType) {
        mStream = recordType;
    }

    @Override
    public void setCodec(boolean hardware) {
        mHardware = hardware;
    }

    @Override
    public void talk() {
        mTalkCount++;
    }

    @Override
    public void spilt(int splitMode) {
        mSplitMode = splitMode;
    }

    @Override
    public void install(int installMode) {
        mInstallMode = installMode;
    }

    @Override
    public void lteSignal(int signal) {
        mLteSignal = signal;
    }

    @Override
    public void batteryWake() {
        mBatteryWakeCount++;
    }

    @Override
    public void batterySleep() {
        mBatterySleepCount++;
    }

    @Override
    public void upload() {
        // Any open live period is closed first so that its time is in the log.
        stopLive();
        super.upload();
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
        put("IsAlarm", mAlarm);
        put("ConnectCount", mConnectCount);
        put("ConnectDur", mConnectDuration);
        put("LiveDur", mLiveDuration);
        put("PreviewDur", mPreviewDuration);
        if (mPreviewSuccess != null) {
            put("PreviewSuccess", mPreviewSuccess);
        }
        put("Stream", mStream);
        put("HardwareCodec", mHardware);
        put("TalkCount", mTalkCount);
        put("Split", mSplitMode);
        put("Install", mInstallMode);
        put("LteSignal", mLteSignal);
        put("BatteryWake", mBatteryWakeCount);
        put("BatterySleep", mBatterySleepCount);
    }

    @Override
    public String getSource() {
        return "Display";
    }
}
