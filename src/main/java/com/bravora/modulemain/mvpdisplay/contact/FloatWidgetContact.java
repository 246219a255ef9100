package com.bravora.modulemain.mvpdisplay.contact;

/**
 * The layer over the video: play button, record time, page and channel, battery and signal,
 * play errors and tips.
 */
public class FloatWidgetContact {

    public interface IView {

        void showPlayButton();

        void hidePlayButton();

        boolean isPlayButtonShowing();

        void showRecordStatus(int recordStatus);

        void hideRecordStatus();
    }

    public interface Presenter extends com.bravora.commonutils.mvpbase.IBasePresenter<com.bravora.commonutils.mvpbase.IBaseView> {

        void setArguments(android.os.Bundle args);

        /**
         * Seconds one 4G trial play lasts, or -1.
         */
        int getIOTOnTrialPlayOnce();
    }
}
