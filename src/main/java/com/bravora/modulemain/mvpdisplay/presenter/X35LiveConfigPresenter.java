/*
 * loadBannerAd is the entry point. For demos, groups, or a banner already closed the same GMT day,
 * it falls through to loadFloatAd. Otherwise it requests the banner with the app version and hands
 * the answer to BannerAdResultListener. loadFloatAd applies the same checks, plus a context check,
 * before requesting the icon ad for FloatAdResultListener. The PTZ and preset calls forward to the
 * current camera and do nothing while mCamera is null.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.user.LoginUserInfo;

/**
 * Live play of the X35 display with its ads: the banner under the video and, when there is none,
 * the float ad; each shows at most until the user closes it that (GMT) day.
 */
public class X35LiveConfigPresenter extends LiveControlPresenter implements X35LiveConfigContact.Presenter {

    /**
     * The keys HabitCache is asked for each ad's close time.
     */
    static final String AD_BANNER = "eseecloud_preViewBanner";
    static final String AD_FLOAT = "eseecloud_preView_icon";

    /**
     * Main-thread handler of the ad answers; null once detached.
     */
    Handler mHandler;

    @Override
    protected void init() {
        super.init();
        // Created after super.init(); because onDetach sets it to null, any use after detach must
        // check it first.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        if (mHandler != null) {
            // Pending ad posts are dropped before the base detach runs.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDetach();
    }

    @Override
    public void loadBannerAd() {
        // Same-day is judged in GMT: e.g. a banner closed at 23:00 GMT is skipped for the float ad
        // until midnight GMT and requested again after that.
        if (mWrapper.isDemo() || mWrapper.isGroup()
                || DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(AD_BANNER), "GMT")) {
            loadFloatAd();
            return;
        }
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(AppVersionUtil.getAppVersionName(getContext()),
                "preViewBanner", LoginUserInfo.class, new BannerAdResultListener(this));
    }

    @Override
    public void loadFloatAd() {
        // The context is checked here because the app version name needs it; loadBannerAd reaches
        // getContext() without this check when it requests the banner.
        if (getContext() == null || mWrapper.isDemo() || mWrapper.isGroup()
                || DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(AD_FLOAT), "GMT")) {
            return;
        }
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(AppVersionUtil.getAppVersionName(getContext()),
                "preView_icon", LoginUserInfo.class, new FloatAdResultListener(this));
    }

    @Override
    public void ptzCtrl(int action, boolean start) {
        if (mCamera == null) {
            return;
        }
        // true starts the PTZ movement for the action, false stops that same action.
        if (start) {
            mCamera.getPTZ().start(action);
        } else {
            mCamera.getPTZ().stop(action);
        }
    }

    @Override
    public void callPreset(int preset) {
        if (mCamera != null) {
            mCamera.getPTZ().callPreset(preset);
        }
    }

    @Override
    public void setPreset(int preset) {
        if (mCamera != null) {
            mCamera.getPTZ().setPreset(preset);
        }
    }

    @Override
    public void deletePreset(int preset) {
        if (mCamera != null) {
            mCamera.getPTZ().deletePreset(preset);
        }
    }
}
