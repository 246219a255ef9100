package com.dalvafen.http.log.ans;

import android.os.SystemClock;

import com.dalvafen.http.log.CommonStsLog;

/**
 * The live preview of a third-party device: whether the picture loaded and how long the first
 * picture took from the start of the request.
 */
public class PreviewPlotLogger extends CommonStsLog {

    private static final PreviewPlotLogger sInstance = new PreviewPlotLogger();

    private long mStartTime;
    private Boolean mLoadStatus;
    private Long mFirstPlotDuration;

    public static PreviewPlotLogger get() {
        return sInstance;
    }

    public synchronized void recordStartTime() {
        mStartTime = SystemClock.elapsedRealtime();
        mLoadStatus = null;
        mFirstPlotDuration = null;
    }

    public synchronized void LoadStatus(boolean success) {
        mLoadStatus = success;
    }

    /**
     * Ends the event with the time since recordStartTime and logs it.
     */
    public synchronized void FirstPlotDur() {
        if (mStartTime == 0) {
            return;
        }
        mFirstPlotDuration = SystemClock.elapsedRealtime() - mStartTime;
        mStartTime = 0;
        clearCache();
        upload();
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return mLoadStatus != null;
    }

    @Override
    protected void beforeGenContent() {
        put("LoadStatus", mLoadStatus);
        put("FirstPlotDur", mFirstPlotDuration);
    }

    @Override
    public String getSource() {
        return "PreviewPlot";
    }
}
