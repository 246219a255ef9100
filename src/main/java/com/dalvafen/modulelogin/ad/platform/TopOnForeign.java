package com.dalvafen.modulelogin.ad.platform;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.TopOnForeignSplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.TopOnForeignSplashInterAD;

import java.util.HashMap;
import java.util.Map;

/**
 * TopOn outside China (exposure types 5 to 8, each with its own settings). Its splash is a
 * full-screen ad when the ad formats say so.
 */
public class TopOnForeign extends TopOn {

    private static final Map<Integer, TopOnForeign> sInstances = new HashMap<>();

    private TopOnForeign(int type) {
        super(type);
    }

    public static synchronized TopOnForeign instance(int type) {
        TopOnForeign platform = sInstances.get(type);
        if (platform == null) {
            platform = new TopOnForeign(type);
            sInstances.put(type, platform);
        }
        return platform;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        if (TextUtils.equals(FORMAT_INTERSTITIAL, getAdFormats())) {
            return new TopOnForeignSplashInterAD(context, this);
        }
        return new TopOnForeignSplashAD(context, this);
    }
}
