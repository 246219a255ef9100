package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.modulemain.mvpdisplay.contact.OneKeyCallControlContact;

/**
 * The one-key call panel: live play of the calling camera, answering (line and microphone open),
 * hanging up, and switching off the tamper alarm.
 */
public class OneKeyCallControlPresenter extends LiveControlPresenter implements OneKeyCallControlContact.Presenter {

    @Override
    public void answer() {
        call();
    }

    @Override
    public void disableTamperAlarm() {
        // A setting that cannot go out (camera not connected) gets no answer: the panel closes now.
        if (mDevice.getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableTamperAlarm(false)
                .addListener((device, result, requestId, option) -> {
                    if (getView() != null) {
                        ((OneKeyCallControlContact.IView) getView()).getGLSurfaceView().post(() -> {
                            if (getView() != null) {
                                ((OneKeyCallControlContact.IView) getView()).onCloseResult();
                            }
                        });
                    }
                })
                .commit() != 0 && getView() != null) {
            ((OneKeyCallControlContact.IView) getView()).onCloseResult();
        }
    }
}
