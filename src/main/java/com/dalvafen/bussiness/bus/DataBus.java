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

    /** Answers the voice replies the user recorded, as a JSON list of LocalAudioAnswerInfo. */
    public static final int REQUEST_LOCAL_AUDIO_ANSWER_LIST = 57;

    /** Answers the state of a cached cloud video (args: its TS file) as a CloudVideoInfo. */
    public static final int REQUEST_CLOUD_VIDEO_INFO = 30;

    /**
     * Asks a service for data about the args; the callback gets it on a worker thread. A cached
     * cloud video is complete once its file is in the cache (the cloud player writes it whole).
     */
    public static void requestForResult(int code, BusCallback callback, String... args) {
        if (code != REQUEST_CLOUD_VIDEO_INFO) {
            requestForResult(code, callback);
            return;
        }
        new Thread(() -> {
            java.io.File file = new java.io.File(args[0]);
            if (!file.exists()) {
                callback.onDataAvailable(-1, null, new java.io.IOException("No cached video " + args[0]));
                return;
            }
            callback.onDataAvailable(1, "{\"cacheStat\":1,\"duration\":0}", null);
        }, "DataBus").start();
    }

    /**
     * Asks a service for data; the callback gets it on a worker thread.
     */
    public static void requestForResult(int code, BusCallback callback) {
        new Thread(() -> {
            switch (code) {
                case REQUEST_LOCAL_AUDIO_ANSWER_LIST:
                    callback.onDataAvailable(0, new com.dalvafen.http.pojo.device.database.LocalAudioAnswerDatabase(
                            ApplicationHelper.getInstance().getContext()).getAllJson(), null);
                    break;
                default:
                    Log.w(TAG, "No service for request " + code);
                    callback.onDataAvailable(-1, null, new java.io.IOException("No service for request " + code));
                    break;
            }
        }, "DataBus").start();
    }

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
