/*
 * Plays back an alarm pushed to the phone: it shows the alert's time and a single-item event list,
 * queries the alert list within ten minutes either side of the alarm to find the alert's picture
 * URL, downloads that picture with Glide, and then picks what to play. Alerts newer than 30
 * seconds (on non-binocular devices) go straight to live view. Older ones show the picture and
 * play the event video, or play the event video alone when no picture could be fetched. The state
 * is shared in mPlayMode, which decides whether the live presenter or the event presenter receives
 * sound, record, capture, pause and resume calls. A call or intercom session (mCallStatus), a
 * 15-second siren countdown (mIsAlarm) and 4G trial-package tips are layered on top of live view.
 * The two orientations each have their own copies of the controls, so most view changes are
 * applied to both sets.
 */
package com.bravora.modulemain.alertmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.app.jagles.helper.voice.ThreadPool;
import com.app.jagles.util.Memory;
import com.app.jagles.view.GLTextureView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chenenyu.router.Router;
import com.google.android.material.card.MaterialCardView;
import com.dalvafen.http.log.ans.MessageCenterPlotLogger;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.mvpdisplay.contact.PushAlertMessageControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.PushAlertMessageControlPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 推送消息进入的播放页面
 */
public class PushAlertMessageDisplayActivity extends BaseAlertMessageDisplayActivity implements PushAlertMessageControlContact.IView {
    /**
     * Threshold in milliseconds for how old an alert must be before initData treats it as past;
     * the age is the current time minus the alert's handled time.
     */
    private static final int PUSH_TIME_30_SECOND = 30 * 1000;
    /**
     * Picture mode shows the downloaded alarm picture. It is also the mode an event video starts
     * in, until onFirstFrame switches it to PLAY_MODE_PLAY_VIDEO.
     */
    private static final int PLAY_MODE_LOAD_PICTURE = 0;
    /**
     * Live mode; in it, record, capture, sound, talk and siren go through mLiveControlPresenter.
     */
    private static final int PLAY_MODE_LIVE = PLAY_MODE_LOAD_PICTURE + 1;
    /**
     * Event video mode; in it, record, capture and sound go through the base class's
     * mEventControlPresenter.
     */
    private static final int PLAY_MODE_PLAY_VIDEO = PLAY_MODE_LIVE + 1;

    /**
     * Views bound by ButterKnife. Many come in a portrait and a landscape copy (suffix Land), and
     * the handlers below update both copies so that a rotation shows the same state.
     */
    @BindView(R2.id.alert_message_display_tv_time) TextView mTimeTv;
    @BindView(R2.id.alert_message_display_talk_waves_iv) ImageView mTalkWaveIv;
    @BindView(R2.id.alert_message_display_talk_waves_iv_land) ImageView mTalkWaveIvLand;
    @BindView(R2.id.alert_message_display_hands_up_iv_land) ImageView mTalkingHandUpIvLand;
    @BindView(R2.id.alert_message_display_talk_tips_tv) TextView mTalkTipsTv;
    @BindView(R2.id.alert_message_display_talking_fl) FrameLayout mTalkingFl;
    @BindView(R2.id.alert_message_display_live_status_v) View mLiveStatusV;
    @BindView(R2.id.alert_message_display_float_status_v) View mFloatStatusV;
    @BindView(R2.id.alert_message_display_one_key_call_v) ConstraintLayout mOneKeyCallTipsLayout;

    @BindView(R2.id.alert_message_display_check_playback_tv) TextView mCheckPlaybackTv;
    @BindView(R2.id.alert_message_display_call_notify_tv) TextView mCallNotifyTv;

    @BindView(R2.id.alert_message_display_save_tv) TextView mSaveTv;
    @BindView(R2.id.alert_message_display_loading_skeleton_ll) LinearLayout mLoadingSkeletonLl;
    @BindView(R2.id.alert_message_display_surface_type_tv) TextView mSurfaceTypeTv;
    @BindView(R2.id.alert_message_display_button_ll) LinearLayout mLiveFunctionLl;
    @BindView(R2.id.alert_message_display_talking_hands_up_ll) LinearLayout mTalkingHandUpLl;
    @BindView(R2.id.alert_message_display_display_bottom_live_ll) LinearLayout mDisplayBottomLiveLl;
    @BindView(R2.id.alert_message_display_display_bottom_playback_ll) LinearLayout mDisplayBottomPlaybackLl;
    @BindView(R2.id.alert_message_display_screen_shot_ll) LinearLayout mScreenShotLl;
    @BindView(R2.id.alert_message_display_record_ll) LinearLayout mRecordLl;
    @BindView(R2.id.alert_message_display_record_tv) TextView mRecordTv;
    @BindView(R2.id.alert_message_display_talk_tv) TextView mTalkTv;
    @BindView(R2.id.alert_message_display_siren_ll) LinearLayout mSirenLl;
    @BindView(R2.id.alert_message_display_siren_tv) TextView mSirenNumTv;
    @BindView(R2.id.alert_message_display_talk_ll) LinearLayout mTalkLl;
    @BindView(R2.id.alert_message_display_talk_lv) ImageView mTalkIv;
    @BindView(R2.id.alert_message_display_talk_lv_land) ImageView mTalkIvLand;
    @BindView(R2.id.alert_message_display_talking_iv) ImageView mTalkingIv;
    @BindView(R2.id.alert_message_display_float_surface_type_tv) TextView mFloatSurfaceTypeTv;
    @BindView(R2.id.alert_message_display_float_surface_type_ll) LinearLayout mFloatSurfaceTypeLl;
    @BindView(R2.id.alert_message_display_row_v) View mDiverView;
    @BindView(R2.id.alert_message_display_siren_iv) ImageView mSirenLandIv;
    @BindView(R2.id.alert_message_display_definition_iv) ImageView mDefinitionLiveIv;
    @BindView(R2.id.alert_message_display_definition_iv_land) ImageView mDefinitionLandIv;
    @BindView(R2.id.alert_message_display_sound_iv) ImageView mSoundLiveIv;
    @BindView(R2.id.alert_message_display_download_iv_land) ImageView mDownloadLandIv;
    @BindView(R2.id.alert_message_display_function_menu_fl_land) FrameLayout mFunctionMenuFlLand;
    @BindView(R2.id.alert_message_display_function_menu_fl) FrameLayout mFunctionMenuFl;
    @BindView(R2.id.alert_message_display_talk_fl_land) FrameLayout mTalkFlLand;
    @BindView(R2.id.alert_message_display_surface_type_ll) LinearLayout mSurfaceTypeLl;
    @BindView(R2.id.alert_message_display_surface_type_live_ll_land) LinearLayout mSurfaceTypeLiveLlLand;
    @BindView(R2.id.alert_message_display_surface_type_playback_ll_land) LinearLayout mSurfaceTypePlaybackLlLand;
    @BindView(R2.id.alert_message_display_close_float_iv) ImageView mCloseFloatIv;
    @BindView(R2.id.alert_message_display_cloud_buy_tips_rl) RelativeLayout mCloudBuyTipsRl;
    @BindView(R2.id.alert_message_display_item_list_rv) JARecyclerView mEventListRv;
    @BindView(R2.id.alert_message_display_more_event_tv) TextView mMoreEventTv;
    @BindView(R2.id.alert_message_display_guide_ll) LinearLayout mGuideTipsLl;
    @BindView(R2.id.alert_message_display_bottom_control_ll) LinearLayout mBottomFunctionLl;

    /**
     * Backs the event list, which holds just the current alert; created once in
     * initMessageInfoView.
     */
    private X35MessageItemAdapter mAdapter;

    /**
     * Stream-quality popup, built on first use in showDefinitionWindow. It is dismissed on
     * rotation, when the menus fade out and in onDestroy.
     */
    private MultiItemWrapperWindow mDefinitionWindow;

    private CommonTipDialog mSDWriteDialog;
    /**
     * Set while the talk wave animation runs. Rotation handlers read it to restart the wave on the
     * newly visible orientation, and talkingAnimation(AnimationSet) reads it to decide whether to
     * apply transform animations.
     */
    private boolean isShowTalkingAnimation = false;
    /**
     * Uptime of the last accepted push-to-talk press; onTalkingTouched ignores presses that come
     * within 500 ms of it.
     */
    private long mClickTalkTime;

    /**
     * Call state: -1 idle, 0 connecting (set by call()), 1 intercom-only session, 2 two-way call
     * (both set by showCallResult). showHangupResult or a failed call returns it to -1.
     */
    private int mCallStatus = -1;
    /**
     * Cleared by the first image lookup result, so only that first result picks the play mode;
     * later list results still copy URLs but change nothing on screen.
     */
    private boolean mIsFirstRequest = true;
    /**
     * True from showCountdown until the countdown finishes or cancelAlarmStateShow runs. onPause,
     * call() and a trial timeout read it to cancel the siren on the device.
     */
    private boolean mIsAlarm = false;
    /**
     * Created on the first countdown and reused afterwards; each new alarm restarts the same
     * 15-second timer.
     */
    private CountDownTimer mAlarmCountdownTimer;

    private X35LoadingDialog mLoadingDialog;
    private CommonTipDialog mRecordDialog;
    private CommonTipDialog mAlarmTipsDialog;

    /**
     * Connecting spinner animation, loaded lazily and shared by the portrait and landscape talk
     * icons.
     */
    private Animation mCallConnectAnimation;
    private TalkingAnimationManager mTalkingAnimationManager;
    private int mPlayMode = PLAY_MODE_LOAD_PICTURE;
    /**
     * Decided once in initData; it picks picture or video playback over live view and controls the
     * one-key-call guide.
     */
    private boolean isAfter30s;

    /**
     * Wall-clock time when recording started; onRecordCheckedChanged refuses a stop request that
     * comes within one second of it.
     */
    private long startTime;//录像起始时间

    /**
     * Live-view presenter, added to the presenter list in addPresenters. It drives live play,
     * recording, calls, siren and stream quality.
     */
    private final PushAlertMessageControlContact.Presenter mLiveControlPresenter = new PushAlertMessageControlPresenter();
    /**
     * Registered in initBase and unregistered in onDestroy. It listens on the local broadcast bus
     * for the device network type changing.
     */
    private final BroadcastReceiver mDeviceNetWorkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("net_work_change".equals(action)) {
                    String netWork = intent.getStringExtra("current_net_work");
                    // Any network other than "Gsm" triggers a new trial-package check through the
                    // presenter that matches the current mode. Switching to "Gsm" clears
                    // hasSendOnTrialDecrement instead, so the next first frame runs the check
                    // again.
                    if (!TextUtils.equals("Gsm", netWork)) {
                        if (mPlayMode == PLAY_MODE_LIVE) {
                            mLiveControlPresenter.checkIOTOnTrialInfo();
                        } else {
                            mConfigPresenter.checkIOTOnTrialInfo();
                        }
                    } else {
                        hasSendOnTrialDecrement = false;
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_alert_message_display;
    }

    @Override
    protected void addPresenters() {
        super.addPresenters();
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayMode == PLAY_MODE_LIVE) {
            if (isSurfaceCreated()) {
                if (!maybeOnTrialTipsTimeOut()) {
                    mLiveControlPresenter.startPlay();
                }
            }
        } else if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
            if (mIsVideoPlaying && !mIsPause) {
                mEventControlPresenter.seekToTime(mPlayTimeInSec + mPlayProgress);
            }
        }
        if (mPlayMode != PLAY_MODE_LOAD_PICTURE) {
            if (mLoadVideoSuccess) {
                cancelAlphaAnimator();
                // Hands the 5000 ms fade task registered in initAnimation back to TimeoutManager
                // so that the menus fade out again later.
                TimeoutManager.getInstance().doTask(mDisappearTag);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.enableSound(false);
        } else if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
            if (mIsVideoPlaying) {
                if (!mIsPause) {
                    mEventControlPresenter.stopPlay(true);
                }
                if (!mEventControlPresenter.checkRecording(null)) {
                    mEventControlPresenter.stopRecord(false);
                }
                if (mIsSoundOn) {
                    mEventControlPresenter.enableSound(false, true);
                }
            }
        }
        if (mPlayMode != PLAY_MODE_LOAD_PICTURE) {
            if (mLoadVideoSuccess) {
                cancelAlphaAnimator();
                // Cancels the pending fade so the menus do not fade out while the page is in the
                // background.
                TimeoutManager.getInstance().cancelTask(mDisappearTag);
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(mDeviceNetWorkChangeReceiver);
        if (mCallStatus != -1) {
            //挂断
            mLiveControlPresenter.hangup();
        }
        mLiveControlPresenter.stopPlay();
        mEventControlPresenter.stopPlay(true);
        TimeoutManager.getInstance().removeTask(mDisappearTag);
        mAlertMessageLogger.Stay();
        mAlertMessageLogger.upload();
        if (mDefinitionWindow != null) {
            if (mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            mDefinitionWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initBase(Intent intent) {
        super.initBase(intent);

        mMessageInfo = (AlertMessageInfo) intent.getSerializableExtra("extra");
        mLiveControlPresenter.setArguments(intent.getExtras());

        ThreadPool.initialize();

        // Logs entry to this page in the alert-message logger.
        mAlertMessageLogger.Page(5004);

        //注册监听
        IntentFilter filter = new IntentFilter("net_work_change");
        // Uses the local broadcast bus, so only broadcasts sent inside this app reach the
        // receiver.
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(mDeviceNetWorkChangeReceiver, filter);
    }

    @Override
    protected void initAnimation() {
        super.initAnimation();
        mPlayDisappearAnimation = getHideAnimator(mFunctionMenuFl, mFunctionMenuFlLand, mTalkFlLand);
        mDisappearTag = TimeoutManager.getInstance().addTask(5000, task -> runOnUiThread(() -> mPlayDisappearAnimation.start()));
    }

    @Override
    protected ObjectAnimator getHideAnimator(View... targetView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f);
        objectAnimator.setDuration(500);
        objectAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            for (View view : targetView) {
                if (!(isLandscapeDisplay() && view == mTalkFlLand && mCallStatus != -1)) {
                    view.setAlpha(alpha);
                }
            }
        });
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (View view : targetView) {
                    view.setAlpha(1.0f);
                    // 横屏通话中保留通话按钮
                    if (isLandscapeDisplay() && view == mTalkFlLand && mCallStatus != -1) {
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
                if (mIsVideoPlaying) {
                    mProgressSbHide.setVisibility(View.VISIBLE);
                }
                if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                    mDefinitionWindow.dismiss();
                }
            }
        });
        return objectAnimator;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binocular devices show the second display area and the divider between the two areas,
        // and hide the check-playback link.
        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            mDisplayAreaFlFloat.setVisibility(View.VISIBLE);
            mDiverView.setVisibility(View.VISIBLE);
            mCheckPlaybackTv.setVisibility(View.GONE);
        }

        // Both quality icons start on the SD image, with Chinese locales using their own icon set;
        // updateSteamIcon changes them later.
        mDefinitionLiveIv.setImageResource(LanguageUtil.isZh(PushAlertMessageDisplayActivity.this) ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd);
        mDefinitionLandIv.setImageResource(LanguageUtil.isZh(PushAlertMessageDisplayActivity.this) ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd);

        recordCheckStatus(false);

        AlertMessageInfo.HandledTime handledTime = mMessageInfo.getHandledTime();
        // handledTime.time() is in milliseconds and SimpleDateFormat formats the number as a Date.
        // A fixed US locale keeps the digits Western whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        mTimeTv.setText(sdf.format(handledTime.time()));
        initMessageInfoView();

        // The talking manager's callbacks are posted to the wave view. show() applies a transform
        // animation built from the given sizes and rate, and animationEnd() goes back to the
        // default wave. Both return early once mTalkWaveIv is gone.
        mTalkingAnimationManager = new TalkingAnimationManager() {
            @Override
            public void show(int widthToRemove, float heightToRemove, float transRate) {
                if (mTalkWaveIv == null) {
                    return;
                }
                mTalkWaveIv.post(() -> talkingAnimation(transformAnimation(transRate, heightToRemove, widthToRemove)));
            }

            @Override
            protected void animationEnd(Animation animation) {
                if (mTalkWaveIv == null) return;
                mTalkWaveIv.post(() -> talkingAnimation(startDefaultAnimation()));
            }

            @Override
            public String returnCallBackId() {
                return "TAG";
            }
        };
        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
    }

    @Override
    protected void initData() {
        super.initData();

        long pushMessageTime = mMessageInfo.getHandledTime().time();
        isAfter30s = mConfigPresenter.getSelectDevice().isBinocularDevice() || (System.currentTimeMillis() - pushMessageTime) > PUSH_TIME_30_SECOND;

        switch (mMessageInfo.getType()) {
            // The three storage and battery alert types show a tip instead of controls and hide
            // both the bottom function bar and the cloud-purchase banner.
            case "tf_error":
                showTipsView(getString(SrcStringManager.SRC_alarm_tf_exception), getString(SrcStringManager.SRC_playback_Immediate_repair));
                mBottomFunctionLl.setVisibility(View.GONE);
                mCloudBuyTipsRl.setVisibility(View.GONE);
                break;
            case "tf_not_exist":
                showTipsView(getString(SrcStringManager.SRC_playback_No_TFcard_found));
                mBottomFunctionLl.setVisibility(View.GONE);
                mCloudBuyTipsRl.setVisibility(View.GONE);
                break;
            case "bc_lowpower2":
                // Passing an empty button label makes showTipsView hide the tip button, so the
                // low-battery tip has no action.
                showTipsView(getString(SrcStringManager.SRC_message_Equipment_low_battery), "");
                mBottomFunctionLl.setVisibility(View.GONE);
                mCloudBuyTipsRl.setVisibility(View.GONE);
                break;
            // Doorbell alerts show an underlined link to the call settings when the presenter says
            // the one-key-call guide should appear.
            case "doorbell_call":
            case "doorbell_no_answer":
                if (mConfigPresenter.shouldShowOneKeyCallGuideTips()) {
                    mCallNotifyTv.setVisibility(View.VISIBLE);
                    mCallNotifyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                break;
            case "call_no_answer":
                // The guide for an unanswered call appears only for past alerts; recent ones go
                // straight to live view instead.
                if (mConfigPresenter.shouldShowOneKeyCallGuideTips() && isAfter30s) {
                    mOneKeyCallTipsLayout.setVisibility(View.VISIBLE);
                    mGuideTipsLl.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        showLoadImageView();

        requestAlertMessageList();
    }

    /**
     * Asks for alerts within ten minutes either side of the alarm, in seconds. For example, an
     * alarm at 5000 s gives a window of 4400 to 5600 s, and the end value is passed as both the
     * third and fourth arguments.
     */
    private void requestAlertMessageList() {
        int alarmTime = (int) (mMessageInfo.getHandledTime().time() / 1000);
        int offset = 10 * 60;
        mConfigPresenter.requestAlertMessageList(false, null, alarmTime - offset, alarmTime + offset, alarmTime + offset, null, null);
    }

    @Override
    public void updateTwoWayTalk() {
        mTalkTv.setText(mLiveControlPresenter.isSupportTwoWayTalk() ? SrcStringManager.SRC_preview_call : SrcStringManager.SRC_preview_intercom);
        mTalkIv.setImageResource(mLiveControlPresenter.isSupportTwoWayTalk() ? R.mipmap.preview_icon_call_big : R.mipmap.alert_message_ic_talk);
        mTalkIvLand.setImageResource(mLiveControlPresenter.isSupportTwoWayTalk() ? R.mipmap.preview_icon_call_big : R.mipmap.preview_icon_talk_big);
    }


    @Override
    public void showAlertMessageListResult(boolean isSuccess, boolean loadMore, AlertMessageList list) {
        if (isFinishing()) {
            return;
        }
        if (isSuccess){
            List<AlertMessageInfo> alertMessageInfos = list.getList();
            for (int i = 0; i < alertMessageInfos.size(); i++) {
                AlertMessageInfo alertMessageInfo = alertMessageInfos.get(i);
                if (mMessageInfo.getHandledTime().time() == alertMessageInfo.getHandledTime().time()) {
                    mMessageInfo.setOssImageUrl(alertMessageInfo.getOssImageUrl());
                    break;
                }
            }

        }
        getImage(mMessageInfo, (success, info) -> {
            runOnUiThread(() -> {
                // The download callback may arrive after the user has left, so the finishing check
                // repeats on the UI thread.
                if (isFinishing()) {
                    return;
                }
                if (mIsFirstRequest) {
                    mIsFirstRequest = false;
                    hideLoadImageView();
                    if (isAfter30s) {
                        if (!success) {
                            handleNoImage();
                        } else {
                            handleHaveImage(info);
                        }
                    } else {
                        // 30s内 直接播放直播
                        playLive(false, false);
                    }
                }
            });

        });
    }

    @SuppressLint("CheckResult")
    private void getImage(AlertMessageInfo info, RequestCallback<ThumbInfo> callback) {
        String ossImageUrl = info.getOssImageUrl();
        if (TextUtils.isEmpty(ossImageUrl)) {
            if (callback != null) {
                callback.result(false, null);
            }
            return;
        }
        Glide.with(PushAlertMessageDisplayActivity.this)
                .asFile()
                .load(ossImageUrl)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.result(false, null);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            ThumbInfo thumbInfo = new ThumbInfo();
                            thumbInfo.setMimeType("image/jpeg");
                            thumbInfo.setFilePath(resource.getAbsolutePath());
                            callback.result(true, thumbInfo);
                        }
                        return false;
                    }
                }).submit();
    }

    /**
     * No picture was found, so the event video plays straight away. The playback controls stay
     * disabled until onFirstFrame enables them, and the alert's channel is selected on the config
     * presenter and on both event presenters before playing.
     */
    private void handleNoImage() {
        // 播放录像
        showPlaybackView();
        enablePlaybackFunction(false);
        mPlayMode = PLAY_MODE_PLAY_VIDEO;
        // 播放事件视频
        mConfigPresenter.selectChannel(mMessageInfo.getChannel());
        mCloudEventControlPresenter.selectChannel(mMessageInfo.getChannel());
        mCommonEventControlPresenter.selectChannel(mMessageInfo.getChannel());
        startVideoPlay();
    }

    /**
     * Keeps the downloaded picture for later use and refreshes the list item so its thumbnail
     * updates, then shows the picture and starts the event video.
     */
    private void handleHaveImage(ThumbInfo info) {
        mThumbInfo = info;
        updateMessageItemThumb();
        loadPictureAndPlayVideo(false, false);
    }

    /**
     * Swaps which stream is in the main window. If live view is in the floating window, live view
     * moves to the main window (mode becomes live) and any event video is stopped, marked
     * not-playing and its progress reset. Otherwise the picture moves to the main window and live
     * view to the floating window. Both calls pass isPlayOnly, so only the layout and mode change
     * here.
     */
    private void changePlayPosition() {
        if (mLiveControlPresenter.isPlayFloat()) {
            loadPictureAndPlayVideo(true, true);
            playLive(false, true);
            if (mIsVideoPlaying) {
                mEventControlPresenter.stopPlay();
                mEventControlPresenter.enableSound(false, false);
                mIsVideoPlaying = false;
                updatePlayStatus(0);
                resetPlayProgress();
            }
        } else {
            loadPictureAndPlayVideo(false, true);
            // 开启直播
            playLive(true, true);
        }
    }

    /**
     * isFullVideo only hides the floating live-status view and leaves the mode as it is. Otherwise
     * the mode becomes picture mode and the picture layout is shown. isPlayOnly stops there.
     * Without a downloaded picture nothing is loaded. When a picture exists, the channel is
     * selected on all three presenters, the picture is loaded into the display, and the event
     * video starts unless isFullVideo is set.
     */
    private void loadPictureAndPlayVideo(boolean isFullVideo, boolean isPlayOnly) {
        // 播放录像
        if (isFullVideo) {
            mFloatStatusV.setVisibility(View.GONE);
        } else {
            mPlayMode = PLAY_MODE_LOAD_PICTURE;
            showLoadPictureView();
        }

        if (isPlayOnly) {
            return;
        }

        if (mThumbInfo == null) {
            return;
        }

        // 播放事件视频
        mConfigPresenter.selectChannel(mMessageInfo.getChannel());
        mCloudEventControlPresenter.selectChannel(mMessageInfo.getChannel());
        mCommonEventControlPresenter.selectChannel(mMessageInfo.getChannel());
        mConfigPresenter.loadPicture(mThumbInfo.getFilePath(), mMessageInfo.getChannel());

        if (!isFullVideo) {
            startVideoPlay();
        }

    }

    /**
     * isFullVideo puts live view into the floating window and labels it. Otherwise live view takes
     * the main window, the mode becomes live, the tips and play button are hidden, and the list
     * item's play status is reset to 0. Unless isPlayOnly is set, the live functions are disabled
     * until the first frame and live play starts.
     */
    private void playLive(boolean isFullVideo, boolean isPlayOnly) {
        if (isFullVideo) {
            mLiveControlPresenter.playOnWindow(true);
            mFloatStatusV.setVisibility(View.VISIBLE);
            mFloatSurfaceTypeTv.setText(SrcStringManager.SRC_message_Live_broadcast);
        } else {
            // 播放直播
            mLiveControlPresenter.playOnWindow(false);
            mPlayMode = PLAY_MODE_LIVE;
            showLiveView();
            hidePlayButton();
            hideTipsView();
            if (mMessageInfo.getPlayStatus() != 0) {
                updatePlayStatus(0);
            }
        }

        if (isPlayOnly) {
            return;
        }

        enableLiveFunction(false);
        mLiveControlPresenter.startPlay();
    }

    /**
     * If the device's connect description equals the wrong-password string resource, the password
     * tip is shown instead of playing. Tapping the tip later leads to the password flow in
     * onClickedTipsBtn.
     */
    private void startVideoPlay() {
        //密码错误
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mConfigPresenter.getSelectDevice().getConnectDescription()) {
            showTipsView(getString(SrcStringManager.SRC_device_password_error));
            return;
        }
        playVideo(mMessageInfo);
    }

    /**
     * Shows the loading overlay with its skeleton placeholder while the alert picture is looked
     * up.
     */
    private void showLoadImageView() {
        mLoadingLL.setVisibility(View.VISIBLE);
        mLoadingSkeletonLl.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the skeleton once the first image result arrives, whatever the result is.
     */
    private void hideLoadImageView() {
        mLoadingLL.setVisibility(View.GONE);
        mLoadingSkeletonLl.setVisibility(View.GONE);
    }

    @Override
    protected void changeLandView() {
        if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
            mDefinitionWindow.dismiss();
        }

        if (isShowTalkingAnimation && mCallStatus == 2) {
            mTalkWaveIvLand.setVisibility(View.VISIBLE);
            Animation animation = mTalkingAnimationManager.startDefaultAnimation();
            mTalkWaveIvLand.startAnimation(animation);
        }
        if (mCallStatus == 0) {
            setCallConnectAnimation();
        }
        mTitleFl.setVisibility(View.GONE);
        mDisplayScreenshotSnv.setVisibility(View.GONE);

        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            //主内容区在浮窗上面,保证事件效果显示主内容区
            mRootFl.setShouldChangeOrder(false);
            showBorder(true, mFloatMcv);
            changeViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat);
            changeScaleEnabled(true, false);
            mDiverView.setVisibility(View.GONE);
        } else {
            FrameLayout.LayoutParams mPlayerFyLParams = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
            mPlayerFyLParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mDisplayFl.setLayoutParams(mPlayerFyLParams);
        }
        mFunctionMenuFlLand.setVisibility(View.VISIBLE);
        if (mPlayMode == PLAY_MODE_LIVE) {
            showLiveLandView();
        } else {
            showPlaybackLandView();
        }

        if (trialTipsTarget != null) {
            trialTipsTarget.showTop((int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 50));
        }
    }

    @Override
    protected void changePortView() {
        if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
            mDefinitionWindow.dismiss();
        }
        if (isShowTalkingAnimation && mCallStatus == 2) {
            mTalkWaveIv.setVisibility(View.VISIBLE);
            mTalkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
        }
        if (mCallStatus == 0) {
            setCallConnectAnimation();
        }
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        FrameLayout.LayoutParams mPlayerFyLParams = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
        mPlayerFyLParams.height = mDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDisplayAreaHeight;
        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            mRootFl.setShouldChangeOrder(false);
            mPlayerFyLParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mPlayerFyLParams.setMargins(0, 0, 0, 0);

            FrameLayout.LayoutParams mPlayerFyLParams1 = (FrameLayout.LayoutParams) mDisplayAreaFlFloat.getLayoutParams();
            mPlayerFyLParams1.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mPlayerFyLParams1.height = mDisplayAreaHeight;
            mPlayerFyLParams1.gravity = Gravity.NO_GRAVITY;
            mPlayerFyLParams1.topMargin = mDisplayAreaHeight + (int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 2);
            mPlayerFyLParams1.rightMargin = 0;
            mDiverView.setVisibility(View.VISIBLE);
            showBorder(false, mFloatMcv);
            showBorder(false, mContainerMcv);
            changeScaleEnabled(true, true);
        }
        mDisplayFl.setLayoutParams(mPlayerFyLParams);
        mTitleFl.setVisibility(View.VISIBLE);
        mFunctionMenuFlLand.setVisibility(View.GONE);
        mFunctionMenuFl.setVisibility(View.VISIBLE);
        // In event video mode the portrait sound and full-screen icons come back. In other modes
        // the landscape talk frame is hidden.
        if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
            mSoundIv.setVisibility(View.VISIBLE);
            mFullScreenIv.setVisibility(View.VISIBLE);
            mSurfaceTypePlaybackLlLand.setVisibility(View.GONE);
        } else {
            mTalkFlLand.setVisibility(View.GONE);
        }

        if (trialTipsTarget != null) {
            // The trial-tip offset is computed once and then reused: title height plus display
            // height, minus the progress bar height, minus 34 dp.
            if (trialTimeTipsOffset == 0) {
                //计算倒计时控件显示的位置
                trialTimeTipsOffset = mTitleFl.getHeight() + mDisplay.getHeight() - mProgressSb.getHeight() - (int) DisplayUtil.dip2px(this, 34);
            }
            trialTipsTarget.showTop(trialTimeTipsOffset);
        }
    }

    @Override
    void onClickedTipsBtn() {
        if (mTipsBtn.getText().equals(getString(SrcStringManager.SRC_message_View_playback_video) + ">")) {
            goPlayback();
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_alarm_tf_exception))) {
            beforeGotoOtherPage("TfCardSetting");
            mConfigPresenter.gotoTfCardSetting();
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_playback_No_TFcard_found))) {
            showPlayErrorDialog(mTipsTv.getText().toString(), getString(SrcStringManager.SRC_playback_check_following_questions),
                    getString(SrcStringManager.SRC_playback_check_following_questions_1),
                    getString(SrcStringManager.SRC_playback_check_following_questions_2),
                    getString(SrcStringManager.SRC_playback_check_following_questions_3)
            );
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_device_password_error))) {
            // Shared devices cannot change the password here, so they get a help dialog; monopoly
            // devices get the delete-and-reset help text.
            boolean isFromShare = mConfigPresenter.getSelectDevice().isFromShare();
            if (isFromShare) {
                showPlayErrorDialog(
                        getString(SrcStringManager.SRC_help),
                        getString(SrcStringManager.SRC_adddevice_change_device_password_add));
                return;
            }

            boolean isMonopolyDevice = mConfigPresenter.getSelectDevice().isMonopolyDevice();
            if (!isMonopolyDevice) {
                showInputPasswordDialog();
            } else {
                showPlayErrorDialog(
                        getString(SrcStringManager.SRC_help),
                        getString(SrcStringManager.SRC_adddevice_delete_reset_add));
            }
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_Uploading_video_wait)) ||
                mTipsTv.getText().equals(getString(SrcStringManager.SRC_Recording_video_wait))) {
            playVideo(mMessageInfo);
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_message_Video_loading_failed))) {
            // A load failure is retried in the mode that failed: live view is stopped and started
            // again, and event video is replayed.
            if (mPlayMode == PLAY_MODE_LIVE) {
                hideTipsView();
                mLiveControlPresenter.stopPlay();
                mLiveControlPresenter.startPlay();
            } else {
                playVideo(mMessageInfo);
            }
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_preview_no_video_service_off))) {
            goSetting(false);
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_preview_fail_to_play_channel_full))
                || mTipsTv.getText().equals(getString(SrcStringManager.SRC_preview_video_played_onwatched_affect_informa_security))
                || mTipsTv.getText().equals(getString(SrcStringManager.SRC_playback_camera_dormant))
                || mTipsTv.getText().equals(getString(SrcStringManager.SRC_Devicelist_Network_error))) {
            hideTipsView();
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.startPlay();
        }
    }

    @Override
    @OnClick({R2.id.alert_message_display_full_screen_fl, R2.id.alert_message_display_full_screen_iv, R2.id.alert_message_display_land_fl})
    void onFullScreenClicked() {
        if (isLandscapeDisplay()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @OnClick(R2.id.alert_message_display_cloud_buy_tips_rl)
    void onCloudBuyTipsClicked() {
        mConfigPresenter.goCloudStore(ReferConstant.CloudStoreV03.REFER_ALARM_MESSAGE_DETAIL_BANNER.referTag);
        mAlertMessageLogger.CloudBannerNum();
    }

    @OnClick(R2.id.alert_message_display_one_key_call_v)
    void onOneKeyCallTipsClicked() {
        if (mOneKeyCallTipsLayout != null){
            mOneKeyCallTipsLayout.setVisibility(View.GONE);
        }
        goSetting(false);
    }

    @OnClick(R2.id.alert_message_display_call_notify_tv)
    void onCallTipsClicked() {
        if (mCallNotifyTv != null){
            mCallNotifyTv.setVisibility(View.GONE);
        }
        beforeGotoOtherPage("Setting");
        mConfigPresenter.goCallSetting();
    }

    @OnClick(R2.id.alert_message_display_one_key_call_close_iv)
    void onOneKeyCallTipsCloseClicked() {
        if (mOneKeyCallTipsLayout != null){
            mOneKeyCallTipsLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.alert_message_display_record_ll, R2.id.alert_message_display_record_label_tv})
    void onClickRecord() {
        mRecordCb.setChecked(!mRecordCb.isChecked());
        onRecordCheckedChanged(mRecordCb.isChecked());
    }

    /**
     * Starting a recording needs running, unpaused event video or a loaded live stream, and
     * storage write permission. If either is missing, both checkboxes are unchecked and nothing
     * starts. A stop request within 1000 ms of the start is refused: started at 0 ms and stopped
     * at 600 ms, both checkboxes are set back to checked. A stop after that ends the recording and
     * opens playback.
     */
    void onRecordCheckedChanged(boolean isChecked) {
        if (isLandscapeDisplay()) {
            mRecordCb.setChecked(isChecked);
        } else {
            mRecordLandCb.setChecked(isChecked);
        }
        if (isChecked) {
            if (mPlayMode == PLAY_MODE_PLAY_VIDEO && (!mIsVideoPlaying || mIsPause)
                    || mPlayMode == PLAY_MODE_LIVE && !mLoadVideoSuccess) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                mRecordCb.setChecked(false);
                mRecordLandCb.setChecked(false);
                return;
            }
            if (!PermissionUtil.isHasSDCardWritePermission(this)) {
                PermissionUtil.requestSDCardWrite(this);
                mRecordCb.setChecked(false);
                mRecordLandCb.setChecked(false);
                return;
            }
            recordCheckStatus(true);
            startRecord();
            startTime = System.currentTimeMillis();
        } else {
            if ((System.currentTimeMillis() - startTime) < 1000L) {
                // 录像时间小于1s，不给停止
                JAToast.show(this, SrcStringManager.SRC_deviceSetting_time_too_short_prompt);
                mRecordCb.setChecked(true);
                mRecordLandCb.setChecked(true);
                return;
            }
            stopRecord(true);
            recordCheckStatus(false);
        }
    }

    /**
     * Tints the record label and checkbox background with the active colour while recording, and
     * clears the tint otherwise.
     */
    private void recordCheckStatus(boolean isCheck) {
        if (isCheck) {
            int color = getResources().getColor(R.color.src_c96);
            mRecordTv.setTextColor(color);
            mRecordCb.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            int color = getResources().getColor(R.color.src_text_c77);
            mRecordTv.setTextColor(color);
            mRecordCb.getBackground().clearColorFilter();
        }
    }

    @Override
    protected void checkStopRecord(boolean isGoPlayback) {
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(isGoPlayback);
            recordCheckStatus(false);
        }
    }

    @Override
    public void showPlayCompleted(boolean isResource) {
        super.showPlayCompleted(isResource);
        if (isLandscapeDisplay()) {
            mFunctionMenuFlLand.setVisibility(View.GONE);
        }
        mFunctionMenuFl.setVisibility(View.GONE);
    }

    @OnClick(R2.id.alert_message_display_more_event_tv)
    void onClickMoreEvent() {
        if (mRecordCb.isChecked()) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        mAlertMessageLogger.MoreMsgCnt();
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mMessageInfo.getEseeid());
        bundle.putInt("channel", mMessageInfo.getChannel());
        bundle.putSerializable("extra", mMessageInfo);
        Router.build("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .with(bundle).go(this);
        finish();
    }

    @Override
    @OnClick(R2.id.alert_message_display_stretching_fl)
    void onStretchingClicked() {
        if ((mIsVideoPlaying && !mIsPause || mPlayMode != PLAY_MODE_PLAY_VIDEO) &&
                (mLoadVideoSuccess || mPlayMode != PLAY_MODE_LIVE)) {
            mConfigPresenter.switchFullScreen();
            mIsFullScreen = !mIsFullScreen;
            HabitCache.setEnableLandFullScreen(mIsFullScreen);
            mStretchingIv.setImageResource(mIsFullScreen ? R.mipmap.horizontal_btn_adaptation : R.mipmap.horizontal_btn_stretching);
        } else {
            showToast(SrcStringManager.SRC_preview_wait_tips);
        }
    }

    @OnClick({R2.id.alert_message_display_screen_shot_ll, R2.id.alert_message_display_screen_shot_label_tv})
    void onClickCapture() {
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        if (mPlayMode == PLAY_MODE_LIVE) {
            if (!mLoadVideoSuccess) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                return;
            }
            mLiveControlPresenter.capture();
        } else {
            if (!mIsVideoPlaying || mIsPause) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                return;
            }

            mEventControlPresenter.capture();
            mAlertMessageLogger.ScreenShotNum();
        }
    }

    @OnClick(R2.id.alert_message_display_save_tv)
    void onClickSave() {
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        savePhoto();
    }

    @OnClick(R2.id.alert_message_display_check_playback_tv)
    void onClickCheckPlayback() {
        if (mRecordCb.isChecked()) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        goPlayback();
        mAlertMessageLogger.PlaybackNum();
    }

    @Override
    protected void goPlayback() {
        if (mPlayMode == PLAY_MODE_LIVE) {
            // 进入录像回放列表，未指定时间时使用报警时间
            if (mPlayTimeInSec == 0) {
                mPlayTimeInSec = (int) (mAlarmTimeInMillis / 1000);
            }
            beforeGotoOtherPage("PlayBack");
            mConfigPresenter.gotoCompleteVideo(mPlayTimeInSec, mConfigPresenter.supportCloud(), getDisplayViewTag());
        } else {
            super.goPlayback();
        }
    }

    /**
     * Routes to the presenter of the current mode; only event recordings are counted in the
     * logger.
     */
    public void startRecord() {
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.startRecord();
        } else {
            //开始录像
            mEventControlPresenter.startRecord();
            mAlertMessageLogger.RecordNum();
        }
    }

    /**
     * isNeedGoPlayback is passed straight through to the chosen presenter.
     */
    public void stopRecord(boolean isNeedGoPlayback) {
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.stopRecord(isNeedGoPlayback);
        } else {
            //停止录像
            mEventControlPresenter.stopRecord(isNeedGoPlayback);
        }
    }

    @Override
    protected void beforeGotoOtherPage(String pageType) {
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
        }
        mConfigPresenter.uploadANSPlayBackLog("PlayBack".equals(pageType));
        if (!hasUpLoadPlotLog && "Exit".equals(pageType)) {
            hasUpLoadPlotLog = true;
            mConfigPresenter.uploadANSPlayPlotLog();
        }
    }

    @OnClick({R2.id.alert_message_display_sound_iv, R2.id.alert_message_display_sound_label_tv, R2.id.alert_message_display_sound_iv_land})
    void onSoundClicked() {
        mIsSoundOn = !mIsSoundOn;
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.enableSound(mIsSoundOn);
        } else {
            mEventControlPresenter.enableSound(mIsSoundOn, false, true);
        }
        mSoundIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
        mSoundLiveIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
        mSoundLandIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
    }

    @OnClick({R2.id.alert_message_display_definition_iv, R2.id.alert_message_display_definition_iv_land})
    void onDefinitionClicked(View view) {
        if (mLiveControlPresenter.isRecording()) {
            JAToast.show(this, getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        if (mLiveControlPresenter.isIOTOnTrialPackage(false)) {
            JAToast2.makeText(this, getText(SrcStringManager.SRC_free_trial_4G_SD_viewing)).show();
            return;
        }
        showDefinitionWindow(view);
    }

    @OnClick({R2.id.alert_message_display_siren_ll, R2.id.alert_message_display_siren_iv})
    void onSirenClicked() {
        if (mCallStatus != -1) {
            showToast(SrcStringManager.SRC_Preview_call_hangup_using_siren);
            return;
        }
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        } else {
            sendAlarm();
        }
    }

    @OnClick({R2.id.alert_message_display_talk_ll, R2.id.alert_message_display_talk_lv_land})
    void onTalkClicked() {
        if (mCallStatus == 2) {
            //再次点击通话的时候,快速挂断
            mLiveControlPresenter.hangup();
        } else if (mCallStatus == -1) {
            call();
        }
    }

    /**
     * Any siren is cancelled before calling. Without microphone permission, request code 104 is
     * used, and onRequestPermissionsResult shows the settings dialog if it is denied. Otherwise
     * the call starts, the state becomes connecting and the talk icons are disabled until
     * showCallResult.
     */
    private void call() {
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }

        if (!PermissionUtil.isHasRecordPermission(this)) {
            requestPermissions(PermissionManager.PERMISSION_RECORD, 104);
        } else {
            mLiveControlPresenter.call();
            mCallStatus = 0;
            showCallConnecting();
        }
    }

    @OnClick({R2.id.alert_message_display_talking_hands_up_ll, R2.id.alert_message_display_hands_up_iv_land})
    void onHangUpClicked() {
        mLiveControlPresenter.hangup();
    }

    @OnClick(R2.id.alert_message_display_talking_iv)
    public final void onTalkingClicked(View view) {
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
        }
    }

    @OnTouch({R2.id.alert_message_display_talking_iv, R2.id.alert_message_display_talk_lv_land})
    boolean onTalkingTouched(View view, MotionEvent event) {
        //只有可以通话和对讲的时候才会有长按事件
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (SystemClock.uptimeMillis() - mClickTalkTime >= 500L) {
                        mClickTalkTime = SystemClock.uptimeMillis();
                        talkingAnimation(true);
                        mTalkTipsTv.setText(SrcStringManager.SRC_Preview_talking);
                        mLiveControlPresenter.talk(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    talkingAnimation(false);
                    mTalkTipsTv.setText(SrcStringManager.SRC_preview_hold_intercom);
                    mLiveControlPresenter.releaseTalk();
                    break;
            }
        }
        return false;
    }

    /**
     * Starts the default wave on the icon of the current orientation, or stops and hides both
     * waves. In both cases the flag read on rotation is updated.
     */
    private void talkingAnimation(boolean isShowAnimation) {
        if (mTalkWaveIv == null || mTalkWaveIvLand == null) {
            return;
        }
        if (isShowAnimation) {
            if (isLandscapeDisplay()) {
                mTalkWaveIvLand.setVisibility(View.VISIBLE);
                Animation animation = mTalkingAnimationManager.startDefaultAnimation();
                mTalkWaveIvLand.startAnimation(animation);
            } else {
                mTalkWaveIv.setVisibility(View.VISIBLE);
                Animation animation = mTalkingAnimationManager.startDefaultAnimation();
                mTalkWaveIv.startAnimation(animation);
            }
            isShowTalkingAnimation = true;
        } else {
            mTalkWaveIvLand.setVisibility(View.GONE);
            mTalkWaveIvLand.clearAnimation();
            mTalkWaveIv.setVisibility(View.GONE);
            mTalkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }

    /**
     * Applies a transform from the talking manager only while the wave is active, and only to wave
     * views that are visible.
     */
    private void talkingAnimation(AnimationSet animationSet) {
        if (isShowTalkingAnimation) {
            if (mTalkWaveIv != null && mTalkWaveIv.getVisibility() == View.VISIBLE) {
                mTalkWaveIv.startAnimation(animationSet);
            }
            if (mTalkWaveIvLand != null && mTalkWaveIvLand.getVisibility() == View.VISIBLE) {
                mTalkWaveIvLand.startAnimation(animationSet);
            }
        }
    }

    /**
     * The spinner is loaded once and not while finishing. It goes on the landscape or the portrait
     * talk icon depending on the current orientation.
     */
    private void setCallConnectAnimation() {
        if (mTalkingIv == null || mTalkIvLand == null) {
            return;
        }
        if (mCallConnectAnimation == null) {
            if (!isFinishing()) {
                mCallConnectAnimation = AnimationUtils.loadAnimation(this, R.anim.previre_talk_loading_anim);
            }
        }
        if (mCallConnectAnimation == null) {
            return;
        }
        if (isLandscapeDisplay()) {
            mTalkIvLand.startAnimation(mCallConnectAnimation);
        } else {
            mTalkingIv.startAnimation(mCallConnectAnimation);
        }
    }

    /**
     * Does nothing during a call; on success, the countdown UI comes back through showCountdown.
     */
    private void sendAlarm() {
        if (mCallStatus != -1) {
            return;
        }
        mLiveControlPresenter.alarm();
    }

    @Override
    public void showLoading() {
        if (mThumbInfo == null || mPlayMode == PLAY_MODE_LIVE) {
            mLoadingLL.setVisibility(View.VISIBLE);
            mLoadingTv.setVisibility(View.VISIBLE);
            mLoadingTv.setText(getString(SrcStringManager.SRC_message_Loading_video));
        } else {
            mDisplayLoadingLl.setVisibility(View.VISIBLE);
            mDisplayLoadingIv.startAnimation(mLoadingAnimation);

            mFunctionMenuFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null && !isFinishing()) {
            mLoadingDialog = new X35LoadingDialog(this);
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        super.showNoTFCardWithBuyCloud();
        if (mConfigPresenter.checkTodayShouldShowBuyCloudTips(getDisplayViewTag()) && !mConfigPresenter.supportCloud()) {
            mCloudBuyTipsRl.setVisibility(View.VISIBLE);
            mGuideTipsLl.setVisibility(View.VISIBLE);
        }
        mAlertMessageLogger.Loaded(false);
    }

    @Override
    public void showNoTFCard() {
        super.showNoTFCard();
        if (!mConfigPresenter.supportCloud()) {
            mCloudBuyTipsRl.setVisibility(View.VISIBLE);
            mGuideTipsLl.setVisibility(View.VISIBLE);
        }
        mAlertMessageLogger.Loaded(false);
    }

    @Override
    public void showNoRecord() {
        if (!trySearchTFCardRecord()) {
            showLoadFailTips();
            hideLoading();
            mIsVideoPlaying = false;
            mAlertMessageLogger.Loaded(false);
            if (!hasUpLoadPlotLog) {
                MessageCenterPlotLogger.get().Msg("无录像");
                MessageCenterPlotLogger.get().loadStatus(false);
                mConfigPresenter.uploadANSPlayPlotLog();
                hasUpLoadPlotLog = true;
            }
        }
    }

    @Override
    protected void showTipsView(final String tips, String... btn) {
        runOnUiThread(() -> {
            mTipsTv.setText(tips);
            if (btn.length > 0 && (btn[0].equals("") ||
                    btn[0].equals(getString(SrcStringManager.SRC_message_View_playback_video)))) {
                mTipsBtn.setVisibility(View.GONE);
            } else {
                mTipsBtn.setVisibility(View.VISIBLE);
                mTipsBtn.setText(btn.length == 0 ? getString(SrcStringManager.SRC_devicelist_Offline_help_view) : btn[0] + ">");
            }
            mTipsBtn.setPaintFlags(mTipsBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//设置文字下划线
            mTipsLl.setVisibility(View.VISIBLE);
            hidePlayButton();
        });
    }

    @Override
    public void showPlayError(int type, int errorCode) {
        if (!hasUpLoadPlotLog) {
            MessageCenterPlotLogger.get().Msg("" + type);
            MessageCenterPlotLogger.get().loadStatus(false);
            mConfigPresenter.uploadANSPlayPlotLog();
            hasUpLoadPlotLog = true;
        }
        if (mPlayMode == PLAY_MODE_LIVE) {
            enableLiveFunction(false);
            togglePlayInfoView(false);
            mLoadVideoSuccess = false;
            hideLoading();
            if (!NetworkUtil.isNetworkConnected(this)) {
                showTipsView(getString(SrcStringManager.SRC_Devicelist_Network_error), getString(SrcStringManager.SRC_me_cloudStore_reload));
            } else {
                if (type == -150 || type == -30) {
                    showTipsView(getString(SrcStringManager.SRC_preview_fail_to_play_channel_full), getString(SrcStringManager.SRC_preview_Reconnect));
                } else if (type == -60) {
                    showTipsView(getString(SrcStringManager.SRC_playback_camera_dormant), getString(SrcStringManager.SRC_preview_wake_up_camera));
                    // A dormant camera clears the trial check flag so that waking it starts a new
                    // trial check on the next first frame.
                    hasSendOnTrialDecrement = false;
                } else if (type == -40) {
                    showTipsView(getString(SrcStringManager.SRC_preview_no_video_service_off), getString(SrcStringManager.SRC_playback_go_to_open));
                } else if (type == -20) {
                    showTipsView(getString(SrcStringManager.SRC_device_password_error));
                } else {
                    showTipsView(getString(SrcStringManager.SRC_message_Video_loading_failed), getString(SrcStringManager.SRC_me_cloudStore_reload));
                }
            }
        }
    }

    @Override
    protected void onFirstFrame(int channel, int result) {
        runOnUiThread(() -> {
            hideTipsView();
            hideLoading();
            mLoadVideoSuccess = true;

            // Only a live first frame with result 0 counts as live. Any other first frame is
            // treated as event video and switches the mode to play video.
            if (mPlayMode == PLAY_MODE_LIVE && result == 0) {
                mLiveControlPresenter.enableSound(mIsSoundOn);
                enableLiveFunction(true);
                if (trialTipsTarget == null || trialTipsTarget.hasTimeOut() || !hasSendOnTrialDecrement) {
                    hasSendOnTrialDecrement = true;
                    mLiveControlPresenter.checkIOTOnTrialInfo();
                }
            } else {
                if (!mIsVideoPlaying) {
                    mIsVideoPlaying = true;
                }
                mPlayMode = PLAY_MODE_PLAY_VIDEO;
                showPlaybackView();
                enablePlaybackFunction(true);
                if (!hasUpLoadPlotLog) {
                    // The plot log tells cloud from TF-card playback by checking which event
                    // presenter is the active one.
                    if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                        MessageCenterPlotLogger.get().CloudLD();
                    } else {
                        MessageCenterPlotLogger.get().TFLD();
                    }
                    MessageCenterPlotLogger.get().loadStatus(true);
                    mConfigPresenter.uploadANSPlayPlotLog();
                    hasUpLoadPlotLog = true;
                }
                mAlertMessageLogger.Loaded(true);
                mAlertMessageLogger.LoadDuration();
                mEventControlPresenter.enableSound(mIsSoundOn, false);
                updatePlayStatus(1);

                if (trialTipsTarget == null || trialTipsTarget.hasTimeOut() || !hasSendOnTrialDecrement) {
                    hasSendOnTrialDecrement = true;
                    mConfigPresenter.checkIOTOnTrialInfo();
                }
            }
            togglePlayInfoView(true);
        });
    }

    @Override
    protected void togglePlayInfoView(boolean... isShow) {
        if (mPlayMode != PLAY_MODE_LOAD_PICTURE && (isLandscapeDisplay() || mLoadVideoSuccess)) {
            // 未指定时切换当前显示状态
            int visibility = -1;
            if (isShow.length > 0) {
                visibility = isShow[0] ? View.VISIBLE : View.GONE;
            }

            if (isLandscapeDisplay()) {
                if (visibility < View.VISIBLE) {
                    if (mFunctionMenuFlLand.getVisibility() == View.VISIBLE) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                }
                mFunctionMenuFlLand.setVisibility(visibility);

                if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
                    mFunctionMenuFl.setVisibility(visibility);
                } else {
                    if (mCallStatus != -1) {
                        mTalkFlLand.setVisibility(View.VISIBLE);
                    } else {
                        mTalkFlLand.setVisibility(visibility);
                    }
                }
            } else {
                if (visibility < View.VISIBLE) {
                    if (mFunctionMenuFl.getVisibility() == View.VISIBLE) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                }
                mFunctionMenuFl.setVisibility(visibility);
            }

            if (visibility == View.VISIBLE) {
                mProgressSbHide.setVisibility(View.GONE);
                cancelAlphaAnimator();
                TimeoutManager.getInstance().doTask(mDisappearTag);
            } else {
                if (mIsVideoPlaying) {
                    mProgressSbHide.setVisibility(View.VISIBLE);
                }
                if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                    mDefinitionWindow.dismiss();
                }
            }
        }
    }

    @Override
    public void showCallResult(boolean success, boolean openSpeaker) {
        if (isFinishing()) {
            return;
        }
        if (success) {
            handleCallResult(openSpeaker);
            if (mLiveControlPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            //还原
            resetNormalStatus();
            if (mLiveControlPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(this, SrcStringManager.SRC_preview_intercom_fail);
            }
            mCallStatus = -1;
        }

        mTalkingIv.setEnabled(true);
        mTalkIvLand.setEnabled(true);
    }

    /**
     * Stops the connecting spinner and switches both orientations to call or intercom icons, tips
     * and wave backgrounds. openSpeaker sets mIsSoundOn to false so that onSoundClicked flips it
     * to on. Any siren is cancelled.
     */
    private void handleCallResult(boolean openSpeaker) {
        mTalkingIv.clearAnimation();
        mTalkIvLand.clearAnimation();
        mTalkTipsTv.setVisibility(View.VISIBLE);
        if (mLiveControlPresenter.isSupportTwoWayTalk()) {
            mTalkTipsTv.setText(SrcStringManager.SRC_devicesetting_calling);

            mTalkingIv.setImageResource(R.mipmap.preview_icon_calling_big);
            mTalkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
            mTalkingHandUpIvLand.setVisibility(View.GONE);

            mTalkIvLand.setImageResource(R.mipmap.preview_icon_calling_big);
            mTalkWaveIvLand.setImageResource(R.drawable.shape_preview_calling_bg);
            talkingAnimation(true);
        } else {
            mTalkTipsTv.setText(SrcStringManager.SRC_preview_hold_intercom);
            mTalkingHandUpLl.setVisibility(View.VISIBLE);

            mTalkingIv.setImageResource(R.mipmap.preview_icon_talking_big);
            mTalkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
            mTalkingHandUpIvLand.setVisibility(View.VISIBLE);

            mTalkIvLand.setImageResource(R.mipmap.horizontal_button_talking);
            mTalkWaveIvLand.setImageResource(R.drawable.shape_preview_talking_bg);
        }

        if (openSpeaker) {
            mIsSoundOn = false;
            onSoundClicked();
        }
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    /**
     * disableSound sets mIsSoundOn to true so that onSoundClicked flips it to off.
     */
    public void handleHangupResult(boolean disableSound) {
        resetNormalStatus();
        if (disableSound) {
            mIsSoundOn = true;
            onSoundClicked();
        }
    }

    /**
     * Puts the talk controls back to idle: spinner and wave stopped, icons enabled, talking frame
     * hidden, the function bar back, and the landscape menu hidden.
     */
    private void resetNormalStatus() {
        mTalkingIv.clearAnimation();
        mTalkIvLand.clearAnimation();
        mTalkingIv.setEnabled(true);
        mTalkIvLand.setEnabled(true);

        mTalkingHandUpLl.setVisibility(View.GONE);
        mTalkTipsTv.setVisibility(View.GONE);
        mTalkingFl.setVisibility(View.GONE);
        mLiveFunctionLl.setVisibility(View.VISIBLE);
        mTalkIvLand.setImageResource(mLiveControlPresenter.isSupportTwoWayTalk() ? R.mipmap.preview_icon_call_big : R.mipmap.preview_icon_talk_big);
        mTalkingHandUpIvLand.setVisibility(View.GONE);
        talkingAnimation(false);
        if (isLandscapeDisplay()) {
            togglePlayInfoView(false);
        }
    }

    /**
     * Replaces the function bar with the talking frame and disables both talk icons until
     * showCallResult enables them again.
     */
    private void showCallConnecting() {
        mTalkingFl.setVisibility(View.VISIBLE);
        mLiveFunctionLl.setVisibility(View.GONE);

        mTalkingIv.setImageResource(R.mipmap.preview_talk_loading);
        mTalkIvLand.setImageResource(R.mipmap.preview_talk_loading);
        setCallConnectAnimation();

        mTalkingIv.setEnabled(false);
        mTalkIvLand.setEnabled(false);
    }

    @Override
    public void showHangupResult(boolean disableSound) {
        if (mLiveControlPresenter.isSupportTwoWayTalk() && mCallStatus == 2) {
            mLiveControlPresenter.releaseTalk();
        }
        mCallStatus = -1;
        handleHangupResult(disableSound);
    }

    @Override
    public void showAlarmDialog() {
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(this);
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19);

            mAlarmTipsDialog.mContentTv.setText(getString(SrcStringManager.SRC_Preview_open_alarm));
            mAlarmTipsDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    sendAlarm();
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void cancel(View v) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean confirmed) {
                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    @Override
    public void showCloudExpiring(String s) {

    }

    @Override
    public void showCountdown() {
        alarmCountdown(true);
    }

    /**
     * A 15,000 ms timer ticking every 1000 ms. The label is millisUntilFinished / 1000 + 1, so
     * 14,500 ms shows 15 and 300 ms shows 1. When it finishes, the counter hides, the icon turns
     * off, the device alarm is cancelled and mIsAlarm clears.
     */
    private void alarmCountdown(boolean isNeedDoTask) {
        mIsAlarm = true;
        if (mAlarmCountdownTimer == null) {
            mAlarmCountdownTimer = new CountDownTimer(15 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isFinishing()) {
                        return;
                    }
                    mSirenNumTv.setText(String.valueOf(millisUntilFinished / 1000 + 1));
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) {
                        return;
                    }
                    mSirenNumTv.setVisibility(View.GONE);
                    mSirenLandIv.setImageResource(R.mipmap.horizontal_screen_ic_siren_off);
                    mLiveControlPresenter.cancelAlarm();
                    mIsAlarm = false;
                }
            };
        }
        mAlarmCountdownTimer.start();
        mSirenNumTv.setVisibility(View.VISIBLE);
        mSirenLandIv.setImageResource(R.mipmap.horizontal_screen_ic_siren_on);
    }

    @Override
    public void cancelAlarmStateShow() {
        if (isFinishing()) {
            return;
        }
        if (!mIsAlarm) {
            return;
        }
        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        mSirenNumTv.setVisibility(View.GONE);
        mSirenLandIv.setImageResource(R.mipmap.horizontal_screen_ic_siren_off);
        mIsAlarm = false;
    }

    @Override
    public void connectStatusChange() {
        if (mAdapter != null) {
            mAdapter.refreshItemThumb();
        }
    }

    @Override
    public void showSteamDisconnectStatus() {
        hasSendOnTrialDecrement = false;
        showTipsView(getString(SrcStringManager.SRC_preview_video_played_onwatched_affect_informa_security), getString(SrcStringManager.SRC_palyback_keep_playing));
        enableLiveFunction(false);
    }

    /**
     * Picture layout: the live badge and live functions are hidden, the save button is shown, and
     * capture and record are hidden because they need a playing stream.
     */
    private void showLoadPictureView() {
        mLiveStatusV.setVisibility(View.GONE);
        mSurfaceTypeTv.setText(SrcStringManager.SRC_message_Alarm_screen);

        mLiveFunctionLl.setVisibility(View.GONE);
        mDisplayBottomLiveLl.setVisibility(View.VISIBLE);
        mSaveTv.setVisibility(View.VISIBLE);
        mScreenShotLl.setVisibility(View.GONE);
        mRecordLl.setVisibility(View.GONE);

        mFunctionMenuFl.setVisibility(View.GONE);
        mFunctionMenuFlLand.setVisibility(View.GONE);
    }

    /**
     * Live layout: the cloud banner, alert time and more-events link are hidden, and the live
     * functions with capture and record are shown. The landscape controls are set up too when
     * already in landscape.
     */
    private void showLiveView() {
        if (mCloudBuyTipsRl.getVisibility() == View.VISIBLE) {
            mCloudBuyTipsRl.setVisibility(View.GONE);
        }
        mSurfaceTypeLl.setVisibility(View.VISIBLE);

        mLiveStatusV.setVisibility(View.VISIBLE);
        mSurfaceTypeTv.setText(SrcStringManager.SRC_message_Live_screen);

        mTimeTv.setVisibility(View.GONE);

        mLiveFunctionLl.setVisibility(View.VISIBLE);
        mDisplayBottomLiveLl.setVisibility(View.VISIBLE);
        mDisplayBottomPlaybackLl.setVisibility(View.GONE);
        mSaveTv.setVisibility(View.GONE);
        mScreenShotLl.setVisibility(View.VISIBLE);
        mRecordLl.setVisibility(View.VISIBLE);
        mMoreEventTv.setVisibility(View.GONE);

        if (isLandscapeDisplay()) {
            showLiveLandView();
        }
    }

    /**
     * Landscape live layout: the siren, quality and talk controls are shown instead of download,
     * and the portrait menu is hidden.
     */
    private void showLiveLandView() {
        mDownloadLandIv.setVisibility(View.GONE);
        mSirenLandIv.setVisibility(View.VISIBLE);
        mDefinitionLandIv.setVisibility(View.VISIBLE);
        mTalkFlLand.setVisibility(View.VISIBLE);
        mSurfaceTypeLiveLlLand.setVisibility(View.VISIBLE);
        mFunctionMenuFl.setVisibility(View.GONE);
    }

    /**
     * Dims the capture, record, talk and siren controls to half alpha while they are disabled.
     */
    private void enableLiveFunction(boolean enable) {
        mScreenShotLl.setEnabled(enable);
        mScreenShotLl.setAlpha(enable ? 1.0f : 0.5f);

        mRecordLl.setEnabled(enable);
        mRecordLl.setAlpha(enable ? 1.0f : 0.5f);

        mTalkLl.setEnabled(enable);
        mTalkLl.setAlpha(enable ? 1.0f : 0.5f);

        mSirenLl.setEnabled(enable);
        mSirenLl.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * Event video layout: the playback bottom bar replaces the live one, the cloud banner goes,
     * and capture and record are shown.
     */
    private void showPlaybackView() {
        mCloudBuyTipsRl.setVisibility(View.GONE);
        mDisplayBottomPlaybackLl.setVisibility(View.VISIBLE);
        mDisplayBottomLiveLl.setVisibility(View.GONE);
        mSaveTv.setVisibility(View.GONE);
        mScreenShotLl.setVisibility(View.VISIBLE);
        mRecordLl.setVisibility(View.VISIBLE);

        if (isLandscapeDisplay()) {
            showPlaybackLandView();
        }
    }

    /**
     * Landscape event layout: the live-only controls are hidden, and the full-screen icon is made
     * INVISIBLE rather than GONE, so it keeps its space.
     */
    private void showPlaybackLandView() {
        mSirenLandIv.setVisibility(View.GONE);
        mDefinitionLandIv.setVisibility(View.GONE);
        mTalkFlLand.setVisibility(View.GONE);
        mSurfaceTypeLiveLlLand.setVisibility(View.GONE);
        mFunctionMenuFl.setVisibility(View.VISIBLE);
        mSoundIv.setVisibility(View.GONE);
        mDownloadIv.setVisibility(View.GONE);
        mFullScreenIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Only capture and record depend on playback state; talk and siren are not part of event
     * video.
     */
    private void enablePlaybackFunction(boolean enable) {
        mScreenShotLl.setEnabled(enable);
        mScreenShotLl.setAlpha(enable ? 1.0f : 0.5f);

        mRecordLl.setEnabled(enable);
        mRecordLl.setAlpha(enable ? 1.0f : 0.5f);
    }

    @Override
    public void showRecordingResult(boolean success, long recordTime) {
        int second = (int) (recordTime / 1000);
        int seconds = DateUtil.parseSecond(second);
        int minutes = DateUtil.parseMinute(second);
        int hours = DateUtil.parseHour(second);

        String timeStr = getString(SrcStringManager.SRC_preview_record_completed);
        if (hours > 0) {
            timeStr += String.format(getString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }
        if (minutes > 0 || hours > 0) {
            timeStr += String.format(getString(SrcStringManager.SRC_min), minutes);
        }
        timeStr += seconds + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(timeStr);
    }

    @OnClick(R2.id.alert_message_display_close_float_iv)
    void onClickedCloseFloatWindow() {
    }

    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        recordCheckStatus(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (requestCode == 104 && grantResults[0] < 0) {
                showRecordDialog();
            }
        }
    }

    /**
     * Built once. Confirm asks again while the system still allows a rationale, and otherwise
     * opens the app's permission settings.
     */
    private void showRecordDialog() {
        if (isFinishing()) {
            return;
        }
        if (mRecordDialog == null) {
            mRecordDialog = new CommonTipDialog(this);
            mRecordDialog.show();
            mRecordDialog.mContentTv.setText(SrcStringManager.SRC_permissions_recording_function_normally);
            mRecordDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mRecordDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mRecordDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mRecordDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    if (PermissionUtil.shouldShowRecordRequest(PushAlertMessageDisplayActivity.this)) {
                        PermissionUtil.requestRecordPermission(PushAlertMessageDisplayActivity.this);
                    } else {
                        PermissionUtil.gotoPermissionPage(PushAlertMessageDisplayActivity.this);
                    }
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean confirmed) {
                }
            });
        }
        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }
    }

    /**
     * The adapter is created once with the device's dual-camera and linkage flags. Tapping the
     * item pauses when its play status is 1 or 2 and replays when it is 3. The list is then reset
     * to just the current alert, with its read flag cleared, and selected at index 0.
     */
    public void initMessageInfoView() {
        if (mAdapter == null) {
            mAdapter = new X35MessageItemAdapter(mConfigPresenter.getSelectDevice().isDualCameraDevice(), mConfigPresenter.getSelectDevice().isLensSupportLinkageDevice(), true);
            mAdapter.setOnItemClickListener(new X35MessageItemAdapter.OnItemClickListener() {
                @Override
                public void itemClick(AlertMessageInfo item, int position) {
                    if ((mMessageInfo.getPlayStatus() == 1) || (mMessageInfo.getPlayStatus() == 2)) {
                        onClickedPause();
                    } else if (mMessageInfo.getPlayStatus() == 3) {
                        onReplayClicked();
                    }
                }

                @Override
                public void thumbClick(AlertMessageInfo item, int position) {

                }
            });
            mAdapter.setFocusTextColor(true);
            mEventListRv.setAdapter(mAdapter);
            mEventListRv.setLayoutManager(new LinearLayoutManager(this));
        }

        List<AlertMessageInfo> items = new ArrayList<>();
        mMessageInfo.setRead(false);
        items.add(mMessageInfo);
        mAdapter.setMessageItems(items);
        mAdapter.setSelectedIndex(0);
    }

    /**
     * Resets the list to the same single alert so that the adapter rebinds it with the new
     * thumbnail; nothing happens before the adapter exists.
     */
    private void updateMessageItemThumb() {
        if (mAdapter != null) {
            List<AlertMessageInfo> items = new ArrayList<>();
            items.add(mMessageInfo);
            mAdapter.setMessageItems(items);
            mAdapter.setSelectedIndex(0);
        }
    }

    @Override
    protected void updatePlayStatus(final int playStatus) {
        mMessageInfo.setPlayStatus(playStatus);
        mIsPause = playStatus != 1;
        mPauseIv.setImageResource(mIsPause ? R.mipmap.video_ic_pause_1 : R.mipmap.video_ic_playing);
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(mAdapter.getSelectedIndex(), "playStatus");
        }
    }

    @Override
    protected void updateVideoDuration(long videoDuration) {
        if (mMessageInfo.getVideoDuration() > 0) {
            return;
        }
        mMessageInfo.setVideoDuration(videoDuration);
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(mAdapter.getSelectedIndex(), "duration");
        }
    }

    @Override
    protected void onPwdModifySuccess() {
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.startPlay();
        } else {
            initData();
        }
    }

    /**
     * Returns null while no presenter or selected device exists.
     */
    public String getCurrentDeviceUid() {
        if (mConfigPresenter != null && mConfigPresenter.getSelectDevice() != null) {
            return mConfigPresenter.getSelectDevice().getUID();
        }
        return null;
    }

    /**
     * Follows the portrait record checkbox, which onRecordCheckedChanged keeps in step with the
     * landscape one.
     */
    public boolean isRecording() {
        if (mRecordCb == null) {
            return false;
        }
        return mRecordCb.isChecked();
    }

    /**
     * Built once, with two entries: value 0 (UHD) and value 1 (SD). Chinese locales get a 60 dp
     * text-only list and other locales an icon list at least 40 dp wide. Each time it opens, the
     * selection follows the presenter's stream type. Landscape opens it 4 view heights plus 10 dp
     * below the anchor (a 40 px icon at density 3 gives 190 px); portrait lifts it by half the
     * view height.
     */
    private void showDefinitionWindow(View view) {
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(this, 112);
            if (LanguageUtil.isZh(this)) {
                mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(this, 60));
                mDefinitionWindow.setTextType();
                mDefinitionWindow.setTextSize(DisplayUtil.sp2px(this, 13));
                mDefinitionWindow.setTextBold();
            } else {
                mDefinitionWindow.setTextImageType();
                mDefinitionWindow.setMinWidth((int) DisplayUtil.dip2px(this, 40));
            }
            List<MultiItemData> itemDataList = new ArrayList<>();
            MultiItemData itemData = new MultiItemData();
            itemData.setValue(0);
            itemData.setTitle(getString(SrcStringManager.SRC_Preview_UHD));
            itemData.setUnselectedImgResId(R.mipmap.video_icon_hd);
            itemData.setSelectedImgResId(R.mipmap.video_icon_hd_highlight);
            itemDataList.add(itemData);
            itemData = new MultiItemData();
            itemData.setValue(1);
            itemData.setTitle(getString(SrcStringManager.SRC_SD));
            itemData.setUnselectedImgResId(R.mipmap.video_icon_sd);
            itemData.setSelectedImgResId(R.mipmap.video_icon_sd_highlight);
            itemDataList.add(itemData);
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mDefinitionWindow.setData(itemDataList);
            mDefinitionWindow.setMultiItemClickListener((position, item, tips) -> {
                // Returning false from the listener leaves the window's default click handling in
                // place after the stream is switched.
                mLiveControlPresenter.changeStream(item.getValue());
                updateSteamIcon(item.getValue());
                return false;
            });
        }
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());

        if (isLandscapeDisplay()) {
            int yOffset = (int) DisplayUtil.dip2px(this, 10);
            mDefinitionWindow.show(view, 0, view.getHeight() * 4 + yOffset);
        } else {
            mDefinitionWindow.show(view, 0, -(view.getHeight() / 2));
        }
    }

    /**
     * Value 0 selects the HD icon, 1 SD and 2 auto; any other value keeps the SD default. Both
     * orientations' icons are updated.
     */
    private void updateSteamIcon(int value) {
        boolean isZh = LanguageUtil.isZh(PushAlertMessageDisplayActivity.this);
        int imgResId = isZh ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd;
        switch (value) {
            case 0:
                imgResId = isZh ? R.mipmap.preview_clarity_hd : R.mipmap.preview_icon_hd;
                break;
            case 1:
                imgResId = isZh ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd;
                break;
            case 2:
                imgResId = isZh ? R.mipmap.preview_clarity_auto : R.mipmap.preview_icon_quality_auto;
                break;
        }
        mDefinitionLiveIv.setImageResource(imgResId);
        mDefinitionLandIv.setImageResource(imgResId);
    }

    @Override
    protected void updateDisplayRelativeLayout() {
        super.updateDisplayRelativeLayout();
        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            FrameLayout.LayoutParams mPlayerFyLParams1 = (FrameLayout.LayoutParams) mDisplayAreaFlFloat.getLayoutParams();
            FrameLayout.LayoutParams diverLp = (FrameLayout.LayoutParams) mDiverView.getLayoutParams();
            if (isLandscapeDisplay()) {
                mPlayerFyLParams1.height = FrameLayout.LayoutParams.MATCH_PARENT;
            } else {
                diverLp.topMargin = mDisplayAreaHeight;
                mPlayerFyLParams1.height = mDisplayAreaHeight;
                mPlayerFyLParams1.topMargin = mDisplayAreaHeight + (int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 1);
            }
            mDisplayAreaFlFloat.setLayoutParams(mPlayerFyLParams1);
            mDiverView.setLayoutParams(diverLp);
        }
    }

    @Override
    public void onDisplayAreaClicked() {
        if (isLandscapeDisplay()) {
            ViewGroup.LayoutParams mPlayerFyLParams = ((FrameLayout) getGLSurfaceView().getParent().getParent()).getLayoutParams();
            if (mPlayerFyLParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                //主内容区在浮窗上面,保证事件效果显示主内容区
                mRootFl.setShouldChangeOrder(false);
                showBorder(true, mFloatMcv);
                showBorder(false, mContainerMcv);
                changeViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat);
                changeScaleEnabled(true, false);
            }
        }
    }

    @OnClick(R2.id.alert_message_display_fl_float)
    @Override
    public void onDisplayAreaFloatClicked() {
        if (isLandscapeDisplay()) {
            ViewGroup.LayoutParams mPlayerFyLParams = ((FrameLayout) getGLSurfaceView().getParent().getParent()).getLayoutParams();
            if (mPlayerFyLParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                //事件效果显示在新的竖屏主内容区上,保证用户看到事件效果
                mRootFl.setShouldChangeOrder(true);
                showBorder(true, mContainerMcv);
                showBorder(false, mFloatMcv);
                changeViewLayoutParams(mDisplayAreaFlFloat, mDisplayFl);
                changeScaleEnabled(false, true);
            }
        }
        togglePlayInfoView();
    }

    @Override
    public GLTextureView getFloatSurfaceView() {
        return null;
    }

    /**
     * The first container fills its parent with no margins. The second becomes a 180x104 dp window
     * at the top end, inset 15 dp from the top and the end.
     */
    public void changeViewLayoutParams(FrameLayout mContainerView, FrameLayout mOutContainerView) {
        ViewGroup.LayoutParams mFloatWindowFyLayoutParams = mContainerView.getLayoutParams();
        ((FrameLayout.LayoutParams) mFloatWindowFyLayoutParams).setMargins(0, 0, 0, 0);

        mFloatWindowFyLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mFloatWindowFyLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mContainerView.setLayoutParams(mFloatWindowFyLayoutParams);

        FrameLayout.LayoutParams mPlayerFyLayoutParams = (FrameLayout.LayoutParams) mOutContainerView.getLayoutParams();
        mPlayerFyLayoutParams.width = (int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 180);
        mPlayerFyLayoutParams.height = (int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 104);
        mPlayerFyLayoutParams.gravity = Gravity.END;
        mPlayerFyLayoutParams.topMargin = (int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 15);
        mPlayerFyLayoutParams.rightMargin = (int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 15);
        mOutContainerView.setLayoutParams(mPlayerFyLayoutParams);

    }

    /**
     * Shown means a 1 dp stroke with 5 dp corners; hidden removes both.
     */
    public void showBorder(boolean isShow, MaterialCardView mContainerView) {
        mContainerView.setStrokeWidth(isShow ? (int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 1) : 0);
        mContainerView.setRadius(isShow ? (int) DisplayUtil.dip2px(PushAlertMessageDisplayActivity.this, 5) : 0);
    }

    @Override
    public void updateOnTrialTipsFromLive(int time) {
        if (time > 0) {
            updateOnTrialTips();
        }
    }

    @Override
    public void showIOTOnTrialTipsFromLive(final DeviceWrapper device, String info) {
        if (mPlayMode == PLAY_MODE_LIVE) {
            if (trialTipsTarget == null) {
                trialTipsTarget = new IOT4GTrailTimeTipsPopupWindow(this, mDisplay);
                trialTipsTarget.setLayoutClickListener(v -> {
                    goIOTStoreRecharge(1);
                });
            }
            trialTipsTarget.setDeviceWrapper(device);
            if (trialTimeTipsOffset == 0) {
                //计算倒计时控件显示的位置
                trialTimeTipsOffset = mTitleFl.getHeight() + mDisplay.getHeight() - mProgressSb.getHeight() - (int) DisplayUtil.dip2px(this, 32);
            }
            if (!trialTipsTarget.isShow()) {
                trialTipsTarget.showWithCount(trialTimeTipsOffset, mLiveControlPresenter.getIOTOnTrialPlayOnce());
                //更新剩余时间
                trialTipsTarget.updateInfo(info);
            }
            trialTipsTarget.resumeCount();
            if (trialTipsTarget != null) {
                Intent intent = new Intent("on_trial_times_change");
                if (device != null) {
                    intent.putExtra("uid_key", device.getUID());
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
        } else if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
            showIOTOnTrialTips(device, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, info);
        }
    }

    @Override
    protected void handleTrialTimeout() {
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLoadVideoSuccess = false;
            checkStopRecord(false);
            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
            if (mIsAlarm) {
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            }
            //停止播放
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.enableSound(false);
            enableLiveFunction(false);
            //体验包剩余次数(播放次数)
            int playCount = mLiveControlPresenter.getIOTOnTrialCanUseTime();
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
                    //继续播放
                    hasSendOnTrialDecrement = false;
                    if (trialTipsTarget != null) {
                        trialTipsTarget.resetCountWithMax(mLiveControlPresenter.getIOTOnTrialPlayOnce());
                    }
                    mLiveControlPresenter.startPlay();
                    mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
                });
            }
            mOnTrialTimeOutTipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            mOnTrialTimeOutTipsLayout.setVisibility(View.VISIBLE);
        } else if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
            super.handleTrialTimeout();
            enableLiveFunction(false);
        }
    }

    @Override
    public void hideIOTOnTrialTipsFromLive(DeviceWrapper device, int leftTime, boolean useTime) {
        if (mPlayMode == PLAY_MODE_LIVE) {
            if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                trialTipsTarget.dismissImmediately();
                trialTipsTarget.resetCountWithMax(mLiveControlPresenter.getIOTOnTrialPlayOnce());
                mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
            }
        } else {
            super.hideIOTOnTrialTips(device, leftTime, useTime);
        }
    }

    /**
     * True only when a trial popup exists, is visible and has run out; onResume uses it to avoid
     * restarting live view over the timeout overlay.
     */
    private boolean maybeOnTrialTipsTimeOut() {
        return trialTipsTarget != null && trialTipsTarget.isShow() && trialTipsTarget.hasTimeOut();
    }


    @Override
    protected int getDisplayViewTag() {
        return 1;
    }
}
