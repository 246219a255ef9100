// Stand-in for the analytics SDK's (com.analysys) agent; only the members the app calls. It keeps
// the start settings, upload address and super properties in memory, sends nothing and loads
// nothing remote. getConfig, getUploadURL and reset are for tests.
package com.analysys;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call only stores or reads static state under the class lock and ignores its Context; that
 * state lasts across tests until reset is called. getSuperProperties hands back a HashMap copy, so
 * changing it leaves the stored properties alone, and its iteration order need not match the order
 * in which the properties were registered.
 */
public class AnalysysAgent {

    private static AnalysysConfig sConfig;
    private static int sDebugMode;
    private static String sUploadURL;
    private static String sVisitorDebugURL;
    private static String sVisitorConfigURL;
    private static String sAlias;
    private static boolean sDataCollectEnable = true;
    private static final Map<String, Object> sSuperProperties = new LinkedHashMap<>();
    private static final List<Object> sClickBlackList = new ArrayList<>();

    public static synchronized void setDebugMode(Context context, int debugMode) {
        sDebugMode = debugMode;
    }

    public static synchronized void init(Context context, AnalysysConfig config) {
        sConfig = config;
    }

    public static synchronized void setUploadURL(Context context, String url) {
        sUploadURL = url;
    }

    public static synchronized void setVisitorDebugURL(Context context, String url) {
        sVisitorDebugURL = url;
    }

    public static synchronized void setVisitorConfigURL(Context context, String url) {
        sVisitorConfigURL = url;
    }

    public static synchronized void setDataCollectEnable(boolean enable) {
        sDataCollectEnable = enable;
    }

    public static synchronized void setAutoClickBlackListByView(View view) {
        sClickBlackList.add(view);
    }

    public static synchronized void setAutoClickBlackListByViewTypes(List<Class> viewTypes) {
        sClickBlackList.addAll(viewTypes);
    }

    public static synchronized void setAutoClickBlackListByPages(List<String> pages) {
        sClickBlackList.addAll(pages);
    }

    public static synchronized void alias(Context context, String alias) {
        sAlias = alias;
    }

    public static synchronized void registerSuperProperty(Context context, String key, Object value) {
        sSuperProperties.put(key, value);
    }

    public static synchronized void registerSuperProperties(Context context, Map<String, Object> properties) {
        sSuperProperties.putAll(properties);
    }

    public static synchronized Object getSuperProperty(Context context, String key) {
        return sSuperProperties.get(key);
    }

    public static synchronized Map<String, Object> getSuperProperties(Context context) {
        return new HashMap<>(sSuperProperties);
    }

    public static synchronized void unRegisterSuperProperty(Context context, String key) {
        sSuperProperties.remove(key);
    }

    public static synchronized void clearSuperProperties(Context context) {
        sSuperProperties.clear();
    }

    /** Test-facing: the settings the SDK was started with, null before init. */
    public static synchronized AnalysysConfig getConfig() {
        return sConfig;
    }

    /** Test-facing: the upload address set after init. */
    public static synchronized String getUploadURL() {
        return sUploadURL;
    }

    /** Test-facing: forgets everything, as on a fresh install. */
    public static synchronized void reset() {
        sConfig = null;
        sDebugMode = 0;
        sUploadURL = null;
        sVisitorDebugURL = null;
        sVisitorConfigURL = null;
        sAlias = null;
        sDataCollectEnable = true;
        sSuperProperties.clear();
        sClickBlackList.clear();
    }
}
