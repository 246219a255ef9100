package com.dalvafen.http.pojo.cloud.database;

/**
 * A cached cloud video: how far its download into the cache has got and its length in seconds.
 */
public class CloudVideoInfo {

    public enum CacheState {
        DOWNLOADING(0), DONE(1);

        private final int mState;

        CacheState(int state) {
            mState = state;
        }

        public int getState() {
            return mState;
        }
    }

    private int cacheStat;
    private int duration;

    public int getCacheStat() {
        return cacheStat;
    }

    public int getDuration() {
        return duration;
    }
}
