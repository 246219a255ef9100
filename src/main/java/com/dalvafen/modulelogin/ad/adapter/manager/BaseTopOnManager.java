/*
 * Base for ad network managers that share an app id, a list of init listeners and a main-thread
 * Handler. initSDK registers the caller's listener, fails every registered listener when
 * networkMap has no "appid" key, and otherwise stores the app id. Subclasses name their network
 * and SDK version and build on initSDK.
 */
package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseTopOnManager {
    public static final String UNIT_ID = "unitid";

    protected static final String APP_ID = "appid";

    protected String mAppId;
    protected boolean mInit;
    protected boolean mInitComplete;

    /**
     * Listeners stay registered after a failure, so a later failing initSDK notifies them again.
     */
    protected List<IInitListener> mInitListeners;
    protected Handler mHandler;

    public BaseTopOnManager() {
        mHandler = new Handler(Looper.getMainLooper());
        mInitListeners = new ArrayList<>();
    }

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    /**
     * networkMap must not be null. A present "appid" key with a null value still passes and leaves
     * mAppId null.
     */
    public void initSDK(Context context, Map<String, Object> networkMap, Map<String, Object> extraMap, IInitListener initListener) {
        // Contains check keeps the same listener from being added twice.
        if (initListener != null && !mInitListeners.contains(initListener)) {
            mInitListeners.add(initListener);
        }
        if (!networkMap.containsKey(APP_ID)) {
            for (IInitListener listener: mInitListeners) {
                if (listener != null) {
                    listener.onFailed("appid is empty!");
                }
            }
            return;
        }
        mAppId = (String) networkMap.get(APP_ID);
    }

    protected void removeInitListener(IInitListener listener) {
        if (listener != null && mInitListeners.contains(listener)) {
            mInitListeners.remove(listener);
        }
    }

    /**
     * Posts to the main looper's queue, so the runnable runs later even when called from the main
     * thread.
     */
    public void postOnMainThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public interface IInitListener {
        void onSuccess();
        void onFailed(String errorMsg);
    }
}
