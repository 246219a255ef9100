package com.bravora.modulemain.alertmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.AlertMessageDisplayConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.AlertMessageDisplayConfigPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.log.ans.AlertMessageLogger;
import com.dalvafen.http.log.ans.MessageCenterPlotLogger;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the alarm message screens share (the device's message list and the push alarm screen): the
 * display area with the alarm picture and the alarm's clip, played from the cloud when the
 * channel has cloud storage and else from the device's card; play, pause, replay, progress, sound,
 * record, screenshot and saving the picture; the tips over the display; portrait and landscape;
 * the 4G trial tips. The screens fill in their lists and controls through the hooks
 * (initBase, initData, initView, initAnimation, afterPresenterInited, changeLandView,
 * changePortView, onFirstFrame, togglePlayInfoView, updatePlayStatus, needStopPlay, ...).
 */
public abstract class BaseAlertMessageDisplayActivity extends AppCompatActivity
        implements AlertMessageDisplayConfigContact.IView, EventControlContact.IView {

    /** A clip is searched from this many seconds before the alarm. */
    private static final int CLIP_BEFORE_ALARM = 10;

    protected OrderFrameLayout mRootFl;
    protected FrameLayout mTitleFl;
    protected View mDisplay;
    protected FrameLayout mDisplayFl;
    protected FrameLayout mDisplayAreaFlFloat;
    protected MaterialCardView mContainerMcv;
    protected MaterialCardView mFloatMcv;
    protected JAGLSurfaceView mDisplayView;
    protected GLTextureView mDisplayViewFloat;
    protected LensLinkageScreenshotNotifyView mDisplayScreenshotSnv;
    protected LensLinkageScreenshotNotifyView mDisplayScreenshotSnvBinocular;
    protected LinearLayout mTipsLl;
    protected TextView mTipsTv;
    protected TextView mTipsBtn;
    protected LinearLayout mReloadLl;
    protected LinearLayout mLoadingLL;
    protected TextView mLoadingTv;
    protected LinearLayout mDisplayLoadingLl;
    protected ImageView mDisplayLoadingIv;
    protected LinearLayout mPlayEndLL;
    protected TextView mReplayTv;
    protected ImageView mPauseIv;
    protected SeekBar mProgressSb;
    protected SeekBar mProgressSbHide;
    protected TextView mPlayTimeTv;
    protected ImageView mFullScreenIv;
    protected ImageView mSoundIv;
    protected ImageView mSoundLandIv;
    protected ImageView mDownloadIv;
    protected ImageView mStretchingIv;
    protected CheckBox mRecordCb;
    protected CheckBox mRecordLandCb;
    protected LinearLayout mOnTrialTimeOutTipsLayout;
    protected TextView mOnTrialTimeOutTipsTitle;
    protected TextView mOnTrialTimeOutTipsBtn;

    protected final AlertMessageDisplayConfigContact.Presenter mConfigPresenter = new AlertMessageDisplayConfigPresenter();
    protected final CommonEventControlPresenter mCloudEventControlPresenter = new CommonEventControlPresenter();
    protected final CommonEventControlPresenter mCommonEventControlPresenter = new CommonEventControlPresenter();
    /** The one of the two event presenters that plays the message's clip. */
    protected EventControlContact.Presenter mEventControlPresenter = mCommonEventControlPresenter;

    protected final AlertMessageLogger mAlertMessageLogger = new AlertMessageLogger();
    protected AlertMessageInfo mMessageInfo;
    protected ThumbInfo mThumbInfo;
    protected IOT4GTrailTimeTipsPopupWindow trialTipsTarget;
    protected int trialTimeTipsOffset;
    protected boolean hasSendOnTrialDecrement;
    protected boolean hasUpLoadPlotLog;
    protected boolean hasBeginExit;
    protected boolean mIsFinished;

    protected boolean mIsVideoPlaying;
    protected boolean mIsPause;
    protected boolean mIsSoundOn;
    protected boolean mLoadVideoSuccess;
    protected boolean mIsFullScreen;
    /** Start of the clip being played, epoch seconds. */
    protected int mPlayTimeInSec;
    /** Seconds played into the clip. */
    protected int mPlayProgress;
    protected long mAlarmTimeInMillis;
    protected int mDisplayAreaHeight;

    protected ObjectAnimator mPlayDisappearAnimation;
    protected int mDisappearTag;
    protected Animation mLoadingAnimation;

    @SuppressWarnings("rawtypes")
    private final List<IBasePresenter> mPresenters = new ArrayList<>();
    private Unbinder mUnbinder;
    private RenderPipe mRenderPipe;
    private boolean mIsSurfaceCreated;
    private X35LoadingDialog mLoadingDialog;
    private DisplayLogger mLogger;
    private int mVideoEndTime;

    protected abstract int getLayoutId();

    /** 1 the push alarm screen, 2 the message list: used for the buy-cloud tips and playback. */
    protected abstract int getDisplayViewTag();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageCenterPlotLogger.get().recordStartTime();
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mLogger = new DisplayLogger(this);
        initBase(getIntent());
        mPresenters.clear();
        addPresenters();
        for (IBasePresenter presenter : mPresenters) {
            presenter.attachView(this);
        }
        initData();
        initView();
        initAnimation();
        afterPresenterInited();
        onConfigurationChanged(getResources().getConfiguration());
    }

    /**
     * Points the presenters at the device and channel of the extras ("uid_key", "channel"); the
     * cloud presenter plays cloud records.
     */
    protected void initBase(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        mConfigPresenter.setArguments(extras);
        mCommonEventControlPresenter.setArguments(withEventType(extras, EventControlContact.EVENT_COMMON));
        mCloudEventControlPresenter.setArguments(withEventType(extras, EventControlContact.EVENT_CLOUD));
    }

    private static Bundle withEventType(Bundle extras, int type) {
        Bundle bundle = new Bundle(extras);
        bundle.putInt(EventControlContact.BUNDLE_EVENT_TYPE, type);
        return bundle;
    }

    protected void addPresenters() {
        addToPresenters(mConfigPresenter);
        addToPresenters(mCloudEventControlPresenter);
        addToPresenters(mCommonEventControlPresenter);
    }

    @SuppressWarnings("rawtypes")
    protected void addToPresenters(IBasePresenter presenter) {
        mPresenters.add(presenter);
    }

    protected void initData() {
        mConfigPresenter.configBeforeSurfaceCreate();
    }

    protected void initView() {
        mProgressSb.setEnabled(false);
        mProgressSbHide.setEnabled(false);
    }

    protected void initAnimation() {
        mLoadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mLoadingAnimation.setDuration(1000);
        mLoadingAnimation.setRepeatCount(Animation.INFINITE);
        mLoadingAnimation.setInterpolator(new LinearInterpolator());
    }

    /** The presenters are attached and the views are set up. */
    protected void afterPresenterInited() {
    }

    /**
     * Fades the views out over 500 ms, then hides them.
     */
    protected ObjectAnimator getHideAnimator(View... targetView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            for (View view : targetView) {
                view.setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view : targetView) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(1.0f);
                }
                if (mIsVideoPlaying) {
                    mProgressSbHide.setVisibility(View.VISIBLE);
                }
            }
        });
        return animator;
    }

    /** Stops a running fade of the controls and makes them opaque again. */
    protected void cancelAlphaAnimator() {
        if (mPlayDisappearAnimation != null && mPlayDisappearAnimation.isRunning()) {
            mPlayDisappearAnimation.cancel();
        }
        if (mPlayDisappearAnimation != null) {
            for (Object target : new Object[]{mPlayDisappearAnimation.getTarget()}) {
                if (target instanceof View[]) {
                    for (View view : (View[]) target) {
                        view.setAlpha(1.0f);
                    }
                } else if (target instanceof View) {
                    ((View) target).setAlpha(1.0f);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDisplayRelativeLayout();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLandView();
        } else {
            changePortView();
        }
    }

    protected abstract void changeLandView();

    protected abstract void changePortView();

    /** Lays the display area out for the orientation: full screen in landscape. */
    protected void updateDisplayRelativeLayout() {
        if (mDisplayAreaHeight == 0) {
            mDisplayAreaHeight = getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height);
        }
        ViewGroup.LayoutParams params = mDisplayFl.getLayoutParams();
        params.height = isLandscapeDisplay() ? ViewGroup.LayoutParams.MATCH_PARENT : mDisplayAreaHeight;
        mDisplayFl.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        if (isLandscapeDisplay()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        hasBeginExit = true;
        beforeGotoOtherPage("Exit");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mIsFinished = true;
        for (IBasePresenter<?> presenter : mPresenters) {
            presenter.detachView();
        }
        if (trialTipsTarget != null) {
            trialTipsTarget.dismissImmediately();
        }
        hideLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    // ---- the message's clip ----

    /**
     * Plays the message's clip: from the cloud when the channel has cloud storage, else from the
     * device's card; the day of the alarm is searched and the clip holding the alarm is played.
     */
    protected void playVideo(AlertMessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        mAlarmTimeInMillis = messageInfo.getHandledTime().time();
        mPlayProgress = 0;
        mEventControlPresenter.stopPlay(true);
        mEventControlPresenter.setEnabled(false, false);
        mEventControlPresenter = mConfigPresenter.supportCloud() ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        if (needStopPlay()) {
            return;
        }
        mEventControlPresenter.setEnabled(true, false);
        hideTipsView();
        hidePlayButton();
        showLoading();
        mEventControlPresenter.searchSameDayRecord(mAlarmTimeInMillis, false);
    }

    /** Whether something (e.g. a used-up 4G flow) must keep the clip from playing. */
    protected boolean needStopPlay() {
        return false;
    }

    @Override
    public void onSearchStart(int type) {
    }

    @Override
    public void showSearchResult(boolean isSuccess, List<EventProperty> eventProperties, int showTime) {
        if (isFinishing()) {
            return;
        }
        if (!isSuccess) {
            showLoadFailTips();
            return;
        }
        int alarmTime = (int) (mAlarmTimeInMillis / 1000);
        if (!mEventControlPresenter.seekToTime(alarmTime - CLIP_BEFORE_ALARM)) {
            showNoRecord();
        }
    }

    @Override
    public void onSeekSuccess(int seekTime) {
        EventProperty event = mEventControlPresenter.findEvent(seekTime);
        mPlayTimeInSec = seekTime;
        mVideoEndTime = event == null ? seekTime : event.getEndTime();
        mProgressSb.setMax(Math.max(mVideoEndTime - seekTime, 1));
        mProgressSbHide.setMax(mProgressSb.getMax());
        updateVideoDuration((mVideoEndTime - seekTime) * 1000L);
    }

    /** The clip's length in ms is known. */
    protected void updateVideoDuration(long videoDuration) {
    }

    @Override
    public void showPlayTime(long playTime) {
        if (mPlayTimeInSec == 0) {
            return;
        }
        mPlayProgress = Math.max(0, (int) (playTime / 1000) - mPlayTimeInSec);
        runOnUiThread(() -> {
            mProgressSb.setProgress(mPlayProgress);
            mProgressSbHide.setProgress(mPlayProgress);
            if (mPlayTimeTv != null) {
                mPlayTimeTv.setText(String.format(java.util.Locale.US, "%02d:%02d", mPlayProgress / 60, mPlayProgress % 60));
            }
        });
    }

    @Override
    public void show4FirstFrame(int channel, int result) {
        runOnUiThread(() -> onFirstFrame(channel, result));
    }

    /** The clip's (or live) first picture is shown. */
    protected void onFirstFrame(int channel, int result) {
        mLoadVideoSuccess = true;
        mIsVideoPlaying = true;
        hideLoading();
        updatePlayStatus(1);
    }

    /** 0 stopped, 1 playing, 2 paused, 3 completed. */
    protected void updatePlayStatus(int playStatus) {
        mIsPause = playStatus != 1;
    }

    /** Shows the play controls; no argument toggles them. */
    protected void togglePlayInfoView(boolean... show) {
    }

    @Override
    public void showPanelState(boolean playing) {
    }

    @Override
    public void showPlayCompleted(boolean userAction) {
        runOnUiThread(() -> {
            mIsVideoPlaying = false;
            mLoadVideoSuccess = false;
            checkStopRecord(false);
            updatePlayStatus(3);
            mProgressSbHide.setVisibility(View.GONE);
            showPlayButton();
        });
    }

    @Override
    public void showPlayButton() {
        mPlayEndLL.setVisibility(View.VISIBLE);
        mReplayTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayButton() {
        mPlayEndLL.setVisibility(View.GONE);
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mPlayEndLL.getVisibility() == View.VISIBLE;
    }

    /** Plays the clip again from its start. */
    protected void onReplayClicked() {
        hidePlayButton();
        resetPlayProgress();
        playVideo(mMessageInfo);
    }

    /** Pauses a playing clip, or goes on with a paused one. */
    protected void onClickedPause() {
        if (!mIsVideoPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        mIsPause = mEventControlPresenter.pausePlay();
        updatePlayStatus(mIsPause ? 2 : 1);
    }

    protected void resetPlayProgress() {
        mPlayProgress = 0;
        mProgressSb.setProgress(0);
        mProgressSbHide.setProgress(0);
    }

    /** Ends a running recording; isGoPlayback keeps its first picture as the cover. */
    protected void checkStopRecord(boolean isGoPlayback) {
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(isGoPlayback);
        }
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            if (mThumbInfo == null) {
                mLoadingLL.setVisibility(View.VISIBLE);
            } else {
                mDisplayLoadingLl.setVisibility(View.VISIBLE);
                mDisplayLoadingIv.startAnimation(mLoadingAnimation);
            }
        });
    }

    public void hideLoading() {
        mLoadingLL.setVisibility(View.GONE);
        mDisplayLoadingLl.setVisibility(View.GONE);
        mDisplayLoadingIv.clearAnimation();
    }

    // ---- tips over the display ----

    /** Shows a tip over the display; the detail is the button's text ("" for none). */
    protected void showTipsView(String tips, String... detail) {
        runOnUiThread(() -> {
            mTipsTv.setText(tips);
            if (detail.length > 0 && detail[0].isEmpty()) {
                mTipsBtn.setVisibility(View.GONE);
            } else {
                mTipsBtn.setVisibility(View.VISIBLE);
                mTipsBtn.setText(detail.length == 0 ? getString(SrcStringManager.SRC_devicelist_Offline_help_view) : detail[0] + ">");
            }
            mTipsLl.setVisibility(View.VISIBLE);
            hidePlayButton();
        });
    }

    protected void hideTipsView() {
        runOnUiThread(() -> mTipsLl.setVisibility(View.GONE));
    }

    /** The tip's button: playback, the card's settings, or the clip again. */
    void onClickedTipsBtn() {
        String tips = mTipsTv.getText().toString();
        if ((getString(SrcStringManager.SRC_message_View_playback_video) + ">").equals(mTipsBtn.getText().toString())) {
            goPlayback();
        } else if (tips.equals(getString(SrcStringManager.SRC_alarm_tf_exception))) {
            beforeGotoOtherPage("TfCardSetting");
            mConfigPresenter.gotoTfCardSetting();
        } else {
            hideTipsView();
            playVideo(mMessageInfo);
        }
    }

    protected void showLoadFailTips() {
        hideLoading();
        mIsVideoPlaying = false;
        showTipsView(getString(SrcStringManager.SRC_message_Video_loading_failed), getString(SrcStringManager.SRC_me_cloudStore_reload));
    }

    protected void showDisplayReloadTipsView() {
        mReloadLl.setVisibility(View.VISIBLE);
    }

    protected void hideDisplayReloadTipsView() {
        mReloadLl.setVisibility(View.GONE);
    }

    /** The reload tip: the device's state and the clip again. */
    void onClickedReload() {
        hideDisplayReloadTipsView();
        playVideo(mMessageInfo);
    }

    @Override
    public void showPlayError(int error, int channel) {
        runOnUiThread(() -> {
            mLoadVideoSuccess = false;
            mIsVideoPlaying = false;
            showLoadFailTips();
        });
    }

    @Override
    public void showNoRecord() {
        runOnUiThread(() -> {
            hideLoading();
            mIsVideoPlaying = false;
            showTipsView(getString(SrcStringManager.SRC_message_no_video), "");
        });
    }

    /** Tries the card's records when the cloud has none; true when a search started. */
    protected boolean trySearchTFCardRecord() {
        if (mEventControlPresenter == mCloudEventControlPresenter && mMessageInfo != null) {
            mEventControlPresenter.setEnabled(false, false);
            mEventControlPresenter = mCommonEventControlPresenter;
            mEventControlPresenter.setEnabled(true, false);
            mEventControlPresenter.searchSameDayRecord(mAlarmTimeInMillis, false);
            return true;
        }
        return false;
    }

    @Override
    public void showNoTFCard() {
        runOnUiThread(() -> {
            hideLoading();
            mIsVideoPlaying = false;
            showTipsView(getString(SrcStringManager.SRC_playback_No_TFcard_found), "");
        });
    }

    @Override
    public void showNoTFCardWithCloud() {
        showNoTFCard();
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        showNoTFCard();
    }

    @Override
    public void showNoCloudAndBuy() {
        if (!trySearchTFCardRecord()) {
            showNoTFCardWithBuyCloud();
        }
    }

    @Override
    public void showTFCardError() {
        showTipsView(getString(SrcStringManager.SRC_alarm_tf_exception), getString(SrcStringManager.SRC_playback_Immediate_repair));
    }

    @Override
    public void hideErrorPrompt() {
        hideTipsView();
    }

    @Override
    public void restart() {
        playVideo(mMessageInfo);
    }

    protected void showPlayErrorDialog(String title, String... lines) {
        CommonTipDialog dialog = new CommonTipDialog(this);
        dialog.show();
        dialog.mTitleTv.setText(title);
        dialog.mTitleTv.setVisibility(View.VISIBLE);
        StringBuilder content = new StringBuilder();
        for (String line : lines) {
            if (content.length() > 0) {
                content.append('\n');
            }
            content.append(line);
        }
        dialog.mContentTv.setText(content.toString());
        dialog.mCancelBtn.setVisibility(View.GONE);
        dialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
    }

    /** The device's password is wrong: it is changed in the device's settings. */
    protected void showInputPasswordDialog() {
        goSetting(false);
    }

    /** The password was changed: the message plays again. */
    protected void onPwdModifySuccess() {
        playVideo(mMessageInfo);
    }

    // ---- controls ----

    void onFullScreenClicked() {
        setRequestedOrientation(isLandscapeDisplay() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    void onStretchingClicked() {
        mConfigPresenter.switchFullScreen();
        mIsFullScreen = !mIsFullScreen;
    }

    void onBackClicked() {
        onBackPressed();
    }

    void onSettingClicked() {
        goSetting(false);
    }

    void onDownloadClicked() {
        if (mEventControlPresenter != mCloudEventControlPresenter || !mIsVideoPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        mConfigPresenter.downloadRecord(mPlayTimeInSec);
    }

    protected void goSetting(boolean gotoFlow) {
        beforeGotoOtherPage("Setting");
        mConfigPresenter.goSetting(gotoFlow);
    }

    /** The device's playback at the alarm's time. */
    protected void goPlayback() {
        if (mPlayTimeInSec == 0) {
            mPlayTimeInSec = (int) (mAlarmTimeInMillis / 1000);
        }
        checkStopRecord(true);
        mEventControlPresenter.stopPlay(true);
        beforeGotoOtherPage("PlayBack");
        mConfigPresenter.gotoCompleteVideo(mPlayTimeInSec, mEventControlPresenter == mCloudEventControlPresenter, getDisplayViewTag());
    }

    /** Leaving for another page: "PlayBack", "Setting", "TfCardSetting" or "Exit". */
    protected void beforeGotoOtherPage(String tag) {
    }

    /** Saves the alarm picture into the album. */
    protected void savePhoto() {
        if (mThumbInfo == null || mThumbInfo.getFilePath() == null) {
            showToast(SrcStringManager.SRC_message_Failed_get_alarm_picture);
            return;
        }
        String path = FileUtil.getScreenshotDir() + System.currentTimeMillis() + ".jpg";
        boolean saved = copy(new File(mThumbInfo.getFilePath()), new File(path));
        showToast(saved ? SrcStringManager.SRC_play_photo_saved : SrcStringManager.SRC_play_screenshot_fail);
    }

    private static boolean copy(File from, File to) {
        File dir = to.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void showCaptureResult(boolean success, String path, boolean show) {
        runOnUiThread(() -> {
            if (!show) {
                return;
            }
            if (success) {
                LensLinkageScreenshotNotifyView notifyView = mConfigPresenter.getSelectDevice().isBinocularDevice()
                        ? mDisplayScreenshotSnvBinocular : mDisplayScreenshotSnv;
                notifyView.setPath(path);
                notifyView.setVisibility(View.VISIBLE);
            } else {
                showToast(SrcStringManager.SRC_play_screenshot_fail);
            }
        });
    }

    @Override
    public void showThumbCaptureResult() {
    }

    @Override
    public void showRecordStatus(int recordStatus) {
    }

    @Override
    public void hideRecordStatus() {
        runOnUiThread(() -> {
            mRecordCb.setChecked(false);
            mRecordLandCb.setChecked(false);
        });
    }

    /** Lets the main display (main) or the float display (float) zoom. */
    protected void changeScaleEnabled(boolean main, boolean floating) {
        if (mRenderPipe != null) {
            mRenderPipe.enableScale(main);
        }
    }

    public void onDisplayAreaClicked() {
        togglePlayInfoView();
    }

    public void onDisplayAreaFloatClicked() {
    }

    // ---- 4G trial ----

    @Override
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, String remaining) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (trialTipsTarget == null) {
                trialTipsTarget = new IOT4GTrailTimeTipsPopupWindow(this, mDisplay);
                trialTipsTarget.setLayoutClickListener(v -> goIOTStoreRecharge(1));
                trialTipsTarget.setCountClickListener(v -> handleTrialTimeout());
            }
            trialTipsTarget.setDeviceWrapper(deviceWrapper);
            if (!trialTipsTarget.isShow()) {
                trialTipsTarget.showWithCount(trialTimeTipsOffset, mConfigPresenter.getIOTOnTrialPlayOnce());
            }
            trialTipsTarget.updateInfo(remaining);
            trialTipsTarget.resumeCount();
        });
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, boolean onTrial) {
        runOnUiThread(() -> {
            if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                trialTipsTarget.dismissImmediately();
                trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
            }
        });
    }

    /** The trial's remaining plays after one more was used. */
    protected void updateOnTrialTips() {
        if (trialTipsTarget != null) {
            trialTipsTarget.updateInfo(getString(SrcStringManager.SRC_preview_seconds_left_trial,
                    mConfigPresenter.getIOTOnTrialPlayOnce() + ""));
        }
    }

    /** The trial's time for this play is over: the clip stops and the time-out tip shows. */
    protected void handleTrialTimeout() {
        mLoadVideoSuccess = false;
        checkStopRecord(false);
        mEventControlPresenter.stopPlay(true);
        mEventControlPresenter.enableSound(false, false);
        int playCount = mConfigPresenter.getIOTOnTrialCanUseTime();
        if (playCount <= 0) {
            if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                trialTipsTarget.dismissImmediately();
            }
            mOnTrialTimeOutTipsTitle.setText(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
            mOnTrialTimeOutTipsBtn.setText(SrcStringManager.SRC_preview_Purchase_Package);
            mOnTrialTimeOutTipsBtn.setOnClickListener(view -> goIOTStoreRecharge(-1));
        } else {
            mOnTrialTimeOutTipsTitle.setText(getString(SrcStringManager.SRC_preview_trial_playback_over, "" + playCount));
            mOnTrialTimeOutTipsBtn.setText(SrcStringManager.SRC_palyback_keep_playing);
            mOnTrialTimeOutTipsBtn.setOnClickListener(view -> {
                hasSendOnTrialDecrement = false;
                if (trialTipsTarget != null) {
                    trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                }
                mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
                playVideo(mMessageInfo);
            });
        }
        mOnTrialTimeOutTipsLayout.setVisibility(View.VISIBLE);
    }

    /** The 4G store's recharge page; from is where it was opened (1 the tip, -1 the time-out). */
    protected void goIOTStoreRecharge(int from) {
        Bundle bundle = mConfigPresenter.handleIOTRecharge();
        if (bundle == null) {
            return;
        }
        bundle.putInt("refer", from);
        beforeGotoOtherPage("IOTStore");
        Router.build("com.bravora.modulemain.activity.IOTStoreActivity").with(bundle).go(this);
    }

    // ---- display ----

    @Override
    public boolean isLandscapeDisplay() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        return new Size(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        if (mRenderPipe == renderPipe) {
            return;
        }
        mRenderPipe = renderPipe;
        mIsSurfaceCreated = true;
        mRenderPipe.setOnRenderChangedListener(this);
        mConfigPresenter.configAfterSurfaceCreate(renderPipe);
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplayView;
    }

    @Override
    public GLTextureView getGLTextureView() {
        return mDisplayViewFloat;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        return mMessageInfo == null ? 0 : mMessageInfo.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public void setDisplayAspect(float aspect) {
        if (aspect > 0) {
            mDisplayAreaHeight = (int) (getResources().getDisplayMetrics().widthPixels / aspect);
        }
    }

    @Override
    public void setDisplayMode(int displayMode) {
    }

    @Override
    public void setInstallMode(int installMode, boolean resetDisplayMode) {
    }

    @Override
    public void showAspectDialog() {
    }

    @Override
    public void showChannelDialog(View anchor) {
    }

    @Override
    public void dismissChannelDialog() {
    }

    @Override
    public void showDisplayModeWindow(View anchor) {
    }

    @Override
    public void dismissDisplayModeWindow() {
    }

    @Override
    public Dialog getCalendarDialog(boolean existingOnly) {
        return null;
    }

    @Override
    public void updateDeviceItemAfterExit() {
    }

    @Override
    public void onSingleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {
        runOnUiThread(this::onDisplayAreaClicked);
    }

    @Override
    public void onDoubleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {
    }

    @Override
    public void onScroll(int scrollState) {
    }

    @Override
    public void onPageChanged(int offset, int pageIndex, int total, int showScreenIndex) {
    }

    @Override
    public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
    }

    @Override
    public void onScreenVisibilityChanged(int displayMode, int[] dockOffset, int[] screenIndexArray, int[] task) {
    }

    @Override
    public void onScaleZoomBack(float scale, float ratioX, float ratioY) {
    }

    @Override
    public void onCustomScaleChange(float scale, boolean multiChannel) {
    }

    @Override
    public void onFrameSizeChange(int index) {
    }

    @Override
    public void onCruiseStop() {
    }

    @Override
    public int getScene4PanoramaDoubleTap() {
        return 0;
    }

    // ---- the rest of the event view ----

    @Override
    public void showBatteryInfo(String batteryInfo, int lowLevel, boolean chargeStatus) {
    }

    @Override
    public void showBatteryReconnectTips() {
    }

    @Override
    public void showRecordSchedule(List<EventProperty> events, int selectedIndex) {
    }

    @Override
    public void showNormalCloudLayout() {
    }

    @Override
    public void showNormalTFCardLayout() {
    }

    @Override
    public void requestSDWritePermissions() {
    }

    @Override
    public void handleHideLastPlayBack() {
    }

    @Override
    public void showCloudDisabledWithShare() {
    }

    @Override
    public void showCloudDisabledAndOpen() {
    }

    @Override
    public void showCloudCanMigration() {
    }

    @Override
    public void showTFCardForceFormatTips(boolean showForceFormat, boolean startNow, boolean playVideo) {
    }

    @Override
    public void showCloudExpiring(String remainingTime) {
    }

    // ---- the config view ----

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showSettingEntry(boolean show) {
    }

    @Override
    public void showNoMessageHelpTips(boolean show) {
    }

    @Override
    public void onDownloadStart() {
        showToast(SrcStringManager.SRC_message_Loading_video);
    }

    @Override
    public void showDownloadProgress(int progress) {
    }

    @Override
    public void showDownloadResult(boolean result) {
        runOnUiThread(() -> showToast(result ? SrcStringManager.SRC_play_record_saved : SrcStringManager.SRC_play_record_fail));
    }

    @Override
    public void showNoPlaybackPermission() {
        showToast(SrcStringManager.SRC_devicelist_no_permissions_view_message);
    }

    // ---- base view ----

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(int resId) {
        runOnUiThread(() -> JAToast.show(this, resId));
    }

    @Override
    public void showToast(String message) {
        runOnUiThread(() -> JAToast.show(this, message));
    }

    @Override
    public void showToast(int resId, boolean showLong) {
        showToast(getString(resId), showLong);
    }

    @Override
    public void showToast(String message, boolean showLong) {
        runOnUiThread(() -> JAToast.show(this, message, 0, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    @Override
    public void showToast(String message, boolean showLong, int gravity) {
        runOnUiThread(() -> {
            Toast toast = Toast.makeText(this, message, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(gravity == 0 ? Gravity.CENTER : gravity, 0, 0);
            toast.show();
        });
    }

    @Override
    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new X35LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
