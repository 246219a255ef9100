package com.dalvafen.bussiness.ad;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * One ad placement. The host calls onApplicationCreate and onCreate, sets the listener, then
 * load; show once the listener heard onAdReady; and forwards its lifecycle.
 */
public interface IAD {

    void attachBaseContext(Context context);

    void onApplicationCreate(Application application);

    void onCreate(Context context, Bundle bundle);

    void setAdListener(AdListener l);

    /**
     * The exposure type (platform id) that produced this placement.
     */
    int getType();

    void load();

    void show();

    /**
     * Takes the ad's views off the screen.
     */
    void destroy();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * Whether a loaded ad waits to be shown.
     */
    default boolean isAdReady() {
        return false;
    }

    /**
     * Whether a reward video is on the screen.
     */
    default boolean isRewardShowing() {
        return false;
    }

    /**
     * Placement options for the next load, e.g. the native style.
     */
    default void extraParam(Map<String, Object> extra) {
    }
}
