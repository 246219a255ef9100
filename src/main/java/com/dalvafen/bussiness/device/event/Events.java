package com.dalvafen.bussiness.device.event;

/**
 * The records of one channel (TF card or cloud). The plainest form the live view needs: it
 * remembers the spans searched; finding records comes with playback.
 */
public class Events {

    private int mSearchedFrom = -1;
    private int mSearchedTo = -1;

    public SearchSession newSession() {
        return new SearchSession(this);
    }

    void onSearchCommitted(int from, int to) {
        mSearchedFrom = from;
        mSearchedTo = to;
    }

    /**
     * Whether a search that started within seconds of start has found records.
     */
    public boolean hasRecordFoundInXSecond(int start, int seconds) {
        return false;
    }
}
