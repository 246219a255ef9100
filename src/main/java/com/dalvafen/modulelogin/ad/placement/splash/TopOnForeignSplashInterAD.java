/*
 * Splash placement of the interstitial type. It returns the interstitial ad type to the base
 * class, loads through the base load(), leaves show, stop and destroy empty, and reports Back and
 * Home key presses as handled.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;

public class TopOnForeignSplashInterAD extends BaseSplashAD {
    private static final String TAG = "TopOnForeignSplashInter";

    public TopOnForeignSplashInterAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.INTERSTITIAL.getAdType();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME;
    }
}
