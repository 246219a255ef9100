package com.dalvafen.http.log.collector;

/**
 * One ad event record of a placement: which ad it is (id, kind, platform, area) and what happened
 * to it (start of load, load, show, click, error, play stage). upload() logs it once.
 */
public interface ADLogCollector {

    void adId(String adId);

    void adType(int adType);

    /**
     * The platform's log id.
     */
    void type(int type);

    void Area(int area);

    /**
     * sdk: whether the platform's SDK reported the event.
     */
    void startLoad(boolean sdk);

    void load(boolean sdk);

    void show(boolean sdk);

    void click();

    /**
     * How long the ad was in view before the event, in ms.
     */
    void ExDur(int duration);

    void error(boolean sdk, String msg);

    /**
     * Play stage of a reward video: 0 loaded, 1 shown, 2 rewarded.
     */
    void Play(int stage);

    void mediaUrl(String url);

    void skipUrl(String url);

    /**
     * The user-group (price tier) configuration the ad was requested with, as JSON.
     */
    void userTiered(String json);

    void upload();
}
