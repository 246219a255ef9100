package com.bravora.modulemain.mvpdisplay.fragment;

import com.bravora.modulemain.R;

/**
 * Playback control of the display screen in landscape. The plainest form the display screen's
 * calls need; playback fills it.
 */
public class X35EventControl4LandFragment extends X35DisplayFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.display_fragment_event_placeholder;
    }

    @Override
    protected void addPresenters() {
    }

    @Override
    public boolean isPlayback() {
        return true;
    }
}
