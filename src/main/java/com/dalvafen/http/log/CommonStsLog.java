package com.dalvafen.http.log;

import android.util.Log;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: a source (event name) and its fields. upload() checks the event, lets the
 * subclass write its fields and hands the event to the analytics log.
 */
public abstract class CommonStsLog {

    private static final String TAG = "StsLog";
    private static final Gson GSON = new Gson();

    private final Map<String, Object> mContent = new LinkedHashMap<>();
    private boolean mUploaded;

    protected void put(String key, Object value) {
        mContent.put(key, value);
    }

    protected void remove(String key) {
        mContent.remove(key);
    }

    /**
     * Whether the event holds what it needs; an event that fails is not uploaded.
     */
    protected abstract boolean verifySelf();

    /**
     * Writes the event's fields with put and remove, just before upload.
     */
    protected abstract void beforeGenContent();

    /**
     * The event name.
     */
    public abstract String getSource();

    /**
     * Which analytics platforms take the event.
     */
    public String getAcceptPlatform() {
        return "ALL";
    }

    /**
     * An event is uploaded once; a logger that is reused overrides this.
     */
    public boolean isUploaded() {
        return mUploaded;
    }

    public void clearCache() {
        mContent.clear();
    }

    public void upload() {
        if (isUploaded() || !verifySelf()) {
            return;
        }
        beforeGenContent();
        String content = GSON.toJson(mContent);
        Log.i(TAG, getSource() + " [" + getAcceptPlatform() + "] " + content);
        mUploaded = true;
    }
}
