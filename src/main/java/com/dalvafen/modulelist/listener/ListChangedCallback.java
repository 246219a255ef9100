package com.dalvafen.modulelist.listener;

/**
 * Told on the main thread when a list refresh has ended; flag is the one the refresh was asked
 * with, isChanged whether the list differs from before.
 */
public abstract class ListChangedCallback {

    public void onRefreshCompleted(int flag, boolean isChanged) {
    }
}
