package com.bravora.modulemain.mvpdisplay.view;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * What the control parts ask of a playing presenter: the device from the arguments, enabling with
 * play, channel selection, sound, screenshot and recording.
 */
public interface IBaseDisplayPresenter<V extends IBaseView> extends IBasePresenter<V> {

    void setArguments(Bundle extras);

    /**
     * enabled: this part is the current one; play: start (or stop) playing with it.
     */
    void setEnabled(boolean enabled, boolean play);

    boolean isEnabled();

    void selectChannel(int channel);

    /**
     * Sound of the selected channel; restart opens it again after a reconnect.
     */
    void enableSound(boolean enable, boolean restart, boolean... sync);

    boolean isSoundEnabled();

    /**
     * Saves the selected channel's picture; the result goes to showCaptureResult.
     */
    void capture();

    void startRecord();

    /**
     * waitCp: keep the clip's first picture as its cover.
     */
    void stopRecord(boolean waitCp);

    boolean isRecording(int channel);

    /**
     * False (with a toast ending in type) while a recording runs, so the caller waits.
     */
    boolean checkRecording(String type);

    boolean isOnToday(long showTime);
}
