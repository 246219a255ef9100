package com.dalvafen.bussiness.device.talk;

/**
 * Told the microphone's level while talking to the camera (0 when the microphone is off).
 */
public interface TalkingCallback {

    /**
     * volume: 0-100.
     */
    void onTalking(int volume);

    /**
     * Names the callback's screen.
     */
    String returnCallBackId();
}
