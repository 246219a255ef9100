package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Settings of the app that hold for every user, kept in SharedPreferences.
 */
public class GlobalCache {

    public static ADSetting getADSetting() {
        return ADSetting.get(ApplicationHelper.getInstance().getContext());
    }

    /**
     * Per ad placement (keyed by its name): which platform shows it, the limits the cloud set for
     * it, and how often it was loaded, shown and closed. Times are in milliseconds.
     */
    public static class ADSetting {

        private static final String PREFS = "ad_setting";

        private final SharedPreferences mPrefs;

        private ADSetting(Context context) {
            mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public static ADSetting get(Context context) {
            return new ADSetting(context);
        }

        /**
         * The exposure type (platform id) that shows the placement; -1 when none is set.
         */
        public int getConfigurationOfExposure(String name) {
            return mPrefs.getInt(name + "_exposure", -1);
        }

        public void putConfigurationOfExposure(String name, int type) {
            mPrefs.edit().putInt(name + "_exposure", type).apply();
        }

        /**
         * Loads (or shows) allowed a day: 0 none, -1 no limit (the default).
         */
        public int getLimitNumOf(String name) {
            return mPrefs.getInt(name + "_limit", -1);
        }

        public void putLimitNumOf(String name, int limit) {
            mPrefs.edit().putInt(name + "_limit", limit).apply();
        }

        /**
         * 1 when users with paid cloud storage get the ad too; 0 (the default) when they do not.
         */
        public int getPayCloudGetAdOf(String name) {
            return mPrefs.getInt(name + "_pay_cloud", 0);
        }

        public void putPayCloudGetAdOf(String name, int value) {
            mPrefs.edit().putInt(name + "_pay_cloud", value).apply();
        }

        /**
         * 1 when users without devices get the ad too; 0 (the default) when they do not.
         */
        public int getNoDeviceGetAdOf(String name) {
            return mPrefs.getInt(name + "_no_device", 0);
        }

        public void putNoDeviceGetAdOf(String name, int value) {
            mPrefs.edit().putInt(name + "_no_device", value).apply();
        }

        /**
         * Ids of devices whose owners get no ad of the placement.
         */
        public Set<String> getDeviceBlackListOf(String name) {
            return new HashSet<>(mPrefs.getStringSet(name + "_black_list", new HashSet<>()));
        }

        public void putDeviceBlackListOf(String name, Set<String> deviceIds) {
            mPrefs.edit().putStringSet(name + "_black_list", deviceIds == null ? new HashSet<>() : new HashSet<>(deviceIds)).apply();
        }

        /**
         * The eCPM the cloud set for the placement; -1 when none.
         */
        public int getEcpmOf(String name) {
            return mPrefs.getInt(name + "_ecpm", -1);
        }

        public void putEcpmOf(String name, int ecpm) {
            mPrefs.edit().putInt(name + "_ecpm", ecpm).apply();
        }

        public int getLoadedTimesOf(String name) {
            return mPrefs.getInt(name + "_loaded_times", 0);
        }

        public void putLoadedTimesOf(String name, int times) {
            mPrefs.edit().putInt(name + "_loaded_times", times).apply();
        }

        /**
         * When the placement was last loaded; 0 never (or counting started anew).
         */
        public long getLoadedTimeOf(String name) {
            return mPrefs.getLong(name + "_loaded_time", 0);
        }

        /**
         * null stores the current time.
         */
        public void putLoadedTimeOf(String name, Long time) {
            mPrefs.edit().putLong(name + "_loaded_time", time == null ? System.currentTimeMillis() : time).apply();
        }

        public int getShownTimesOf(String name) {
            return mPrefs.getInt(name + "_shown_times", 0);
        }

        public void putShownTimesOf(String name, int times) {
            mPrefs.edit().putInt(name + "_shown_times", times).apply();
        }

        /**
         * When the placement was last shown; 0 never (or counting started anew).
         */
        public long getShowTimeOf(String name) {
            return mPrefs.getLong(name + "_show_time", 0);
        }

        /**
         * null stores the current time.
         */
        public void putShowTimeOf(String name, Long time) {
            mPrefs.edit().putLong(name + "_show_time", time == null ? System.currentTimeMillis() : time).apply();
        }

        /**
         * When the user last closed the placement; 0 never.
         */
        public long getShutTimeOf(String name) {
            return mPrefs.getLong(name + "_shut_time", 0);
        }

        public void putShutTimeOf(String name, long time) {
            mPrefs.edit().putLong(name + "_shut_time", time).apply();
        }

        /**
         * The user-group (price tier) configuration of an ad network placement, as JSON, or null.
         */
        public String getUserGroupConfig(String placementId) {
            return mPrefs.getString("user_group_" + placementId, null);
        }

        public void putUserGroupConfig(String placementId, String json) {
            mPrefs.edit().putString("user_group_" + placementId, json).apply();
        }
    }
}
