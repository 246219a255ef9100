/*
 * Clears the app's notifications through the application context held by ApplicationHelper; with
 * no context or no notification service it does nothing.
 */
package com.dalvafen.bussiness.push;

import android.app.NotificationManager;
import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

public class PushService {

    /**
     * Removes the app's push notifications, which the launcher counts for its badge.
     */
    public static void clearBadge() {
        Context context = ApplicationHelper.getInstance().getContext();
        if (context == null) {
            return;
        }
        // cancelAll drops every notification this app has posted, not only push ones.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
