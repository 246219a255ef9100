package com.dalvafen.modulelist.absInterface;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;

/**
 * The cloud storage side of a device: its plan, as the cloud listed it with the device, and the
 * free cloud storage activity, as last queried (nothing is allowed before the first query).
 */
public interface CloudAPI {

    /**
     * Whether a plan is in service for the channel.
     */
    boolean hasBought(int channel);

    /**
     * The first channel with cloud storage bought, -1 when none.
     */
    int findFirstBoughtChannel();

    /**
     * Whether the plan in service came from the free activity, so the activity may extend it.
     */
    boolean activeFreeAllow(int channel);

    /**
     * Days left of the plan in service; 0 or less when none is.
     */
    int getEndTime(int channel);

    /**
     * Rewards the activity gives the device today still.
     */
    int activityAllowTimes();

    /**
     * Whether the days left are below the most the activity gives.
     */
    boolean activeDaysAllow(int channel);

    /**
     * Whether the device may receive a reward now.
     */
    boolean activeReceiveTimesAllow(int channel);

    String activityPageTitleText();

    String activityPageButtonText(int channel);

    /**
     * Address of the activity's rules text, one line a row; empty when none.
     */
    String activityPageInfoText();

    /**
     * Asks the cloud for the device's activity. The listener gets the details only when the
     * activity is open to the device, else null; it runs on a worker thread.
     */
    void queryActiveDetail(JAResultListener<Integer, ActivityDetailInfo> listener);

    /**
     * Whether the device can keep records in the cloud.
     */
    boolean isSupport();
}
