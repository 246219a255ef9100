package com.dalvafen.device.zxing.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes a scan screen that has read nothing for five minutes while shown, so the camera is not
 * left running.
 */
final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish;
    private boolean mResumed;

    InactivityTimer(Activity activity) {
        mActivity = activity;
        mFinish = mActivity::finish;
    }

    /**
     * Something was read: the five minutes start again.
     */
    void onActivity() {
        mHandler.removeCallbacks(mFinish);
        if (mResumed) {
            mHandler.postDelayed(mFinish, INACTIVITY_DELAY_MS);
        }
    }

    void onResume() {
        mResumed = true;
        onActivity();
    }

    void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mFinish);
    }

    void shutdown() {
        onPause();
    }
}
