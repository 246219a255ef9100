/*
 * Alarm variant of TopOnNativeAD: it reads the alarm native placement id, fixes mode 1 and zero
 * padding, logs under position 13, and keeps the parent's view width and height.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;

import com.dalvafen.bussiness.ad.IADPlatform;

public class TopOnAlarmNativeAd extends TopOnNativeAD {

    public TopOnAlarmNativeAd(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    protected String getPlacementId() {
        return mPlatform.getPlacementIdOfAlarmNative();
    }

    /**
     * Delegates unchanged to the parent's 340dp-based height.
     */
    @Override
    protected int getAdViewHeight(int padding) {
        return super.getAdViewHeight(padding);
    }

    @Override
    protected int getAdViewWidth() {
        return super.getAdViewWidth();
    }

    @Override
    protected Integer getBigSmallMode() {
        return 1;
    }

    @Override
    protected int getAdViewPadding() {
        return 0;
    }

    @Override
    protected int getPosition() {
        return 13;
    }
}
