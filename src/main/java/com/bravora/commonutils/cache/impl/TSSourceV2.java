package com.bravora.commonutils.cache.impl;

/**
 * A cloud video's TS parts being fetched into the cache; cancel stops fetching.
 */
public class TSSourceV2 {

    private volatile boolean mCancelled;

    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
