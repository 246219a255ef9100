package com.dalvafen.bussiness.ad;

import android.content.Context;

/**
 * Where the app's screens get their ads: the ad manager registered at start hands them out. Before
 * one is registered, no ad is due.
 */
public class ADService {

    private static volatile IADManagerAdapter sAdapter;

    /**
     * Called once at application start with the ad manager.
     */
    public static void init(IADManagerAdapter adapter) {
        sAdapter = adapter;
    }

    public static ISplashAD obtainSplash(Context context) {
        IADManagerAdapter adapter = sAdapter;
        return adapter == null ? null : adapter.obtainSplash(context);
    }

    /**
     * preload: only a platform that can keep a loaded native ad for later gives one.
     */
    public static IAD obtainNative(Context context, boolean preload) {
        IADManagerAdapter adapter = sAdapter;
        return adapter == null ? null : adapter.obtainNative(context, preload);
    }

    public static IAD obtainInterstitial(Context context) {
        IADManagerAdapter adapter = sAdapter;
        return adapter == null ? null : adapter.obtainInterstitial(context);
    }

    public static IAD obtainAlarmNative(Context context) {
        IADManagerAdapter adapter = sAdapter;
        return adapter == null ? null : adapter.obtainAlarmNative(context);
    }

    /**
     * The width in pixels a native ad may take: the screen's width.
     */
    public static int getAvailableAdWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
