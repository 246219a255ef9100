/*
 * Decides the screen that follows launch. Without a splash ad from ADService it waits one second;
 * with one, it loads the ad and passes the activity's resume, pause, key and destroy events to it,
 * and every ad outcome ends in goNext. goNext acts once, guarded by mGone, and picks the next
 * screen by whether an access token is cached.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.utils.CustomSwitchManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.modulelogin.R;

/**
 * The launcher: refreshes the app's switches and ad ratio, shows the splash ad when one is due
 * (until it is dismissed, skipped, tapped or fails), then opens the login screen when nobody is
 * logged in, else the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    public static final int SHOW_ADV_MILLS_TIME = 5000;
    private static final int SHOW_SPLASH_MILLS_TIME = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ISplashAD mSplashAd;
    private boolean mGone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        CustomSwitchManager.getInstance().controlCustom(0);
        CustomSwitchManager.getInstance().controlAdShow();
        // A null splash means no ad is due, so the activity only holds the layout for
        // SHOW_SPLASH_MILLS_TIME (1000 ms) before moving on.
        mSplashAd = ADService.obtainSplash(this);
        if (mSplashAd == null) {
            mHandler.postDelayed(this::goNext, SHOW_SPLASH_MILLS_TIME);
            return;
        }
        mSplashAd.onApplicationCreate(getApplication());
        mSplashAd.onCreate(this, null);
        // A ready ad is shown. A failed load, a dismissal, or a click that carries a URL each lead
        // to goNext.
        mSplashAd.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdReady() {
                mSplashAd.show();
            }

            @Override
            public void onAdFailed(boolean loadedAd, String reason) {
                goNext();
            }

            @Override
            public void onAdDismissed() {
                goNext();
            }

            @Override
            public void onAdClick(String url) {
                // A click without a URL does not leave the splash. The screen stays until the ad
                // is dismissed or fails. With a URL, the link opens in a viewer and the next
                // screen starts behind it.
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    goNext();
                }
            }
        });
        mSplashAd.load();
    }

    private void goNext() {
        // More than one callback can arrive, for example a click followed by a dismissal. mGone
        // keeps the second call from routing and finishing again.
        if (mGone) {
            return;
        }
        mGone = true;
        // A null or empty access token counts as logged out and opens the login screen.
        if (TextUtils.isEmpty(UserCache.getInstance().getAccessToken())) {
            Router.build("com.dalvafen.modulelogin.business.MainLoginActivity").go(this);
        } else {
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity").go(this);
        }
        // Finishing removes the splash, so Back from the next screen does not return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSplashAd != null) {
            mSplashAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSplashAd != null) {
            mSplashAd.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The ad gets the key first. super is consulted only when there is no ad or the ad does
        // not consume the key.
        return (mSplashAd != null && mSplashAd.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // This drops the pending delayed goNext, so it cannot route after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd.onDestroy();
        }
        super.onDestroy();
    }
}
