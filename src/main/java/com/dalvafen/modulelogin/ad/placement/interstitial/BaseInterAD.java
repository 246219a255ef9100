/*
 * Tracks one interstitial ad's lifecycle for reporting, through perform* hooks that subclasses
 * call as the ad network reports preload, load, show, click, failure and dismissal. The load,
 * show, click and failure hooks forward the event to mListener when checkLogin is true. They then
 * record it on mADLogCollector, upload it and swap in a fresh ADLogger via createLogger, so each
 * event is sent as its own record under the current request id. mRequestTime and mResultTime carry
 * timestamps between hooks to time loading and display. The first load result or failure also
 * starts loading one native ad.
 */
package com.dalvafen.modulelogin.ad.placement.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.ADTimeLogger;
import com.dalvafen.modulelogin.ad.factory.InterstitialFactoryRule;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;

public abstract class BaseInterAD extends BaseAD implements IAD {

    private String mRequestId;
    private long mRequestTime;
    private long mResultTime;

    /**
     * Guards preloadNativeAd so the native ad is requested at most once per instance, whether or
     * not ADService returned one.
     */
    private boolean mLoadedNativeAD;

    public BaseInterAD(Context context, IADPlatform platform) {
        super(context, platform);
        mRequestId = requestId();
        createLogger();
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.INTERSTITIAL.getAdType();
    }

    @Override
    protected int getEcpm() {
        return GlobalCache.getADSetting().getEcpmOf(ADTYPE.INTERSTITIAL.getName());
    }

    private void preloadNativeAd() {
        if (mLoadedNativeAD) {
            return;
        }
        mLoadedNativeAD = true;
        IAD nativeAd = ADService.obtainNative(getContext(), true);
        if (nativeAd != null) {
            nativeAd.load();
        }
    }

    /**
     * Builds a new collector for the current mRequestId; it is called after every upload so later
     * events are not added to a record already sent.
     */
    private void createLogger() {
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdType());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    private void uploadAdTimeLogger(long duration, int durationType) {
        ADTimeLogger adTimeLogger = new ADTimeLogger();
        adTimeLogger.adType(getAdType());
        adTimeLogger.type(mPlatform.getLogTye());
        adTimeLogger.adId(mRequestId);
        adTimeLogger.adDuration((int) duration);
        adTimeLogger.durationType(durationType);
        adTimeLogger.upload();
    }

    /**
     * The timestamp and request id are set before the factory rule runs, so a load reported from
     * there is timed and tagged for this request.
     */
    protected void performPreLoad() {
        mRequestTime = System.currentTimeMillis();
        mRequestId = requestId();
        mADLogCollector.adId(mRequestId);
        InterstitialFactoryRule.performLoaded(BaseInterAD.this);
    }

    protected void performLoaded(boolean checkLogin) {
        mResultTime = System.currentTimeMillis();
        if (checkLogin && mListener != null) {
            mListener.onAdReady();
        }
        // Zero means no preload was timed, so no load duration is sent; e.g. a preload at 1000 ms
        // and a load at 1350 ms upload 350 with type 1.
        if (mRequestTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }
        mADLogCollector.load(false);
        mADLogCollector.upload();
        createLogger();
        preloadNativeAd();
    }

    protected void performShown(boolean checkLogin) {
        if (checkLogin && mListener != null) {
            mListener.onAdShow(false);
        }

        if (mResultTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
        }

        mADLogCollector.show(false);
        mADLogCollector.upload();
        // The replacement collector starts already marked as shown, so a later click record
        // carries that flag too.
        createLogger();
        mADLogCollector.show(false);
    }

    protected void performClick(boolean checkLogin, String position) {
        if (checkLogin && mListener != null) {
            mListener.onAdClick(position);
        }
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.upload();
        createLogger();
        mADLogCollector.show(false);
    }

    protected void performFailed(boolean checkLogin, String error) {
        if (checkLogin && mListener != null) {
            mListener.onAdFailed(false, error);
        }

        if (TextUtils.isEmpty(error)) {
            error = "";
        }
        mADLogCollector.error(false, error);
        mADLogCollector.upload();
        createLogger();
        preloadNativeAd();
    }

    protected void performDismiss(boolean checkLogin) {
        if (checkLogin && mListener != null) {
            mListener.onAdDismissed();
        }
        // Clearing both stamps stops a later load or show without a new preload from reporting
        // time measured from this ad.
        mResultTime = 0;
        mRequestTime = 0;
    }

    @Override
    protected int getPosition() {
        return 4;
    }
}
