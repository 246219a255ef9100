package com.dalvafen.modulelist.util;

import android.content.Context;

/**
 * The help centre's online customer service (the support chat SDK).
 */
public class HelpCenterUtils {

    public interface OnSupportListener {
        void onSupport(boolean supported);
    }

    private static final HelpCenterUtils sInstance = new HelpCenterUtils();

    public static HelpCenterUtils getInstance() {
        return sInstance;
    }

    /**
     * Answers whether the support chat serves the device. The chat SDK here is a stand-in without
     * a chat service (ChatFloatWindowManager), so no device is served and the contact entries stay
     * hidden.
     */
    public void getAndCheckSupportSdk(Context context, String deviceId, OnSupportListener listener) {
        listener.onSupport(false);
    }
}
