package com.bravora.commonutils.helper;

import android.app.Application;
import android.content.Context;

public class ApplicationHelper {

    private static final ApplicationHelper sInstance = new ApplicationHelper();

    private Context mContext;

    public static ApplicationHelper getInstance() {
        return sInstance;
    }

    /**
     * Called from Application.onCreate; keeps the application context for the helpers.
     */
    public void init(Application app) {
        mContext = app.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
