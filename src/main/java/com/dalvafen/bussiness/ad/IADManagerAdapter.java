package com.dalvafen.bussiness.ad;

import android.content.Context;

/**
 * Hands out the placements; null when no ad is due for the placement.
 */
public interface IADManagerAdapter {

    ISplashAD obtainSplash(Context context);

    IAD obtainNative(Context context, boolean hasCenter);

    IAD obtainInterstitial(Context context);

    IAD obtainCloudReward(Context context);

    IAD obtainDevInteract(Context context);

    IAD obtainPreInteract(Context context);

    IAD obtainAlarmNative(Context context);
}
