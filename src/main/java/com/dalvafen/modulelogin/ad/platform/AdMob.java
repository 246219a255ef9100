/*
 * Keeps one AdMob platform per exposure type. Each instance is created on demand under the class
 * lock, so each type reads its own saved settings. The splash kind is chosen from the saved ad
 * formats on every call.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.AdMobAllSplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.AdMobSplashAD;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

/**
 * AdMob (exposure types 9 to 12, each with its own settings): the splash only, full-screen when
 * the ad formats say so.
 */
public class AdMob extends BaseADPlatform {

    /**
     * Maps an exposure type to its single platform instance. It is read and filled only inside the
     * synchronized instance method.
     */
    private static final Map<Integer, AdMob> sInstances = new HashMap<>();

    private AdMob(int type) {
        super(type);
    }

    public static synchronized AdMob instance(int type) {
        AdMob platform = sInstances.get(type);
        if (platform == null) {
            platform = new AdMob(type);
            sInstances.put(type, platform);
        }
        return platform;
    }

    @Override
    protected void initSDK(Application application) {
        MobileAds.initialize(application);
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        // An ad_formats value of "1" gives the full-screen splash. A null or any other value gives
        // the standard splash.
        if (TextUtils.equals(FORMAT_INTERSTITIAL, getAdFormats())) {
            return new AdMobAllSplashAD(context, this);
        }
        return new AdMobSplashAD(context, this);
    }
}
