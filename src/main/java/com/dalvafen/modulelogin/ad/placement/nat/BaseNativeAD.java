/*
 * Reports the lifecycle of one native ad, through perform* hooks that subclasses call as the
 * network loads, attaches, shows, is clicked, fails or is dismissed. Most hooks forward to
 * mListener only when checkLogin is true. The load, show, click and failure hooks then mark,
 * upload and replace the ADLogger record, so each event is sent separately under mRequestId.
 * Request and result timestamps time the load and the display, and each is zeroed once used, so
 * one request yields at most one duration of each kind. isAdLoaded is a flag held for callers; no
 * hook here sets it.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.ADTimeLogger;
import com.dalvafen.modulelogin.ad.factory.NativeFactoryRule;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;

public abstract class BaseNativeAD extends BaseAD implements IAD {

    private long mRequestTime;
    private long mResultTime;

    private String mRequestId;

    private boolean isAdLoaded;

    /**
     * Tags the collector already held in mADLogCollector with the new request id instead of
     * building one, as createLogger does after each upload.
     */
    public BaseNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
        mRequestId = requestId();
        mADLogCollector.adId(mRequestId);
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.NATIVE.getAdType();
    }

    @Override
    protected int getEcpm() {
        return GlobalCache.getADSetting().getEcpmOf(ADTYPE.NATIVE.getName());
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void setAdLoaded(boolean adLoaded) {
        isAdLoaded = adLoaded;
    }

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
     * The request stamp and id are refreshed before the factory rule runs, so a load reported from
     * there is timed and tagged for this request.
     */
    protected void performPreLoad() {
        mRequestTime = System.currentTimeMillis();
        mRequestId = requestId();
        mADLogCollector.adId(mRequestId);
        NativeFactoryRule.performLoaded(BaseNativeAD.this);
    }

    protected void performLoaded(boolean checkLogin) {
        mResultTime = System.currentTimeMillis();
        if (checkLogin && mListener != null) {
            mListener.onAdReady();
        }
        if (mRequestTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }
        // Zeroed after use, so a second load report without a new preload sends no duration.
        mRequestTime = 0;
        mADLogCollector.load(false);
        mADLogCollector.upload();
        createLogger();
    }

    /**
     * Forwards regardless of checkLogin, unlike the other hooks, and logs nothing.
     */
    protected void performAttachView(View view, ViewGroup.LayoutParams lp) {
        if (mListener != null) {
            mListener.onAttachView(view, lp);
        }
    }

    protected void performShown(boolean checkLogin) {
        if (checkLogin && mListener != null) {
            mListener.onAdShow(false);
        }

        if (mResultTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
        }
        // Zeroing means only the first show after a load is timed; e.g. loaded at 5000 ms and
        // shown at 5800 ms sends 800 with type 2.
        mResultTime = 0;
        mADLogCollector.show(false);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performClick(boolean checkLogin, String position) {
        if (checkLogin && mListener != null) {
            mListener.onAdClick(position);
        }
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.upload();
        createLogger();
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
    }

    protected void performDismiss(boolean checkLogin) {
        if (checkLogin && mListener != null) {
            mListener.onAdDismissed();
        }
    }

    @Override
    protected int getPosition() {
        return 2;
    }
}
