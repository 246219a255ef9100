/*
 * Base class for splash placements that follows one ad request from load to dismissal and reports
 * each stage to logging collectors. Subclasses call performPreLoad, performLoaded, performShown,
 * performClick, performFailed and performDismiss from their ad callbacks; these notify mListener,
 * upload entries tagged with mRequestId and rebuild mADLogCollector after each upload.
 * mAlreadyResult is shared with the delayed TimeoutCheckingRunnable and performLoadTimeout, so the
 * first of timeout, failure or show settles the request. canJumpToNextStep pairs with onResume and
 * onPause so that dismissal waits until the screen is in the foreground. On first install, uploads
 * and follow-up preloads are skipped.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.http.log.ans.ADClickLogger;
import com.dalvafen.http.log.ans.ADFillLogger;
import com.dalvafen.http.log.ans.ADLoadLogger;
import com.dalvafen.http.log.ans.ADShowLogger;
import com.dalvafen.http.log.ans.ADTimeoutLogger;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.log.collector.ADTimeLogger;
import com.dalvafen.modulelogin.ad.factory.SplashFactoryRule;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 开屏基类
 */
public abstract class BaseSplashAD extends BaseAD implements ISplashAD {

    /**   用来标识热启动冷启动   */
    public static final String BUNDLE_KEY_HOT_SPLASH = "hot_splash";
    protected static final int DEFAULT_DURATION_OF_TIMEOUT = 5000;
    private static final String PLACEMENT_NAME = "开屏";
    /**
     * Half of a two-step handshake: whichever comes first, onResume or tryToGoNextStep, sets it,
     * and the second one dismisses; onPause clears it.
     */
    private boolean canJumpToNextStep = false;
    protected boolean mAlreadyResult = false;
    /**  声明使用预缓存广告 */
    protected boolean mIsCache = true;
    /**
     * Read once when the object is built; false on first install, which turns off every upload and
     * the interstitial and native preloads.
     */
    private boolean mCanUpload = !HabitCache.isFirstInstall();
    /** true: 启动广告结束后加载并缓存插屏广告 */
    private boolean mLoadedInterstitialAD;
    /** true: 启动广告结束后加载并缓存原生广告 */
    private boolean mLoadedNativeAD;

    protected ViewGroup mContainerLayout;

    protected ADFillLogger mADFillLogger;
    protected ADShowLogger mADShowLogger;
    protected ADClickLogger mADClickLogger;

    /**
     * Fixed for the life of this instance and attached to every logger it creates.
     */
    private String mRequestId;
    /**
     * Stays 0 until performPreLoad runs and is reset by performDismiss; all request durations are
     * measured from it.
     */
    private long mRequestTime;
    /**
     * Limits the ADClickLogger to one upload per show.
     */
    private boolean mSingleClickUploaded;
    /**
     * Time of an in-time fill, used to report the fill-to-show duration.
     */
    private long mResultTime;
    /**  标识是否热启动 */
    protected boolean mHotStart;

    public BaseSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
        // Must be set before createLogger, which tags the collector with it.
        mRequestId = requestId();
        createLogger();
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        // A null bundle leaves mHotStart false, meaning a cold start.
        if (savedInstanceState != null) {
            mHotStart = savedInstanceState.getBoolean(BUNDLE_KEY_HOT_SPLASH, false);
        }
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.SPLASH.getAdType();
    }

    @Override
    protected int getPosition() {
        return 0;
    }

    @Override
    protected int getEcpm() {
        return GlobalCache.getADSetting().getEcpmOf(ADTYPE.SPLASH.getName());
    }

    @Override
    public void onResume() {
        // True here means tryToGoNextStep already ran while paused, so the pending dismissal
        // happens now; otherwise this resume only arms the flag.
        if (canJumpToNextStep) {
            tryToGoNextStep();
        }
        canJumpToNextStep = true;
    }

    @Override
    public void onPause() {
        canJumpToNextStep = false;
    }

    @Override
    public void load() {
        // Clears the previous result so the new request's timeout, failure or show can settle it.
        mAlreadyResult = false;

        // 超时检查
        delayAndCheckTimeout();
    }

    @Override
    public void onDestroy() {
    }

    protected final void tryToGoNextStep() {
        // For example, the ad finishes while paused: the flag is false, so it is only set, and the
        // next onResume completes the dismissal.
        if (canJumpToNextStep) {
            performDismiss(true);
        }else{
            canJumpToNextStep = true;
        }
    }

    protected final void performLoadTimeout() {
        // A show or failure already settled the request, so no timeout is reported.
        if (mAlreadyResult) {
            /*当加载超时后，返回广告成功并展示，不再执行加载超时回调*/
            return;
        }
        mAlreadyResult = true;
        if (mCanUpload) {
            mADLogCollector.error(false, "广告请求超时");
            mADLogCollector.upload();

            ADTimeoutLogger logger = new ADTimeoutLogger();
            logger.setStatus("失败");

            List<String> list = new ArrayList<>();
            list.add("广告请求超时");
            logger.setMsg(list);

            logger.setADType(PLACEMENT_NAME);
            logger.setPlacementId(mPlatform.getPlacementIdOfSplash());
            logger.setRequestId(mRequestId);
            logger.setDuration(System.currentTimeMillis() - mRequestTime);
            logger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            logger.upload();
        }

        if (mListener != null) {
            mListener.onAdFailed(false, "广告请求超时");
        }
        preloadInterstitialAd();
    }

    /**
     * Reached only when no interstitial could be obtained; mLoadedNativeAD limits it to one load
     * per instance.
     */
    private void preloadNativeAd() {
        if (!mCanUpload) {
            return;
        }
        if (mLoadedNativeAD) {
            return;
        }
        mLoadedNativeAD = true;
        IAD nativeAD = ADService.obtainNative(getContext(), true); /*加载仅1次*/
        if (nativeAD != null) {
            nativeAD.load();
        }
    }

    /**
     *  Description: 预加载插屏广告
     */
    private void preloadInterstitialAd() {
        if (!mCanUpload) {
            return;
        }
        if (mLoadedInterstitialAD) {
            return;
        }
        // Set before obtaining, so a null result does not cause a retry on later calls.
        mLoadedInterstitialAD = true;
        IAD interstitialAD = ADService.obtainInterstitial(getContext()); /*加载仅1次*/
        if (interstitialAD != null) {
            interstitialAD.onCreate(getContext(), null);
            interstitialAD.load();
        }else{
            // Falls back to a native ad when no interstitial is available.
            preloadNativeAd();
        }
    }

    private void delayAndCheckTimeout() {
        // Fires after 6000 ms; the runnable holds only a weak reference, so the pending message
        // does not keep this ad alive.
        getHandler().postDelayed(new TimeoutCheckingRunnable(BaseSplashAD.this), 6000L);
    }

    private void createLogger() {
        // Replaces the collector, so each stage after an upload starts a fresh entry with the same
        // request id.
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adId(mRequestId);
        mADLogCollector.adType(getAdType());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    private void uploadAdTimeLogger(long duration, int timeType) {
        if (!mCanUpload) {
            return;
        }
        ADTimeLogger logger = new ADTimeLogger();
        logger.adType(getAdType());
        logger.type(mPlatform.getLogTye());
        logger.adId(mRequestId);
        logger.adDuration((int) duration);
        // Callers pass 1 for request-to-fill time and 2 for fill-to-show time.
        logger.durationType(timeType);
        logger.upload();
    }

    /**
     *  Description: 开始加载广告，创建相应日志实体对象
     */
    protected void performPreLoad() {
        if (!mCanUpload) {
            return;
        }
        // Marks the coming show as a fresh request rather than a cached ad.
        mIsCache = false;
        mRequestTime = System.currentTimeMillis();
        // The start-load entry is uploaded and then a new collector is built for the next stage.
        mADLogCollector.startLoad(false);
        mADLogCollector.upload();
        createLogger();

        ADLoadLogger logger = new ADLoadLogger();
        logger.setADType(PLACEMENT_NAME);
        logger.setPlacementId(mPlatform.getPlacementIdOfSplash());
        logger.setRequestId(mRequestId);
        logger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        logger.upload();

        mADFillLogger = new ADFillLogger();

        SplashFactoryRule.performLoaded(this);
    }

    /**
     *  Description: 加载结束判定，开始收集相应数据
     */
    protected void performLoaded(boolean notifyListener, boolean filledAfterTimeout) {
        //  得到加载结果
        if(notifyListener && !filledAfterTimeout && mListener != null) {
            mListener.onAdReady();
        }
        if (!mCanUpload) {
            return;
        }

        if(mADFillLogger != null) {
            // A fill after the timeout is reported as a failed fill with its own message.
            if (filledAfterTimeout) {
                mADFillLogger.setStatus("失败");

                List<String> list = new ArrayList<>();
                list.add("广告超时后填充");
                mADFillLogger.setMsg(list);
            } else {
                mADFillLogger.setStatus("成功");
            }
            mADFillLogger.setADType(PLACEMENT_NAME);
            mADFillLogger.setPlacementId(mPlatform.getPlacementIdOfSplash());
            mADFillLogger.setRequestId(mRequestId);
            mADFillLogger.setDuration(System.currentTimeMillis() - mRequestTime);
            mADFillLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADFillLogger.upload();
        }
        mADShowLogger = new ADShowLogger();
        if (filledAfterTimeout) {
            mADLogCollector.error(false, "【 广告超时后填充 】");
        } else {
            // Set only for an in-time fill, so the fill-to-show time is reported only in that
            // case.
            mResultTime = System.currentTimeMillis();
            mADLogCollector.load(false);
        }
        // mRequestTime is above 0 only when performPreLoad ran, so a cached ad reports no
        // request-to-fill time.
        if (mRequestTime > 0) {
            uploadAdTimeLogger(System.currentTimeMillis() - mRequestTime, 1);
        }
        mADLogCollector.upload();
        createLogger();
        preloadInterstitialAd();
    }

    /**
     *  Description: 广告展示回调处理
     */
    protected void performShown(boolean notifyListener) {
        // Settles the request so a later timeout check does not report a failure.
        mAlreadyResult = true;
        // Resets for each show, allowing one click upload per show.
        mSingleClickUploaded = false;
        if (mContainerLayout != null) {
            mContainerLayout.setBackgroundColor(Color.WHITE);
        }
        if (notifyListener && mListener != null) {
            mListener.onAdShow(false);
        }
        if (mCanUpload) {
            if (mADShowLogger != null) {
                mADShowLogger.setADType(PLACEMENT_NAME);
                mADShowLogger.setPlacementId(mPlatform.getPlacementIdOfSplash());
                mADShowLogger.setRequestId(mRequestId);
                mADShowLogger.setIsCache(mIsCache);
                // A show without a fresh request has no start time and is reported with duration
                // 0.
                if (mRequestTime == 0) {
                    mADShowLogger.setDuration(0);
                } else {
                    mADShowLogger.setDuration(System.currentTimeMillis() - mRequestTime);
                }
                mADShowLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
                mADShowLogger.upload();
            }
            mADClickLogger = new ADClickLogger();
            if (mResultTime > 0) {
                uploadAdTimeLogger(System.currentTimeMillis() - mResultTime, 2);
            }
            // Cleared so a later show cannot reuse this fill time.
            mResultTime = 0;

            mADLogCollector.show(false);
            mADLogCollector.upload();
            createLogger();
        }

        SplashFactoryRule.performASplashShown(this);
    }

    /**
     *  Description: 广告点击
     */
    protected void performClick(boolean notifyListener, String clickInfo) {
        if (notifyListener && mListener != null) {
            mListener.onAdClick(clickInfo);
        }
        if (!mCanUpload) {
            return;
        }
        // Each click also records a show on the collector before the click itself.
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.upload();
        // mADClickLogger exists only after performShown, so clicks before any show upload no click
        // entry.
        if (mADClickLogger != null && !mSingleClickUploaded) {
            mSingleClickUploaded = true;
            mADClickLogger.setADType(PLACEMENT_NAME);
            mADClickLogger.setPlacementId(mPlatform.getPlacementIdOfSplash());
            mADClickLogger.setRequestId(mRequestId);
            mADClickLogger.setIsCache(mIsCache);
            mADClickLogger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
            mADClickLogger.upload();
        }
        createLogger();
    }

    protected void performFailed(boolean notifyListener, String errorMessage) {
        // Ignores failures after a timeout or a show has already settled the request.
        if(mAlreadyResult) { // 注意超时
            return;
        }
        mAlreadyResult = true;
        if (notifyListener && mListener != null) {
            mListener.onAdFailed(false, errorMessage);
        }
        if (!mCanUpload) {
            return;
        }
        // Turns a null or empty message into "" before it is added to the log list.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "";
        }
        ADFillLogger logger = new ADFillLogger();
        logger.setStatus("失败");

        List<String> list = new ArrayList<>();
        list.add(errorMessage);
        logger.setMsg(list);

        logger.setADType(PLACEMENT_NAME);
        logger.setPlacementId(mPlatform.getPlacementIdOfSplash());
        logger.setRequestId(mRequestId);
        logger.setDuration(System.currentTimeMillis() - mRequestTime);
        logger.setAggregationId(String.valueOf(mPlatform.getLogTye()));
        logger.upload();

        mADLogCollector.error(false, errorMessage);
        mADLogCollector.upload();
        createLogger();
        preloadInterstitialAd();
    }

    protected void performDismiss(boolean notifyListener) {
        if (notifyListener && mListener != null) {
            mListener.onAdDismissed();
        }
        if (mCanUpload) {
            mADLogCollector.upload();
        }
        // Both start times are zeroed, so a later show without a new request logs a duration of 0.
        mResultTime = 0;
        mRequestTime = 0;
    }

    @Override
    public void show() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /*******************************************************私有类*******************************************/

    /**
     * 如果加载超时，则恢复正常业务
     */
    private static class TimeoutCheckingRunnable implements Runnable {

        /**
         * A weak reference lets the ad be collected while the delayed check is still pending.
         */
        WeakReference<BaseSplashAD> splashAdRef;

        private TimeoutCheckingRunnable(BaseSplashAD ad) {
            splashAdRef = new WeakReference<>(ad);
        }

        @Override
        public void run() {
            BaseSplashAD splashAd = splashAdRef.get();
            // A null reference or a settled request means there is nothing to do; otherwise the
            // timeout settles it.
            if (splashAd != null && !splashAd.mAlreadyResult) {
                splashAd.mAlreadyResult = true;
                // getAdType returns the splash type in this class, so this branch runs only if a
                // subclass returns the interstitial type.
                if (splashAd.getAdType() == IADPlatform.AdType.INTERSTITIAL.getAdType()) {
                    splashAd.mADLogCollector.error(false, "[ 广告超时 ]");
                    splashAd.mADLogCollector.upload();
                    splashAd.createLogger();
                }
                // The interstitial preload after a timeout runs only when a listener is set.
                if (splashAd.mListener != null) {
                    splashAd.mListener.onAdFailed(false, "[ 广告超时 ]");
                    splashAd.preloadInterstitialAd();
                }
            }
        }
    }
}
