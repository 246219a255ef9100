/*
 * Draws and drives the overlay on the video. It registers with ContactBridge under the tag "float"
 * in init and unregisters in onDestroyView; onContactAvailable turns incoming bundles into an
 * error or tip panel and the 4G trial popup, and user taps go back as bundles through the same
 * bridge. The recording timer is a self-posting runnable on a main-thread handler, started by
 * showRecordStatus and stopped by hideRecordStatus or view teardown. The error and tip panels are
 * inflated when first needed, added once to the float container, and after that only shown, hidden
 * and given new text.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.presenter.FloatWidgetPresenter;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.bus.ContactBridge;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * The layer over the video: the play button, the recording time, the channel, and the play errors
 * and tips that the control parts send through the "float" bridge ("play_error" with the text, or
 * null to clear it, and "play_need_connect" when a reconnect may help). Reconnect and play go back
 * the same way as "play_prompt_conn" and "play_action".
 */
public class X35DisplayFloatFragment extends X35DisplayFragment implements FloatWidgetContact.IView, ContactBridge.Bridge {

    TextView mDisplayFloatRecordStatusTv;
    LinearLayout mDisplayFloatRecordStatusLl;
    TextView mDisplayFloatPageTv;
    LinearLayout mDisplayFloatPageLl;
    ImageView mDisplayFloatPlayIv;
    LinearLayout mDisplayFloatFastRePlayLl;
    ImageView mDisplayFloatFastRePlayIv;
    LinearLayout mDisplayFloatBatteryLl;
    BatteryView mDisplayFloatBatteryBv;
    TextView mDisplayFloatBatteryTv;
    FrameLayout mDisplayFloatFl;
    FrameLayout mFloatContainerFl;
    TextView mDisplayFloatSceenZoomTV;
    LinearLayout mMobileDataTipsLl;
    TextView mMobileDataTipsTv;
    LinearLayout mFloatChnLl;
    TextView mFloatChnTv;
    LinearLayout mRecordTotalTimeLl;
    TextView mRecordTotalTimeTv;
    LinearLayout mTimebarMoveTimeLl;
    TextView mTimebarMoveTimeTv;
    TextView innerText;
    ConstraintLayout zoomLayout;
    LinearLayout mDisplayFloatSignalNumberLl;
    ImageView mDisplayFloatSignalNumberIv;
    TextView mDisplayFloatSignalNumberTv;
    View mDisplayFloatRecordStatusV;
    View mOuterCircle;
    View mInnerCircle;

    private PlayErrorHolder mPlayErrorHolder;
    private PlayTipHolder mPlayTipHolder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds shown by the recording timer; -1 means not recording and stops the tick.
     */
    private int mRecordSeconds = -1;

    /**
     * Shows the count as mm:ss, adds one and reposts itself a second later, e.g. 75 shows "01:15"
     * and the next tick "01:16"; minutes past 99 widen the text, so 6000 shows "100:00".
     */
    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            if (mRecordSeconds < 0 || mDisplayFloatRecordStatusTv == null) {
                return;
            }
            mDisplayFloatRecordStatusTv.setText(String.format(Locale.US, "%02d:%02d", mRecordSeconds / 60, mRecordSeconds % 60));
            mRecordSeconds++;
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The 4G trial countdown, while a trial play runs.
     */
    IOT4GTrailTimeTipsPopupWindow trialTipsTarget;
    /**
     * Created with the fragment, so setArguments can hand it arguments before the view exists.
     */
    final FloatWidgetContact.Presenter mFloatWidgetPresenter = new FloatWidgetPresenter();

    @Override
    public String bridgeTag() {
        // The tag under which ContactBridge routes bundles to this fragment.
        return "float";
    }

    /**
     * "play_error": show (or clear) a play error; "iot_on_trial_tips": show the 4G trial countdown
     * with that text.
     */
    @Override
    public Object onContactAvailable(Bundle data) {
        // Both keys can come in one bundle and each is handled; a "play_error" key holding null
        // clears the panels.
        if (data.containsKey("play_error")) {
            showPlayError(data.getString("play_error"), data.getBoolean("play_need_connect", false));
        }
        if (data.containsKey("iot_on_trial_tips")) {
            showTrialTips(data.getString("iot_on_trial_tips"));
        }
        // Nothing is returned to the sender.
        return null;
    }

    @Override
    public void setArguments(Bundle args) {
        // Only non-null arguments are forwarded to the presenter.
        super.setArguments(args);
        if (args != null) {
            mFloatWidgetPresenter.setArguments(args);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.display_fragment_float;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mFloatWidgetPresenter);
    }

    @Override
    protected void init() {
        // Registered for the view's life; onDestroyView undoes it.
        ContactBridge.register(this);
    }

    @Override
    public void onDestroyView() {
        ContactBridge.unregister(this);
        // The popup is dismissed and dropped, so the next view builds a fresh one.
        if (trialTipsTarget != null) {
            trialTipsTarget.dismiss();
            trialTipsTarget = null;
        }
        // Stops the recording tick along with any other pending post.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Shows a play error over the video: with a reconnect button when a reconnect may help (the
     * device could not be reached), else as a plain error (e.g. a wrong password). null clears it.
     */
    private void showPlayError(String error, boolean needConnect) {
        // Before the view exists there is nowhere to add the panels.
        if (mFloatContainerFl == null) {
            return;
        }
        // Both panels hide first, so at most one shows after the call.
        if (mPlayErrorHolder != null) {
            mPlayErrorHolder.mRootLl.setVisibility(View.GONE);
        }
        if (mPlayTipHolder != null) {
            mPlayTipHolder.mRootLl.setVisibility(View.GONE);
        }
        if (error == null) {
            return;
        }
        if (needConnect) {
            if (mPlayTipHolder == null) {
                // Inflated without attaching; the holder's constructor adds the view to
                // mFloatContainerFl, so each panel is added once and then reused.
                mPlayTipHolder = new PlayTipHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.display_float_play_tips, mFloatContainerFl, false));
            }
            mPlayTipHolder.mTipTv.setText(error);
            mPlayTipHolder.mRootLl.setVisibility(View.VISIBLE);
        } else {
            if (mPlayErrorHolder == null) {
                mPlayErrorHolder = new PlayErrorHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.display_float_play_error, mFloatContainerFl, false));
            }
            mPlayErrorHolder.mErrorTv.setText(error);
            mPlayErrorHolder.mRootLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The 4G trial countdown of one play; a tap on it opens the recharge, a tap on the count plays
     * another trial.
     */
    private void showTrialTips(String tips) {
        // Skipped when there is no context or no anchor view.
        if (getContext() == null || mDisplayFloatFl == null) {
            return;
        }
        // The popup and its two listeners are built once and kept in trialTipsTarget.
        if (trialTipsTarget == null) {
            trialTipsTarget = new IOT4GTrailTimeTipsPopupWindow(getContext(), mDisplayFloatFl);
            trialTipsTarget.setLayoutClickListener(new RechargeOnClickListener(this));
            trialTipsTarget.setCountClickListener(new TrialCountOnClickListener(this));
        }
        trialTipsTarget.updateInfo(tips);
        // The text updates every time, but the countdown starts only when the popup is not already
        // showing, so repeated tips do not restart it.
        if (!trialTipsTarget.isShow()) {
            trialTipsTarget.showWithCount(0, mFloatWidgetPresenter.getIOTOnTrialPlayOnce());
        }
    }

    /**
     * The text of the error shown over the video, or null when none shows.
     */
    public String getShownError() {
        // The tip panel is checked first; after showPlayError at most one of the two is visible.
        if (mPlayTipHolder != null && mPlayTipHolder.mRootLl.getVisibility() == View.VISIBLE) {
            return mPlayTipHolder.mTipTv.getText().toString();
        }
        if (mPlayErrorHolder != null && mPlayErrorHolder.mRootLl.getVisibility() == View.VISIBLE) {
            return mPlayErrorHolder.mErrorTv.getText().toString();
        }
        return null;
    }

    @Override
    public void showPlayButton() {
        // Each play-button method checks the view, so a call after teardown does nothing.
        if (mDisplayFloatPlayIv != null) {
            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePlayButton() {
        if (mDisplayFloatPlayIv != null) {
            mDisplayFloatPlayIv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mDisplayFloatPlayIv != null && mDisplayFloatPlayIv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showRecordStatus(int recordStatus) {
        if (mDisplayFloatRecordStatusLl == null) {
            return;
        }
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        // Any running tick is removed first, so two never run at once and the count cannot advance
        // twice a second.
        mHandler.removeCallbacks(mRecordTick);
        // recordStatus is the starting second count; a negative value starts at 0.
        mRecordSeconds = Math.max(0, recordStatus);
        // Runs the tick now, so the time shows at once rather than a second later.
        mRecordTick.run();
    }

    @Override
    public void hideRecordStatus() {
        mHandler.removeCallbacks(mRecordTick);
        // -1 also stops a tick that is already queued, once it runs and checks.
        mRecordSeconds = -1;
        if (mDisplayFloatRecordStatusLl != null) {
            mDisplayFloatRecordStatusLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
        if (mFloatChnTv != null) {
            // screenIndex counts from 0, so screen 0 shows "CH1".
            mFloatChnTv.setText("CH" + (screenIndex + 1));
        }
    }

    void onPlayClicked(View clicked) {
        // Hides the button, then sends "play_action" through the bridge so the play side starts
        // playing.
        hidePlayButton();
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_action", true);
        ContactBridge.send(this, bundle);
    }

    void onChannelClicked(View clicked) {
        showChannelDialog(clicked);
    }

    void onClickedCancelMobileDataTips() {
        // Only hides the mobile data tip; nothing is sent.
        mMobileDataTipsLl.setVisibility(View.GONE);
    }

    /**
     * A play error with help.
     */
    class PlayErrorHolder {
        LinearLayout mRootLl;
        TextView mErrorTv;
        TextView mErrorBtn;

        PlayErrorHolder(View view) {
            // Binds the holder's fields from the inflated panel, then adds the panel to the float
            // container.
            ButterKnife.bind(this, view);
            mFloatContainerFl.addView(view);
        }

        void onHelpClicked() {
            // Opens the help and feedback screen by its route name.
            Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity").go(getContext());
        }
    }

    /**
     * A play tip with a reconnect button.
     */
    class PlayTipHolder {
        LinearLayout mRootLl;
        ImageView mTipIv;
        TextView mTipTv;
        TextView mReconnectBtn;
        TextView mTipBtn;

        PlayTipHolder(View view) {
            ButterKnife.bind(this, view);
            mFloatContainerFl.addView(view);
        }

        void onReconnect(View view) {
            // Hides the tip and asks the other side to reconnect with "play_prompt_conn".
            mRootLl.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_prompt_conn", true);
            ContactBridge.send(X35DisplayFloatFragment.this, bundle);
        }
    }

    /**
     * Replay and play-next of playback; playback fills it.
     */
    class ReplayAndPlayNextHolder {
        TextView mReplayTv;
        TextView mPlayNextTv;

        ReplayAndPlayNextHolder(View view) {
            // Only binds; unlike the other holders, it does not add its view to any container.
            ButterKnife.bind(this, view);
        }

        void onReplay(View view) {
        }

        void onPlayNext(View view) {
        }
    }
}
