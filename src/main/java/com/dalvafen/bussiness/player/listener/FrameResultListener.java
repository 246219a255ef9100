package com.dalvafen.bussiness.player.listener;

/**
 * Frame counts of a streamed (HLS) live player: millis played and frames received.
 */
public interface FrameResultListener {

    void onFrame(long millis, int frames, int channel);
}
