package com.dalvafen.http.pojo.device;

/**
 * The 4G data package of a device with a SIM card, as the cloud lists it with the device. Type 2
 * is a trial package counted in uses; times are in seconds.
 */
public class LTEInfo {
    private int package_type;
    private int total_cnt;
    private int can_use_cnt;
    private long start_time;
    private long stop_time;
    private boolean can_use_after_trial;
    /** Seconds one trial play lasts. */
    private int play_once = -1;

    public int getPackage_type() {
        return package_type;
    }

    public int getTotal_cnt() {
        return total_cnt;
    }

    public int getCan_use_cnt() {
        return can_use_cnt;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStop_time() {
        return stop_time;
    }

    /**
     * Whether a paid package is left to use once the trial has ended.
     */
    public boolean isCan_use_after_trial() {
        return can_use_after_trial;
    }

    public void setCan_use_cnt(int can_use_cnt) {
        this.can_use_cnt = can_use_cnt;
    }

    public int getPlay_once() {
        return play_once;
    }
}
