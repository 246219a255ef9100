package com.dalvafen.bussiness.helper;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices' last full settings answers, by connect key, kept for when a device does not answer.
 */
public class DevSettingOptionsHelper {

    private static final DevSettingOptionsHelper sInstance = new DevSettingOptionsHelper();

    private final Map<String, JSONObject> mCache = new ConcurrentHashMap<>();

    public static DevSettingOptionsHelper getInstance() {
        return sInstance;
    }

    public boolean hasDbCache(String connectKey) {
        return mCache.containsKey(connectKey);
    }

    public JSONObject getCache(String connectKey) {
        return mCache.get(connectKey);
    }
}
