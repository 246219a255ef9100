package com.bravora.commonutils.utils;

import android.content.Context;
import android.os.Vibrator;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The phone's vibrator for alarm screens: a repeating pattern until cancelled.
 */
public class VibrateUtils {

    private static final VibrateUtils INSTANCE = new VibrateUtils();
    private static final long[] PATTERN = {0, 800, 400, 800, 1200};

    public static VibrateUtils getInstance() {
        return INSTANCE;
    }

    private Vibrator vibrator() {
        Context context = ApplicationHelper.getInstance().getContext();
        return context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Starts the repeating alarm pattern.
     */
    public void mixVibrate() {
        Vibrator vibrator = vibrator();
        if (vibrator != null) {
            vibrator.vibrate(PATTERN, 0);
        }
    }

    public void cancelVibrate() {
        Vibrator vibrator = vibrator();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
