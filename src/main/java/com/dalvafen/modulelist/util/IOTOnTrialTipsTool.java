package com.dalvafen.modulelist.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The 4G trial that the phone keeps for a device (package type -1): its window in seconds and its
 * total and used counts, stored by device id. -1 (times, total) and 0 (used) mean none is stored.
 */
public class IOTOnTrialTipsTool {
    private static final IOTOnTrialTipsTool sDefault = new IOTOnTrialTipsTool();
    private static final String PREFS = "iot_on_trial_tips";

    public static IOTOnTrialTipsTool getDefault() {
        return sDefault;
    }

    public long getStartTime(String uid) {
        SharedPreferences prefs = prefs();
        return prefs == null ? -1 : prefs.getLong(uid + "_start_time", -1);
    }

    public long getStopTime(String uid) {
        SharedPreferences prefs = prefs();
        return prefs == null ? -1 : prefs.getLong(uid + "_stop_time", -1);
    }

    public int getPackageTotalTimes(String uid) {
        SharedPreferences prefs = prefs();
        return prefs == null ? -1 : prefs.getInt(uid + "_total_times", -1);
    }

    public int getPackageUseTimes(String uid) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(uid + "_use_times", 0);
    }

    private static SharedPreferences prefs() {
        Context context = ApplicationHelper.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts one more play of the device's trial.
     */
    public void addPackageUseTimes(String uid) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(uid + "_use_times", getPackageUseTimes(uid) + 1).apply();
        }
    }

    /**
     * Whether the trial's time count of a page (e.g. "preview_with_playback") is running.
     */
    public boolean getTipsTimeCounting(String page, boolean def) {
        SharedPreferences prefs = prefs();
        return prefs == null ? def : prefs.getBoolean(page + "_time_counting", def);
    }

    public void setTipsTimeCounting(String page, boolean counting) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(page + "_time_counting", counting).apply();
        }
    }

    /**
     * Whether the trial play time of a page ran out.
     */
    public boolean getTipsTimeOutTag(String page, boolean def) {
        SharedPreferences prefs = prefs();
        return prefs == null ? def : prefs.getBoolean(page + "_time_out", def);
    }
}
