package com.dalvafen.bussiness.ad;

/**
 * The ad placements; the name keys each one's settings and counters.
 */
public enum ADTYPE {
    SPLASH("splash"),
    NATIVE("native"),
    INTERSTITIAL("interstitial"),
    CLOUD_REWARD("cloud_reward"),
    DEV_INTERACT("dev_interact"),
    PRE_INTERACT("pre_interact"),
    NATIVE_ALARM("native_alarm");

    private final String mName;

    ADTYPE(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
