package com.dalvafen.modulelogin.util;

/**
 * Events of the splash ad lifecycles (BaseAdLife): loading (the ad's image and link), ready,
 * shown, clicked, rewarded, dismissed, or failed.
 */
public interface AdListener {

    /**
     * sdkAd: whether an ad network's SDK showed it.
     */
    void onAdShow(boolean sdkAd, Object... datas);

    void onAdReady();

    void onAdClick(String url);

    void onAdReward();

    void onAdDismissed();

    void onAdFailed(boolean sdkAd, String error);

    void onAdLoading(String imageUrl, String skipUrl);
}
