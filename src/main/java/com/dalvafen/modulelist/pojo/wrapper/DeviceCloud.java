/*
 * Answers cloud-storage questions for one device from two sources: the plan the device list
 * carried, fixed at construction, and the free-activity details kept from the last successful
 * queryActiveDetail. Every channel argument is ignored because the plan covers the whole device.
 * The activity answers stay empty or false until a query has succeeded.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.device.CloudInfo;
import com.dalvafen.modulelist.absInterface.CloudAPI;

import java.io.IOException;

/**
 * The cloud storage side of a device: the plan the cloud listed with the device (one for all its
 * channels) and the free activity as last queried.
 */
class DeviceCloud implements CloudAPI {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY_MS = 24L * 3600 * 1000;

    private final String mDeviceId;
    private final CloudInfo mCloud;
    /**
     * Replaced only by a successful query, so a failed one keeps the earlier details.
     */
    private volatile ActivityDetailInfo mDetail;

    DeviceCloud(String deviceId, CloudInfo cloud) {
        mDeviceId = deviceId;
        mCloud = cloud;
    }

    @Override
    public boolean hasBought(int channel) {
        // The plan's end time is in seconds and is scaled to compare with the clock in
        // milliseconds.
        return mCloud != null && mCloud.getEnd_time() * 1000 > System.currentTimeMillis();
    }

    @Override
    public int findFirstBoughtChannel() {
        return hasBought(0) ? 0 : -1;
    }

    @Override
    public boolean activeFreeAllow(int channel) {
        return hasBought(channel) && mCloud.isFree();
    }

    @Override
    public int getEndTime(int channel) {
        if (mCloud == null || mCloud.getEnd_time() == 0) {
            return 0;
        }
        // Whole days left, rounded up: 1.5 days left gives 2, and half a day past the end gives 0.
        // Without a plan or end time it is 0.
        return (int) Math.ceil((mCloud.getEnd_time() * 1000 - System.currentTimeMillis()) / (double) DAY_MS);
    }

    @Override
    public int activityAllowTimes() {
        // The field is read once so the null check and the use see the same details.
        ActivityDetailInfo detail = mDetail;
        return detail == null ? 0 : detail.getAllow_times();
    }

    @Override
    public boolean activeDaysAllow(int channel) {
        ActivityDetailInfo detail = mDetail;
        return detail != null && getEndTime(channel) < detail.getMax_days();
    }

    @Override
    public boolean activeReceiveTimesAllow(int channel) {
        // A device may take the free activity when it has no plan or only the free one, has tries
        // left, and has fewer days left than the activity's maximum; a paid plan with 30 days left
        // never qualifies.
        return (!hasBought(channel) || activeFreeAllow(channel)) && activityAllowTimes() > 0 && activeDaysAllow(channel);
    }

    @Override
    public String activityPageTitleText() {
        ActivityDetailInfo detail = mDetail;
        return detail == null || detail.getTitle() == null ? "" : detail.getTitle();
    }

    @Override
    public String activityPageButtonText(int channel) {
        ActivityDetailInfo detail = mDetail;
        return detail == null || detail.getButton_text() == null ? "" : detail.getButton_text();
    }

    @Override
    public String activityPageInfoText() {
        ActivityDetailInfo detail = mDetail;
        return detail == null || detail.getInfo_url() == null ? "" : detail.getInfo_url();
    }

    @Override
    public void queryActiveDetail(JAResultListener<Integer, ActivityDetailInfo> listener) {
        OpenAPIManager.getInstance().getCloudController().queryActiveDetail(UserCache.getInstance().getAccessToken(),
                mDeviceId, ActivityDetailInfo.class, new JAResultListener<Integer, ActivityDetailInfo>() {
                    @Override
                    public void onResultBack(Integer code, ActivityDetailInfo info, IOException e) {
                        // A failed query reaches the listener with null details.
                        ActivityDetailInfo detail = code == JAHttpManager.CODE_SUCCESS ? info : null;
                        if (detail != null) {
                            mDetail = detail;
                        }
                        if (listener != null) {
                            listener.onResultBack(code, detail, e);
                        }
                    }
                });
    }

    @Override
    public boolean isSupport() {
        return mCloud != null;
    }
}
