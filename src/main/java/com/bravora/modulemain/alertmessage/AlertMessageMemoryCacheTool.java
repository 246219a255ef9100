package com.bravora.modulemain.alertmessage;

import com.dalvafen.http.pojo.message.AlertMessageList;

import java.util.HashMap;
import java.util.Map;

/**
 * The alarm message lists already loaded in this run, by day ("yyyy-MM-dd"), so a screen can
 * show a day at once.
 */
public class AlertMessageMemoryCacheTool {

    private static final AlertMessageMemoryCacheTool sInstance = new AlertMessageMemoryCacheTool();

    private final Map<String, AlertMessageList> mCache = new HashMap<>();

    public static AlertMessageMemoryCacheTool getInstance() {
        return sInstance;
    }

    public synchronized AlertMessageList getCacheByDate(String date) {
        return mCache.get(date);
    }
}
