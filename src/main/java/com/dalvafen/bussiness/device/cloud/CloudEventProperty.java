package com.dalvafen.bussiness.device.cloud;

import com.dalvafen.bussiness.device.event.EventProperty;

/**
 * A cloud record: its span and type, the path of its video on the cloud and the day (yyyyMMdd)
 * it is filed under.
 */
public class CloudEventProperty extends EventProperty {

    private final String mPath;
    private final String mDate;

    public CloudEventProperty(int startTime, int endTime, int type, String path, String date) {
        super(startTime, endTime, type);
        mPath = path;
        mDate = date;
    }

    public String getPath() {
        return mPath;
    }

    public String getDate() {
        return mDate;
    }
}
