/*
 * Drives live playback of one device channel onto a GL surface, and adds snapshots, recording,
 * two-way talk, an alarm sound, stream switching and LTE trial tracking on top of it. setArguments
 * resolves the wrapper, device and camera from the bundle and must run before init, which creates
 * the live player, sets its stream properties, hooks the callbacks and starts a one-second
 * monitor. playOnWindow binds the render pipe that capture and recording may use. Results return
 * through the callback methods, which hand work to the view thread. onDetach unregisters
 * everything and clears mHandler, and every asynchronous callback checks that handler before it
 * touches the view.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.pojo.CaptureRequest;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.helper.CommonConstant;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.mvpdisplay.contact.PushAlertMessageControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * The presenter registers itself as the capture, record, first-frame, play-error and wrapper
 * observer, so the player, render pipe and device wrapper all report straight into the methods
 * below.
 */
public class PushAlertMessageControlPresenter extends BasePresenter<PushAlertMessageControlContact.IView> implements PushAlertMessageControlContact.Presenter, CaptureCallback, RecordCallback, OnRenderedFirstFrameListener, OnPlayErrorListener, Observer {
    public static final String BRIDGE_TAG = "PushAlertMessage";
    private static final int TIME_SERVER_DISCONNECT_STEAM = 600000;
    /**
     * Static, so the flag is shared by every instance: call sets it when sound was off and the
     * call succeeded, hangup passes it to the view, and enableSound clears it.
     */
    private static boolean mNeed2DisableSound = false;
    /**
     * Set by playOnWindow; when true no render pipe is bound, so the capture and record methods,
     * which dereference mRenderPipe, must not be used.
     */
    private boolean isPlayFloat;
    protected MonitorCamera mCamera;
    /**
     * Pending thumbnail request made when a recording stops with needCapture; onCapture matches it
     * by code and clears it.
     */
    private CaptureRequest mCaptureForRecord;
    /**
     * Pending user snapshot request; onCapture matches it by code, reports it and clears it, so a
     * repeated callback with the same code is ignored.
     */
    private CaptureRequest mCaptureRequest;
    private SparseArray<CaptureRequest> mCaptureRequests;
    protected int mChannel;
    protected MonitorDevice mDevice;
    /**
     * Read from settings in init; when true, alarm only shows a dialog, and
     * disablePreviewAlarmTips turns it off for this and later sessions.
     */
    private boolean mEnablePreviewAlarm;
    /**
     * Main-looper handler created in init and set to null in onDetach; the asynchronous callbacks
     * use the null value to tell that the presenter has detached.
     */
    private Handler mHandler;
    protected DevicePlayer mPlayer;
    /**
     * Assigned only by playOnWindow(false); capture, startRecord, stopRecord, isRecording and
     * onRecordStop read its display mode, so they need that call first.
     */
    protected RenderPipe mRenderPipe;
    private SettingSharePreferencesManager mSettingsManager;
    /**
     * Zero means the stall check is idle; it is set on the first status-15 connect event and reset
     * on a lower status or after a stall has been reported.
     */
    private long mStartPlayTime;
    /**
     * Stored by registerTalkingCallback(callback, doRegister) and handed to the talk session each
     * time call runs; onDetach drops it.
     */
    private TalkingCallback mTalkingCallback;
    protected DeviceWrapper mWrapper;
    private boolean oldAudioState;
    private int mCaptureCode4OriginPanorama = 0;
    /**
     * Duration last sent to the view; it is never reset, so a new recording restarting at a lower
     * value shows up as a negative delta in onRecording.
     */
    private int mLastRecordDurationInMillis = 0;
    /**
     * Set by checkIOTOnTrialInfo to whether trial plays remained at that check; read by
     * isIOTOnTrialPackage.
     */
    private boolean isIOTOnTrialTime = false;
    private boolean isIOTOnTrialDay = false;
    /**
     * Starts at -100 until a trial count has been read; getIOTOnTrialCanUseTime returns that value
     * when no count is available.
     */
    private int currentIOTOnTrialCanUse = -100;
    /**
     * Registered on the device in setArguments and removed in onDetach; it arms the stall check
     * and triggers an option fetch when the connection reaches status 15.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            // Any status below 15 disarms the stall check; statuses above 15 change nothing.
            if (status < 15) {
                PushAlertMessageControlPresenter.this.mStartPlayTime = 0L;
            } else if (status == 15) {
                // Connected: remember when playback began and refresh the device options
                if (PushAlertMessageControlPresenter.this.mStartPlayTime == 0) {
                    // Set only while zero, so repeated status-15 events do not restart the
                    // ten-minute window.
                    PushAlertMessageControlPresenter.this.mStartPlayTime = System.currentTimeMillis();
                }
                if (PushAlertMessageControlPresenter.this.mHandler != null) {
                    // Posted through the handler so the option fetch starts on the main thread;
                    // after detach the handler is null and nothing is posted.
                    PushAlertMessageControlPresenter.this.mHandler.post(() -> PushAlertMessageControlPresenter.this.performGetDeviceOption());
                }
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }
    };
    /**
     * Runs once a second on the main handler for the players attached to this surface. It checks
     * for a stalled stream and forwards stream speed to the trial tips.
     */
    private final Runnable mFPSRunnable = new Runnable() {
        // Number of consecutive checks in which the frame count did not change.
        private int equalCount;
        // Frame count seen by the stall check, kept apart from lastFrameCount so the two checks do
        // not reset each other.
        private int lastCount;
        // Frame count at the last trial-tips update; the tips refresh only when frames have
        // advanced since then.
        private int lastFrameCount;

        // After ten minutes of playback, reports a stalled stream once the frame count stops changing for ten checks
        private void shouldShowSteamDisconnectStatus(Player player) {
            // 600000 ms is ten minutes, measured from mStartPlayTime, so stalls early in a session
            // are never reported.
            if (PushAlertMessageControlPresenter.this.mStartPlayTime == 0 || System.currentTimeMillis() - PushAlertMessageControlPresenter.this.mStartPlayTime < 600000) {
                return;
            }
            int count = player.getFrameCount();
            // Any change in the frame count restarts the run. Because checks come once a second, a
            // report needs ten straight seconds with no new frames.
            if (count != this.lastCount) {
                this.equalCount = 0;
                this.lastCount = count;
                return;
            }
            this.equalCount++;
            if (this.equalCount < 10) {
                return;
            }
            PushAlertMessageControlPresenter.this.getView().showSteamDisconnectStatus();
            // Clearing the start time disarms the check until the next status-15 event sets it
            // again, so one stall is reported once.
            PushAlertMessageControlPresenter.this.mStartPlayTime = 0L;
            this.equalCount = 0;
        }

        @Override
        public void run() {
            // The runnable reposts itself before doing its work, so the loop keeps going until
            // onDetach removes it from the handler.
            PushAlertMessageControlPresenter.this.mHandler.postDelayed(PushAlertMessageControlPresenter.this.mFPSRunnable, 1000L);
            // Players are looked up by the surface view's hashCode, the same key init used to
            // create the live player.
            for (Player player : PushAlertMessageControlPresenter.this.mDevice.getAttachPlayers(PushAlertMessageControlPresenter.this.getView().getGLSurfaceView().hashCode())){
                if (player != null && !player.isStopped()) {
                    Object isPlaying = player.getProperty().get("PROP_PLAYBACK_STATE");
                    // A missing playback-state property counts as playing; only an explicit false
                    // skips the player.
                    if (isPlaying == null || ((Boolean) isPlaying).booleanValue()) {
                        if (player.getType() == 0 && !PushAlertMessageControlPresenter.this.mWrapper.isThirdDevice()) {
                            shouldShowSteamDisconnectStatus(player);
                        }
                        if (player.getType() == 0 && this.lastFrameCount != player.getFrameCount()) {
                            this.lastFrameCount = player.getFrameCount();
                            // The combined stream speed is divided by 1024 with integer division,
                            // so 5000 becomes 4.
                            PushAlertMessageControlPresenter.this.getView().updateOnTrialTipsFromLive(player.getAllStreamSpeed() / 1024);
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void init() {
        // The handler is bound to the main looper, so everything posted through it, including the
        // self-reposting monitor, runs on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mSettingsManager = new SettingSharePreferencesManager(getContext(), "setting");
        this.mEnablePreviewAlarm = this.mSettingsManager.isPreviewAlarmTipsEnable();
        GLSurfaceViewOrg glSurfaceView = getView().getGLSurfaceView();
        // Needs mDevice, so setArguments must have run before init.
        this.mPlayer = (DevicePlayer) this.mDevice.createLivePlayer(glSurfaceView.hashCode());
        // Dual-camera devices get crop mode 2 when the lens supports linkage and 1 otherwise;
        // other devices keep the player's default, which capture and recording routing later read
        // back.
        if (this.mWrapper.isDualCameraDevice()) {
            if (this.mWrapper.isLensSupportLinkageDevice()) {
                this.mPlayer.setCropMode(2);
            } else {
                this.mPlayer.setCropMode(1);
            }
        }
        // Stream state is keyed by channel number, and the stream mode map names the channel it
        // applies to; both go in one commit so the player starts with mode 1 for this channel.
        ArrayMap<Integer, Object> streamSetting = new ArrayMap<>();
        streamSetting.put(Integer.valueOf(this.mChannel), true);
        ArrayMap<String, Object> modeMap = new ArrayMap<>();
        modeMap.put("PROP_CHANNEL", Integer.valueOf(this.mChannel));
        modeMap.put("PROP_STREAM_MODE", 1);
        this.mPlayer.getProperty().put("PROP_STREAM_STATE", streamSetting).put("PROP_STREAM_MODE", modeMap).commit();
        this.mPlayer.addCaptureCallback(this);
        this.mPlayer.setRecordCallback(this);
        this.mPlayer.setOnRenderedFirstFrameListener(this);
        this.mPlayer.setOnPlayErrorListener(this);
        // Starts the one-second monitor; onDetach removes it.
        this.mHandler.postDelayed(this.mFPSRunnable, 1000L);
    }

    @Override
    public final void setArguments(Bundle bundle) {
        // The observer is taken off any previous wrapper before the field is replaced, so calling
        // this again does not leave a stale observer behind.
        DeviceWrapper deviceWrapper = this.mWrapper;
        if (deviceWrapper != null) {
            deviceWrapper.removeObserver(this);
        }
        String deviceGid = bundle.getString("uid_key");
        // findDevice is given the "uid_key" string, and the next lines dereference the result with
        // no null check, so the bundle must name a device the list manager knows.
        this.mWrapper = DeviceListManager.getDefault().findDevice(deviceGid);
        this.mChannel = bundle.getInt("channel");
        this.mDevice = this.mWrapper.getDevice();
        this.mCamera = this.mDevice.getCamera(this.mChannel);
        // Audio playback is pointed at the same channel this presenter shows.
        this.mDevice.setPlayAudioIndex(this.mChannel);
        this.mWrapper.addObserver(this);
        this.mDevice.registerEventCallback(this.mDeviceEventCallback);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void playOnWindow(boolean isPlayFloat) {
        this.isPlayFloat = isPlayFloat;
        // In float mode no render pipe is bound here and mRenderPipe keeps its old value.
        if (!isPlayFloat) {
            GLSurfaceViewOrg glSurfaceView = getView().getGLSurfaceView();
            this.mRenderPipe = this.mPlayer.bindSurfaceView(glSurfaceView);
            // The render pipe reports captures and recordings to this presenter as well, so
            // onCapture and the record callbacks receive results from either path.
            this.mRenderPipe.setCaptureCallback(this);
            this.mRenderPipe.setRecordCallback(this);
            getView().onRenderInit(this.mRenderPipe);
        }
    }

    @Override
    public void onDetach() {
        // Undoes the registrations made in setArguments.
        this.mDevice.unregisterEventCallback(this.mDeviceEventCallback);
        this.mTalkingCallback = null;
        DeviceWrapper deviceWrapper = this.mWrapper;
        if (deviceWrapper != null) {
            deviceWrapper.removeObserver(this);
        }
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacks(this.mFPSRunnable);
            // Dropping all pending posts and then the handler itself stops the monitor and makes
            // every later asynchronous callback return early.
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void enableSound(boolean enable) {
        this.mPlayer.enableAudio(enable);
        // Any explicit sound choice clears the flag that hangup would otherwise use to turn sound
        // off.
        mNeed2DisableSound = false;
    }

    @Override
    public boolean startPlay() {
        // The player starts before any connect request; connect is issued only when the channel is
        // neither connected nor connecting, so repeated calls do not start a second connection.
        // Both paths return true.
        this.mPlayer.start();
        if (!this.mDevice.isConnected(this.mChannel) && !this.mDevice.isConnecting(this.mChannel)) {
            this.mDevice.connect(this.mChannel);
            return true;
        }
        return true;
    }

    @Override
    public void stopPlay() {
        if (this.mPlayer == null) {
            return;
        }
        this.mPlayer.stop();
    }

    @Override
    public void reconnectAndPlay() {
        // A null view means the presenter has detached.
        if (getView() == null) {
            return;
        }
        if (this.mWrapper.isBatteryDev()) {
            // Battery devices have the dormancy flag in the display cache cleared before playback
            // restarts.
            this.mWrapper.getDisplay().getCache().setDormancy(false);
        }
        startPlay();
    }

    @Override
    public void capture() {
        // The download directory is set up again if it is missing or was never set up.
        if (!new File(FileUtil.getExternalDownloadDir(null)).exists() || !FileUtil.isExternalDownloadFilesPathInit()) {
            FileUtil.initialize(getContext());
        }
        // The file name is the channel's media key followed by the current time in milliseconds,
        // so two snapshots in the same millisecond would share a name.
        String absolutePath = FileUtil.getDownloadImage(this.mWrapper.getMediaKey(this.mChannel) + "_" + System.currentTimeMillis() + ".jpeg");
        this.mCaptureRequest = new CaptureRequest(absolutePath);
        // nextInt(65536) + 1 yields 1 to 65536, never 0, because onCapture ignores code 0.
        this.mCaptureRequest.code = new Random().nextInt(65536) + 1;
        // Render-pipe path: the pipe shows a non-zero display mode, the device has a C chip, or a
        // lens-linkage device is cropped. The same test picks the path in startRecord, stopRecord,
        // isRecording and onRecordStop, so all of them use one component. Type 1 marks a
        // render-pipe capture and type 0 a player capture.
        if (this.mRenderPipe.getDisplayMode() > 0 || this.mWrapper.isCChipDevice() || ((this.mWrapper.isLensSupportLinkageDevice() || this.mWrapper.isLensNotSupportLinkageDevice()) && this.mPlayer.getCropMode() != 0)) {
            this.mCaptureRequest.type = 1;
            this.mRenderPipe.capture(absolutePath, this.mCaptureRequest.code, this.mChannel);
            return;
        }
        this.mCaptureRequest.type = 0;
        this.mPlayer.capture(absolutePath, this.mCaptureRequest.code, this.mChannel);
    }

    @Override
    public void startRecord() {
        if (!new File(FileUtil.getExternalDownloadDir(null)).exists() || !FileUtil.isExternalDownloadFilesPathInit()) {
            FileUtil.initialize(getContext());
        }
        long timeNow = System.currentTimeMillis();
        String absolutePath = FileUtil.getDownloadVideo(this.mWrapper.getMediaKey(this.mChannel) + "_" + timeNow + ".mp4");
        if (this.mRenderPipe.getDisplayMode() > 0 || this.mWrapper.isCChipDevice() || ((this.mWrapper.isLensSupportLinkageDevice() || this.mWrapper.isLensNotSupportLinkageDevice()) && this.mPlayer.getCropMode() != 0)) {
            // The pipe records audio only if the player's audio is on right now; this must be set
            // before startRecording.
            this.mRenderPipe.recordWithAudio(this.mPlayer.isAudioEnabled());
            this.mRenderPipe.startRecording(absolutePath, this.mChannel);
            return;
        }
        // The last argument is true only for single-channel devices.
        this.mPlayer.startRecording(absolutePath, this.mChannel, this.mWrapper.getChannelCount() == 1);
    }

    @Override
    public void stopRecord(boolean needCapture) {
        // Must use the same routing test as startRecord, or the stop would go to a component that
        // is not recording.
        if (this.mRenderPipe.getDisplayMode() > 0 || this.mWrapper.isCChipDevice() || ((this.mWrapper.isLensSupportLinkageDevice() || this.mWrapper.isLensNotSupportLinkageDevice()) && this.mPlayer.getCropMode() != 0)) {
            this.mRenderPipe.stopRecording(needCapture);
        } else {
            this.mPlayer.stopRecording(this.mChannel, needCapture);
        }
    }

    @Override
    public boolean isRecording() {
        // This is the routing test negated, so the query goes to whichever component startRecord
        // used.
        if (this.mRenderPipe.getDisplayMode() <= 0 && !this.mWrapper.isCChipDevice() && ((!this.mWrapper.isLensSupportLinkageDevice() && !this.mWrapper.isLensNotSupportLinkageDevice()) || this.mPlayer.getCropMode() == 0)) {
            return this.mPlayer.isRecording(this.mChannel);
        }
        return this.mRenderPipe.isRecording();
    }

    @Override
    public boolean isSupportTwoWayTalk() {
        MonitorDevice device = this.mWrapper.getDevice();
        return device.getOptions().supportTwoWayTalk();
    }

    @Override
    public void call() {
        // The stored mTalkingCallback is registered again on each call, so one passed earlier with
        // doRegister false takes effect here.
        registerTalkingCallback();
        this.mCamera.getTalkSession(getContext().getApplicationContext()).call((session, code) -> {
            PushAlertMessageControlContact.IView view = getView();
            if (view != null) {
                // The result is posted through the surface view so the view and player are read on
                // its thread; code 0 is success.
                view.getGLSurfaceView().post(() -> {
                    boolean result = code == 0;
                    boolean audioEnabled = this.mPlayer.isAudioEnabled();
                    // The second argument is true when sound was off, so the view can turn it on
                    // for the call.
                    view.showCallResult(result, !audioEnabled);
                    // Sound was enabled only for the call, so it has to be turned off again on hangup
                    if (result && !audioEnabled) {
                        mNeed2DisableSound = true;
                    }
                });
            }
        });
    }

    @Override
    public void hangup() {
        // Passes the flag set by call, so the view can turn sound off again if it was turned on
        // just for the call.
        getView().showHangupResult(mNeed2DisableSound);
        this.mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
    }

    @Override
    public void talk(boolean started) {
        this.mCamera.getTalkSession(getContext().getApplicationContext()).talk(started);
    }

    @Override
    public void registerTalkingCallback(TalkingCallback callback, boolean doRegister) {
        this.mTalkingCallback = callback;
        // With doRegister false the callback is only stored, and call registers it later.
        if (doRegister) {
            registerTalkingCallback();
        }
    }

    public void registerTalkingCallback() {
        this.mCamera.getTalkSession(getContext().getApplicationContext()).registerTalkingCallback(this.mTalkingCallback);
    }

    @Override
    public void releaseTalk() {
        this.mCamera.getTalkSession(getContext().getApplicationContext()).releaseTalk();
    }

    @Override
    public void alarm() {
        // Three paths: a confirmation dialog when preview alarm tips are on, the sound option on
        // cameras that support it (V2), and otherwise the bundled audio file sent through the talk
        // session.
        if (this.mEnablePreviewAlarm) {
            getView().showAlarmDialog();
        } else if (this.mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(true);
        } else {
            sendAudioByTalk();
        }
    }

    // Plays the bundled alarm sound on the device through the talk session
    private void sendAudioByTalk() {
        InputStream is = null;
        try {
            is = getContext().getApplicationContext().getAssets().open("alarm.g711a");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed asset open leaves is null, and the method stops without showing any dialog.
        if (is == null) {
            return;
        }
        getView().showLoadingDialog();
        final InputStream input = is;
        // The first listener reports the result and closes the stream on failure; the second
        // listener closes it when the session ends.
        this.mCamera.getTalkSession(getContext().getApplicationContext()).sendAudioFile(is, 3, (session, code) -> {
            Handler handler = this.mHandler;
            if (handler == null) {
                return;
            }
            // Posted to the main thread; a detached presenter has a null handler and skips the
            // view update.
            handler.post(() -> {
                if (getView() == null) {
                    return;
                }
                if (code == 0) {
                    getView().showCountdown();
                } else {
                    getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The loading dialog is hidden only while the presenter is still attached.
                if (this.mHandler == null) {
                    return;
                }
                getView().hideLoadingDialog();
            });
        }, (session, code) -> {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public void audition(boolean enabled) {
        SetOptionSession session = this.mCamera.getOptions().newSetSession();
        // Channel-specific settings are used only on multi-channel devices; a single-channel
        // device gets a plain device setting.
        if (this.mWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(this.mChannel);
        }
        // When enabling, 15 is passed with the sound switch; when disabling, null is passed.
        if (session.usePassword().closeAfterFinish().setSoundManCtrl(enabled, enabled ? Integer.valueOf(15) : null).addListener((device, code, option, subCode) -> {
            // Results of a disable request are ignored, so cancelAlarm shows nothing.
            if (!enabled) {
                return;
            }
            Handler handler = this.mHandler;
            if (handler == null) {
                return;
            }
            handler.post(() -> {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                if (code == 0) {
                    getView().showCountdown();
                } else {
                    getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                }
            });
        }).commit() == 0 && enabled) {
            getView().showLoadingDialog();
        }
    }

    @Override
    public void cancelAlarm() {
        // Uses the same capability test as alarm, so a sound-option alarm is switched off and an
        // audio-file alarm is cancelled by hanging up the talk session.
        if (this.mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(false);
        } else {
            this.mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
        }
    }

    @Override
    public void disablePreviewAlarmTips() {
        this.mEnablePreviewAlarm = false;
        SettingSharePreferencesManager settingSharePreferencesManager = this.mSettingsManager;
        if (settingSharePreferencesManager != null) {
            // Saved to settings, so the next init reads false and alarm skips the dialog.
            settingSharePreferencesManager.setPreviewAlarmTipsEnable(false);
        }
    }

    @Override
    public boolean isPlayFloat() {
        return this.isPlayFloat;
    }

    @Override
    public int getStreamType() {
        // Reads the per-channel stream mode that init and changeStream store.
        return ((Integer) this.mPlayer.getProperty().get("PROP_STREAM_MODE", Integer.valueOf(this.mChannel))).intValue();
    }

    @Override
    public boolean changeStream(int newStreamType) {
        int currentMode = getStreamType();
        // Asking for the current mode commits nothing and returns false.
        if (currentMode == newStreamType) {
            return false;
        }
        PlayProperty property = this.mPlayer.getProperty();
        Map<String, Object> modeMap = new HashMap<>();
        modeMap.put("PROP_CHANNEL", Integer.valueOf(this.mChannel));
        modeMap.put("PROP_STREAM_MODE", Integer.valueOf(newStreamType));
        property.put("PROP_STREAM_MODE", modeMap);
        property.commit();
        return true;
    }

    @Override
    public void onCapture(boolean result, int channel, int code) {
        // Code 0 is never a code this class issues, so such callbacks are ignored.
        if (code == 0) {
            return;
        }
        CaptureRequest captureRequest = this.mCaptureRequest;
        // Codes tell a user snapshot from a recording thumbnail. Only the user snapshot is added
        // to the gallery and reported with true as the last argument.
        if (captureRequest != null && captureRequest.is(code)) {
            getView().showCaptureResult(result, this.mCaptureRequest.getAbsolutePath(), true);
            if (result) {
                updateImageOrVideoToDCIM(this.mCaptureRequest.getAbsolutePath(), false);
            }
            this.mCaptureRequest = null;
            return;
        }
        CaptureRequest captureRequest2 = this.mCaptureForRecord;
        // A thumbnail stays in the cache directory and is only reported to the view.
        if (captureRequest2 != null && captureRequest2.is(code)) {
            getView().showCaptureResult(result, this.mCaptureForRecord.getAbsolutePath(), false);
            this.mCaptureForRecord = null;
            return;
        }
    }

    @Override
    public void onRecordStart() {
        // Shows the record status at zero duration on the surface view's thread.
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                PushAlertMessageControlPresenter.this.getView().showRecordStatus(0);
            }
        });
    }

    @Override
    public void onRecording(int durationInMillis, final int channel) {
        if (channel != this.mChannel) {
            return;
        }
        // Refresh the shown duration at most once a second, or when the duration restarts
        int deltaDuration = durationInMillis - this.mLastRecordDurationInMillis;
        // Example: last shown 2000 ms, now 2500 gives a delta of 500 and is skipped; 3100 gives
        // 1100 and is shown. A new recording at 0 after 5000 gives -5000 and is shown at once.
        if (deltaDuration < 1000 && deltaDuration >= 0) {
            return;
        }
        this.mLastRecordDurationInMillis = durationInMillis;
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                PushAlertMessageControlPresenter.this.getView().showRecordStatus(durationInMillis);
            }
        });
    }

    @Override
    public void onRecordStop(String absolutePath, boolean needCapture) {
        // The video file is registered with the gallery whether or not a thumbnail is wanted.
        updateImageOrVideoToDCIM(absolutePath, true);
        if (!needCapture) {
            getView().getGLSurfaceView().post(new Runnable() {
                @Override
                public void run() {
                    PushAlertMessageControlPresenter.this.getView().hideRecordStatus();
                }
            });
            return;
        }
        // The thumbnail goes to the cache thumbnail directory and is named by the current time in
        // milliseconds.
        String captureImage = FileUtil.getCacheThumbDir() + System.currentTimeMillis() + ".jpeg";
        this.mCaptureForRecord = new CaptureRequest(captureImage);
        // A fresh non-zero code lets onCapture send the result to the thumbnail branch and not the
        // user snapshot branch.
        this.mCaptureForRecord.code = new Random().nextInt(65536) + 1;
        if (this.mRenderPipe.getDisplayMode() > 0 || this.mWrapper.isCChipDevice() || ((this.mWrapper.isLensSupportLinkageDevice() || this.mWrapper.isLensNotSupportLinkageDevice()) && this.mPlayer.getCropMode() != 0)) {
            this.mCaptureForRecord.type = 1;
            this.mRenderPipe.capture(captureImage, this.mCaptureForRecord.code, this.mChannel);
        } else {
            this.mCaptureForRecord.type = 0;
            this.mPlayer.capture(captureImage, this.mCaptureForRecord.code, this.mChannel);
        }
        // The duration is read from the finished file and not from the last onRecording value.
        long durationInMillis = MediaUtil.getVideoTrackDuration(absolutePath);
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                PushAlertMessageControlPresenter.this.getView().showRecordingResult(true, durationInMillis);
                PushAlertMessageControlPresenter.this.getView().hideRecordStatus();
            }
        });
    }

    private void updateImageOrVideoToDCIM(String absolutePath, boolean isVideo) {
        // An empty path, a detached context or a missing file leaves the gallery unchanged.
        if (!TextUtils.isEmpty(absolutePath) && getContext() != null) {
            File file = new File(absolutePath);
            if (!file.exists()) {
                return;
            }
            if (isVideo) {
                // Videos always get a scan broadcast on the file URI, whatever the API level.
                getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + absolutePath)));
            } else if (Build.VERSION.SDK_INT >= 19) {
                if (CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR) {
                    // Private storage is not scanned, so copy the image into the media store
                    ContentValues values = new ContentValues();
                    values.put("_display_name", file.getName());
                    values.put("mime_type", "image/jpeg");
                    Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        try {
                            OutputStream outputStream = getContext().getContentResolver().openOutputStream(uri);
                            // The image is decoded and compressed again at quality 100, so the
                            // gallery entry is a re-encoded JPEG and not a byte copy; a file that
                            // does not decode adds a row with no data written.
                            Bitmap bmp = BitmapFactory.decodeFile(absolutePath);
                            if (bmp != null) {
                                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // After the scanner returns the content URI, a scan broadcast is sent for that
                    // URI.
                    MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri2) {
                            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            mediaScanIntent.setData(uri2);
                            PushAlertMessageControlPresenter.this.getContext().sendBroadcast(mediaScanIntent);
                        }
                    });
                }
            } else {
                String path = file.getParent();
                if (!TextUtils.isEmpty(path)) {
                    // The whole parent directory is announced as mounted so the image in it gets
                    // picked up.
                    getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(new File(path).getAbsoluteFile())));
                }
            }
        }
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int renderer) {
        // First-frame events for other channels, or after detach, are dropped.
        if (this.mChannel != channel || getView() == null) {
            return;
        }
        getView().show4FirstFrame(channel, renderer);
    }

    @Override
    public void onPlayError(MonitorDevice device, final int state, final int channel) {
        if (getView() == null) {
            return;
        }
        // The view is checked again inside the post because it may detach before the runnable
        // runs.
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (PushAlertMessageControlPresenter.this.getView() == null) {
                    return;
                }
                // On battery devices state -50 is reported to the view as -60; every other state
                // passes through unchanged.
                if (state == -50 && PushAlertMessageControlPresenter.this.mWrapper.isBatteryDev()) {
                    PushAlertMessageControlPresenter.this.getView().showPlayError(-60, channel);
                } else {
                    PushAlertMessageControlPresenter.this.getView().showPlayError(state, channel);
                }
            }
        });
    }

    /**
     * Called by the wrapper this presenter observes; the change is passed to the view on the main
     * thread, and nothing happens after detach.
     */
    @Override
    public void update(Observable o, Object arg) {
        Handler handler = this.mHandler;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (getView() == null) {
                return;
            }
            getView().connectStatusChange();
        });
    }

    private void performGetDeviceOption() {
        // When the cache says options should not be fetched, the talk button is refreshed from the
        // options already held.
        if (!this.mWrapper.getDisplay().getCache().canGetDeviceOption()) {
            if (getView() != null) {
                getView().updateTwoWayTalk();
                return;
            }
            return;
        }
        this.mWrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish().appendDeviceInfo().appendCapabilitySet().addListener((device, rspCode, option, res) -> {
            // A failed reply, or one that arrives with no wrapper, leaves the cache flag and the
            // view unchanged.
            if (this.mWrapper == null || rspCode != 0) {
                return;
            }
            Handler handler = this.mHandler;
            if (handler != null) {
                handler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    // Marks the cached options as fetched before the view reads two-way talk
                    // support again.
                    this.mWrapper.getDisplay().getCache().resetGetDeviceOption(true);
                    getView().updateTwoWayTalk();
                });
            }
            // The V2 status request is sent directly from the reply listener, not through the
            // handler, so it is sent even after detach.
            performGetDeviceOptionV2();
        }).commit();
    }

    private void performGetDeviceOptionV2() {
        try {
            boolean supportGetOptionV2 = false;
            String softVersion = this.mDevice.getOptions().getVersion();
            // The comparison is character by character, so "2.1.3" qualifies and "1.9.9" does not;
            // an empty version skips the request.
            if (!TextUtils.isEmpty(softVersion) && "2.0.0".compareTo(softVersion) <= 0) {
                supportGetOptionV2 = true;
            }
            if (supportGetOptionV2) {
                this.mWrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish().appendV2Status().commit();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void checkIOTOnTrialInfo() {
        final LTEAPI lte = this.mWrapper.getLTE();
        // Groups, devices without LTE support and a detached presenter are skipped.
        if (!this.mWrapper.isGroup() && lte.isSupport() && this.mHandler != null) {
            // The check runs two seconds later on the main thread.
            this.mHandler.postDelayed(() -> {
                int allTimes;
                int canUseTimes;
                if (!shouldHandleDeviceOnTrialInfo()) {
                    getView().hideIOTOnTrialTipsFromLive(this.mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, true);
                    return;
                }
                // Package type 2 takes counts from the LTE data and type -1 from local counters;
                // any other type sets both to -1 and changes nothing.
                if (lte.getPackageType() == 2) {
                    allTimes = lte.getPackageTotalCnt();
                    canUseTimes = lte.getPackageCanUseCnt();
                } else if (lte.getPackageType() == -1) {
                    String uid = this.mWrapper.getUID();
                    allTimes = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
                    canUseTimes = allTimes - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
                } else {
                    canUseTimes = -1;
                    allTimes = -1;
                }
                boolean isAlreadyHasPack = lte.hasCanUsePackAfterOnTrial();
                if (allTimes > 0) {
                    // Example: 5 total and 2 used gives canUseTimes 3, so the trial flag is true
                    // and currentIOTOnTrialCanUse becomes 2, counting the play now starting.
                    this.isIOTOnTrialTime = canUseTimes > 0;
                    this.currentIOTOnTrialCanUse = canUseTimes - 1;
                    // The tip shows only when no usable package follows the trial, plays remain
                    // and the per-play value is positive.
                    if (!isAlreadyHasPack && canUseTimes > 0 && getIOTOnTrialPlayOnce() > 0) {
                        getView().showIOTOnTrialTipsFromLive(this.mWrapper, getContext().getString(SrcStringManager.SRC_preview_seconds_left_trial, getIOTOnTrialPlayOnce() + ""));
                    }
                    // Consumes one play; the argument is true when the count comes from local
                    // counters.
                    lte.decrementPackCanUseCnt(lte.getPackageType() == -1);
                }
            }, 2000L);
        }
    }

    @Override
    public int getIOTOnTrialPlayOnce() {
        LTEAPI lte = this.mWrapper.getLTE();
        if (lte.isSupport()) {
            return lte.getIOTOnTrialPlayOnce();
        }
        // -1 means the device has no LTE support.
        return -1;
    }

    @Override
    public boolean isIOTOnTrialPackage(boolean onlyTrialDay) {
        LTEAPI lteapi = this.mWrapper.getLTE();
        // Each check returns false, in order: group or no LTE, trial not applicable, then a usable
        // package after the trial.
        if (this.mWrapper.isGroup() || !lteapi.isSupport()) {
            return false;
        }
        if (!shouldHandleDeviceOnTrialInfo()) {
            return false;
        }
        if (lteapi.hasCanUsePackAfterOnTrial()) {
            return false;
        }
        if (onlyTrialDay) {
            // The day flag counts only when onlyTrialDay is true; otherwise the play count alone
            // decides.
            return this.isIOTOnTrialDay || this.isIOTOnTrialTime;
        }
        return this.isIOTOnTrialTime;
    }

    @Override
    public int getIOTOnTrialCanUseTime() {
        int allTimes;
        int canUseTimes;
        LTEAPI lte = this.mWrapper.getLTE();
        if (lte.isSupport()) {
            if (lte.getPackageType() == 2) {
                allTimes = lte.getPackageTotalCnt();
                canUseTimes = lte.getPackageCanUseCnt();
            } else if (lte.getPackageType() == -1) {
                String uid = this.mWrapper.getUID();
                allTimes = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
                canUseTimes = allTimes - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
            } else {
                allTimes = -1;
                canUseTimes = -1;
            }
            // Unlike checkIOTOnTrialInfo, the count is stored with no minus one: 5 total and 2
            // used stores 3. With no count the previous value stays, so -100 comes back if none
            // was ever read.
            if (allTimes > 0) {
                this.currentIOTOnTrialCanUse = canUseTimes;
            }
        }
        return this.currentIOTOnTrialCanUse;
    }

    // Trial info applies to devices that are on the cellular network (or not multi-network) and have an ICCID when options are known
    private boolean shouldHandleDeviceOnTrialInfo() {
        boolean isMultiNet;
        boolean is4G = true;
        // The ODM switch overrides everything else.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        Options options = this.mDevice.getOptions();
        // With no multi-network answer from the options, the cached style decides: an empty style
        // counts as single-network, and only "Gsm" counts as cellular.
        if (options == null || options.supportMultiNet() == null) {
            String multiNetStyle = this.mWrapper.getDisplay().getCache().getMultiNetStyle();
            isMultiNet = !TextUtils.isEmpty(multiNetStyle);
            is4G = "Gsm".equals(multiNetStyle);
        } else {
            isMultiNet = options.supportMultiNet() != null && options.supportMultiNet().booleanValue();
            is4G = isMultiNet && "Gsm".equals(options.getCurNetworkV2());
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                // The current network is saved in the cache, so later checks work before options
                // are loaded again.
                this.mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }
            // A multi-network device whose current network is not "Gsm" still counts as cellular
            // if its network mode is "Gsm".
            if (isMultiNet && !is4G && "Gsm".equals(options.getNetworkModeV2(false))) {
                is4G = true;
            }
        }
        boolean shouldHandle = !isMultiNet || is4G;
        // Options being null skips the ICCID requirement; with options present, an empty ICCID
        // makes the result false.
        return (options == null || !TextUtils.isEmpty(options.getLTEICCID())) && shouldHandle;
    }
}
