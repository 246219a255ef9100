// Stand-in for the analytics SDK's (com.analysys) start settings: holds what the app sets, for the
// agent stand-in and tests to read.
package com.analysys;

/**
 * Every setter only stores its value; just the app key, channel and encryption type have getters,
 * so the other flags are kept but never read back.
 */
public class AnalysysConfig {

    private String appKey;
    private String channel;
    private EncryptEnum encryptType;
    private boolean autoProfile;
    private boolean allowTimeCheck;
    private long maxDiffTimeInterval;
    private boolean autoInstallation;
    private boolean autoHeatMap;
    private boolean autoTrackPageView;
    private boolean autoPageViewDuration;
    private boolean autoTrackFragmentPageView;
    private boolean autoTrackClick;
    private boolean autoTrackCrash;
    private boolean autoTrackDeviceId;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setEncryptType(EncryptEnum encryptType) {
        this.encryptType = encryptType;
    }

    public EncryptEnum getEncryptType() {
        return encryptType;
    }

    public void setAutoProfile(boolean autoProfile) {
        this.autoProfile = autoProfile;
    }

    public void setAllowTimeCheck(boolean allowTimeCheck) {
        this.allowTimeCheck = allowTimeCheck;
    }

    public void setMaxDiffTimeInterval(long maxDiffTimeInterval) {
        this.maxDiffTimeInterval = maxDiffTimeInterval;
    }

    public void setAutoInstallation(boolean autoInstallation) {
        this.autoInstallation = autoInstallation;
    }

    public void setAutoHeatMap(boolean autoHeatMap) {
        this.autoHeatMap = autoHeatMap;
    }

    public void setAutoTrackPageView(boolean autoTrackPageView) {
        this.autoTrackPageView = autoTrackPageView;
    }

    public void setAutoPageViewDuration(boolean autoPageViewDuration) {
        this.autoPageViewDuration = autoPageViewDuration;
    }

    public void setAutoTrackFragmentPageView(boolean autoTrackFragmentPageView) {
        this.autoTrackFragmentPageView = autoTrackFragmentPageView;
    }

    public void setAutoTrackClick(boolean autoTrackClick) {
        this.autoTrackClick = autoTrackClick;
    }

    public void setAutoTrackCrash(boolean autoTrackCrash) {
        this.autoTrackCrash = autoTrackCrash;
    }

    public void setAutoTrackDeviceId(boolean autoTrackDeviceId) {
        this.autoTrackDeviceId = autoTrackDeviceId;
    }
}
