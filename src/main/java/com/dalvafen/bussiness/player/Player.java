package com.dalvafen.bussiness.player;

/**
 * A player of a device, attached to one view. Type 0 is live, 1 playback, 2 live over HLS.
 */
public interface Player {

    int getType();

    int getViewHash();

    void start();

    void stop();

    boolean isPlaying(int channel);
}
