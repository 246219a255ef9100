package com.bravora.modulemain.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens that show the cloud storage store whether it is offered, after the app's
 * switches were fetched anew.
 */
public class CloudRefreshEvent {

    private static final CloudRefreshEvent sInstance = new CloudRefreshEvent();

    private final List<OnCloudRefreshListener> mListeners = new CopyOnWriteArrayList<>();

    public interface OnCloudRefreshListener {
        void onCloudRefresh(boolean enableCloudStore);
    }

    public static CloudRefreshEvent getInstance() {
        return sInstance;
    }

    public void addListener(OnCloudRefreshListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OnCloudRefreshListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Called on the thread the switches arrived on.
     */
    public void notifyCloudRefreshResult(boolean enableCloudStore) {
        for (OnCloudRefreshListener listener : mListeners) {
            listener.onCloudRefresh(enableCloudStore);
        }
    }
}
