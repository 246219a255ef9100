/*
 * Landscape lens-linkage playback: the landscape playback fragment with its own layout, the same
 * back and live handlers, and tab events that do nothing.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.bravora.modulemain.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Playback control of the lens-linkage display screen in landscape.
 */
public class X35LensLinkageDeviceEventControl4LandFragment extends X35EventControl4LandFragment implements TabLayout.OnTabSelectedListener {

    @Override
    protected int getLayoutId() {
        return R.layout.lenslinkage_fragment_event_control_land;
    }

    /**
     * Goes back to portrait through the display screen, just as the parent's handler does.
     */
    void onBackClicked(View view) {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    void onLiveClicked(View view) {
        mIDisplayView.change2Live();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
