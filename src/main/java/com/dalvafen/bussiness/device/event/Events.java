package com.dalvafen.bussiness.device.event;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of one channel (here the device's TF card; JACloudEvent for the cloud): each search
 * replaces what it found in its span, and the records found stay readable, ordered by start.
 */
public class Events {

    /**
     * The end of a search: 0 with the records found (an empty list when none), a negative code
     * when the search failed (-1 the device does not answer, -2 no TF card, -3 no cloud plan).
     */
    public interface SearchResult {
        void onResult(int error, List<EventProperty> records);
    }

    protected MonitorCamera mCamera;
    private final List<EventProperty> mRecords = new ArrayList<>();
    private int mSearchedFrom = -1;
    private boolean mFound;

    /**
     * The channel these records belong to.
     */
    public void attach(MonitorCamera camera) {
        mCamera = camera;
    }

    public SearchSession newSession() {
        return new SearchSession(this);
    }

    /**
     * Asks the TF card of the channel's device for the records of the span, connecting first when
     * needed (the connector answers after the connection is made).
     */
    protected void search(int from, int to, SearchResult result) {
        MonitorDevice device = mCamera.getParentDevice();
        device.connect();
        device.getConnector().searchRecords(device.getConnectKey(), mCamera.getChannel(), from, to,
                (connectKey, error, records) -> {
                    List<EventProperty> found = new ArrayList<>();
                    for (int[] record : records) {
                        found.add(new EventProperty(record[0], record[1], record[2]));
                    }
                    result.onResult(error, found);
                });
    }

    void onSearchResult(int from, int to, int error, List<EventProperty> found) {
        if (error != 0) {
            return;
        }
        synchronized (mRecords) {
            for (int i = mRecords.size() - 1; i >= 0; i--) {
                EventProperty record = mRecords.get(i);
                if (record.getEndTime() > from && record.getStartTime() < to) {
                    mRecords.remove(i);
                }
            }
            mRecords.addAll(found);
            mRecords.sort((a, b) -> Integer.compare(a.getStartTime(), b.getStartTime()));
            mSearchedFrom = from;
            mFound = !found.isEmpty();
        }
    }

    /**
     * The records overlapping from..to (epoch seconds), by start.
     */
    public List<EventProperty> getRecords(int from, int to) {
        List<EventProperty> records = new ArrayList<>();
        synchronized (mRecords) {
            for (EventProperty record : mRecords) {
                if (record.getEndTime() > from && record.getStartTime() < to) {
                    records.add(record);
                }
            }
        }
        return records;
    }

    /**
     * Whether a search that started within seconds of start has found records.
     */
    public boolean hasRecordFoundInXSecond(int start, int seconds) {
        synchronized (mRecords) {
            return mFound && mSearchedFrom >= 0 && Math.abs(mSearchedFrom - start) <= seconds;
        }
    }

    /**
     * The record holding the time (mode 1), or starting at it (any other mode); null when none.
     */
    public EventProperty findWithMode(int time, int mode) {
        synchronized (mRecords) {
            for (EventProperty record : mRecords) {
                if (mode == 1 ? record.contains(time) : record.getStartTime() == time) {
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * The record starting at the time; null when none.
     */
    public EventProperty find(int startTime) {
        return findWithMode(startTime, 0);
    }
}
