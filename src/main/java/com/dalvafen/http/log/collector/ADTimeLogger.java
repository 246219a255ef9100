/*
 * Collects one ad step's timing through setters and logs it as an ADTime record. Only duration
 * types 1 and 2 pass verifySelf, so a record whose type was never set (0) is dropped.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

/**
 * How long a step of an ad took: duration type 1 from request to load, 2 from load to show.
 */
public class ADTimeLogger extends CommonStsLog {

    private int mAdType;
    private int mType;
    private String mAdId;
    private int mDuration;
    private int mDurationType;

    public void adType(int adType) {
        mAdType = adType;
    }

    public void type(int type) {
        mType = type;
    }

    public void adId(String adId) {
        mAdId = adId;
    }

    /**
     * In milliseconds.
     */
    public void adDuration(int duration) {
        mDuration = duration;
    }

    public void durationType(int durationType) {
        mDurationType = durationType;
    }

    @Override
    protected boolean verifySelf() {
        return mDurationType == 1 || mDurationType == 2;
    }

    @Override
    protected void beforeGenContent() {
        put("AdType", mAdType);
        put("Type", mType);
        put("AdId", mAdId);
        // Duration is sent as given and is 0 when adDuration was never called; AdId may be null.
        put("AdDuration", mDuration);
        put("DurationType", mDurationType);
    }

    @Override
    public String getSource() {
        return "ADTime";
    }
}
