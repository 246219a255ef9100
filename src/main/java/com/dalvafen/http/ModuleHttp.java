package com.dalvafen.http;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The HTTP module's access to the application context.
 */
public class ModuleHttp {

    public static Context getContext() {
        return ApplicationHelper.getInstance().getContext();
    }
}
