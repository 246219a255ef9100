/*
 * Drives the live preview of one device: it reuses or creates the live player for the view's GL
 * surface, checks each start of playback against sleep, flow-package and trial state, and turns
 * player errors into error codes the view shows. startPlay runs beforePlay, pushes stream and
 * decoding properties to the player, starts it and then connects idle channels; onPlayError and
 * the device event callback feed results back to the view. Talking, the alarm sound and audio
 * messages all go through the camera's talk session or a set-option session, and view updates are
 * posted to the main-thread handler. init must run first because it creates mHandler, mPlayer and
 * mRenderPipe, and onDetach undoes its registrations. After the first rendered frame a one-shot
 * event pre-search may run locally and in the cloud, switched by a static flag shared by all
 * instances.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.view.GLTextureView;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNvrActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 预览相关业务逻辑处理
 */
public class LiveControlPresenter extends BaseDisplayPresenter<LiveControlContact.IView> implements LiveControlContact.Presenter, OnPlayErrorListener, FrameResultListener {

    public static final String BRIDGE_TAG = "Live";
    /** 流量包不足 广播 label*/
    private static final String TAG_BROADCAST_LTE_LOW_FLOW = "lte_low_flow";

    /** 是否需要事件预搜索 */
    private static Boolean mEnableEventPreSearch;

    /**
     * Makes sure the preview-stream timing is closed only once per presenter. startPlay (when
     * beforePlay refuses), onPlayError and connect status 15 each call stopPreviewStream only
     * while this is false and then set it.
     */
    private boolean mHasPreviewTimeLog;

    /**
     * Callback handed to the talk session by registerTalkingCallback(). It is null until
     * registerTalkingCallback(callback, bind) stores one, and onDetach clears it again.
     */
    private TalkingCallback mTalkingCallback;
    /** 是否打开硬解码 */
    private boolean mHardwareEnabled = false;
    /** 设置配置 */
    private SettingSharePreferencesManager mSettingsManager;

    /**
     * Created and registered once in init and unregistered in onDetach. While registered it stops
     * playback when the low-flow local broadcast arrives.
     */
    private BroadcastReceiver mLteLowFlowReceiver;
    /**
     * Static, so it is shared by every instance. call() sets it when the talk succeeds while
     * player audio is off, hangup paths pass it to the view, and enableSound clears it.
     */
    private static boolean mNeed2DisableSound;

    /**
     * Main-looper handler created in init. Every delayed job of this presenter (retry, pre-search,
     * status polling, UI posts) goes through it, so onDetach can drop them all with one call.
     */
    private Handler mHandler;
    /** hls直播延时关闭 */
    private static final long DELAY_TO_END_PLAY_HLS = 3000;
    /** 电池设备提示唤醒 */
    private static final long DELAY_TO_RECONNECT_BATTERY_TIPS = 10000;
    /** 重连时间 */
    private static final long DELAY_TO_RECONNECT_TIME_MILLS = 30000;
    /**
     * Built lazily on the first qualifying frame and reused afterwards, so removeCallbacks in
     * onFrame always finds the same instance to cancel.
     */
    private Runnable mHlsEndRunnable;
    /**
     * Lazily built in reconnectAndPlay and posted on the GL surface view. Connect status 15
     * removes it, so the reconnect tip only shows when that status does not arrive within
     * DELAY_TO_RECONNECT_BATTERY_TIPS.
     */
    private Runnable mReconnectBatteryTipsRunnable;

    /**
     * Read from the settings in init. alarm() shows a confirm dialog while it is true, and
     * disablePreviewAlarmTips turns it off for good.
     */
    private boolean mEnablePreviewAlarm;

    /** 双摄轮询sleep状态校验 */
    private Runnable mCheckStatusRunnable;

    /** 双摄轮询是否已随暂停或解绑停止 */
    private volatile boolean mCheckStatusStopped;

    private SparseBooleanArray onTrialInfoHandle = new SparseBooleanArray();

    /**
     * Must run before any other method, because later methods use mHandler, mPlayer and
     * mRenderPipe without null checks. A player already attached to the same surface hash is
     * reused before a new one is created, so returning to a screen does not build a second player
     * for that view.
     */
    @Override
    protected void init() {
        // Tied to the main looper, so posted work runs on the UI thread whatever thread the device
        // callbacks arrive on.
        mHandler = new Handler(Looper.getMainLooper());
        mDevice.registerEventCallback(mDeviceEventCallback);
        GLSurfaceViewOrg glSurface = getView().getGLSurfaceView();
        int viewHash = glSurface.hashCode();
        // Players are looked up by the hash code of the GL surface. Only types 0 and 2 are reused,
        // and the first match wins, so one view ends up with at most one player.
        for (Player player : mDevice.getAttachPlayers(viewHash)) {
            if (player.getType() == 0 || player.getType() == 2) {
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                // The reused player already has a render pipe, so only getCurrentRender is taken
                // and the surface is not bound again.
                mPlayer.reuse();
                break;
            }
        }
        // 没有可复用的播放器
        if (mPlayer == null) {
            // 创建播放器
            mPlayer = (DevicePlayer) mDevice.createLivePlayer(viewHash);
            // 绑定渲染控件
            mRenderPipe = mPlayer.bindSurfaceView(glSurface);
        }

        //公共双摄，textureview初始化
        if (mWrapper.isDualCameraDevice()) {
            // Dual-camera devices also render into a texture view. If its render helper is not
            // ready yet, binding waits for the prepare callback instead of failing.
            GLTextureView glTextureView = getView().getGLTextureView();
            if (null != glTextureView) {
                if (glTextureView.getRenderHelper() != null) {
                    mPlayer.bindTextureView(glTextureView);
                    // Only binocular devices keep the render helper, take over its gestures with
                    // scaling and scrolling on, and hand it to the view.
                    if (mWrapper.isBinocularDevice()) {
                        mGLRenderHelper = glTextureView.getRenderHelper();
                        mGLRenderHelper.bindTextureViewGesture(glTextureView);
                        glTextureView.getRenderHelper().enableScale(true);
                        glTextureView.getRenderHelper().enableScroll(true);
                        getView().onGLRenderHelperInit(mGLRenderHelper);
                    }
                } else {
                    // Same binding as the ready branch, delayed until the texture view reports it
                    // is prepared; mPlayer is read when the callback runs.
                    glTextureView.addOnPrepareCallBack(() -> {
                        mPlayer.bindTextureView(glTextureView);
                        //双摄
                        if (mWrapper.isBinocularDevice()) {
                            mGLRenderHelper = glTextureView.getRenderHelper();
                            mGLRenderHelper.bindTextureViewGesture(glTextureView);
                            glTextureView.getRenderHelper().enableScale(true);
                            glTextureView.getRenderHelper().enableScroll(true);
                            getView().onGLRenderHelperInit(mGLRenderHelper);
                        }
                    });
                }

            }
        }
        // Runs after either the reuse or the create path has set mRenderPipe, so the view always
        // receives the pipe the player draws into.
        getView().onRenderInit(mRenderPipe);

        mSettingsManager = new SettingSharePreferencesManager(getContext(), "setting");
        // Read once here. startPlay and changeStream consult this copy, so a settings change only
        // takes effect on the next init.
        mHardwareEnabled = mSettingsManager.isEnableHWDecoder();
        mEnablePreviewAlarm = mSettingsManager.isPreviewAlarmTipsEnable();

        LTEAPI lteapi = mWrapper.getLTE();
        // The LTE signal is logged only when the wrapper has an LTE object that reports support.
        if (lteapi != null && lteapi.isSupport()) {
            getView().getLogger().lteSignal(lteapi.getSignal());
        }
        // The null check keeps a second init from registering a second receiver. onDetach resets
        // the field so a later init can register again.
        if (mLteLowFlowReceiver == null) {
            mLteLowFlowReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Ignores the broadcast when the presenter is disabled or the action is
                    // another one, so a hidden screen does not stop playback.
                    if (!isEnabled() || !TAG_BROADCAST_LTE_LOW_FLOW.equals(intent.getAction())) {
                        return;
                    }
                    stopPlay();
                    if (mRenderPipe != null) {
                        mRenderPipe.dismissLoading(mChannel);
                    }
                    if (getView() != null) {
                        // Reports error -130 for the current channel after stopping playback and
                        // dismissing the loading indicator.
                        getView().showPlayError(-130, mChannel);
                    }
                }
            };
            // The filter holds only the low-flow action, and LocalBroadcastManager delivers it
            // only within this process.
            IntentFilter filter = new IntentFilter(TAG_BROADCAST_LTE_LOW_FLOW);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLteLowFlowReceiver, filter);
        }
    }

    /**
     * Stops the live timing only when enabled, because setEnabled(false, true) already stopped it
     * for a disabled screen.
     */
    @Override
    public void onDetach() {
        if (isEnabled()) {
            getView().getLogger().stopLive();
        }
        // Resets the shared pre-search switch to null, so the next tryEventPreSearch can enable it
        // again; false would block it for good.
        mEnableEventPreSearch = null;
        mDevice.unregisterEventCallback(mDeviceEventCallback);

        mTalkingCallback = null;

        // A null token removes every pending runnable and message, including the retry, the
        // pre-search and the polling loop, so none of them runs after detach.
        mCheckStatusStopped = true;
        mHandler.removeCallbacksAndMessages(null);

        if (mLteLowFlowReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLteLowFlowReceiver);
            mLteLowFlowReceiver = null;
        }
        // The parent detach runs last, after this class has released the handler, the receiver and
        // the device callback.
        super.onDetach();
    }

    /**
     * With play set, enabling starts playback and disabling stops it. Without it only the
     * listeners change. The error listener is set on every enable because this presenter may share
     * the player with others.
     */
    @Override
    public void setEnabled(boolean enabled, boolean play) {
        super.setEnabled(enabled, play);
        if (enabled) {
            mPlayer.setOnPlayErrorListener(this);
            // Only the type-2 player reports frames here; onFrame uses them to stop that stream
            // when frames come in too slowly.
            if (mPlayer.getType() == 2) {
                mPlayer.setFrameResultListener(this);
            }

            // 切屏回来继续播放
            if (play) {
                // Timezone is pushed to the device before playback starts, so the device works
                // with the current timezone and DST offset.
                initTimezone();

                getView().getLogger().startLive();
                startPlay();
            }
        } else {
            // 切屏停止播放
            if (play) {
                getView().getLogger().stopLive();
                stopPlay();
            }
        }
    }

    /**
     * Restarts the live timing and resumes a type-2 player that onPause paused. The first-frame
     * indicator is shown with value 2 only when resume() reports success.
     */
    @Override
    public void onResume() {
        getView().getLogger().startLive();
        // 播放器恢复
        if (mPlayer != null && mPlayer.getType() == 2 && mPlayer.isPlaying(mChannel) && mPlayer.isPaused()) {
            if (mPlayer.resume()) {
                getView().show4FirstFrame(mChannel, 2);
            }
        }
        // Restarts the doorbell status polling that onPause stopped. It only runs after
        // checkBinocularDoorbellStatus has created the runnable.
        mCheckStatusStopped = false;
        if (mCheckStatusRunnable != null) {
            mHandler.post(mCheckStatusRunnable);
        }
    }

    /**
     * Logs the stream (main stream 0 is logged as 1, any other as 0) and the decoder in use before
     * pausing, so the log shows the state the user left in.
     */
    @Override
    public void onPause() {
        getView().getLogger().stopLive();
        int recordType = getStreamType() == 0 ? 1 : 0;
        getView().getLogger().stream(recordType);

        // 记录实时视频使用硬解码类型
        if (null != mPlayer) {
            getView().getLogger().setCodec(mPlayer.isHardwareOn());

            // Only a playing type-2 player is paused. Other players keep running while the screen
            // is paused.
            if (mPlayer.getType() == 2 && mPlayer.isPlaying(mChannel)) {
                mPlayer.pause();
            }
        }
        mCheckStatusStopped = true;
        if (mCheckStatusRunnable != null) {
            mHandler.removeCallbacks(mCheckStatusRunnable);
        }
    }

    /**
     * Channels at or past the wrapper's channel count are ignored. For example, with 4 channels
     * selectChannel(4) returns at once. Switching channels first hangs up a busy talk session,
     * because the talk belongs to the channel being left.
     */
    @Override
    public void selectChannel(int channel) {
        if (mWrapper.getChannelCount() <= channel) {
            return;
        }

        // 关闭上一通道的对讲
        if (mChannel != channel) {
            // The talk session comes from mCamera, which still points at the old channel until
            // super.selectChannel runs below.
            TalkSession talkSession = mCamera.getTalkSession(getContext().getApplicationContext());
            if (talkSession.isBusy()) {
                getView().showHangupResult(mNeed2DisableSound);
                talkSession.hangup();
            }
        }

        super.selectChannel(channel);

        if (mPlayer != null) {
            // A negative duration means the new channel is not recording, so the recording badge
            // is hidden. Zero or more shows it.
            int recordingDuration = mPlayer.getRecordingDuration(channel);
            if (recordingDuration >= 0) {
                getView().showRecordStatus(recordingDuration);
            } else {
                getView().hideRecordStatus();
            }
            getView().showPanelState(mPlayer.isPlaying(channel));
            getView().showStreamState(getStreamType());
        }
    }

    /**
     * Any explicit sound change clears the flag set by call(), so a later hangup no longer asks
     * the view to turn sound back off.
     */
    @Override
    public void enableSound(boolean enable, boolean restart, boolean... sync) {
        super.enableSound(enable, restart, sync);
        mNeed2DisableSound = false;
    }

    /**
     * Returns false after showing the matching error code whenever playback must not start. The
     * checks run in priority order: LTE package and flow rules, trial timeout, binding to another
     * card, battery sleep, then low flow. An online device whose LTE is expired skips the low-flow
     * check and may play.
     */
    private boolean beforePlay() {
        // 处理4G特殊逻辑
        LTEAPI lte = mWrapper.getLTE();
        if (lte.isSupport()) {//4G 判断
            // Package types other than 2, when not possibly stopped by the trial end, refresh the
            // package list with true unless a usable package remains after the trial. All other
            // cases refresh it with false.
            if (lte.getPackageType() != 2 && !lte.isMaybeTrialStop()) {
                if (!lte.hasCanUsePackAfterOnTrial()) {
                    lte.judgePackageListChange(true, null);
                }
            } else {
                lte.judgePackageListChange(false, null);
            }

            // Flow rules only apply when the device shows as offline and has a flow total above 0.
            // An online device goes past them to the later checks.
            int connectDesc = mWrapper.getConnectDescription();
            if (SrcStringManager.SRC_myDevice_offline == connectDesc       //设备显示离线
                    && lte.getAllFlow() > 0f) {                          //4G设备流量总数大于 0

                // A possibly ended trial is checked first. When realHandleOnTrialError has already
                // shown -200 or -210, playback stops here without a second error.
                if (lte.isMaybeTrialStop() && realHandleOnTrialError(lte)) {
                    return false;
                }

                float leftFlow = lte.getLeftFlow();
                // 各流量字段均为0.01时视为没有流量
                boolean isNothingFlow = leftFlow == 0.01f && lte.getUsedFlow() == 0f && lte.getUnUsedFlow() == 0f && lte.getAllFlow() == 0.01f;
                // A package reporting left 0.01, used 0, unused 0 and total 0.01 counts as empty.
                // Left flow is forced to 0, so the check below reports -130.
                if (isNothingFlow) {
                    leftFlow = 0f;
                }
                // Only the first matching case applies: package exception -190, pre speed limit
                // -130, then an open traffic limit on a connected channel lets playback go on,
                // then zero flow -130, unpaid card (status 3, flow left) -160, and expired package
                // with a stop time -170.
                if (lte.isFlowPackageException()) {
                    // 流量异常且该流量包失效
                    getView().showPlayError(-190, mChannel);
                    return false;
                } else if (lte.isPreSpeedLimited()) {
                    // 免流量预限速期
                    getView().showPlayError(-130, mChannel);
                    return false;
                } else if (lte.isOpenLimitTraffic() != null && lte.isOpenLimitTraffic() && mDevice.isConnected(mChannel)) {
                    // 设备在线,即使4G流量没有了也可以进行播放
                } else if (leftFlow == 0) {
                    // 流量用完了，不可播放
                    getView().showPlayError(-130, mChannel);
                    return false;
                } else if (leftFlow > 0.01f && lte.getCardStatus() == 3) {
                    // 流量卡欠费停机
                    getView().showPlayError(-160, mChannel);
                    return false;
                } else if (lte.getFlowStopTime() > 0 && lte.isExpired()) {
                    // 流量包过期
                    getView().showPlayError(-170, mChannel);
                    return false;
                }
            }
            // Runs for every LTE-capable device, online or not, after the flow rules.
            if (maybeOnTrialTimeCountTimeOut()) {
                getView().showPlayError(-220, mChannel);
                return false;
            }
        }

        // 是否是绑定卡设备且非自己卡（优先级高-最上）
        if (lte.isLimitByUsingOtherCard()) {
            // Reached for LTE and non-LTE devices alike, since lte is used outside the support
            // branch.
            getView().showPlayError(-180, mChannel);
            return false;
        }

        // 电池设备处于休眠状态
        if (mWrapper.getDisplay().getCache().isDormancy()) {
            // Sleep is read from the display cache, which reconnectAndPlay and connect status 6
            // clear and error -50 sets. So a device reported as asleep is not restarted until it
            // is woken.
            getView().showPlayError(-60, mChannel);
            return false;
        }

        // 设备在线且流量卡已过期时直接允许播放
        if ((mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online && mWrapper.getLTE().isExpired())) {
            // This return skips the low-flow check for an online device with an expired LTE.
            return true;
        }

        // 4G设备处于低流量提示
        if (mWrapper.getLTE().isLowFlow()) {
            // The low-flow state shows the same -130 as exhausted flow.
            getView().showPlayError(-130, mChannel);
            return false;
        }

        return true;
    }

    /**
     * True only when all four hold: a wrapper exists, LTE is supported, the tips tool has the
     * timeout tag for preview_with_playback (default false), and the current channel needs trial
     * handling.
     */
    @Override
    public boolean maybeOnTrialTimeCountTimeOut() {
        if (mWrapper == null || !mWrapper.getLTE().isSupport() || !IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false) || !shouldHandleDeviceOnTrialInfo(mChannel)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否需要连接设备
     */
    private void connectDeviceIfNeed() {
        // Counts the channels it starts connecting so the connect event is logged once per call
        // and only when at least one connect began. Channels already connected or connecting are
        // left alone.
        int connectCount = 0;
        if (mWrapper.isDemo()) {// demo模式连接
            // In demo mode only ddns mode 0 connects. Other modes start no connection here.
            if (mWrapper.getDemoInfo(mChannel).getDdns_mode() == 0) {
                if (mWrapper.getChannelCount() > 1) {
                    for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                        if (!mDevice.isConnected(i) && !mDevice.isConnecting(i)) {
                            connectCount++;
                            mDevice.connect(i);
                        }
                    }
                } else {
                    if (!mDevice.isConnected(mChannel) && !mDevice.isConnecting(mChannel)) {
                        connectCount++;
                        mDevice.connect(mChannel);
                    }
                }
            }
        } else {
            // Non-demo devices connect every idle channel, not just the shown one, so split-screen
            // views have all streams.
            for (int i = 0; i < mDevice.getChannelCount(); i++) {
                if (!mDevice.isConnected(i) && !mDevice.isConnecting(i)) {
                    connectCount++;
                    mDevice.connect(i);
                }
            }
        }
        // 打点
        if (connectCount > 0) {
            getView().getLogger().connect();
        }
    }

    /**
     * Returns false, with the error already shown, when beforePlay refuses. Otherwise it starts
     * the player before connecting, so playback waits on connections this call starts.
     */
    @Override
    public boolean startPlay() {
        // The preview timing starts only before the first stopPreviewStream, and third-party
        // devices also record a start time for the plot logger.
        if (!mHasPreviewTimeLog) {
            //记录UC埋点记录
            getView().getLogger().startPreviewStream();
            if (mWrapper.isThirdDevice()) {
                PreviewPlotLogger.get().recordStartTime();
            }
        }
        if (!beforePlay()) {
            if (!mHasPreviewTimeLog) {
                //记录UC埋点记录
                getView().getLogger().stopPreviewStream(false);
                mHasPreviewTimeLog = true;
            }
            // Dual-camera views also dismiss loading and show the gun error view. This is posted
            // so it runs on the main thread after the error is shown.
            if (getView() != null && mHandler != null && mWrapper.isDualCameraDevice()) {
                mHandler.post(() -> {
                    mRenderPipe.dismissLoading(mChannel);
                    getView().showOrHideGunPlayErrorView(true);
                });
            }
            return false;
        }

        // Hardware decoding applies only to single-channel, non-group devices with the setting on.
        // It turns on only for main stream 0 on a non-dual-camera device. For example, sub stream
        // 1 commits false.
        if (mHardwareEnabled && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
            mPlayer
                    .getProperty()
                    .put(
                            "PROP_HARDWARE_ON",
                            (getStreamType() == 0 && !mWrapper.isDualCameraDevice()))
                    .commit();
        }
        // Starts after the properties are committed, so the first frames use the decoding mode
        // chosen above.
        mPlayer.start();

        // 通知视图hls直播流开始播放
        if (mPlayer != null && mPlayer.getType() == 2) {
            getView().hlsLiveStreamStartPlay();
        }

        // Connects after start, and only channels not yet connected or connecting.
        connectDeviceIfNeed();

        return true;
    }

    /**
     * Stops the whole player. The channel is not passed, so every stream of this player stops.
     */
    @Override
    public void stopPlay() {
        mPlayer.stop();
    }

    /**
     * Multi-lens-on-single devices lose scrolling while recording. stopRecord and
     * screenOrientationChange turn it back on.
     */
    @Override
    public void startRecord() {
        super.startRecord();

        // 单通道设备 且是组合摄像头时
        if (!mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
            mRenderPipe.enableScroll(false);
        }
    }

    @Override
    public void stopRecord(boolean waitCp) {
        super.stopRecord(waitCp);

        // Landscape keeps scrolling off: screenOrientationChange disables it there, so only
        // portrait re-enables it.
        if (getContext() == null || getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }

        if (!mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
            mRenderPipe.enableScroll(true);
        }
    }

    /**
     * Clears the cached sleep flag first so beforePlay does not refuse with -60, then starts
     * playback and posts the reconnect tip with a delay. A connect status 15 before the delay ends
     * removes the tip.
     */
    @Override
    public void reconnectAndPlay() {
        if (getView() == null) {
            return;
        }

        if (mWrapper.isBatteryDev()) {
            //唤醒电池设备
            getView().getLogger().batteryWake();
            // Without this reset, the sleep flag set by error -50 would make beforePlay reject
            // this reconnect.
            mWrapper.getDisplay().getCache().setDormancy(false);
        }
        //开启直播
        startPlay();

        // Built once and reused, so removeCallbacks in the device callback can cancel the same
        // instance.
        if (null == mReconnectBatteryTipsRunnable) {
            mReconnectBatteryTipsRunnable = () -> {
                if (getView() == null) {
                    return;
                }
                getView().showBatteryReconnectTips();
            };
        }
        // 提示唤醒
        getView().getGLSurfaceView().postDelayed(mReconnectBatteryTipsRunnable, DELAY_TO_RECONNECT_BATTERY_TIPS);
    }

    /**
     * Hidden channels go in first and visible ones second, so a channel in both lists ends up
     * visible. For example, hidden [1,2] and visible [2] commit {1: false, 2: true}. Null arrays
     * add nothing.
     */
    @Override
    public void changeScreenVisibility(int[] screens, int[] visible, int[] hidden) {
        Map<Integer, Boolean> stateMap = new ArrayMap<>();
        if (hidden != null) {
            for (int channel : hidden) {
                stateMap.put(channel, false);
            }
        }
        if (visible != null) {
            for (int channel : visible) {
                stateMap.put(channel, true);
            }
        }
        mPlayer
                .getProperty()
                .put("PROP_STREAM_STATE", stateMap)
                .commit();
    }

    /**
     * Returns false and changes nothing when the stream already matches. Otherwise it commits the
     * new mode for the current channel, with the hardware flag when it applies, in one commit.
     */
    @Override
    public boolean changeStream(int stream) {
        // 是否切换了码流
        if (getStreamType() != stream) {
            // 非集合设备，非lv设备，非tuya设备，非触屏NVR设备，非网关设备且是电池设备
            if (!mWrapper.isGroup() && !mWrapper.isLvDevice() && !mWrapper.isTuyaDevice() && !mWrapper.isTouchNVR() && !mWrapper.isGateway() && mWrapper.isBatteryDev()) {
                // The last definition is remembered per channel only for plain battery devices,
                // which the listed device kinds rule out.
                mWrapper.getDisplay().getCache().setLastDefinition(mChannel, stream);
            }

            PlayProperty property = mPlayer.getProperty();
            // The stream mode is sent as a channel/mode pair under the PROP_STREAM_MODE key, so
            // only the current channel changes.
            Map<String, Integer> progress = new HashMap<>();
            progress.put("PROP_CHANNEL", mChannel);
            progress.put("PROP_STREAM_MODE", stream);
            property.put("PROP_STREAM_MODE", progress);
            // Same rule as startPlay: with the setting on, hardware decoding follows the new
            // stream, on only for stream 0 and not for dual cameras.
            if (mHardwareEnabled && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
                property.put("PROP_HARDWARE_ON", (stream == 0 && !mWrapper.isDualCameraDevice()));
            }
            property.commit();
            return true;
        }

        return false;
    }

    @Override
    public int getStreamType() {
        // Reads the mode for the current channel and unboxes it, so a null value from the player
        // would throw here.
        return (Integer) mPlayer.getProperty().get("PROP_STREAM_MODE", mChannel);
    }

    /**
     * The talking callback is registered before calling so no talk state from this call is missed.
     * The result is handled on the UI thread: success with player audio off sets
     * mNeed2DisableSound so hangup can restore the mute.
     */
    @Override
    public void call() {
        getView().getLogger().talk();
        registerTalkingCallback();
        mCamera.getTalkSession(getContext().getApplicationContext()).call(
                (monitorDevice, error) -> {
                    LiveControlContact.IView view = getView();
                    if (view != null) {
                        view.getGLSurfaceView().post(() -> {
                            // Error 0 is success. For example, success with audio off shows the
                            // result as muted and sets the flag. A failure leaves the flag as it
                            // was.
                            boolean isSuccess = error == 0;
                            boolean isMute = !mPlayer.isAudioEnabled();
                            view.showCallResult(isSuccess, isMute);
                            if (isSuccess && isMute) {
                                mNeed2DisableSound = true;
                            }
                        });
                    }
                });
    }

    @Override
    public void hangup() {
        // The view is told first, with the current mute flag, then the talk session is hung up.
        getView().showHangupResult(mNeed2DisableSound);
        mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
    }

    @Override
    public void talk(boolean talk) {
        // Passes the push-to-talk state straight to the camera's talk session.
        mCamera.getTalkSession(getContext().getApplicationContext()).talk(talk);
    }

    @Override
    public void registerTalkingCallback(TalkingCallback callback, boolean bind) {
        // The callback is always stored. With bind false it is only kept until call() registers
        // it.
        mTalkingCallback = callback;
        if (bind) {
            registerTalkingCallback();
        }
    }

    /**
     * Registers whatever mTalkingCallback holds now, which may be null before
     * registerTalkingCallback(callback, bind) runs.
     */
    public void registerTalkingCallback() {
        mCamera.getTalkSession(getContext().getApplicationContext()).registerTalkingCallback(mTalkingCallback);
    }

    @Override
    public void releaseTalk() {
        // Releases the camera's talk session. The stored callback is kept for a later call.
        mCamera.getTalkSession(getContext().getApplicationContext()).releaseTalk();
    }

    @Override
    public boolean isPlayHlsLiveStream() {
        // True only for the type-2 player, the same type that onFrame and onResume/onPause handle.
        return mPlayer != null && mPlayer.getType() == 2;
    }

    @Override
    public boolean isBatteryDev() {
        // No wrapper counts as not a battery device.
        if (mWrapper == null) {
            return false;
        }
        return mWrapper.isBatteryDev();
    }

    /**
     * Returns false and lists the channels still recording when a multi-channel device has any.
     * For example, channels 0 and 2 recording give the toast with "1,3" plus type. Single-channel
     * and multi-lens-on-single devices use the parent check.
     */
    @Override
    public boolean checkRecording(String type) {
        // With no wrapper there is nothing to check, so recording counts as allowed.
        if (mWrapper == null) {
            return true;
        }
        int channelCount = mWrapper.getChannelCount();
        // demo情况
        if (mWrapper.isDemo()) {
            // Demo devices take the channel count from their demo info, with a count of 0 or less
            // treated as 1.
            DemosInfo demosInfo = mWrapper.getDemoInfo(mChannel);
            if (demosInfo != null) {
                if (demosInfo.getChannelCount() > 0) {
                    channelCount = demosInfo.getChannelCount();
                } else {
                    channelCount = 1;
                }
            }
        }

        if (channelCount != 1 && !mWrapper.isMultiOnSingle()) {
            if (mPlayer != null) {
                String channelStr = "";
                // Channels are listed one-based and comma-joined, in ascending order.
                for (int i = 0; i < channelCount; i++) {
                    if (mPlayer.isRecording(i)) {
                        if (0 != channelStr.length()) {
                            channelStr += ",";
                        }
                        channelStr += (i + 1);
                    }
                }
                if (channelStr.length() > 0) {
                    getView().showToast(getContext().getResources().getString(SrcStringManager.SRC_channel) + channelStr + type);
                    return false;
                }
            }
        } else {
            return super.checkRecording(type);
        }

        return true;
    }

    /**
     * Group devices only handle errors for the selected channel in single-split mode. The first
     * error also closes the preview timing. The rest is posted to the UI thread, where error -10
     * can become a disabled-device error, a delayed retry or a trial error. Error -50 becomes a
     * sleep error for battery devices and -30 becomes a disabled-playback error.
     */
    @Override
    public void onPlayError(MonitorDevice device, int error, int channel) {
        if (getView() != null && isEnabled()) {
            // 集合设备处理子设备逻辑时需要校验为分屏模式
            if (mWrapper.isGroup() && (mRenderPipe.getSplitMode() != 0 || mChannel != channel)) {
                return;
            }
            // An error counts as the end of the preview timing with failure, the same as a refused
            // start.
            if (!mHasPreviewTimeLog) {
                //记录UC埋点记录
                getView().getLogger().stopPreviewStream(false);
                mHasPreviewTimeLog = true;
            }
            getView().getGLSurfaceView().post(new Runnable() {

                @Override
                public void run() {
                    // State is checked again because the screen may have been disabled or detached
                    // before the post ran.
                    if (getView() == null || !isEnabled()) {
                        return;
                    }
                    mRenderPipe.dismissLoading(channel);
                    // Starts as true. The split-screen checks below clear it when any channel is
                    // playing or still loading, so one failed channel does not cover the whole
                    // view.
                    boolean isPlayAllChannelFailed = true;
                    // Dual-camera devices hide the linkage view and show the gun error view for
                    // every error.
                    if (mWrapper.isDualCameraDevice()) {
                        if (getView().getLinkageView() != null) {
                            getView().getLinkageView().setVisibility(View.GONE);
                        }
                        getView().showOrHideGunPlayErrorView(true);
                    }
                    if (error == -10) {
                        // The wrapper of the failing channel is used, so group children get their
                        // own live-enabled and LTE state. A child with live disabled gets -40.
                        DeviceWrapper realWrapper = getRealWrapper(channel);
                        //设备是否启用
                        if (!realWrapper.getDisplay().isLiveEnabled()) {
                            getView().showPlayError(-40, channel);
                            return;
                        }
                        // 多通道设备且非单屏模式
                        if (mWrapper.getChannelCount() > 1 && mRenderPipe.getSplitMode() != 0) {
                            // 检查网络状态
                            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                                // The network is checked on every pass. A channel only counts as
                                // playing while the network is connected.
                                if (NetworkUtil.isNetworkConnected(getContext())) {
                                    if (mPlayer.isPlaying(i)) {
                                        isPlayAllChannelFailed = false;
                                        break;
                                    }
                                }
                            }
                            // 检查加载状态
                            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                                // A channel still showing its loading view counts as not yet
                                // failed.
                                if (mRenderPipe.isLoadingShow(i)) {
                                    isPlayAllChannelFailed = false;
                                    break;
                                }
                            }
                        }

                        // Only single-channel devices with all channels failed and a handler get
                        // this retry, based on the cached QR-add record.
                        if (isPlayAllChannelFailed && mHandler != null && mWrapper.getChannelCount() == 1) {
                            // 扫码添加设备后短时间内断开，延迟重试播放
                            String qrAddDevApInfo = HabitCache.getLastUseQrAddDevInfo();
                            if (!TextUtils.isEmpty(qrAddDevApInfo)) {
                                HabitCache.clearLastUseQrAddDevInfo();
                                // The record is "uid#time". It is cleared before parsing, so the
                                // retry happens at most once per record. Only a matching uid with
                                // a time within 30 s applies.
                                String[] strings = qrAddDevApInfo.split("#");
                                if (strings.length >= 2 && mWrapper.getUID().equals(strings[0])) {
                                    long addSuccessTime = Long.parseLong(strings[1]);
                                    long abs = Math.abs(System.currentTimeMillis() - addSuccessTime);
                                    if (abs <= DELAY_TO_RECONNECT_TIME_MILLS) {
                                        mRenderPipe.showLoading(channel);
                                        // Waits for the rest of the 30 s window, capped at 5 s.
                                        // For example, 4000 ms after the add gives 26000, capped
                                        // to 5000; 27000 ms gives 3000.
                                        long delay = (DELAY_TO_RECONNECT_TIME_MILLS - abs);
                                        if (delay > 5000) {
                                            delay = 5000;
                                        }
                                        // Retries through startPlay, so beforePlay checks run
                                        // again. The error is not shown for now.
                                        mHandler.postDelayed(() -> startPlay(), delay);
                                        return;
                                    }
                                }
                            }
                        }

                        LTEAPI lteapi = realWrapper.getLTE();
                        // A trial error is shown only when all channels failed, LTE is supported,
                        // no package is usable after the trial, trial handling applies and the
                        // current channel is not playing.
                        if (isPlayAllChannelFailed && lteapi.isSupport() && !lteapi.hasCanUsePackAfterOnTrial() &&
                                shouldHandleDeviceOnTrialInfo(mChannel) && !mPlayer.isPlaying(mChannel)) {
                            if (realHandleOnTrialError(lteapi)) {
                                return;
                            }
                        }
                        
                        // 没有在线通道
                        if (isPlayAllChannelFailed) {
                            // With every channel failed the original error is shown. Otherwise
                            // control falls through to the split-screen checks below.
                            getView().showPlayError(error, channel);
                            return;
                        }
                    } else if (error == -50) {
                        // Battery devices mark themselves asleep and show -60. Non-battery devices
                        // fall through to the general handling with -50.
                        if (mWrapper.isBatteryDev()) {
                            getView().showPlayError(-60, channel);

                            // 打点
                            getView().getLogger().batterySleep();
                            mWrapper.getDisplay().getCache().setDormancy(true);
                            return;
                        }
                    } else if (error == -30) {
                        // With playback disabled the error becomes -40. Otherwise -30 falls
                        // through.
                        if (!mWrapper.getDisplay().isPlaybackEnabled()) {
                            getView().showPlayError(-40, channel);
                            return;
                        }
                    }

                    // 多通道设备且非单屏模式
                    if (mWrapper.getChannelCount() > 1 && mRenderPipe.getSplitMode() != 0) {
                        // 检查网络状态
                        for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                            // Same split-screen scan as in the -10 branch, so other error codes
                            // also stay hidden while another channel plays or loads.
                            if (NetworkUtil.isNetworkConnected(getContext())) {
                                if (mPlayer.isPlaying(i)) {
                                    isPlayAllChannelFailed = false;
                                    break;
                                }
                            }
                        }
                        // 检查加载状态
                        for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                            if (mRenderPipe.isLoadingShow(i)) {
                                isPlayAllChannelFailed = false;
                                break;
                            }
                        }
                    }
                    // Shown only when no channel is playing or loading, or always in single-screen
                    // mode.
                    if (isPlayAllChannelFailed) {
                        getView().showPlayError(error, channel);
                    }
                }
            });
        }
    }

    /**
     * Returns true after showing -200 (no uses left) or -210 (trial period over). Package type 2
     * reads counts and times from the LTE object, and type -1 from the trial tips tool. Any other
     * type keeps every value at -1 and returns false.
     */
    private boolean realHandleOnTrialError(LTEAPI lteapi) {
        long stopTime = -1;
        long startTime = -1;
        int pkgCount = -1;
        int pkgUseCount = -1;

        if (lteapi.getPackageType() == 2) {
            stopTime = lteapi.getPackageStopTime();
            startTime = lteapi.getPackageStartTime();
            pkgUseCount = lteapi.getPackageCanUseCnt();
            pkgCount = lteapi.getPackageTotalCnt();
        } else if (lteapi.getPackageType() == -1) {
            String uid = mWrapper.getUID();
            stopTime = IOTOnTrialTipsTool.getDefault().getStopTime(uid);
            startTime = IOTOnTrialTipsTool.getDefault().getStartTime(uid);
            pkgCount = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
            // Usable count is total minus used. For example, total 3 and used 3 give 0, which
            // shows -200.
            pkgUseCount = pkgCount - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
        }

        // The use count decides when a package total exists. Times are only compared when the
        // total is 0 or less.
        if (pkgCount > 0) {
            if (pkgUseCount <= 0) {
                getView().showPlayError(-200, mChannel);
                return true;
            }
        } else if (stopTime > 0 && startTime > 0) {
            // Compares in seconds, so the stop time is treated as epoch seconds. For example, now
            // 1000 s past a stop time of 900 shows -210.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            if (currentTimeMillis > stopTime) {
                getView().showPlayError(-210, mChannel);
                return true;
            }
        }
        return false;
    }

    /**
     * After the parent handling it may schedule the one-shot pre-search, saves a thumbnail once
     * per channel, installs the linkage listener and logs first-frame state for third-party
     * devices.
     */
    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int result) {
        super.onRenderedFirstFrame(device, channel, result);

        if (mRenderPipe == null) {
            return;
        }

        // 首帧渲染2s之后进行事件预搜索
        if (mEnableEventPreSearch != null && mEnableEventPreSearch && channel == mChannel) {
            // The pre-search only runs for the current channel and waits 2 s. It re-checks that
            // the view exists and the presenter is enabled, since the screen may change meanwhile.
            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    if (getView() == null) {
                        return;
                    }
                    if (isEnabled()) {
                        preSearchEvent(channel);
                    }
                }, 2000);
            }
        }
        // The thumb is marked saved before capture, so later first frames of the same channel do
        // not capture again.
        if (!mRenderPipe.isThumbSaved(channel)) {
            mRenderPipe.saveThumb(channel);
            captureThumb(channel);
        }

        // 设置联动控制监听
        if (mWrapper.isLensSupportLinkageDevice() && getView().getLinkageView() != null) {
            // Each slider change sends the low/high pair to options of channel 0 in a new set
            // session, with password, closed after finishing.
            getView().getLinkageView().setListener((lowValue, highValue) -> {
                mDevice.getOptions(0)
                        .newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .setLinkageManCtrl(lowValue, highValue).commit();
            });
        }

        // 第三方设备记录首帧加载状态
        if (2 == result && mWrapper.isThirdDevice()) {
            // Result 2 on a third-party device is logged as a successful load, with the first-plot
            // duration.
            PreviewPlotLogger.get().LoadStatus(true);
            PreviewPlotLogger.get().FirstPlotDur();
        }
    }

    /**
     * Returns false when the trial package feature is off, the channel is negative, no wrapper
     * exists, or options exist with no ICCID. Otherwise it returns true unless the device supports
     * multiple networks and is not on Gsm.
     */
    private boolean shouldHandleDeviceOnTrialInfo(int channnel) {

        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }

        if (channnel < 0) {
            return false;
        }

        // Works on the real wrapper of the channel, so a group child uses its own options and
        // cache.
        DeviceWrapper deviceWrapper = getRealWrapper(channnel);

        if (deviceWrapper == null) {
            return false;
        }

        Options options = deviceWrapper.getDevice().getOptions();
        boolean supportMultiNet;
        boolean isGsm;
        // Without options, or without multi-net support info, the cached net style decides: any
        // cached style means multi-net, and only "Gsm" counts as Gsm.
        if (options == null || options.supportMultiNet() == null) {
            String multiNetStyle = deviceWrapper.getDisplay().getCache().getMultiNetStyle();
            // 无配置尝试使用缓存判断
            supportMultiNet = !TextUtils.isEmpty(multiNetStyle);
            isGsm = "Gsm".equals(multiNetStyle);

        } else {
            // With live options, the current network decides. It is cached for later calls without
            // options, and a network mode of "Gsm" also counts as Gsm.
            supportMultiNet = options.supportMultiNet() != null && options.supportMultiNet();
            //当前显示gsm网络就需要处理试用套餐数
            isGsm = supportMultiNet && "Gsm".equals(options.getCurNetworkV2());

            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                deviceWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }

            if (supportMultiNet && !isGsm && "Gsm".equals(options.getNetworkModeV2(false))) {
                isGsm = true;
            }
        }

        // 支持多网络但非Gsm网络时无需处理
        boolean needHandleNetWork = !(supportMultiNet && !isGsm);

        // Truth table: no multi-net → handle; multi-net on Gsm → handle; multi-net not on Gsm →
        // skip. The ICCID check below is skipped when options are null.
        if (options != null && TextUtils.isEmpty(options.getLTEICCID())) {
            //无ICCID数据
            return false;
        }

        return needHandleNetWork;

    }

    /**
     * 初始化时区
     */
    private void initTimezone() {
        // Returns early for multi-channel devices unless all of these hold: the flag is off, the
        // device is a gateway, and its version is below "3000000". Single-channel devices always
        // pass. A null timezone also stops here.
        if (mDevice.getChannelCount() != 1 && (ListConstants.ODM_GW_USE_AS_NVR || !mWrapper.isGateway() || mWrapper.isGreaterOrEqualVersion("3000000"))) {
            return;
        }

        Integer timezoneObj = mWrapper.getDisplay().getTimezone();
        if (timezoneObj == null) {
            return;
        }
        int timezone = timezoneObj;
        // 是否开启夏令时
        timezone += mWrapper.getDisplay().getDST();
        // The DST value is added before sending. For example, timezone 8 with DST 1 sends 9 to
        // every channel.
        for (int i = 0; i < mDevice.getChannelCount(); i++) {
            mDevice.setTimezone(timezone, i);
        }
    }

    /**
     * Each qualifying frame report restarts one 3 s timer. If no further report arrives in time,
     * the stream stops and any recording on that channel ends, so the stream ends only after
     * reports stop.
     */
    @Override
    public void onFrame(long millis, int frames, int channel) {
        // Reports where whole seconds are fewer than frames are ignored. For example, 3000 ms with
        // 5 frames gives 3 < 5 and returns, while 10000 ms with 5 frames goes on.
        if (!isEnabled() || millis / 1000 < frames) {
            return;
        }
        LiveControlContact.IView view = getView();
        if (view == null) {
            return;
        }
        // Removing and re-posting the same runnable resets the 3 s countdown instead of adding
        // another one.
        if (mHlsEndRunnable != null) {
            view.getGLSurfaceView().removeCallbacks(mHlsEndRunnable);
        } else {
            mHlsEndRunnable = () -> {
                if (!isEnabled() || getView() == null) {
                    return;
                }
                getView().hlsLiveStreamStopPlay();
                mPlayer.stop();
                // 判断是否需要停止录像
                if (mPlayer.isRecording(channel)) {
                    stopRecord(false);
                }
            };
        }
        view.getGLSurfaceView().postDelayed(mHlsEndRunnable, DELAY_TO_END_PLAY_HLS);

    }

    /**
     * Searches from the time window derived from now: the local device, when the share allows it,
     * and the cloud, when bought for the channel. Only the source chosen by getEventType2Play gets
     * the callback that shows the pre-search hint.
     */
    private void preSearchEvent(int channel) {
        if (null == mEnableEventPreSearch || !mEnableEventPreSearch || channel != mChannel || mWrapper == null) {
            return;
        }

        // 仅用一次
        mEnableEventPreSearch = false;
        // The flag is set false just above, so later first frames do not search again until
        // onDetach resets it to null.
        int[] searchTimeInterval = CommonEventControlPresenter.getSearchTimeInterval(System.currentTimeMillis());
        // Groups use the parent device's wrapper, where share and cloud state are kept.
        DeviceWrapper wrapper = mWrapper.isGroup() ? (DeviceWrapper) mCamera.getParentDevice().getExtra() : mWrapper;
        int handleType = getEventType2Play(wrapper);

        // Only error 0 shows the hint, posted to the GL surface view so it runs on the UI thread.
        // A disabled presenter ignores the result.
        SearchSessionCallback searchCallback = (monitorDevice, monitorHandleError) -> {
            if (!isEnabled()) {
                return;
            }
            if (monitorHandleError == 0) {
                LiveControlContact.IView view = getView();
                if (view != null) {
                    view.getGLSurfaceView().post(() -> view.showEventPreSearch(true));
                }
            }
        };

        // 本地
        if (!wrapper.isFromShare() || wrapper.getShare().isAllow(2)) {
            // Local search runs for owned devices and shares that allow permission 2. It is
            // skipped when the events already hold a record within 120 of the window start.
            Events events = mCamera.getEvents();
            if (!events.hasRecordFoundInXSecond(searchTimeInterval[0], 120)) {
                SearchSession session = events.newSession().from(searchTimeInterval[0]).to(searchTimeInterval[1]);
                if (2 == handleType) {
                    session.addListener(searchCallback);
                }
                session.commit();
            }
        }

        // 云端
        if (!wrapper.isFromShare() && wrapper.getCloud().hasBought(mCamera.getChannel())) {
            // A missing cloud event object is created and bound once, except for lv devices.
            Events cloudEvent = mCamera.getCloudEvent();
            if (cloudEvent == null) {
                if (!mWrapper.isLvDevice()) {
                    cloudEvent = new JACloudEvent();
                    mCamera.bindCloudEvent(cloudEvent);
                }
            }
            // Same 120 check as the local search, on the cloud events.
            if (cloudEvent != null && !cloudEvent.hasRecordFoundInXSecond(searchTimeInterval[0], 120)) {
                SearchSession session = cloudEvent.newSession().from(searchTimeInterval[0]).to(searchTimeInterval[1]);
                if (1 == handleType) {
                    session.addListener(searchCallback);
                }
                session.commit();
            }
        }
    }

    /**
     * 获取预搜索需要监听的事件类型
     *
     * @param wrapper 设备
     * @return 本地返回 2，云端返回 1，无需监听返回 0
     */
    private int getEventType2Play(DeviceWrapper wrapper) {
        // Shared devices always use local (2). Otherwise mFrom decides: 4 and 5 use cloud only
        // when it is supported and the device is not playing locally online, 7 uses local, 21 uses
        // cloud, and anything else listens to neither.
        int handleType;
        // 分享设备使用本地
        if (mWrapper.isFromShare()) {
            handleType = 2;
        } else {
            switch (mFrom) {
                case 4:
                case 5:
                    // 支持云存储且非在线本地播放
                    boolean isCloudEvent = wrapper.getCloud().isSupport() && !(wrapper.getDisplay().getCache().getPlayType() == 2
                            && wrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online);
                    // For example, cloud supported with cached play type 2 on an online device
                    // gives local 2. The same device offline gives cloud 1.
                    handleType = isCloudEvent ? 1 : 2;
                    break;
                case 7:
                    handleType = 2;
                    break;
                case 21:
                    handleType = 1;
                    break;
                default:
                    handleType = 0;
                    break;
            }
        }
        return handleType;
    }

    /**
     * Landscape turns off scrolling for multi-lens-on-single devices. Portrait turns it back on
     * only when the current channel is not recording, matching startRecord and stopRecord.
     */
    @Override
    public void screenOrientationChange(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 全屏模式下关闭滚动功能
            if (!mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
                mRenderPipe.enableScroll(false);
            }
        // 切换到竖屏模式下根据是否录像中控制是否打开滚动功能
        } else if (!isRecording(mChannel) && !mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
            mRenderPipe.enableScroll(true);
        }
    }

    /**
     * With the tip enabled the view shows a dialog first. Otherwise devices supporting sound
     * enable V2 get the sound control, and the rest stream the bundled alarm audio through the
     * talk session.
     */
    @Override
    public void alarm() {
        if (mEnablePreviewAlarm) {
            getView().showAlarmDialog();
        } else {
            if (mCamera.getOptions().isSupportSoundEnableV2(false)) {
                audition(true);
            } else {
                sendAudioByTalk();
            }
        }
    }

    /**
     * Streams the bundled alarm file through the talk session with mode 3. The stream is closed in
     * the finish callback, or in the result callback on failure. If the asset cannot be opened,
     * nothing is sent and no dialog is shown.
     */
    private void sendAudioByTalk() {
        InputStream inputStream = null;
        try {
            inputStream = getContext().getApplicationContext().getAssets().open("alarm.g711a");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return;
        }
        getView().showLoadingDialog();
        // Effectively final copy so both callbacks can close the same stream.
        InputStream realStream = inputStream;
        mCamera.getTalkSession(getContext().getApplicationContext()).sendAudioFile(inputStream, 3,
                (monitorDevice, error) -> {
                    // Result 0 shows the countdown and any other result shows the open-fail toast.
                    // The loading dialog is hidden either way. UI work goes through mHandler
                    // because the callback thread is not fixed.
                    if (error == 0) {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() != null) {
                                    getView().showCountdown();
                                }
                            });
                        }
                    } else {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() != null) {
                                    getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                                }
                            });
                        }
                        try {
                            realStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (getView() != null && mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                        });
                    }
                },
                (monitorDevice, error) -> {
                    // Closes the stream when sending finishes, whatever the result.
                    try {
                        realStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Sends a sound control set to the current channel when the device has several, with value 15
     * when enabling and null when disabling. The loading dialog shows only when the commit returns
     * 0 while enabling, and the listener only reacts when enabling.
     */
    public void audition(boolean enable) {
        SetOptionSession session = mCamera.getOptions().newSetSession();
        if (mWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mChannel);
        }
        int errorCode = session.usePassword()
                .closeAfterFinish()
                .setSoundManCtrl(enable, enable ? 15 : null)
                .addListener((monitorDevice, result, responseId, option) -> {
                    // Disabling gives no feedback. Only the enable result hides the dialog and
                    // shows the countdown or the fail toast.
                    if (!enable) {
                        return;
                    }
                    if (getView() != null && mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                        });
                    }
                    if (result == 0) {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() != null) {
                                    getView().showCountdown();
                                }
                            });
                        }
                    } else {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() != null) {
                                    getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                                }
                            });
                        }
                    }
                })
                .commit();

        // A non-zero commit code means no reply will come, so no loading dialog is shown.
        if (errorCode == 0 && enable) {
            getView().showLoadingDialog();
        }
    }

    @Override
    public void cancelAlarm() {
        // Undoes whichever path alarm() took: turns off the sound control, or hangs up the talk
        // session that streamed the file.
        if (mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(false);
        } else {
            mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
        }
    }

    @Override
    public void disablePreviewAlarmTips() {
        // Also saved to the settings, so later inits read it as off.
        mEnablePreviewAlarm = false;
        if (mSettingsManager != null) {
            mSettingsManager.setPreviewAlarmTipsEnable(false);
        }
    }

    @Override
    public void tryEventPreSearch() {
        // Only sets the flag when it is null, so a search already done (false) is not re-armed
        // until onDetach resets it.
        if (mEnableEventPreSearch == null) {
            mEnableEventPreSearch = true;
        }
    }

    @Override
    public void gotoAlarmMessage() {
        // Tuya devices have no alarm message screen here.
        if (mWrapper.isTuyaDevice()) return;

        DeviceWrapper wrapper = getRealWrapper(mChannel);
        // Permission 16 of the share is required. Without it the view shows the no-permission
        // toast.
        if (!wrapper.getShare().isAllow(16)) {
            getView().showToast(SrcStringManager.SRC_Preview_No_permission_view_alarm);
            return;
        }
        // C端暂不支持报警消息
        if (wrapper.isCChipDevice()) {
            getView().showToast(SrcStringManager.SRC_Preview_device_not_support_alarm);
            return;
        }
        // Unread alarms are updated before leaving, only when there are any.
        if (wrapper.getAlarm().getUnreadCount() > 0) {
            wrapper.getAlarm().updateUnreadCount();
        }
        // Clears the task and the stack above the target, so the alarm screen starts a fresh task.
        Router.build("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .with("uid_key", wrapper.getUID())
                .go(getContext());
    }

    @Override
    public void gotoAlbum() {
        // Uses the real wrapper, so a group opens the album of the selected child.
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
                .with("uid_key", wrapper.getUID())
                .go(getContext());
    }

    /**
     * Picks the settings screen by device kind: gateway or touch NVR go to the gateway channel
     * screen, NVRs go there only when OTA reports true, C-chip devices use the V2 single screen,
     * and all others use the single screen. The uid comes from the eseeid.
     */
    @Override
    public void goSetting() {

        DeviceWrapper deviceWrapper = getRealWrapper(mChannel);

        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", deviceWrapper.getInfo().getEseeid());
        bundle.putInt("from", 10);

        Class<?> intentCls = null;

        if (deviceWrapper.isGateway() || deviceWrapper.isTouchNVR()) {
            bundle.putInt("channel", mChannel);
            intentCls = X35DevSettingGwChannelSettingActivity.class;
        } else if (deviceWrapper.isNVR()) {
            bundle.putInt("channel", mChannel);

            MonitorDevice device = mWrapper.getDevice();
            // OTA is read from the live options. Without a getting-option object, cached options
            // are loaded into the options so OTA can be read again.
            boolean showGw = device.getOptions().getOTA() != null && mWrapper.getDevice().getOptions().getOTA();
            CommonOption options = (CommonOption) mWrapper.getDevice().getOptions();
            JSONObject gettingOptionObj = options.getGettingOptionObj();
            if (!showGw && gettingOptionObj == null && DevSettingOptionsHelper.getInstance() != null) {
                // 无在线配置时使用缓存配置判断
                String connectKey = mWrapper.getDevice().getConnectKey();
                if (DevSettingOptionsHelper.getInstance().hasDbCache(connectKey)) {
                    JSONObject cacheOption = DevSettingOptionsHelper.getInstance().getCache(connectKey);
                    // Cached options are only installed when none are present, so live options are
                    // never overwritten.
                    if (options.getGettingOptionObj() == null) {
                        options.setGettingOptionObj(cacheOption);
                    }
                    showGw = mWrapper.getDevice().getOptions().getOTA() != null && mWrapper.getDevice().getOptions().getOTA();
                }
            }

            if (showGw) {
                intentCls = X35DevSettingGwChannelSettingActivity.class;
            } else {
                intentCls = X35DevSettingNvrActivity.class;
            }
        } else if (deviceWrapper.isCChipDevice()) {
            intentCls = SingleSettingActivityV2.class;
        } else {
            intentCls = X35DevSettingSingleActivity.class;
        }

        intent = new Intent(getContext(), intentCls);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void handleShare(boolean isForShare) {
        if (getView() == null) {
            return;
        }
        // 根据当前选择的通道进行分享
        DeviceWrapper deviceWrapper = getRealWrapper(mChannel);
        // False routes to the main activity with action 3 for this uid. True opens the share
        // screen after the password check.
        if (!isForShare) {
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                    .with("from", 2)
                    .with("action", 3)
                    .with("uid_key", deviceWrapper.getUID())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(getContext());
        } else {
            // 分享需要判断当前设备是否有管理员密码，如果没有则进行提示
            if (TextUtils.isEmpty(deviceWrapper.getInfo().getDevice_password()) && !deviceWrapper.isOneNetDevice() && !deviceWrapper.isLvDevice()) {
                // Devices with an empty admin password cannot be shared (OneNet and lv devices
                // excepted), so the view asks for one first.
                getView().remindDevPwdEmpty(deviceWrapper, deviceWrapper.isNVR());
                return;
            }

            Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity")
                    .with("uid_key", deviceWrapper.getUID())
                    .go(getContext());
        }
    }


    @Override
    public void saveShouShowPTZ(boolean state) {
        // Stored per channel in the display cache, so each channel remembers its own PTZ panel
        // state.
        mWrapper.getDisplay().getCache().setPtzShouldShow(state, mChannel);
    }

    @Override
    public void changeVoice(int pitchType) {
        // Skipped without a camera or context.
        if (mCamera != null && getContext() != null) {
            mCamera.getTalkSession(getContext().getApplicationContext()).changeVoice(pitchType);
        }
    }

    /**
     * Hangs up any talk first, then sends a recorded file from the audio dir or a bundled asset
     * with mode 1. It shows a sent or failed toast from the result and closes the stream in the
     * finish callback. An open failure only shows the failed toast.
     */
    @Override
    public void binocularMessage(LocalAudioAnswerInfo audioInfo) {
        mCamera.getTalkSession(getContext().getApplicationContext()).hangup();

        // 打开待发送音频文件
        InputStream fileIn = null;
        try {
            if (audioInfo.isFromRecord()) {
                fileIn = new FileInputStream(FileUtil.getAudioDir(audioInfo.getFileName()));
            } else {
                fileIn = getContext().getApplicationContext().getAssets().open(audioInfo.getFileName());
            }

            // The open calls either return a stream or throw, so failures are handled in the catch
            // below.
            if (fileIn == null) {
                if (null != getView()) {
                    getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
                }
                return;
            }
        } catch (IOException e) {
            if (null != getView()) {
                getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
            }
            return;
        }

        InputStream finalFileIn = fileIn;
        mCamera.getTalkSession(getContext().getApplicationContext()).sendAudioFile(fileIn, 1,
                (monitorDevice, sendRet) -> {
                    if (sendRet == 0) {
                        if (null != getView()) {
                            getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Sent));
                        }
                    } else {
                        if (null != getView()) {
                            getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
                        }
                    }
                },
                (monitorDevice, sendFinishRet) -> {
                    // The stream is closed only here, whatever the send result.
                    try {
                        finalFileIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 轮询双摄门铃设备状态
     */
    @Override
    public void checkBinocularDoorbellStatus() {
        // Polls the channel status every 5 s until it reports 1, then restarts playback. The
        // runnable is created once, and the polling also stops and restarts with onPause/onResume.
        // Requests time out after 5 s, and any failed request schedules the next poll.
        if (mCheckStatusRunnable == null) {
            mCheckStatusRunnable = () -> mDevice.getOptions().newGetSession().usePassword().closeAfterFinish()
                    .appendChannelStatus().setTimeout(5*1000).addListener((monitorDevice, result, errorId, option) -> {
                        if (result == 0) {
                            if (null == mHandler) return;
                            mHandler.post(() -> {
                                if (mCheckStatusStopped) return;
                                // Status is read on the main thread from the options just fetched
                                // for the current channel. A value of 1 restarts playback; any
                                // other value, null included, polls again.
                                Integer status = mDevice.getOptions().getChannelStatusStatus(mChannel);
                                if (status != null && status == 1) {
                                    //唤醒
                                    stopPlay();
                                    startPlay();
                                } else {
                                    mHandler.postDelayed(mCheckStatusRunnable,5*1000);
                                }
                            });
                        } else if (!mCheckStatusStopped) {
                            mHandler.postDelayed(mCheckStatusRunnable,5*1000);
                        }
                    }).commit();

        }
        // Posts the first poll at once. Calling this twice can leave two polling chains running.
        mHandler.post(mCheckStatusRunnable);
    }

    /**
     * Registered in init and removed in onDetach. It logs connection milestones and clears the
     * sleep flag. Status 15 also cancels the reconnect tip and closes the preview timing with
     * success.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onConnectChanged(MonitorDevice monitorDevice, int status, int channel) {
            LiveControlContact.IView view = getView();
            if (view == null) {
                return;
            }

            // Status 6 logs the end of connecting and marks the device as not asleep, so
            // beforePlay stops refusing with -60.
            if (6 == status) {
                if (view.getLogger() != null) {
                    view.getLogger().connectFinish();
                }
                // 上报设备为非休眠状态
                if (mWrapper != null) {
                    mWrapper.getDisplay().getCache().setDormancy(false);
                }
            }

            // Status 13 records a start time for the plot logger, and status 15 logs the load as
            // done.
            if (13 == status) {
                PreviewPlotLogger.get().recordStartTime();
            } else if (15 == status) {
                if (mReconnectBatteryTipsRunnable != null) {
                    view.getGLSurfaceView().removeCallbacks(mReconnectBatteryTipsRunnable);
                }
                // 状态打点为加载成功
                PreviewPlotLogger.get().LoadStatus(true);
                PreviewPlotLogger.get().FirstPlotDur();
                //记录UC埋点记录
                if (!mHasPreviewTimeLog) {
                    // Closes the timing with success only when no error or refusal closed it
                    // first.
                    if (view.getLogger() != null) {
                        view.getLogger().stopPreviewStream(true);
                    }
                    mHasPreviewTimeLog = true;
                }
            }
        }

        @Override
        public int onRegisterParamGet() {
            // Value returned to the dispatcher when it asks for the registration parameter.
            return 3;
        }
    };
}
