package com.bradelor.moduleperson.event;

/**
 * Tells a screen that a resource it shows (such as a photo) changed.
 */
public class ResourceRefreshEvent {

    public interface OnResourceRefreshListener {
        void onResourceRefresh();
    }
}
