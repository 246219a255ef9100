/*
 * Portrait live control of the binocular display. It fills its one function bar through the shared
 * function helper, and passes call, hang-up, pitch and voice-reply taps to the inherited
 * presenter. When a call or hang-up result comes back, it switches between the normal and calling
 * panels. voiceTypePanel and callingPanel are the hooks that the landscape subclass overrides, so
 * the panel logic here serves both orientations. The reply dialog is built on the first tap and
 * dismissed before the view goes.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.mvpdisplay.fragment.X35LiveControlFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Live control of the binocular display screen (portrait): one function bar, a call to the
 * device, voice change for the call and the voice replies.
 */
public class X35BinocularDeviceLiveControlFragment extends X35LiveControlFragment {

    FrameLayout mDisplayLiveControlFl;
    RecyclerView mDisplayFunctionControlTopRv;
    ImageView mCallIv;
    LinearLayout mCallLl;
    LinearLayout mMessageLl;
    LinearLayout mChangeVoiceLl;
    LinearLayout mCallNormalLl;
    LinearLayout mCallingLl;
    LinearLayout mVoiceTypeLl;
    ImageView mUncleIv;
    ImageView mUncleWaveIv;
    ImageView mOriginalIv;
    ImageView mOriginalWaveIv;
    ImageView mJokerIv;
    ImageView mJokerWaveIv;

    private BinocularMessageDialog mMessageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.binocular_fragment_live_control;
    }

    @Override
    protected void updateFunctionBars() {
        // Returns quietly while the helper, the context or the bar is missing, such as before the
        // view is bound; getString in add needs the context.
        if (mViewHelper == null || getContext() == null || mDisplayFunctionControlTopRv == null) {
            return;
        }
        // Two parallel lists kept in the same order, holding one function id and one description
        // per button.
        List<Integer> top = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        add(top, texts, DisplayFunctionViewHelper.FUNC_SOUND, SrcStringManager.SRC_preview_sound, R.drawable.display_ic_sound);
        add(top, texts, DisplayFunctionViewHelper.FUNC_SCREENSHOT, SrcStringManager.SRC_preview_screenshot, R.drawable.display_ic_screenshot);
        add(top, texts, DisplayFunctionViewHelper.FUNC_RECORD, SrcStringManager.SRC_preview_record, R.drawable.display_ic_record);
        add(top, texts, DisplayFunctionViewHelper.FUNC_FULLSCREEN, SrcStringManager.SRC_preview_full_screen, R.drawable.display_ic_fullscreen);
        // This call sets the button order; the pictures were stored just before, so each button
        // shows its own picture when it is built.
        mViewHelper.bind(mDisplayFunctionControlTopRv, top, texts, isLandPart(), this::onFunctionClicked);
    }

    private void add(List<Integer> functions, List<String> texts, int function, int textRes, int imageRes) {
        functions.add(function);
        texts.add(getString(textRes));
        // Stored per orientation, so the portrait and landscape bars can use different pictures
        // for the same function.
        mViewHelper.setImageResId(function, isLandPart(), imageRes);
    }

    void onCallClicked(View view) {
        // Ignored while a call runs, so a second tap does not start another call.
        if (!isCalling()) {
            mPresenter.call();
        }
    }

    void onHangUpClicked(View view) {
        if (isCalling()) {
            mPresenter.hangup();
        }
    }

    void onChangeVoiceClicked(View view) {
        View panel = voiceTypePanel();
        if (panel != null) {
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * One of the voices for the call, sent to the talk as a pitch: original 0, uncle (lower) 1,
     * joker (higher) 2; its wave marks the chosen one.
     */
    void onVoiceClicked(View view) {
        int id = view.getId();
        // A layout and its icon count as the same choice, and any other id falls to the original
        // voice. Example: tapping joker_iv sets joker true, shows only the joker wave and sends
        // pitch 2.
        boolean uncle = id == R.id.uncle_ll || id == R.id.uncle_iv;
        boolean joker = id == R.id.joker_ll || id == R.id.joker_iv;
        setVisible(mUncleWaveIv, uncle);
        setVisible(mOriginalWaveIv, !uncle && !joker);
        setVisible(mJokerWaveIv, joker);
        mPresenter.changeVoice(uncle ? 1 : joker ? 2 : 0);
    }

    void onMessageClicked(View view) {
        if (mMessageDialog == null) {
            mMessageDialog = new BinocularMessageDialog(getContext(), BinocularMessageDialog.STYLE_PREVIEW, new BinocularMessageDialog.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo info) {
                    sendMessage(info);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> list) {
                }
            });
        }
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    /**
     * Plays a voice reply on the device.
     */
    protected void sendMessage(LocalAudioAnswerInfo info) {
        // Subclasses reach the presenter through this one method; the landscape popup sends its
        // replies here as well.
        mPresenter.binocularMessage(info);
    }

    protected View voiceTypePanel() {
        return mVoiceTypeLl;
    }

    protected View callingPanel() {
        return mCallingLl;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showCallResult(boolean success, boolean mute) {
        super.showCallResult(success, mute);
        // On a failed call the normal panel stays and the calling panel stays hidden.
        setVisible(mCallNormalLl, !success);
        setVisible(callingPanel(), success);
    }

    @Override
    public void showHangupResult(boolean disableSound) {
        super.showHangupResult(disableSound);
        setVisible(mCallNormalLl, true);
        setVisible(callingPanel(), false);
        // Hanging up also closes the voice picker, so it is not left open for the next call.
        setVisible(voiceTypePanel(), false);
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog before the view is destroyed keeps it from outliving the window it
        // was shown on.
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
        super.onDestroyView();
    }
}
