package com.bravora.commonutils;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The common module's access to the application context.
 */
public class CommonUtils {

    public static Context getContext() {
        return ApplicationHelper.getInstance().getContext();
    }
}
