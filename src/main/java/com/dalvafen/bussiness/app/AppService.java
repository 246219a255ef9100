package com.dalvafen.bussiness.app;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

public class AppService {

    /**
     * The Application when it implements IApp, else null.
     */
    public static IApp getAPP() {
        Context context = ApplicationHelper.getInstance().getContext();
        return context instanceof IApp ? (IApp) context : null;
    }
}
