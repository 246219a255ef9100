package com.dalvafen.bussiness.ad;

/**
 * Events of one ad placement, in the order they usually come: loading (the ad's media and link),
 * ready, attach view (a native ad's view to be put in a container), show, click, reward, then
 * dismissed; or failed instead.
 */
public interface AdListener {

    void onAdReady();

    /**
     * loadedAd: whether the platform's SDK showed it (false for the app's own placements).
     */
    void onAdShow(boolean loadedAd, Object... extra);

    void onAdFailed(boolean loadedAd, String reason);

    void onAdDismissed();

    /**
     * url: where the ad leads, or null.
     */
    void onAdClick(String url);

    void onAdLoading(String mediaUrl, String skipUrl);

    void onAdReward();

    /**
     * The first element is the view of the ad; a layout params object may follow.
     */
    void onAttachView(Object... objects);
}
