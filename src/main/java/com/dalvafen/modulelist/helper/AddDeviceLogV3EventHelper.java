package com.dalvafen.modulelist.helper;

import android.util.Log;

/**
 * Page events of the add-device flow (taps and stay times, by event id "page/level/item"),
 * written to the Android log.
 */
public class AddDeviceLogV3EventHelper {
    private static final String TAG = "AddDeviceLogV3Event";
    private static final AddDeviceLogV3EventHelper sInstance = new AddDeviceLogV3EventHelper();

    private int mEvents;

    public static AddDeviceLogV3EventHelper getInstance() {
        return sInstance;
    }

    /**
     * Starts a new series of events.
     */
    public synchronized void init() {
        mEvents = 0;
    }

    public synchronized void setPageClickEvent(String eventId) {
        mEvents++;
        Log.i(TAG, "click " + eventId + " #" + mEvents);
    }

    public synchronized void setPageStayEvent(String eventId, long seconds) {
        mEvents++;
        Log.i(TAG, "stay " + eventId + " " + seconds + "s #" + mEvents);
    }
}
