package com.bravora.commonutils.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The number on the launcher icon.
 */
public class BadgeUtils {

    /**
     * Sends the count to the launcher through the common badge broadcast; 0 clears it. Launchers
     * that show badges from notifications ignore it.
     */
    public static void setBadgeNumber(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
