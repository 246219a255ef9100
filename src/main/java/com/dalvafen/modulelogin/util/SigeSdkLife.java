/*
 * Handles the splash ad for type 3. On API levels 23 through 28, the constructor registers a
 * listener with ADH and calls ADH.start with the context's class loader, but only the first time,
 * as tracked by the static sHooked. That listener passes show, failure and loading events on to
 * the shared static listener, and ignores ready, click, reward and dismiss events. All lifecycle
 * methods are empty except onDestroy, which clears the shared listener.
 */
package com.dalvafen.modulelogin.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

public class SigeSdkLife extends BaseAdLife {

    private static boolean sHooked;
    private Handler mHandler = new Handler();

    private Context mContext;
    private boolean mAlreadyResult = false;
    private boolean canJump = false;
    private boolean mIsOpen = false;

    public SigeSdkLife(Context context) {
        mContext = context;
        // SDK_INT above 22 and below 29 means levels 23 to 28. sHooked is set before the calls, so
        // later constructions skip them even if one of them throws.
        if (!sHooked && Build.VERSION.SDK_INT > 22 && Build.VERSION.SDK_INT < 29) {
            sHooked = true;
            ADH.setListener(new AdListener() {
                @Override
                public void onAdShow(boolean sdkAd, Object... datas) {
                    // Reads sAdListener when the event happens rather than when the listener is
                    // registered. It therefore follows whatever listener is set later, and does
                    // nothing after onDestroy clears it.
                    if (sAdListener != null) {
                        sAdListener.onAdShow(sdkAd);
                    }
                }

                @Override
                public void onAdReady() {
                }

                @Override
                public void onAdClick(String reason) {
                }

                @Override
                public void onAdReward() {
                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdFailed(boolean sdkAd, String error) {
                    if (sAdListener != null) {
                        sAdListener.onAdFailed(sdkAd, error);
                    }
                }

                @Override
                public void onAdLoading(String adType, String adId) {
                    if (sAdListener != null) {
                        sAdListener.onAdLoading(adType, adId);
                    }
                }
            });
            ADH.start(context.getClassLoader());
        }
    }

    @Override
    public void onCreate(Bundle localBundle) {

    }



    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // sAdListener is static, so this clears it for every BaseAdLife instance, not just this
        // one.
        sAdListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public int getUploadType() {
        return 3;
    }

    @Override
    public int getArea() {
        return 0;
    }

    @Override
    public void showSplash() {

    }

}
