package com.dalvafen.bussiness.listener;

/**
 * The end of a snapshot asked of a player or render pipe: result, channel and the code the
 * request was made with.
 */
public interface CaptureCallback {

    void onCapture(boolean result, int channel, int code);
}
