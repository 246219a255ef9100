package com.bravora.commonutils.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Helpers for work on views.
 */
public class ViewUtil {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public interface EnsureMain {
        void ensureMain();
    }

    /**
     * Runs the work on the main thread: at once when called there, else posted to it.
     */
    public static void switchMainThread(EnsureMain work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.ensureMain();
        } else {
            sMainHandler.post(work::ensureMain);
        }
    }
}
