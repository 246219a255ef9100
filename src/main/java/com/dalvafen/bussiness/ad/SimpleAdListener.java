/*
 * Implements every AdListener callback as an empty method, so a caller can subclass it and
 * override only the events it handles. Any event that is not overridden is silently dropped.
 */
package com.dalvafen.bussiness.ad;

/**
 * An AdListener that ignores every event; callers override the ones they need.
 */
public class SimpleAdListener implements AdListener {

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdShow(boolean loadedAd, Object... extra) {
    }

    @Override
    public void onAdFailed(boolean loadedAd, String reason) {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdClick(String url) {
    }

    @Override
    public void onAdLoading(String mediaUrl, String skipUrl) {
    }

    @Override
    public void onAdReward() {
    }

    @Override
    public void onAttachView(Object... objects) {
    }
}
