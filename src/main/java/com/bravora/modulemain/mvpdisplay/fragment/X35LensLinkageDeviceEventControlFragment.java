/*
 * Portrait lens-linkage playback. It reuses the portrait playback fragment with its own layout,
 * but takes the record type from the title's tabs instead of the radio group. initRecordType is
 * empty, so the radio group gets no listener and showNormalCloudLayout or showNormalTFCardLayout
 * only check a button. A tap on the date shows the display screen's calendar as it is, while the
 * all-records and tip clicks do nothing.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Dialog;
import android.view.View;

import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.google.android.material.tabs.TabLayout;

/**
 * Playback control of the lens-linkage display screen (portrait), with the record tabs of the
 * title (cloud / local).
 */
public class X35LensLinkageDeviceEventControlFragment extends X35EventControlFragment implements TabLayout.OnTabSelectedListener {

    @Override
    protected int getLayoutId() {
        return R.layout.lenslinkage_fragment_event_control;
    }

    void onLiveClicked(View view) {
        mIDisplayView.change2Live();
    }

    void onAllRecClicked(View view) {
    }

    void onDateClicked(View view) {
        // Shown without the selected time or selection listener that the parent's showCalendar
        // sets up; a null dialog is skipped.
        Dialog dialog = mIDisplayView.getCalendarDialog(false);
        if (dialog != null) {
            dialog.show();
        }
    }

    void onPlayBackContentClicked() {
    }

    @Override
    protected void initRecordType(boolean cloud) {
    }

    /**
     * The title's cloud tab is tagged 1, the local one 2.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any tag other than the Integer 1, null or the string "1" included, selects the common
        // (local) type.
        mPresenter.setEventType(Integer.valueOf(1).equals(tab.getTag()) ? EventControlContact.EVENT_CLOUD : EventControlContact.EVENT_COMMON);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
