/*
 * Interact-ad base that turns each ad event into listener callbacks and log uploads.
 * performPreLoad stamps the request time and a fresh request id, then hands off to a factory rule
 * chosen by position. performLoaded and performShown upload the load duration and the load-to-show
 * duration measured from those stamps. Each logged event uploads the current collector and then
 * builds a fresh one tagged with the same request id, so one collector never carries two events.
 * performDismiss only clears the stamps, and the TopOn placements override load and show.
 */
package com.dalvafen.modulelogin.ad.placement.interact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.ADTimeLogger;
import com.dalvafen.modulelogin.ad.factory.InteractDevFactoryRule;
import com.dalvafen.modulelogin.ad.factory.InteractPreFactoryRule;
import com.dalvafen.modulelogin.ad.placement.BaseAD;

/** 父类-互动广告 */
public class BaseInteractAD extends BaseAD implements IAD {

    /**
     * Start of the current load; it is 0 when none is pending, and then no load duration is
     * uploaded.
     */
    private long mRequestTime;
    /**
     * When the last load finished; it is 0 once its show duration has been uploaded or the ad was
     * dismissed.
     */
    private long mResultTime;
    /**
     * Shared by every log of one load cycle and renewed by performPreLoad.
     */
    private String mRequestId;

    public BaseInteractAD(Context context, IADPlatform platform) {
        super(context, platform);
        mRequestId = requestId();
        // Replaces the collector built in BaseAD so that it also carries the request id.
        createLogger();
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.INTERACT.getAdType();
    }

    @Override
    protected int getPosition() {
        return 8;
    }

    private void createLogger() {
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdType());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    private void uploadAdTimeLogger(long adDuration, int durationType) {
        ADTimeLogger adTimeLogger = new ADTimeLogger();
        adTimeLogger.adType(getAdType());
        adTimeLogger.type(mPlatform.getLogTye());
        adTimeLogger.adId(mRequestId);
        adTimeLogger.adDuration((int) adDuration);
        adTimeLogger.durationType(durationType);
        adTimeLogger.upload();
    }

    protected void performPreLoad() {
        mRequestTime = System.currentTimeMillis();
        mRequestId = requestId();
        mADLogCollector.adId(mRequestId);
        performStartLoad();
    }

    protected void performStartLoad(){
        // Position 8 routes to the dev rule; anything else, such as 9 for the pre placement, goes
        // to the pre rule.
        if(8 == getPosition()){
            InteractDevFactoryRule.performLoaded(this);
        }else{
            InteractPreFactoryRule.performLoaded(this);
        }

    }

    protected void performLoaded(boolean needNotify) {
        mResultTime = System.currentTimeMillis();

        if (needNotify && mListener != null) {
            mListener.onAdReady();
        }
        if (mRequestTime > 0) {
            // 1: load duration
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }
        // Cleared so that a second performLoaded without a new performPreLoad uploads no duration.
        mRequestTime = 0;
        mADLogCollector.load(false);
        mADLogCollector.upload();
        // A fresh collector lets the next event start from empty fields with the same request id.
        createLogger();
    }

    protected void performLoading(String adUrl, String adLink) {
        if (mListener != null) {
            mListener.onAdLoading(adUrl, adLink);
        }
    }

    protected void performAttachView(View view, ViewGroup.LayoutParams params) {
        if (mListener != null) {
            mListener.onAttachView(view, params);
        }
    }

    protected void performShown(boolean needNotify) {
        if (needNotify && mListener != null) {
            mListener.onAdShow(false);
        }
        if (mResultTime > 0) {
            // 2: duration from load result to show
            uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
        }
        mResultTime = 0;
        mADLogCollector.show(false);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performClick(boolean needNotify, String adLink) {
        if (needNotify && mListener != null) {
            mListener.onAdClick(adLink);
        }
        // A click is logged as a shown event with a click flag and the target link.
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.skipUrl(adLink);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performFailed(boolean needNotify, String code) {
        if (needNotify && mListener != null) {
            mListener.onAdFailed(false, code);
        }
        // The listener still gets the raw code; only the log turns null or empty into "".
        code = TextUtils.isEmpty(code) ? "" : code;
        mADLogCollector.error(false, code);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performDismiss(boolean needNotify) {
        if (needNotify && mListener != null) {
            mListener.onAdDismissed();
        }
        // Clearing both stamps stops a later load result or show from measuring against this
        // cycle's times.
        mRequestTime = mResultTime = 0;
    }

    @Override
    public void load() {

    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }
}
