package com.dalvafen.bussiness.device.event;

/**
 * One recording found by a search: its span in epoch seconds and its type (1 timed, 2 alarm).
 */
public class EventProperty {

    private final int mStartTime;
    private final int mEndTime;
    private final int mType;

    public EventProperty(int startTime, int endTime, int type) {
        mStartTime = startTime;
        mEndTime = endTime;
        mType = type;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public int getType() {
        return mType;
    }

    /**
     * Whether the time (epoch seconds) falls in this recording.
     */
    public boolean contains(int time) {
        return mStartTime <= time && time < mEndTime;
    }
}
