package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own switches, kept in one shared-preferences file named by the caller.
 */
public class SettingSharePreferencesManager {

    private final SharedPreferences mPreferences;

    public SettingSharePreferencesManager(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isEnableHWDecoder() {
        return mPreferences.getBoolean("hw_decoder", false);
    }

    public boolean isPreviewAlarmTipsEnable() {
        return mPreferences.getBoolean("preview_alarm_tips", true);
    }

    public void setPreviewAlarmTipsEnable(boolean enable) {
        mPreferences.edit().putBoolean("preview_alarm_tips", enable).apply();
    }

    /**
     * The night-mode guide shows once, until it is removed.
     */
    public boolean shouldShowNightModeGuide() {
        return mPreferences.getBoolean("night_mode_guide", true);
    }

    public void setShowNightModeGuide(boolean show) {
        mPreferences.edit().putBoolean("night_mode_guide", show).apply();
    }
}
