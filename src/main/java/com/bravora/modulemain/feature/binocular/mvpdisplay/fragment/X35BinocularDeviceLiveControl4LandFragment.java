/*
 * Landscape form of the binocular live control. It reuses the portrait part's handling of calls,
 * hang-ups, voice change and call results, but points the voice-type and calling panels at its own
 * frames. It opens voice replies as a popup anchored at the tapped view. Picking a reply sends it
 * through the inherited sendMessage and closes the popup.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageLandPopupWindow;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;

import java.util.List;

/**
 * Live control of the binocular display screen in landscape; the voice replies open as a popup.
 */
public class X35BinocularDeviceLiveControl4LandFragment extends X35BinocularDeviceLiveControlFragment {

    FrameLayout mTitleBackFl;
    ImageView mMessageIv;
    FrameLayout mCallingFl;
    ImageView mChangeVoiceIv;
    FrameLayout mVoiceTypeFl;

    private BinocularMessageLandPopupWindow mMessagePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.binocular_fragment_live_control_land;
    }

    @Override
    protected boolean isLandPart() {
        // True makes the inherited function bar lay out vertically and use the landscape pictures
        // and pressed states that the function helper keeps.
        return true;
    }

    /**
     * play: start playing when this part starts, rather than take over a running play.
     */
    public void setTotalOperation(boolean play) {
        mPlayOnStart = play;
    }

    void onBackClicked(View view) {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    void onMessage(View view) {
        // The popup is built on the first tap and reused after that, with its listener kept.
        if (mMessagePopup == null) {
            mMessagePopup = new BinocularMessageLandPopupWindow(getContext());
            mMessagePopup.setOnMessageListener(new BinocularMessageLandPopupWindow.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo info) {
                    sendMessage(info);
                    // Unlike the portrait dialog, which stays open, the popup closes after each
                    // reply is sent.
                    mMessagePopup.dismiss();
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> list) {
                }
            });
        }
        mMessagePopup.show(view);
    }

    @Override
    protected View voiceTypePanel() {
        // The parent's showCallResult and showHangupResult show and hide panels through these
        // overrides, so a call looks the same in both orientations.
        return mVoiceTypeFl;
    }

    @Override
    protected View callingPanel() {
        return mCallingFl;
    }

    @Override
    public void onDestroyView() {
        if (mMessagePopup != null && mMessagePopup.isShowing()) {
            mMessagePopup.dismiss();
        }
        super.onDestroyView();
    }
}
