/*
 * Base for ad placements: it holds the current context, the platform that supplies init, exposure
 * type and log type, the listener that receives ad events, and a log collector set up for this
 * placement's position and ad type. Lifecycle hooks either forward to the platform or refresh the
 * context. Subclasses supply the position and ad type, and can use the shared main-thread handler
 * and the request id helper.
 */
package com.dalvafen.modulelogin.ad.placement;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.AdListener;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.bravora.commonutils.cache.UserCache;

/**
 * 广告基类
 */

public abstract class BaseAD implements IAD {

    protected static final int NETWORK_FROM_ID_OF_ADMOB = 2;
    protected static final int NETWORK_FROM_ID_OF_VIVO = 100510;

    protected Context mContext;
    private Handler mHandler;
    protected final IADPlatform mPlatform;
    public AdListener mListener;
    protected ADLogCollector mADLogCollector;

    public BaseAD(Context context, IADPlatform platform) {
        mContext = context;
        mPlatform = platform;
        // getPosition and getAdType run from the constructor before subclass fields are set, so
        // overrides must not depend on instance state; the overrides shown return constants.
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adType(getAdType());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    protected final Context getContext() {
        return this.mContext;
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        updateContext(context);
    }

    protected final void updateContext(Context context) {
        // A null context leaves the previous one in place.
        if (context != null) {
            mContext = context;
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        mPlatform.attachBase(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        mPlatform.init(application);
    }

    @Override
    public final void setAdListener(AdListener l) {
        mListener = l;
    }

    @Override
    public int getType() {
        return mPlatform.getExposureType();
    }

    protected final Handler getHandler() {
        // The handler is created on first use and bound to the main looper, so posted work runs on
        // the UI thread whichever thread posts it.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    protected String requestId() {
        String requestId;
        String token = UserCache.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            // Uses the token text after its last '-' plus the time: token "ab-cd-42" at 1700 ms
            // gives "42-1700". A token with no '-' makes lastIndexOf return -1, so the whole token
            // is kept.
            requestId = token.substring(token.lastIndexOf('-') + 1) + "-" + System.currentTimeMillis();
        } else {
            requestId = String.valueOf(System.currentTimeMillis());
        }
        return requestId;
    }

    protected int getEcpm() {
        return -1;
    }

    protected abstract int getAdType();

    protected abstract int getPosition();

}
