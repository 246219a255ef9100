/*
 * Collects one ad placement's events into nullable fields and logs them as one ADEvent record. The
 * identity fields (position, id, kind, platform, area) are always sent. The record passes
 * verifySelf only once an event has been set: start of load, load, show, click, error or play
 * stage. Extra data such as ExDur, the URLs and the tier JSON is sent along but never makes a
 * record loggable on its own.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

/**
 * The ad event record of one placement position (0 splash, 2 native, 4 interstitial, 5 hot splash,
 * 6 reward, 8/9 interact, 13 alarm native). A record with no event is not logged.
 */
public class ADLogger extends CommonStsLog implements ADLogCollector {

    private final int mPosition;
    private String mAdId;
    private int mAdType;
    private int mType;
    private int mArea;
    /**
     * Boxed so that null means the event never happened; a set value tells whether the SDK
     * reported it.
     */
    private Boolean mStartLoad;
    private Boolean mLoad;
    private Boolean mShow;
    private boolean mClick;
    private String mError;
    private Boolean mErrorFromSdk;
    private Integer mPlay;
    private String mMediaUrl;
    private String mSkipUrl;
    private String mUserTiered;

    public ADLogger(int position) {
        mPosition = position;
    }

    @Override
    public void adId(String adId) {
        mAdId = adId;
    }

    @Override
    public void adType(int adType) {
        mAdType = adType;
    }

    @Override
    public void type(int type) {
        mType = type;
    }

    @Override
    public void Area(int area) {
        mArea = area;
    }

    @Override
    public void startLoad(boolean sdk) {
        mStartLoad = sdk;
    }

    @Override
    public void load(boolean sdk) {
        mLoad = sdk;
    }

    @Override
    public void show(boolean sdk) {
        mShow = sdk;
    }

    @Override
    public void click() {
        mClick = true;
    }

    private Integer mExDur;

    @Override
    public void ExDur(int duration) {
        mExDur = duration;
    }

    @Override
    public void error(boolean sdk, String msg) {
        mErrorFromSdk = sdk;
        mError = msg;
    }

    @Override
    public void Play(int stage) {
        mPlay = stage;
    }

    @Override
    public void mediaUrl(String url) {
        mMediaUrl = url;
    }

    @Override
    public void skipUrl(String url) {
        mSkipUrl = url;
    }

    @Override
    public void userTiered(String json) {
        mUserTiered = json;
    }

    @Override
    protected boolean verifySelf() {
        // For example, a record with only adId and ExDur set fails here, while Play(0) alone
        // passes because stage 0 is still a non-null value.
        return mStartLoad != null || mLoad != null || mShow != null || mClick || mError != null || mPlay != null;
    }

    @Override
    protected void beforeGenContent() {
        put("Position", mPosition);
        // AdId may be null, and the int fields are 0 when their setters were never called.
        put("AdId", mAdId);
        put("AdType", mAdType);
        put("Type", mType);
        put("Area", mArea);
        if (mStartLoad != null) {
            put("StartLoad", mStartLoad);
        }
        if (mLoad != null) {
            put("Load", mLoad);
        }
        if (mShow != null) {
            put("Show", mShow);
        }
        if (mClick) {
            put("Click", true);
        }
        if (mError != null) {
            put("Error", mError);
            put("ErrorFromSdk", mErrorFromSdk);
        }
        if (mPlay != null) {
            put("Play", mPlay);
        }
        if (mExDur != null) {
            put("ExDur", mExDur);
        }
        if (mMediaUrl != null) {
            put("MediaUrl", mMediaUrl);
        }
        if (mSkipUrl != null) {
            put("SkipUrl", mSkipUrl);
        }
        if (mUserTiered != null) {
            put("UserTiered", mUserTiered);
        }
    }

    @Override
    public String getSource() {
        return "ADEvent";
    }
}
