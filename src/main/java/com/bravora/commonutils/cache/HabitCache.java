package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The app's habits across users, kept in SharedPreferences.
 */
public class HabitCache {

    private static final String PREFS = "habit_cache";
    private static final String KEY_FIRST_INSTALL = "first_install";

    private static SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True until the user accepts the privacy dialog.
     */
    public static boolean isFirstInstall() {
        return prefs().getBoolean(KEY_FIRST_INSTALL, true);
    }

    public static void setFirstInstall(boolean firstInstall) {
        prefs().edit().putBoolean(KEY_FIRST_INSTALL, firstInstall).apply();
    }
}
