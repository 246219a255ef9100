package com.bravora.modulemain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * Remembers on which day the buy-cloud tip was shown for a device's channel, so it shows once a
 * day.
 */
public class BuyCloudTipsTool {

    private final SharedPreferences mPreferences = ApplicationHelper.getInstance().getContext()
            .getSharedPreferences("buy_cloud_tips", Context.MODE_PRIVATE);

    private static String key(int channel, String deviceId) {
        return deviceId + "_" + channel;
    }

    /**
     * True when the tip was not shown today for the channel.
     */
    public boolean checkDeviceShouldShow(int channel, String deviceId) {
        long shown = mPreferences.getLong(key(channel, deviceId), 0);
        return shown == 0 || !DateUtils.isToday(shown);
    }

    /**
     * Stamps today as the day the tip was shown.
     */
    public void appendBuyCloudTipStampData(int channel, String deviceId) {
        mPreferences.edit().putLong(key(channel, deviceId), System.currentTimeMillis()).apply();
    }
}
