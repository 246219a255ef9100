package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravora.modulemain.R;

/**
 * Live control of the display screen in landscape (full screen): one function bar, the PTZ pad,
 * talk and playback. When it takes over from the portrait part the play goes on
 * (setTotalOperation(false)).
 */
public class X35LiveControl4LandFragment extends X35LiveControlFragment {

    FrameLayout mTitleBackFl;
    ImageView mTalkHandUpIv;
    View mBottomBg;

    @Override
    protected int getLayoutId() {
        return R.layout.display_fragment_live_control_land;
    }

    @Override
    protected boolean isLandPart() {
        return true;
    }

    /**
     * play: start playing when this part starts, rather than take over a running play.
     */
    public void setTotalOperation(boolean play) {
        mPlayOnStart = play;
    }

    /**
     * Back to portrait.
     */
    void onBackClicked(View view) {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showCallResult(boolean success, boolean mute) {
        super.showCallResult(success, mute);
        if (success && mTalkHandUpIv != null) {
            mTalkHandUpIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHangupResult(boolean disableSound) {
        super.showHangupResult(disableSound);
        if (mTalkHandUpIv != null) {
            mTalkHandUpIv.setVisibility(View.GONE);
        }
    }
}
