package com.dalvafen.modulelogin.ad.platform;

import android.content.Context;

import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.JASplashAD;

/**
 * The app's own ads (exposure type 0): the splash ads the cloud's advertisement list holds.
 */
public class JASelf extends BaseADPlatform {

    private static JASelf sInstance;

    private JASelf() {
        super(0);
    }

    public static synchronized JASelf instance() {
        if (sInstance == null) {
            sInstance = new JASelf();
        }
        return sInstance;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return new JASplashAD(context, this);
    }
}
