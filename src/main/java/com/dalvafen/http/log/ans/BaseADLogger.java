package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields shared by the ad request events: the placement's name and id, the request, the platform
 * (aggregation id), the time since the request, a status and messages, and whether a cached ad
 * was used. Only the fields that were set are logged.
 */
public abstract class BaseADLogger extends CommonStsLog {

    private String mADType;
    private String mPlacementId;
    private String mRequestId;
    private String mAggregationId;
    private Long mDuration;
    private String mStatus;
    private List<String> mMsg;
    private Boolean mIsCache;

    /**
     * The placement's name, e.g. the splash.
     */
    public void setADType(String adType) {
        mADType = adType;
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public void setAggregationId(String aggregationId) {
        mAggregationId = aggregationId;
    }

    /**
     * In milliseconds.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setMsg(List<String> msg) {
        mMsg = msg == null ? null : new ArrayList<>(msg);
    }

    public void setIsCache(boolean isCache) {
        mIsCache = isCache;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
        putIfSet("ADType", mADType);
        putIfSet("PlacementID", mPlacementId);
        putIfSet("RequestID", mRequestId);
        putIfSet("AggregationID", mAggregationId);
        putIfSet("Duration", mDuration);
        putIfSet("Status", mStatus);
        putIfSet("Msg", mMsg);
        putIfSet("IsCache", mIsCache);
    }

    private void putIfSet(String key, Object value) {
        if (value != null) {
            put(key, value);
        }
    }
}
