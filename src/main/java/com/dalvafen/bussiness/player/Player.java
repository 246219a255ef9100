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

    /**
     * Not started, or stopped.
     */
    boolean isStopped();

    /**
     * Pictures received since the player was made.
     */
    int getFrameCount();

    /**
     * Bytes of pictures received over the last whole second, all channels together.
     */
    int getAllStreamSpeed();

    PlayProperty getProperty();
}
