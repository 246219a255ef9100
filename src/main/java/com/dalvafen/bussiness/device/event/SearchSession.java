package com.dalvafen.bussiness.device.event;

import java.util.ArrayList;
import java.util.List;

/**
 * A record search over a time span (epoch seconds). commit starts it; the listeners get 0 when
 * records were found, 1 when none, a negative code when the search failed; the records are then
 * readable from the events.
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
        final int from = mFrom;
        final int to = mTo;
        mEvents.search(from, to, (error, records) -> {
            mEvents.onSearchResult(from, to, error, records);
            int result = error != 0 ? error : (records.isEmpty() ? 1 : 0);
            for (SearchSessionCallback listener : mListeners) {
                listener.onSearchResult(mEvents.mCamera.getParentDevice(), result);
            }
        });
    }
}
