package com.dalvafen.bussiness.ad;

import android.app.Application;
import android.content.Context;

/**
 * An ad platform (the app's own ads or an ad network) with the placement ids the cloud configured
 * for it.
 */
public interface IADPlatform {

    /**
     * The kind of a placement, as the ad logs count it.
     */
    enum AdType {
        SPLASH(1),
        NATIVE(2),
        INTERSTITIAL(3),
        REWARD(4),
        INTERACT(5);

        private final int mAdType;

        AdType(int adType) {
            mAdType = adType;
        }

        public int getAdType() {
            return mAdType;
        }
    }

    /**
     * The platform's id in the ad logs.
     */
    int getLogTye();

    /**
     * The exposure type (platform id) the cloud names this platform by.
     */
    int getExposureType();

    void attachBase(Context context);

    /**
     * Starts the platform's SDK once.
     */
    void init(Application application);

    String getPlacementIdOfSplash();

    String getPlacementIdOfNative();

    String getPlacementIdOfAlarmNative();

    String getPlacementIdOfCloudReward();

    String getPlacementIdOfDevInteractIcon();

    String getPlacementIdOfDevInteractUrl();

    String getPlacementIdOfPreInteractIcon();

    String getPlacementIdOfPreInteractUrl();
}
