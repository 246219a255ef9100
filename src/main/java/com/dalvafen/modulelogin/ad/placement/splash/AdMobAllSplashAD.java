/*
 * Splash placement that keeps the base class's create and load steps, so load() only resets the
 * result flag and schedules the timeout check; show(), destroy() and onStop() do nothing, and key
 * presses are never consumed.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;

public class AdMobAllSplashAD extends BaseSplashAD{
    private static final String TAG = "AdMobAllSplashAD";

    public AdMobAllSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void show() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStop() {
    }
}
