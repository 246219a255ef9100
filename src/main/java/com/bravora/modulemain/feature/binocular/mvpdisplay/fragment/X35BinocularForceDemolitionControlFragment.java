/*
 * Shows an alarm control panel over the live display. When the alarm first appears, the panel
 * either vibrates or loops an alarm sound. Two bridges are registered on ContactBridge: this
 * fragment with the tag "Live" and mFloatBridge with the tag "float". The float bridge's incoming
 * bundles can trigger a reconnect or start playback, and starting playback also silences the
 * alarm. Play errors go back out over that same bridge as text. The close button asks the
 * presenter to disable the alarm, and its result silences the alarm and leaves the screen.
 * onDestroyView stops playback, releases the handler, timer, player and vibration, then
 * unregisters both bridges.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.utils.VibrateUtils;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.mvpdisplay.contact.OneKeyCallControlContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.presenter.OneKeyCallControlPresenter;
import com.bravora.modulesrc.SrcStringManager;

public class X35BinocularForceDemolitionControlFragment extends X35DisplayFragment implements OneKeyCallControlContact.IView, ContactBridge.Bridge {

    private final static String TAG = "X35BinocularForceDemolitionControlFragment";

    /**
     * Set by the first onSelectScreenChanged so that later screen selections do not call start()
     * again; the direct start() call in init leaves it unchanged.
     */
    private boolean mIsStarted = false;

    CountDownTimer mExitCountDownTimer;
    /**
     * Created on the main looper in init. onDestroyView uses it without a null check, so init must
     * run before the view is destroyed.
     */
    private Handler mHandler;
    /**
     * Holds the looping alarm sound. It stays null when the ringer mode chose vibration or when
     * create failed. Every stop site stops it, releases it and sets it to null, so a second stop
     * does nothing.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Set in onRenderInit. The reconnect branch of the float bridge calls showLoading on it, so
     * the render pipe must be set before such a message arrives.
     */
    private RenderPipe mRenderPipe;

    /**
     * Created together with the fragment, so setArguments can forward arguments before any view
     * exists.
     */
    private final OneKeyCallControlContact.Presenter mControlPresenter = new OneKeyCallControlPresenter();

    /**
     * Handles bundles from the float layer. It has its own tag, so it is registered and
     * unregistered separately from this fragment's "Live" bridge.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle contact) {
            // While the fragment is hidden from the user, every incoming bundle is ignored.
            if (!getUserVisibleHint()) {
                return null;
            }
            // A reconnect request reselects screen 0, shows loading and reconnects, but only once
            // the surface exists. The error prompt is sent in either case.
            if (contact.containsKey("play_prompt_conn")
                    && contact.getBoolean("play_prompt_conn")) {
                if (isSurfaceCreated()) {
                    onSelectScreenChanged(false, 0, getChannel());
                    mRenderPipe.showLoading(getChannel());
                    mControlPresenter.reconnectAndPlay();
                }
                // Passing null sends a bundle whose "play_error" is null and that has no
                // "play_need_connect" key.
                showErrorPromptOnFloat(null);
            }
            // A bundle can carry both keys, in which case the reconnect runs first and then
            // playback starts. Starting playback also ends both the alarm sound and the vibration.
            if (contact.containsKey("play_action")
                    && contact.getBoolean("play_action")) {
                mControlPresenter.startPlay();

                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                VibrateUtils.getInstance().cancelVibrate();
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A null argument bundle is not forwarded, so the presenter keeps its earlier arguments.
        if (null != args) {
            mControlPresenter.setArguments(args);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_binocular_force_femolition_ctrl_layout_x35;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped before the alarm resources are released.
        mControlPresenter.stopPlay();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (null != mExitCountDownTimer) {
            mExitCountDownTimer.cancel();
            mExitCountDownTimer = null;
        }

        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        VibrateUtils.getInstance().cancelVibrate();
        super.onDestroyView();

        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);
    }

    @Override
    protected void init() {
        initView();
        mHandler = new Handler(Looper.getMainLooper());
        // Registering both objects lets bundles addressed to "Live" or to "float" reach this
        // fragment.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        // If the surface already exists, the first onSelectScreenChanged has called start(). The
        // direct start() call below then enables the presenter a second time.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            // Only screen index 0 is shown; the dock offsets and tasks are left null.
            mControlPresenter.changeScreenVisibility(null, new int[]{0}, null);

            start();
        }

        // Exactly one of vibration or sound is chosen. If there is no context or no AudioManager,
        // the code falls through to sound.
        boolean hasVibrate = false;
        if (getContext() != null) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // vibrate instead of ringing unless the ringer is in normal mode
            if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                VibrateUtils.getInstance().mixVibrate();
                hasVibrate = true;
            }
        }
        if (!hasVibrate) {
            // MediaPlayer.create returns null on failure; in that case neither sound nor vibration
            // runs.
            mMediaPlayer = MediaPlayer.create(getContext(), R.raw.demolish_alarm);
            if (mMediaPlayer != null) {
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            }
        }
    }

    @OnClick(R2.id.go_preview_btn)
    void onGoPreviewClicked(View view) {
        // Only the sound is released here. Vibration keeps going when the panel switches to the
        // live view.
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mIDisplayView.change2Live();
    }

    @OnClick(R2.id.close_btn)
    void onCloseClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        // The outcome arrives later through onCloseResult.
        mControlPresenter.disableTamperAlarm();
    }

    @Override
    public void onCloseResult() {
        // Sound and vibration stop on the calling thread. Only the back press is posted to the UI
        // thread, and it is skipped if the fragment is detached.
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        VibrateUtils.getInstance().cancelVibrate();
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            getActivity().onBackPressed();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    @Override
    public void onScreenVisibilityChanged(int displayMode, int[] dockOffset, int[] screenIndexArray, int[] task) {
        // displayMode is not used.
        mControlPresenter.changeScreenVisibility(dockOffset, screenIndexArray, task);
    }

    @Override
    public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
        // The screen index is forwarded as the channel, and the channel argument is ignored.
        mControlPresenter.selectChannel(screenIndex);
        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
    }

    @Override
    public void setEnabled(boolean enable, boolean needPassword) {
        super.setEnabled(enable, needPassword);
        mControlPresenter.setEnabled(enable, needPassword);
    }

    @Override
    public void start() {
        // Always enables the presenter with needPassword set to true, whatever the current state.
        mControlPresenter.setEnabled(true, true);
    }

    @Override
    public void show4FirstFrame(int channel, int firstFrameType) {
        if (null == mRenderPipe) {
            return;
        }
    }

    @Override
    public void showHangupResult(boolean result) {

    }

    @Override
    public void showRecordingResult(boolean result, long videoStartTime) {
    }

    @Override
    public void showCallResult(boolean result, boolean turnOnSpeaker) {
    }

    @Override
    public void showPlayError(int errorCode, int channel) {
        // A hidden fragment shows no error.
        if (!getUserVisibleHint()) {
            return;
        }
        String strError;
        // Known codes map to specific texts, for example -150 maps to the connection-limit text.
        // Any other code, such as -99, gets the network-check text, and showErrorPromptOnFloat
        // then also stops playback.
        switch (errorCode) {
            case -60:
                strError = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            case -40:
                strError = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            case -130:
                //流量播放提示语
                strError = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                break;
            case -150:
                //添加报错场景 设备连接已经超过人数限制
                strError = getSourceString(SrcStringManager.SRC_Preview_connect_number_full);
                break;
            default:
                strError = getSourceString(SrcStringManager.SRC_Preview_fail_check_network);
                break;
        }
        // getSourceString may return null, in which case nothing is sent.
        if (null != strError) {
            showErrorPromptOnFloat(strError);
        }
    }

    private void showErrorPromptOnFloat(String error) {
        Bundle extra = new Bundle();
        extra.putString("play_error", error);
        if (null != error) {
            // needConnect comes from comparing text, not codes. Only an error whose text equals
            // the network-check string, as in the default branch, stops playback and sets the flag
            // to true; the -60 text, for example, gives false.
            boolean needConnect = error.equals(getSourceString(SrcStringManager.SRC_Preview_fail_check_network));
            if (needConnect) {
                mControlPresenter.stopPlay();
            }
            extra.putBoolean("play_need_connect", needConnect);
        }
        ContactBridge.send(mFloatBridge, extra);
    }

    @Override
    public Object onContactAvailable(Bundle contact) {
        return null;
    }

    private void initView() {

    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    @Override
    public boolean isForceDemolition() {
        return true;
    }

    // The tamper panel has no stream switch, alarm, battery or event tips of its own.
    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNVR) {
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
    public void showPanelState(boolean playing) {
    }
}
