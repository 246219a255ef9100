package com.dalvafen.modulelogin.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus of the verification-code flow. The gesture check posts EVENT_REQUEST_SMS (ticket
 * String, type int) or EVENT_REQUEST_CANCEL; the code requests post EVENT_CODE_SUCCESS or
 * EVENT_CODE_FAIL (message String, error code int, both optional). Events reach the listeners
 * registered at the time of the post, on the posting thread.
 */
public class VerifyEvent {

    public static final String EVENT_REQUEST_SMS = "event_request_sms";
    public static final String EVENT_REQUEST_CANCEL = "event_request_cancel";
    public static final String EVENT_CODE_SUCCESS = "event_code_success";
    public static final String EVENT_CODE_FAIL = "event_code_fail";

    private static final VerifyEvent sInstance = new VerifyEvent();

    private final CopyOnWriteArrayList<OnEventListener> mListeners = new CopyOnWriteArrayList<>();

    public static VerifyEvent getInstance() {
        return sInstance;
    }

    public void addListener(OnEventListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(OnEventListener listener) {
        mListeners.remove(listener);
    }

    public void post(String event, Object... params) {
        for (OnEventListener listener : mListeners) {
            listener.onEvent(event, params);
        }
    }

    public interface OnEventListener {
        void onEvent(String event, Object... params);
    }
}
