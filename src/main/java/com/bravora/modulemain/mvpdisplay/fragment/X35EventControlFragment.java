package com.bravora.modulemain.mvpdisplay.fragment;

import com.bravora.modulemain.R;

/**
 * Playback control of the display screen (portrait). The plainest form the display screen's calls
 * need; playback fills it.
 */
public class X35EventControlFragment extends X35DisplayFragment {

    private boolean mForcePlayLocal;

    @Override
    protected int getLayoutId() {
        return R.layout.display_fragment_event_placeholder;
    }

    @Override
    protected void addPresenters() {
    }

    /**
     * Plays the device's own (TF card) records rather than the cloud's.
     */
    public void forcePlayLocal() {
        mForcePlayLocal = true;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }
}
