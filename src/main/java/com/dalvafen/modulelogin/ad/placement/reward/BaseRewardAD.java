/*
 * Reports the lifecycle of a rewarded video ad to two logging channels. One is the ADLogger
 * collector, which is marked, uploaded and replaced after each event; the other is a set of
 * separate load, fill, show and click loggers tagged with the cloud reward placement id.
 * Subclasses call the perform* hooks in order: preload, then load or failure, then show, clicks,
 * reward and dismissal, and each hook forwards to mListener when checkLogin is true.
 * performPreLoad creates the fill logger that performLoaded fills, performLoaded creates the show
 * logger, and performShown creates the click logger, so each later logger exists only once the
 * earlier step has run.
 */
package com.dalvafen.modulelogin.ad.placement.reward;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.ans.ADClickLogger;
import com.dalvafen.http.log.ans.ADFillLogger;
import com.dalvafen.http.log.ans.ADLoadLogger;
import com.dalvafen.http.log.ans.ADShowLogger;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.ADTimeLogger;
import com.dalvafen.modulelogin.ad.placement.BaseAD;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRewardAD extends BaseAD implements IAD {

    /**
     * Static, so isRewardShowing reports whether any reward ad instance is between a show and a
     * failure or dismissal.
     */
    private static boolean mIsShowing;

    protected ADClickLogger mADClickLogger;
    protected ADFillLogger mADFillLogger;
    protected ADShowLogger mADShowLogger;

    /**
     * Starts true and is cleared only by performLoaded, so a show or click from an instance that
     * never reported a load is logged as cached.
     */
    private boolean mIsCache = true;
    private long mRequestTime;
    private long mResultTime;

    /**
     * Never reset, so at most one click log is uploaded per instance, even across several shows.
     */
    private boolean mSingleClickUploaded;
    private String mRequestId;

    private final static String PLACEMENT_NAME = "激励视频";

    public BaseRewardAD(Context context, IADPlatform platform) {
        super(context, platform);
        mRequestId = requestId();
        createLogger();
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.REWARD.getAdType();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isRewardShowing() {
        return mIsShowing;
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
     * The new request id is set on the collector before the load log is sent, so both carry the
     * same id.
     */
    protected void performPreLoad() {
        mRequestTime = System.currentTimeMillis();
        mRequestId = requestId();
        mADLogCollector.adId(mRequestId);

        // 广告加载日志
        ADLoadLogger adLoadLogger = new ADLoadLogger();
        adLoadLogger.setADType(PLACEMENT_NAME);
        adLoadLogger.setPlacementId(mPlatform.getPlacementIdOfCloudReward());
        adLoadLogger.setRequestId(mRequestId);
        adLoadLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        adLoadLogger.upload();

        // performLoaded uses this logger without a null check, so a load must be preceded by a
        // preload.
        mADFillLogger = new ADFillLogger();
    }

    protected void performLoaded(boolean checkLogin) {
        mIsCache = false;
        if (checkLogin && mListener != null) {
            mListener.onAdReady();
        }

        if (mRequestTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }

        // 广告填充日志
        mADFillLogger.setStatus("成功");
        mADFillLogger.setADType(PLACEMENT_NAME);
        mADFillLogger.setPlacementId(mPlatform.getPlacementIdOfCloudReward());
        mADFillLogger.setRequestId(mRequestId);
        // Computed before mRequestTime is zeroed below; e.g. a preload at 2000 ms and a fill at
        // 2600 ms give 600.
        mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
        mADFillLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        mADFillLogger.upload();
        mADShowLogger = new ADShowLogger();

        // Zeroed here, so a later show or failure log for this request records a duration of 0.
        mRequestTime = 0;
        mResultTime = System.currentTimeMillis();
        mADLogCollector.load(false);
        // Play takes 0 on load, 1 on show, click and a dismissal without callClose, and 2 on
        // reward.
        mADLogCollector.Play(0);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performShown(boolean checkLogin) {
        mIsShowing = true;
        if (checkLogin && mListener != null) {
            mListener.onAdShow(false);
        }

        if (mResultTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
        }

        // 广告展示日志
        if (mADShowLogger != null) {
            mADShowLogger.setADType(PLACEMENT_NAME);
            mADShowLogger.setPlacementId(mPlatform.getPlacementIdOfCloudReward());
            mADShowLogger.setRequestId(mRequestId);
            mADShowLogger.setIsCache(mIsCache);
            if (mRequestTime == 0) {
                mADShowLogger.setDuration(0L);
            } else {
                mADShowLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            }
            mADShowLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADShowLogger.upload();
            mADShowLogger = null;
        }
        // 点击日志
        mADClickLogger = new ADClickLogger();

        // Clearing the result stamp keeps repeated shows from sending a display duration again.
        mResultTime = 0;
        mADLogCollector.show(false);
        mADLogCollector.Play(1);
        mADLogCollector.upload();
        createLogger();
        mADLogCollector.show(false);
    }

    protected void performClick(boolean checkLogin, String event) {
        if (checkLogin && mListener != null) {
            mListener.onAdClick(event);
        }

        // 点击日志
        if (mADClickLogger != null && !mSingleClickUploaded) {
            mSingleClickUploaded = true;
            mADClickLogger.setADType(PLACEMENT_NAME);
            mADClickLogger.setPlacementId(mPlatform.getPlacementIdOfCloudReward());
            mADClickLogger.setRequestId(mRequestId);
            mADClickLogger.setIsCache(mIsCache);
            mADClickLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADClickLogger.upload();
        }

        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.Play(1);
        mADLogCollector.upload();
        createLogger();
        mADLogCollector.show(false);
    }

    /**
     * Records play 2 on the current collector and then replaces it; no separate logger is used for
     * rewards.
     */
    protected void performReward(boolean checkLogin) {
        if (checkLogin && mListener != null) {
            mListener.onAdReward();
        }

        mADLogCollector.Play(2);
        mADLogCollector.show(false);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performFailed(boolean checkLogin, String error) {
        mIsShowing = false;
        if (checkLogin && mListener != null) {
            mListener.onAdFailed(false, error);
        }

        // A null or empty message becomes an empty string, so the fill log always gets a one-entry
        // message list.
        if (TextUtils.isEmpty(error)) {
            error = "";
        }
        // 广告填充日志
        ADFillLogger adFillLogger = new ADFillLogger();
        adFillLogger.setStatus("失败");
        List<String> msgList = new ArrayList<>();
        msgList.add(error);
        adFillLogger.setMsg(msgList);
        adFillLogger.setADType(PLACEMENT_NAME);
        adFillLogger.setPlacementId(mPlatform.getPlacementIdOfCloudReward());
        adFillLogger.setRequestId(mRequestId);
        if (mRequestTime == 0) {
            adFillLogger.setDuration(0L);
        } else {
            adFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
        }
        adFillLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        adFillLogger.upload();
        mADLogCollector.error(false, error);
        mADLogCollector.upload();
        createLogger();
    }

    protected void performDismiss(boolean checkLogin, boolean callClose) {
        mIsShowing = false;
        if (checkLogin && mListener != null) {
            mListener.onAdDismissed();
        }
        // When callClose is false the dismissal is also recorded as a play 1 show event; either
        // way both stamps are cleared.
        if (!callClose) {
            mADLogCollector.Play(1);
            mADLogCollector.show(false);
            mADLogCollector.upload();
            createLogger();
        }

        mResultTime = 0;
        mRequestTime = 0;
    }

    @Override
    protected int getPosition() {
        return 6;
    }

}
