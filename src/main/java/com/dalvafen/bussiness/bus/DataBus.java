package com.dalvafen.bussiness.bus;

import android.util.Log;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.http.pojo.device.database.ReadSystemMessageInfo;
import com.dalvafen.http.pojo.device.database.SystemMessageDatabase;

/**
 * Requests that screens hand to the app's shared services by code, without knowing who serves them.
 */
public class DataBus {
    private static final String TAG = "DataBus";

    /** The logged-in user has read the system messages up to a ReadSystemMessageInfo. */
    public static final int REQUEST_READ_SYSTEM_MESSAGE = 43;

    public static void request(int code, Object obj) {
        switch (code) {
            case REQUEST_READ_SYSTEM_MESSAGE:
                SystemMessageDatabase.getInstance(ApplicationHelper.getInstance().getContext())
                        .markRead(UserCache.getInstance().getUserName(), (ReadSystemMessageInfo) obj);
                break;
            default:
                Log.w(TAG, "No service for request " + code);
                break;
        }
    }
}
