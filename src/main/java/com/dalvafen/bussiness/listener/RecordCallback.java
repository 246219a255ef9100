package com.dalvafen.bussiness.listener;

/**
 * A recording of a player or render pipe: its start, its length while it runs, and the file when
 * it stops (needCapture: the caller wants a cover picture for it).
 */
public interface RecordCallback {

    void onRecordStart();

    void onRecording(int durationInMillis, int channel);

    void onRecordStop(String absolutePath, boolean needCapture);
}
