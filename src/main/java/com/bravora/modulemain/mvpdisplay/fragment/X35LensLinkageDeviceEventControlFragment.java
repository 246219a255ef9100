package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Playback control of the lens-linkage display screen (portrait), with the record tabs of the
 * title (cloud / local).
 */
public class X35LensLinkageDeviceEventControlFragment extends X35EventControlFragment implements TabLayout.OnTabSelectedListener {

    JARecyclerView mDisplayFunctionControlRv;
    LinearLayout mPlaybackFunctionLl;
    JARecyclerView mDateRv;
    ImageView mScaleImgLeftIv;
    ImageView mScaleImgRightIv;
    TextView mEventType1Tv;
    LinearLayout mHumanoidLayout;
    TextView mEventType2Tv;
    TextView mLiveTv;
    LinearLayout mFreeCloudLl;
    TextView mDownTimeTv;
    TextView mPackageContentTv;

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
        Dialog dialog = mIDisplayView.getCalendarDialog(false);
        if (dialog != null) {
            dialog.show();
        }
    }

    void onPlayBackContentClicked() {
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
