package com.bravora.commonutils.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions between dp, sp and pixels, and the screen's metrics.
 */
public class DisplayUtil {

    /** Which add-device path is under way: 1 while a bound device is being handled, else 0. */
    public static int ADD_DEVICE_PROCESS;

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
