/*
 * Runs the panel for a call coming in from a camera. showRinging shows the camera's name with
 * answer and hang-up buttons. Answering sets mAnswering and asks the presenter. The presenter
 * answers through showCallResult, which on success turns on sound and talk and switches to the
 * talking layout, and later through showHangupResult, which ends the call. Playback is started
 * once through start, which is guarded by mStarted and the user-visible hint. The "float" bridge
 * carries bundles both ways: it receives reconnect and play requests, and it sends play errors and
 * the first-frame notice.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.OneKeyCallControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.OneKeyCallControlPresenter;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The call panel of a one-key call from a camera: the camera's live picture, answer and hang up
 * while it rings, hang up while talking, and "go to preview" for the plain live view. Answering
 * opens the line and the microphone.
 */
public class X35OneKeyCallControlFragment extends X35DisplayFragment implements OneKeyCallControlContact.IView {

    public TextView mCallingTv;
    public ImageView mCallingIv;
    public LinearLayout mHandUpLl;
    public ImageView mHandUpIv;
    public TextView mHandUpTv;
    public LinearLayout mAnswerLl;
    public ImageView mAnswerIv;
    public TextView mAnswerTv;
    public FrameLayout mTalkHandUpFl;
    public ImageView mTalkWaveIv;
    public TextView mGoPreviewTv;

    /**
     * Made with the fragment, so setArguments can pass the extras on before any view exists.
     */
    protected final OneKeyCallControlContact.Presenter mPresenter = new OneKeyCallControlPresenter();
    /**
     * Kept from onRenderInit so the loading spinner can be shown and dismissed per channel.
     */
    private RenderPipe mRenderPipe;
    /**
     * Set by the first start that goes through and never cleared, so onDestroyView stops play only
     * when play was started.
     */
    private boolean mStarted;
    /**
     * True from a successful answer until the hang-up result; it decides whether leaving or going
     * to preview hangs up first.
     */
    private boolean mCalling;
    /**
     * Blocks a second answer tap while one is pending; showCallResult clears it on either outcome.
     */
    private boolean mAnswering;
    private TalkingAnimationManager mTalkingAnimationManager;

    /**
     * Bridge messages are ignored while the panel is hidden or has no view. "play_prompt_conn"
     * reconnects only once the surface exists, and "play_action" starts play.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle contact) {
            if (!getUserVisibleHint() || getView() == null) {
                return null;
            }
            // The spinner is shown before the reconnect so it covers the wait for the picture.
            if (contact.getBoolean("play_prompt_conn", false) && isSurfaceCreated()) {
                if (mRenderPipe != null) {
                    mRenderPipe.showLoading(getChannel());
                }
                mPresenter.reconnectAndPlay();
            }
            if (contact.getBoolean("play_action", false)) {
                mPresenter.startPlay();
            }
            return null;
        }
    };

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Null arguments are not passed on, because the presenter reads the extras directly.
            mPresenter.setArguments(args);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.display_fragment_one_key_call;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroyView, so bridge messages reach the panel
        // only while its view is alive.
        ContactBridge.register(mFloatBridge);
        mTalkingAnimationManager = new TalkingAnimationManager() {
            // Scales the wave around its size by half the rate, so a transRate of 0.4 gives a
            // scale of 1.2. The change is posted to run on the view's thread.
            @Override
            public void show(int widthToRemove, float heightToRemove, float transRate) {
                if (mTalkWaveIv != null) {
                    mTalkWaveIv.post(() -> {
                        if (mTalkWaveIv != null) {
                            mTalkWaveIv.setScaleX(1f + transRate / 2f);
                            mTalkWaveIv.setScaleY(1f + transRate / 2f);
                        }
                    });
                }
            }

            @Override
            public String returnCallBackId() {
                return "OneKeyCall";
            }
        };
        mPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
        showRinging();
        // When the surface is not created yet, play starts later through setEnabled or
        // onSelectScreenChanged.
        if (isSurfaceCreated()) {
            start();
        }
    }

    @Override
    public void onDestroyView() {
        ContactBridge.unregister(mFloatBridge);
        // A live call is hung up before play stops.
        if (mCalling) {
            mPresenter.hangup();
        }
        if (mStarted) {
            mPresenter.stopPlay();
        }
        super.onDestroyView();
    }

    private void showRinging() {
        // Without arguments the uid is "". The shown name falls back to the uid when the device is
        // not in the list.
        String uid = getArguments() == null ? "" : getArguments().getString("uid_key", "");
        DeviceWrapper wrapper = DeviceListManager.getDefault() == null ? null : DeviceListManager.getDefault().findDevice(uid);
        String name = wrapper == null ? uid : wrapper.getNickname();
        mCallingTv.setText(getString(SrcStringManager.SRC_preview_device_calling, name));
        mAnswerLl.setVisibility(View.VISIBLE);
        mHandUpLl.setVisibility(View.VISIBLE);
        mTalkHandUpFl.setVisibility(View.GONE);
    }

    @Override
    public void start() {
        // Safe to call repeatedly. It also returns early while the panel is not visible to the
        // user, so a later call can still start play.
        if (mStarted || !getUserVisibleHint()) {
            return;
        }
        mStarted = true;
        mPresenter.setEnabled(true, true);
    }

    @Override
    public void setEnabled(boolean enable, boolean detach) {
        super.setEnabled(enable, detach);
        // The first enabling call goes through start so that mStarted is set. Later calls, and
        // calls that disable, go straight to the presenter. If start returned early because the
        // panel was hidden, nothing is passed on.
        if (!mStarted && enable) {
            start();
            return;
        }
        mPresenter.setEnabled(enable, detach);
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mRenderPipe = renderPipe;
        // Stored before the superclass gets the pipe.
        super.onRenderInit(renderPipe);
    }

    @Override
    public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
        // A negative index means no screen is selected, so nothing changes.
        if (screenIndex < 0) {
            return;
        }
        // The channel is chosen before start, so play begins on it; start does nothing if play
        // already started.
        mPresenter.selectChannel(screenIndex);
        start();
    }

    @Override
    public boolean isOneKeyCall() {
        return true;
    }

    @Override
    public boolean isCalling() {
        return mCalling;
    }

    @Override
    public String getDeviceId() {
        // Returns null without arguments, where showRinging falls back to "".
        return getArguments() == null ? null : getArguments().getString("uid_key");
    }

    /**
     * Leaving the panel ends the call.
     */
    @Override
    public boolean back(boolean fromButton) {
        // Always reports the back press as handled, and hangs up only during a call.
        if (mCalling) {
            mPresenter.hangup();
        }
        return true;
    }

    @Override
    public void exit(boolean outside) {
        back(false);
    }

    /**
     * Declines the ringing call: the panel closes.
     */
    public void onHandUpClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void onAnswerClicked(View view) {
        // A tap while an answer is pending or a call is running is ignored.
        if (mAnswering || mCalling) {
            return;
        }
        mAnswering = true;
        mCallingTv.setText(SrcStringManager.SRC_preview_connecting_call);
        mPresenter.answer();
    }

    /**
     * To the plain live view of the camera; a call ends first.
     */
    public void onGoPreviewClicked(View view) {
        if (mCalling) {
            mPresenter.hangup();
        }
        mIDisplayView.change2Live();
    }

    /**
     * Hangs up the call that is running; the panel closes.
     */
    public void onTalkHandUpClicked(View view) {
        if (mCalling) {
            mPresenter.hangup();
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showCallResult(boolean success, boolean mute) {
        // Cleared before the view test, so a failed answer can be tried again.
        mAnswering = false;
        if (getView() == null) {
            return;
        }
        if (!success) {
            mCallingTv.setText(SrcStringManager.SRC_preview_call_failed);
            return;
        }
        // After a successful answer, sound and talk are both turned on and the talking layout
        // replaces the answer and hang-up buttons.
        mCalling = true;
        mPresenter.enableSound(true, false);
        mPresenter.talk(true);
        mCallingTv.setText(SrcStringManager.SRC_preview_in_call);
        mAnswerLl.setVisibility(View.GONE);
        mHandUpLl.setVisibility(View.GONE);
        mTalkHandUpFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHangupResult(boolean disableSound) {
        // Cleared even without a view, so back and onDestroyView do not hang up a second time.
        mCalling = false;
        if (getView() == null) {
            return;
        }
        mTalkWaveIv.clearAnimation();
        mTalkHandUpFl.setVisibility(View.GONE);
        mCallingTv.setText(SrcStringManager.SRC_preview_call_ended);
    }

    @Override
    public void showPlayError(int error, int channel) {
        if (!getUserVisibleHint()) {
            return;
        }
        // Error -20 shows the password text and sends play_need_connect false. Any other error,
        // such as -1, shows the network text and sends play_need_connect true.
        int text = error == -20 ? SrcStringManager.SRC_device_password_error : SrcStringManager.SRC_Preview_fail_check_network;
        if (mRenderPipe != null) {
            mRenderPipe.dismissLoading(channel);
        }
        Bundle extra = new Bundle();
        extra.putString("play_error", getSourceString(text));
        extra.putBoolean("play_need_connect", error != -20);
        ContactBridge.send(mFloatBridge, extra);
    }

    @Override
    public void show4FirstFrame(int channel, int result) {
        Bundle extra = new Bundle();
        // A null play_error tells the bridge's receiver that the picture came and any error can
        // go.
        extra.putString("play_error", null);
        ContactBridge.send(mFloatBridge, extra);
    }

    @Override
    public void showPanelState(boolean playing) {
    }

    @Override
    public void onCloseResult() {
        if (getActivity() != null) {
            // The result may arrive off the UI thread, so the back press is posted to it.
            getActivity().runOnUiThread(() -> getActivity().onBackPressed());
        }
    }

    @Override
    public void showRecordingResult(boolean result, long videoStartTime) {
    }

    @Override
    public void showStreamState(int stream) {
    }

    @Override
    public void showAlarmDialog() {
    }

    @Override
    public void showCountdown() {
    }

    @Override
    public void showBatteryReconnectTips() {
    }

    @Override
    public void showEventPreSearch(boolean hasRecord) {
    }

    @Override
    public void hlsLiveStreamStartPlay() {
    }

    @Override
    public void hlsLiveStreamStopPlay() {
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNVR) {
    }
}
