/*
 * Runs the portrait live view of one device channel and is also the base that the landscape part
 * extends by overriding the layout and isLandPart. Playback is started at most once by
 * startIfNeeded, which init, setEnabled and onSelectScreenChanged call; it is gated by mStarted
 * and the user-visible hint, and onDestroyView hangs up and stops play. Both presenters get the
 * same arguments: mPresenter drives play, talk, recording, PTZ, siren and ads, and
 * mConfigPresenter reports what the device offers through the bind and unbind callbacks. Those
 * callbacks set the flags that updateFunctionBars reads when it rebuilds the bars. Messages for
 * the overlay go out and come back on a second bridge object tagged "float".
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfig4LandPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Live control of the display screen (portrait): plays the device once the surface exists, and
 * offers sound, definition (stream), split, full screen, screenshot, recording, siren, PTZ with
 * presets, white light, talk and playback. Play errors go to the float layer through the "float"
 * bridge, its reconnect and play requests come back the same way.
 */
public class X35LiveControlFragment extends X35DisplayFragment implements X35LiveConfigContact.IView,
        X35LiveConfig4LandContact.IView, ContactBridge.Bridge {

    FrameLayout mDisplayLiveControlFl;
    RecyclerView mDisplayFunctionControlTopRv;
    X35JARemoteSensor mDisplayPTZControlSensor;
    ConstraintLayout mZoomFocusLayout;
    ConstraintLayout mPresetLayout;
    Button mClosePTZProBtn;
    ImageView mOpenPTZProIv;
    Button mPtzProZoomAddBtn;
    Button mPtzProZoomSubBtn;
    Button mPtzProFocusAddBtn;
    Button mPtzProFocusSubBtn;
    EditText mPtzProPresetEdit;
    TextView mLayoutFocusInfo;
    TextView mLayoutPresetTitle;
    RecyclerView mDisplayFunctionControlBottomRv;
    TextView mTalkTipsTv;
    ImageView mTalkIv;
    ImageView mTalkWaveIv;
    ImageView mPtzShowIv;
    ImageView mPtzHideIv;
    LinearLayout mTalkHandUpLl;
    LinearLayout mPlayBackLl;
    ImageView mPlayBackIv;
    RuleView ruleView;
    TextView mRuleViewText;
    ConstraintLayout mRuleViewLayout;
    FrameLayout mAdFloatContainerFl;
    FrameLayout mAdBannerContainerFl;
    TextView mCloudExpireContentTv;
    View mLayoutCurtain;

    /**
     * Both presenters are created with the fragment, so setArguments can pass arguments to them
     * before any view exists.
     */
    protected final X35LiveConfigPresenter mPresenter = new X35LiveConfigPresenter();
    protected final X35LiveConfig4LandPresenter mConfigPresenter = new X35LiveConfig4LandPresenter();
    /**
     * Stored by onRenderInit and null until then, so every use below checks it first. It serves
     * the loading spinner, the split mode, screen selection and render configuration.
     */
    protected RenderPipe mRenderPipe;
    /**
     * Whether this part starts playing when it starts (false when it takes over a running play).
     */
    protected boolean mPlayOnStart = true;
    /**
     * Set once by startIfNeeded. It keeps the presenter from being enabled twice, and it limits
     * resume, pause and stopPlay to a part that really started.
     */
    private boolean mStarted;
    /**
     * True only after a successful showCallResult and cleared in showHangupResult; hangup is sent
     * only while it is true.
     */
    private boolean mCalling;
    /**
     * Set true by bindCommunicationFunction and false by bindCallFunction. It decides whether
     * holding the talk button works and which tip an open call shows.
     */
    private boolean mTwoWayTalk;
    /**
     * This flag and the split and white-light flags are changed only when their value differs, so
     * each change rebuilds the bars once.
     */
    private boolean mPTZBound;
    private boolean mSplitBound;
    private boolean mWhiteLightBound;
    private boolean mWhiteLightOn;
    /**
     * True from showCountdown until mSirenEnd runs; it makes the siren button cancel the siren
     * instead of starting it.
     */
    private boolean mSirenOn;
    /**
     * 0 selects the HD icon on the definition button; any other value selects the SD icon.
     */
    private int mStream;
    /**
     * Keys are the split modes offered; the split button cycles through them. It is whatever
     * updateSplitDialog last stored, null before the first call.
     */
    private Map<Integer, Integer> mSplitOptions;
    /**
     * Runs on the main thread; onDestroyView clears it, which drops a pending siren end.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TalkingAnimationManager mTalkingAnimationManager;
    /**
     * Created on first use in showAlarmDialog and reused afterwards.
     */
    private CommonTipDialog mAlarmDialog;

    /**
     * A separate bridge registered under "float". It is the target of sendToFloat and
     * showIOTOnTrialTips, and it receives the overlay's reconnect and play requests.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle contact) {
            // A hidden part or one whose view is gone ignores the request, so only the visible
            // part reconnects or plays.
            if (!getUserVisibleHint() || getView() == null) {
                return null;
            }
            // Both keys may come in one bundle; the reconnect then runs before startPlay.
            if (contact.getBoolean("play_prompt_conn", false)) {
                reconnect();
            }
            if (contact.getBoolean("play_action", false)) {
                mPresenter.startPlay();
            }
            return null;
        }
    };

    /**
     * Clears the siren state and the pressed look of the siren button. It is posted at the end of
     * the countdown, or run at once when the user cancels.
     */
    private final Runnable mSirenEnd = () -> {
        mSirenOn = false;
        if (mViewHelper != null) {
            mViewHelper.setPressStatus(DisplayFunctionViewHelper.FUNC_ALARM, false, isLandPart());
        }
    };

    @Override
    public void setArguments(Bundle args) {
        // Non-null arguments go to both presenters; null arguments leave them as they were.
        super.setArguments(args);
        if (args != null) {
            mPresenter.setArguments(args);
            mConfigPresenter.setArguments(args);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.display_fragment_live_control;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
        addToPresenters(mConfigPresenter);
    }

    /**
     * Whether this is the landscape part.
     */
    protected boolean isLandPart() {
        return false;
    }

    @Override
    protected void init() {
        // Both bridges are registered here and unregistered in onDestroyView, so each view
        // lifetime has one pair.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        // Scales the wave icon with the talk level: a transRate of 0.4 gives a scale of 1.2. The
        // change is posted to the view's UI thread, and the null check is repeated because the
        // view may be gone by the time it runs.
        mTalkingAnimationManager = new TalkingAnimationManager() {
            @Override
            public void show(int widthToRemove, float heightToRemove, float transRate) {
                if (mTalkWaveIv == null) {
                    return;
                }
                mTalkWaveIv.post(() -> {
                    if (mTalkWaveIv != null) {
                        mTalkWaveIv.setScaleX(1f + transRate / 2f);
                        mTalkWaveIv.setScaleY(1f + transRate / 2f);
                    }
                });
            }

            @Override
            public String returnCallBackId() {
                return "Live";
            }
        };
        mPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
        // Start and stop on the direction pad map to ptzCtrl with true and false, so the camera
        // keeps turning until the finger lifts.
        if (mDisplayPTZControlSensor != null) {
            mDisplayPTZControlSensor.setOnDirectionListener(new X35JARemoteSensor.OnDirectionListener() {
                @Override
                public void onDirectionStart(int direction) {
                    mPresenter.ptzCtrl(direction, true);
                }

                @Override
                public void onDirectionStop(int direction) {
                    mPresenter.ptzCtrl(direction, false);
                }
            });
        }
        // Asks for the device's functions, then draws the bars with the flags known now; later
        // bind calls rebuild them.
        mConfigPresenter.configFunction();
        updateFunctionBars();
        // Only the portrait part loads the banner ad.
        if (!isLandPart()) {
            mPresenter.loadBannerAd();
        }
        // If the surface already exists, play starts now; otherwise it starts later from
        // setEnabled or onSelectScreenChanged.
        if (isSurfaceCreated()) {
            startIfNeeded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a part that started and is visible passes resume and pause on to the presenter.
        if (mStarted && getUserVisibleHint()) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mStarted && getUserVisibleHint()) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the bridges and clears pending siren work first, then hangs up before
        // stopping play, and lets super tear down last.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);
        mHandler.removeCallbacksAndMessages(null);
        if (mCalling) {
            mPresenter.hangup();
        }
        if (mStarted) {
            mPresenter.stopPlay();
        }
        super.onDestroyView();
    }

    private void startIfNeeded() {
        // Once started, later calls do nothing; an invisible part waits until a later call finds
        // it visible.
        if (mStarted || !getUserVisibleHint()) {
            return;
        }
        mStarted = true;
        // mPlayOnStart is handed on here; it is false when the landscape part takes over a play
        // that is already running.
        mPresenter.setEnabled(true, mPlayOnStart);
        if (mRenderPipe != null) {
            mConfigPresenter.configRenderStatus(mRenderPipe, isLandPart(), true);
        }
    }

    @Override
    public void setEnabled(boolean enable, boolean detach) {
        super.setEnabled(enable, detach);
        // The first enable goes through startIfNeeded and returns, so the presenter is not enabled
        // a second time. A disable also hangs up an open call.
        if (!mStarted && enable) {
            startIfNeeded();
            return;
        }
        mPresenter.setEnabled(enable, detach);
        mConfigPresenter.setEnable(enable, true);
        if (enable) {
            mConfigPresenter.configFunction();
        } else if (mCalling) {
            mPresenter.hangup();
        }
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    @Override
    public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
        // A negative screen index means no screen was chosen and is ignored.
        if (screenIndex < 0) {
            return;
        }
        mPresenter.selectChannel(screenIndex);
        mConfigPresenter.selectChannel(screenIndex);
        startIfNeeded();
    }

    @Override
    public void onScreenVisibilityChanged(int displayMode, int[] dockOffset, int[] screenIndexArray, int[] task) {
        // Visibility changes reach the presenter only once this part has started and is visible.
        if (getUserVisibleHint() && mStarted) {
            mPresenter.changeScreenVisibility(dockOffset, screenIndexArray, task);
        }
    }

    @Override
    public boolean checkRecording() {
        return !mPresenter.isRecording(getChannel());
    }

    @Override
    public boolean isCalling() {
        return mCalling;
    }

    @Override
    public String getDeviceId() {
        // The device id comes from the "uid_key" argument; the result is null when there are no
        // arguments.
        return getArguments() == null ? null : getArguments().getString("uid_key");
    }

    /**
     * Leaving the screen (settings, album): a recording or a call ends first.
     */
    @Override
    public boolean leave() {
        // Ends a recording on the current channel and an open call, and always returns true, so
        // leaving is never blocked.
        if (mPresenter.isRecording(getChannel())) {
            mPresenter.stopRecord(false);
        }
        if (mCalling) {
            mPresenter.hangup();
        }
        return true;
    }

    @Override
    public boolean back(boolean fromButton) {
        return leave();
    }

    @Override
    public void exit(boolean outside) {
        // Only the visible part stops play on exit.
        if (getUserVisibleHint()) {
            mPresenter.stopPlay();
        }
    }

    private void reconnect() {
        // Does nothing without a surface; otherwise it shows the loading spinner on the current
        // channel before asking the presenter to reconnect and play.
        if (!isSurfaceCreated()) {
            return;
        }
        if (mRenderPipe != null) {
            mRenderPipe.showLoading(getChannel());
        }
        mPresenter.reconnectAndPlay();
    }

    /**
     * A null error clears the overlay's error. play_need_connect is added only with a real error,
     * so show4FirstFrame's call sends a bundle holding only a null play_error.
     */
    private void sendToFloat(String error, boolean needConnect) {
        Bundle extra = new Bundle();
        extra.putString("play_error", error);
        if (error != null) {
            extra.putBoolean("play_need_connect", needConnect);
        }
        ContactBridge.send(mFloatBridge, extra);
    }

    // ---- Function bars ----

    /**
     * Builds the function bars from the functions the device offers.
     */
    protected void updateFunctionBars() {
        // Called from init and from the bind callbacks, which may come before the helper exists or
        // after the context is gone.
        if (mViewHelper == null || getContext() == null) {
            return;
        }
        List<Integer> top = new ArrayList<>();
        List<String> topTexts = new ArrayList<>();
        // Sound and full screen are always on the top bar. Definition appears when the presenter
        // allows switching, and split appears once bound.
        add(top, topTexts, DisplayFunctionViewHelper.FUNC_SOUND, SrcStringManager.SRC_preview_sound, R.drawable.display_ic_sound);
        if (mConfigPresenter.canSwitchDefinition()) {
            add(top, topTexts, DisplayFunctionViewHelper.FUNC_DEFINITION, SrcStringManager.SRC_preview_definition,
                    mStream == 0 ? R.mipmap.video_icon_hd : R.mipmap.video_icon_sd);
        }
        if (mSplitBound) {
            add(top, topTexts, DisplayFunctionViewHelper.FUNC_SPLIT, SrcStringManager.SRC_preview_split, R.drawable.display_ic_split);
        }
        add(top, topTexts, DisplayFunctionViewHelper.FUNC_FULLSCREEN, SrcStringManager.SRC_preview_full_screen, R.drawable.display_ic_fullscreen);
        List<Integer> bottom = new ArrayList<>();
        List<String> bottomTexts = new ArrayList<>();
        add(bottom, bottomTexts, DisplayFunctionViewHelper.FUNC_SCREENSHOT, SrcStringManager.SRC_preview_screenshot, R.drawable.display_ic_screenshot);
        add(bottom, bottomTexts, DisplayFunctionViewHelper.FUNC_RECORD, SrcStringManager.SRC_preview_record, R.drawable.display_ic_record);
        add(bottom, bottomTexts, DisplayFunctionViewHelper.FUNC_ALARM, SrcStringManager.SRC_preview_siren, R.drawable.display_ic_siren);
        if (mPTZBound) {
            add(bottom, bottomTexts, DisplayFunctionViewHelper.FUNC_PTZ, SrcStringManager.SRC_preview_ptz, R.drawable.display_ic_ptz);
            if (mConfigPresenter.isSupportPreset()) {
                add(bottom, bottomTexts, DisplayFunctionViewHelper.FUNC_PRESET, SrcStringManager.SRC_preview_preset, R.drawable.display_ic_preset);
            }
        }
        if (mWhiteLightBound) {
            add(bottom, bottomTexts, DisplayFunctionViewHelper.FUNC_WHITE_LIGHT, SrcStringManager.SRC_preview_white_light, R.drawable.display_ic_light);
        }
        // Landscape, or a layout without a bottom list, puts everything on one bar. In portrait
        // with PTZ bound and presets supported, the top holds sound, [definition], [split] and
        // full screen, and the bottom holds screenshot, record, siren, PTZ and preset.
        if (isLandPart() || mDisplayFunctionControlBottomRv == null) {
            top.addAll(bottom);
            topTexts.addAll(bottomTexts);
        } else {
            mViewHelper.bind(mDisplayFunctionControlBottomRv, bottom, bottomTexts, false, this::onFunctionClicked);
        }
        if (mDisplayFunctionControlTopRv != null) {
            mViewHelper.bind(mDisplayFunctionControlTopRv, top, topTexts, isLandPart(), this::onFunctionClicked);
        }
    }

    /**
     * Keeps functions and texts aligned index by index and registers each icon for the current
     * orientation.
     */
    private void add(List<Integer> functions, List<String> texts, int function, int textRes, int imageRes) {
        functions.add(function);
        texts.add(getString(textRes));
        mViewHelper.setImageResId(function, isLandPart(), imageRes);
    }

    /**
     * A function button was tapped.
     */
    public void onFunctionClicked(int function, View view) {
        switch (function) {
            case DisplayFunctionViewHelper.FUNC_SOUND:
                // The new state comes from the presenter, not from the button, so the button
                // cannot drift from the real sound state.
                boolean sound = !mPresenter.isSoundEnabled();
                mPresenter.enableSound(sound, false);
                mIDisplayView.updateSoundStatus(sound);
                mViewHelper.setPressStatus(function, sound, isLandPart());
                break;
            case DisplayFunctionViewHelper.FUNC_DEFINITION:
                // The stream flips: 0 becomes 1, and any other value becomes 0. The icon changes
                // only when changeStream reports success.
                int stream = mPresenter.getStreamType() == 0 ? 1 : 0;
                if (mPresenter.changeStream(stream)) {
                    showStreamState(stream);
                }
                break;
            case DisplayFunctionViewHelper.FUNC_SPLIT:
                mConfigPresenter.configSplitOption();
                // Goes to the next split mode, or back to 0 when the next one is not offered. With
                // options {0, 1, 2} and mode 2, next is 3, which is absent, so mode 0 is set and
                // saved.
                if (mSplitOptions != null && mRenderPipe != null && !mSplitOptions.isEmpty()) {
                    int next = mRenderPipe.getSplitMode() + 1;
                    if (!mSplitOptions.containsKey(next)) {
                        next = 0;
                    }
                    setDisplaySplitMode(next);
                    mConfigPresenter.saveSplitOption(next);
                }
                break;
            case DisplayFunctionViewHelper.FUNC_FULLSCREEN:
                // The same button leaves landscape for portrait and portrait for landscape.
                mIDisplayView.requestOrientation(isLandPart()
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case DisplayFunctionViewHelper.FUNC_SCREENSHOT:
                mPresenter.capture();
                break;
            case DisplayFunctionViewHelper.FUNC_RECORD:
                if (mPresenter.isRecording(getChannel())) {
                    mPresenter.stopRecord(true);
                    mViewHelper.setPressStatus(function, false, isLandPart());
                } else {
                    // After starting, the pressed look follows the real recording state, so a
                    // start that fails leaves the button unpressed.
                    mPresenter.startRecord();
                    mViewHelper.setPressStatus(function, mPresenter.isRecording(getChannel()), isLandPart());
                }
                break;
            case DisplayFunctionViewHelper.FUNC_ALARM:
                // While the siren sounds, a tap removes the pending end, cancels the alarm and
                // resets the button at once; otherwise it asks the presenter to sound it.
                if (mSirenOn) {
                    mHandler.removeCallbacks(mSirenEnd);
                    mPresenter.cancelAlarm();
                    mSirenEnd.run();
                } else {
                    mPresenter.alarm();
                }
                break;
            case DisplayFunctionViewHelper.FUNC_PTZ:
                // The PTZ button toggles the pad, based on whether the pad is visible now.
                if (mDisplayPTZControlSensor != null && mDisplayPTZControlSensor.getVisibility() == View.VISIBLE) {
                    onHidePTZClicked(view);
                } else {
                    onShowPTZClicked(view);
                }
                break;
            case DisplayFunctionViewHelper.FUNC_PRESET:
                showPresetPanel();
                break;
            case DisplayFunctionViewHelper.FUNC_WHITE_LIGHT:
                mConfigPresenter.toggleWhiteLight();
                break;
            default:
                break;
        }
    }

    // ---- Bound views ----

    void onShowPTZClicked(View view) {
        if (mDisplayPTZControlSensor != null) {
            mDisplayPTZControlSensor.setVisibility(View.VISIBLE);
        }
        if (mPtzShowIv != null) {
            mPtzShowIv.setVisibility(View.GONE);
        }
        if (mPtzHideIv != null) {
            mPtzHideIv.setVisibility(View.VISIBLE);
        }
        mViewHelper.setPressStatus(DisplayFunctionViewHelper.FUNC_PTZ, true, isLandPart());
        // The choice to show the pad is saved through the presenter.
        mPresenter.saveShouShowPTZ(true);
    }

    void onHidePTZClicked(View view) {
        if (mDisplayPTZControlSensor != null) {
            mDisplayPTZControlSensor.setVisibility(View.GONE);
        }
        if (mPtzHideIv != null) {
            mPtzHideIv.setVisibility(View.GONE);
        }
        if (mPtzShowIv != null) {
            // The show icon comes back only while PTZ is still bound.
            mPtzShowIv.setVisibility(mPTZBound ? View.VISIBLE : View.GONE);
        }
        mViewHelper.setPressStatus(DisplayFunctionViewHelper.FUNC_PTZ, false, isLandPart());
        mPresenter.saveShouShowPTZ(false);
    }

    /**
     * Opens the line to the camera; once it is open, holding the button talks.
     */
    void onTalkClicked(View view) {
        // Taps while a call is open are ignored; the result of the call arrives in showCallResult.
        if (mCalling) {
            return;
        }
        mPresenter.call();
    }

    /**
     * Hold to talk while the line is open.
     */
    boolean onTouch(View view, MotionEvent event) {
        // Without an open two-way call the touch is not consumed and passes on. Otherwise down
        // starts talking and up or cancel stops it, and every other event is consumed so the
        // gesture stays with this button.
        if (!mCalling || !mTwoWayTalk) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPresenter.talk(true);
                if (mTalkTipsTv != null) {
                    mTalkTipsTv.setText(SrcStringManager.SRC_preview_talking);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPresenter.talk(false);
                if (mTalkTipsTv != null) {
                    mTalkTipsTv.setText(SrcStringManager.SRC_preview_hold_to_talk);
                }
                return true;
            default:
                return true;
        }
    }

    void onHandUpClicked(View view) {
        if (mCalling) {
            mPresenter.hangup();
        }
    }

    void onPlayBackClicked(View view) {
        // Playback opens only if the presenter's recording check lets it; an open call is hung up
        // before switching.
        if (!mPresenter.checkRecording(getString(SrcStringManager.SRC_preview_record))) {
            return;
        }
        if (mCalling) {
            mPresenter.hangup();
        }
        mIDisplayView.change2Playback(0);
    }

    /**
     * The presets panel over the live controls.
     */
    private void showPresetPanel() {
        // The "preset" tag keeps a second panel from being added, and the panel needs the live
        // control container.
        if (mDisplayLiveControlFl == null || getChildFragmentManager().findFragmentByTag("preset") != null) {
            return;
        }
        PTZPresetFNKFragment preset = new PTZPresetFNKFragment();
        preset.setOnPresetListener(new PTZPresetFNKFragment.OnPresetListener() {
            @Override
            public void onPresetCall(int number) {
                mPresenter.callPreset(number);
            }

            @Override
            public void onPresetSet(int number) {
                mPresenter.setPreset(number);
            }

            @Override
            public void onPresetDelete(int number) {
                mPresenter.deletePreset(number);
            }

            @Override
            public void onPresetClose() {
                // Close removes the panel through the child manager; commitAllowingStateLoss
                // avoids an exception when state has already been saved.
                getChildFragmentManager().beginTransaction().remove(preset).commitAllowingStateLoss();
            }
        });
        getChildFragmentManager().beginTransaction()
                .add(R.id.display_live_control_fl, preset, "preset")
                .commitAllowingStateLoss();
    }

    void showPTZProView() {
        if (mZoomFocusLayout != null) {
            mZoomFocusLayout.setVisibility(View.VISIBLE);
        }
        if (mPresetLayout != null) {
            mPresetLayout.setVisibility(View.VISIBLE);
        }
        if (mOpenPTZProIv != null) {
            mOpenPTZProIv.setVisibility(View.GONE);
        }
    }

    void hidePTZProView() {
        if (mZoomFocusLayout != null) {
            mZoomFocusLayout.setVisibility(View.GONE);
        }
        if (mPresetLayout != null) {
            mPresetLayout.setVisibility(View.GONE);
        }
        if (mOpenPTZProIv != null) {
            // The open icon is shown again only while PTZ is bound.
            mOpenPTZProIv.setVisibility(mPTZBound ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Zoom and focus buttons: held down they move the lens.
     */
    boolean onPTZAdjustTouch(View view, MotionEvent event) {
        int action;
        int id = view.getId();
        // The view id picks the lens action; any id that is not one of the first three falls
        // through to FOCUS_NEAR.
        if (id == R.id.ptz_pro_zoom_add) {
            action = PTZ.ZOOM_IN;
        } else if (id == R.id.ptz_pro_zoom_sub) {
            action = PTZ.ZOOM_OUT;
        } else if (id == R.id.ptz_pro_focus_add) {
            action = PTZ.FOCUS_FAR;
        } else {
            action = PTZ.FOCUS_NEAR;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPresenter.ptzCtrl(action, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPresenter.ptzCtrl(action, false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Returns -1 when there is no field, the text is empty, or it is not a number. " 5 " gives 5;
     * "-3" gives -3, which callers also reject because it is below 0.
     */
    private int presetNumber() {
        if (mPtzProPresetEdit == null || TextUtils.isEmpty(mPtzProPresetEdit.getText())) {
            return -1;
        }
        try {
            return Integer.parseInt(mPtzProPresetEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Turns to the preset typed in.
     */
    void onClickPtzProFastSetCall() {
        int preset = presetNumber();
        if (preset < 0) {
            showToast(SrcStringManager.SRC_preview_preset_input);
            return;
        }
        mPresenter.callPreset(preset);
    }

    /**
     * Saves the current position as the preset typed in.
     */
    void onClickPtzProPresetFastSetting() {
        int preset = presetNumber();
        if (preset < 0) {
            showToast(SrcStringManager.SRC_preview_preset_input);
            return;
        }
        mPresenter.setPreset(preset);
    }

    // ---- Play ----

    @Override
    public void showPlayError(int error, int channel) {
        // Only the visible part reacts, and only for its own channel. Codes -60, -30, -150 and any
        // code not listed set needConnect; -20, -40 and -130 do not. For example, -150 sends the
        // connection-count text with needConnect true.
        if (!getUserVisibleHint() || channel != getChannel()) {
            return;
        }
        int text;
        boolean needConnect = false;
        switch (error) {
            case -20:
                text = SrcStringManager.SRC_device_password_error;
                break;
            case -60:
                text = SrcStringManager.SRC_playback_camera_dormant;
                needConnect = true;
                break;
            case -40:
                text = SrcStringManager.SRC_preview_video_turnedoff_turn_check;
                break;
            case -130:
                text = SrcStringManager.SRC_devicesetting_4G_traffic;
                break;
            case -30:
            case -150:
                text = SrcStringManager.SRC_Preview_connect_number_full;
                needConnect = true;
                break;
            default:
                text = SrcStringManager.SRC_Preview_fail_check_network;
                needConnect = true;
                break;
        }
        // The spinner is dismissed before the error goes to the overlay.
        if (mRenderPipe != null) {
            mRenderPipe.dismissLoading(channel);
        }
        sendToFloat(getSourceString(text), needConnect);
    }

    @Override
    public void show4FirstFrame(int channel, int result) {
        if (channel != getChannel()) {
            return;
        }
        // The first frame clears the overlay's error, enables the frame functions, reads the real
        // stream type and reloads the device functions for this channel.
        sendToFloat(null, false);
        showPanelState(true);
        mStream = mPresenter.getStreamType();
        mConfigPresenter.selectChannel(channel);
        mConfigPresenter.configFunction();
        updateFunctionBars();
    }

    @Override
    public void showPanelState(boolean playing) {
        if (mViewHelper == null) {
            return;
        }
        // Screenshot and record can be tapped only while playing.
        mViewHelper.setEnabled(DisplayFunctionViewHelper.FUNC_SCREENSHOT, playing);
        mViewHelper.setEnabled(DisplayFunctionViewHelper.FUNC_RECORD, playing);
    }

    @Override
    public void showStreamState(int stream) {
        mStream = stream;
        if (mViewHelper != null) {
            mViewHelper.setImageResId(DisplayFunctionViewHelper.FUNC_DEFINITION, isLandPart(),
                    stream == 0 ? R.mipmap.video_icon_hd : R.mipmap.video_icon_sd);
        }
    }

    @Override
    public void showCallResult(boolean success, boolean mute) {
        // Results after the view is gone are ignored. A failure shows a toast and leaves mCalling
        // false.
        if (getView() == null) {
            return;
        }
        if (!success) {
            showToast(SrcStringManager.SRC_preview_call_failed);
            return;
        }
        mCalling = true;
        // When the call result reports mute, sound is turned on, and the screen is told so.
        if (mute) {
            mPresenter.enableSound(true, false);
            mIDisplayView.updateSoundStatus(true);
        }
        if (mTalkHandUpLl != null) {
            mTalkHandUpLl.setVisibility(View.VISIBLE);
        }
        if (mTalkTipsTv != null) {
            mTalkTipsTv.setText(mTwoWayTalk ? SrcStringManager.SRC_preview_hold_to_talk : SrcStringManager.SRC_preview_calling);
        }
        if (mTalkWaveIv != null) {
            mTalkWaveIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHangupResult(boolean disableSound) {
        // mCalling is cleared before the views change, so later taps can call again.
        mCalling = false;
        if (disableSound) {
            mPresenter.enableSound(false, false);
            mIDisplayView.updateSoundStatus(false);
        }
        if (mTalkHandUpLl != null) {
            mTalkHandUpLl.setVisibility(View.GONE);
        }
        if (mTalkWaveIv != null) {
            mTalkWaveIv.clearAnimation();
            mTalkWaveIv.setVisibility(View.INVISIBLE);
        }
        if (mTalkTipsTv != null) {
            mTalkTipsTv.setText(SrcStringManager.SRC_preview_tap_to_talk);
        }
    }

    @Override
    public void showAlarmDialog() {
        if (getContext() == null) {
            return;
        }
        // The dialog is built once; confirming calls audition(true), and cancel and dismiss do
        // nothing.
        if (mAlarmDialog == null) {
            mAlarmDialog = new CommonTipDialog(getContext());
            mAlarmDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {
                }

                @Override
                public void confirm(View view) {
                    mPresenter.audition(true);
                }

                @Override
                public void dismiss(boolean confirmed) {
                }
            });
        }
        mAlarmDialog.show();
        mAlarmDialog.mContentTv.setText(SrcStringManager.SRC_preview_siren_confirm);
    }

    /**
     * The siren sounds for 15 seconds.
     */
    @Override
    public void showCountdown() {
        mSirenOn = true;
        mViewHelper.setPressStatus(DisplayFunctionViewHelper.FUNC_ALARM, true, isLandPart());
        // Removing the pending end before posting restarts the countdown when the siren is sounded
        // again.
        mHandler.removeCallbacks(mSirenEnd);
        mHandler.postDelayed(mSirenEnd, 15000);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(SrcStringManager.SRC_preview_wake_up_camera);
    }

    @Override
    public void showEventPreSearch(boolean hasRecord) {
        if (mPlayBackIv != null) {
            // The selected state of the playback icon marks whether event records were found.
            mPlayBackIv.setSelected(hasRecord);
        }
    }

    @Override
    public void hlsLiveStreamStartPlay() {
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        // When the HLS live stream stops, the play button is shown.
        showPlayButton();
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNVR) {
        showToast(SrcStringManager.SRC_device_password_empty);
    }

    // ---- Ads and 4G trial ----

    @Override
    public void showBannerAd(ImageView bannerIv, ImageView closeIv) {
        // The container is emptied first, so repeated calls do not stack ad views.
        if (mAdBannerContainerFl == null) {
            return;
        }
        mAdBannerContainerFl.removeAllViews();
        mAdBannerContainerFl.addView(bannerIv);
        mAdBannerContainerFl.addView(closeIv);
        mAdBannerContainerFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFloatAd(ImageView floatIv, ImageView closeIv) {
        if (mAdFloatContainerFl == null) {
            return;
        }
        mAdFloatContainerFl.removeAllViews();
        mAdFloatContainerFl.addView(floatIv);
        mAdFloatContainerFl.addView(closeIv);
        mAdFloatContainerFl.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the ad's page: a cloud storage ad in the cloud store, others by their address.
     */
    @Override
    public void clickFloatOrBannerAd(ADInfo.DataBean bean, int from, boolean isCloud) {
        // An ad without a skip URL does nothing; otherwise the web page activity opens with the
        // URL and the source.
        if (bean == null || TextUtils.isEmpty(bean.getADSkipUrl())) {
            return;
        }
        Router.build("com.bravora.modulemain.activity.BaseCommonH5Activity")
                .with("url", bean.getADSkipUrl())
                .with("from", from)
                .go(getContext());
    }

    @Override
    public void closeBannerAd() {
        if (mAdBannerContainerFl != null) {
            mAdBannerContainerFl.removeAllViews();
            mAdBannerContainerFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeFloatAd() {
        if (mAdFloatContainerFl != null) {
            mAdFloatContainerFl.removeAllViews();
            mAdFloatContainerFl.setVisibility(View.GONE);
        }
    }

    /**
     * The 4G trial countdown shows over the video.
     */
    @Override
    public void showIOTOnTrialTips(DeviceWrapper wrapper, int type, String tips) {
        // The trial tips go to the overlay through the float bridge under "iot_on_trial_tips".
        Bundle extra = new Bundle();
        extra.putString("iot_on_trial_tips", tips);
        ContactBridge.send(mFloatBridge, extra);
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper wrapper, int type, boolean force) {
        if (mCloudExpireContentTv != null) {
            mCloudExpireContentTv.setVisibility(View.GONE);
        }
    }

    // ---- Functions the device offers ----

    @Override
    public void bindPlaybackFunction() {
        if (mPlayBackLl != null) {
            mPlayBackLl.setVisibility(View.VISIBLE);
        }
        if (mPlayBackIv != null) {
            mPlayBackIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindPTZFunction() {
        if (!mPTZBound) {
            mPTZBound = true;
            updateFunctionBars();
        }
        // The show icon appears only when the pad is not already visible.
        if (mPtzShowIv != null && (mDisplayPTZControlSensor == null || mDisplayPTZControlSensor.getVisibility() != View.VISIBLE)) {
            mPtzShowIv.setVisibility(View.VISIBLE);
        }
        if (mOpenPTZProIv != null) {
            mOpenPTZProIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unbindPTZFunction() {
        // Unbinding hides every PTZ control, the zoom and preset views included.
        if (mPTZBound) {
            mPTZBound = false;
            updateFunctionBars();
        }
        if (mDisplayPTZControlSensor != null) {
            mDisplayPTZControlSensor.setVisibility(View.GONE);
        }
        if (mPtzShowIv != null) {
            mPtzShowIv.setVisibility(View.GONE);
        }
        if (mPtzHideIv != null) {
            mPtzHideIv.setVisibility(View.GONE);
        }
        hidePTZProView();
    }

    @Override
    public void bindCommunicationFunction() {
        mTwoWayTalk = true;
        if (mTalkIv != null) {
            mTalkIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindCallFunction() {
        mTwoWayTalk = false;
        if (mTalkIv != null) {
            mTalkIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindDefinitionFunction() {
    }

    @Override
    public void bindSplitFunction() {
        if (!mSplitBound) {
            mSplitBound = true;
            updateFunctionBars();
        }
    }

    @Override
    public void bindPanoramaFunction() {
    }

    @Override
    public void unbindPanoramaFunction() {
    }

    @Override
    public void bindWitheLight(boolean enable) {
        // The pressed look is updated on every call, even when the light was already bound.
        mWhiteLightOn = enable;
        if (!mWhiteLightBound) {
            mWhiteLightBound = true;
            updateFunctionBars();
        }
        mViewHelper.setPressStatus(DisplayFunctionViewHelper.FUNC_WHITE_LIGHT, enable, isLandPart());
    }

    @Override
    public void unbindWitheLight() {
        if (mWhiteLightBound) {
            mWhiteLightBound = false;
            updateFunctionBars();
        }
    }

    @Override
    public void bindDigitalZoom(int style, float value, boolean canShowPTZ) {
        if (mRuleViewLayout == null) {
            return;
        }
        mRuleViewLayout.setVisibility(View.VISIBLE);
        // The ruler's maximum is style times 8, so style 2 gives 16. The label uses Locale.US, so
        // a value of 2.5 reads "2.5X" with a dot.
        ruleView.setMax(style * 8);
        ruleView.setValue(value);
        mRuleViewText.setText(String.format(java.util.Locale.US, "%.1fX", value));
    }

    @Override
    public void unBindDigitalZoom() {
        if (mRuleViewLayout != null) {
            mRuleViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void configHorizontalPTZ() {
    }

    @Override
    public void configVerticalPTZ() {
    }

    @Override
    public void initPlayChannel(int channel) {
        // The render pipe is pointed at the channel only once it exists.
        if (mRenderPipe != null) {
            mRenderPipe.selectScreen(channel);
        }
    }

    @Override
    public void setDisplaySplitMode(int splitMode) {
        mIDisplayView.setDisplaySplitMode(splitMode);
    }

    @Override
    public void updateSplitDialog(Map<Integer, Integer> splitMap) {
        // Only stored here; the split button reads it on the next tap.
        mSplitOptions = splitMap;
    }

    // ---- Bridge "Live" ----

    @Override
    public String bridgeTag() {
        return "Live";
    }

    /**
     * From the screen: "digital_zoom_guild" shows the digital zoom ruler.
     */
    @Override
    public Object onContactAvailable(Bundle data) {
        // The ruler is shown only when this part is visible and has one.
        if (getUserVisibleHint() && data.getBoolean("digital_zoom_guild", false) && mRuleViewLayout != null) {
            mRuleViewLayout.setVisibility(View.VISIBLE);
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each orientation change is passed to the presenter after super has handled it.
        mPresenter.screenOrientationChange(newConfig.orientation);
    }
}
