/*
 * Provides the TopOn platform as one lazily created instance of type 3, which is handed to
 * BaseADPlatform. initSDK starts the ATSDK with the id and key that getAppId and getAppKey return.
 * Each obtain method builds a new placement object from the given context and this platform.
 * Preloading is reported as supported.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.interact.TopOnDevInteractAD;
import com.dalvafen.modulelogin.ad.placement.interact.TopOnPreInteractAD;
import com.dalvafen.modulelogin.ad.placement.nat.TopOnAlarmNativeAd;
import com.dalvafen.modulelogin.ad.placement.nat.TopOnNativeAD;
import com.dalvafen.modulelogin.ad.placement.splash.TopOnSplashAD;

/**
 * The TopOn ad network (exposure type 3): splash, native, alarm native and interact placements.
 */
public class TopOn extends BaseADPlatform {

    /**
     * Created on the first instance() call and kept for the life of the process.
     */
    private static TopOn sInstance;

    protected TopOn(int type) {
        super(type);
    }

    /**
     * synchronized so that threads racing on the first call cannot create two instances.
     */
    public static synchronized TopOn instance() {
        if (sInstance == null) {
            sInstance = new TopOn(3);
        }
        return sInstance;
    }

    @Override
    protected void initSDK(Application application) {
        ATSDK.init(application, getAppId(), getAppKey());
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        // Each call returns a new splash object, so callers must keep the one they use.
        return new TopOnSplashAD(context, this);
    }

    @Override
    public IAD obtainNative(Context context) {
        return new TopOnNativeAD(context, this);
    }

    @Override
    public IAD obtainAlarmNative(Context context) {
        return new TopOnAlarmNativeAd(context, this);
    }

    @Override
    public IAD obtainDevInteract(Context context) {
        return new TopOnDevInteractAD(context, this);
    }

    @Override
    public IAD obtainPreInteract(Context context) {
        return new TopOnPreInteractAD(context, this);
    }

    @Override
    public boolean supportPreload() {
        // Always true for this platform.
        return true;
    }
}
