package com.bravora.modulemain.mvpdisplay.contact;

/**
 * The one-key call from a camera: answer (open the line and talk), hang up, and the tamper alarm
 * that can be switched off.
 */
public class OneKeyCallControlContact {

    public interface IView extends LiveControlContact.IView {

        void onCloseResult();

        void showRecordingResult(boolean result, long videoStartTime);
    }

    public interface Presenter extends LiveControlContact.Presenter {

        /**
         * Answers the call: opens the line and the microphone.
         */
        void answer();

        /**
         * Switches off the tamper alarm; onCloseResult follows.
         */
        void disableTamperAlarm();
    }
}
