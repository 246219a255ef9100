package com.dalvafen.bussiness.device.event;

import java.util.ArrayList;
import java.util.List;

/**
 * A record search over a time span (seconds). The plainest form the live view's pre-search needs:
 * the record search itself comes with playback.
 */
public class SearchSession {

    private final Events mEvents;
    private int mFrom;
    private int mTo;
    private final List<SearchSessionCallback> mListeners = new ArrayList<>();

    SearchSession(Events events) {
        mEvents = events;
    }

    public SearchSession from(int from) {
        mFrom = from;
        return this;
    }

    public SearchSession to(int to) {
        mTo = to;
        return this;
    }

    public SearchSession addListener(SearchSessionCallback listener) {
        mListeners.add(listener);
        return this;
    }

    public void commit() {
        mEvents.onSearchCommitted(mFrom, mTo);
    }
}
