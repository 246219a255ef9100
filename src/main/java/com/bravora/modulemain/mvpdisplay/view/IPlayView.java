package com.bravora.modulemain.mvpdisplay.view;

/**
 * A control part that plays video: it shows the outcome of play (first frame, errors by code) and
 * whether the selected channel plays.
 */
public interface IPlayView extends X35IDisplayView {

    /**
     * error: -10 the device cannot be reached, -20 wrong password, -30/-150 no free channel,
     * -40 the video service is off, -60 the camera sleeps, -130..-220 4G package states.
     */
    void showPlayError(int error, int channel);

    /**
     * The first picture of a channel is shown (result 1 live, 2 after resume).
     */
    void show4FirstFrame(int channel, int result);

    void showPanelState(boolean playing);
}
