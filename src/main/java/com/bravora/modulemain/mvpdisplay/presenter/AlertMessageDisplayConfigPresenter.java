/*
 * Presenter for a screen that lists a device's alert messages and shows their pictures. It can
 * also open playback, settings, storage and cloud-store screens, save a cloud event clip as an
 * MP4, and track LTE trial-package state. setArguments must run first, because nearly every method
 * dereferences the mWrapper it resolves. configAfterSurfaceCreate supplies the RenderPipe that
 * later channel, picture and full-screen calls need. A download runs from downloadRecord through
 * performDownload, which either converts a finished cached TS file at once or waits on a cloud
 * player's TS download listener. Conversion runs on a private HandlerThread, and VideoManager
 * reports back through onProgressChanged. checkIOTOnTrialInfo fills the trial fields that
 * isIOTOnTrialPackage and getIOTOnTrialCanUseTime read later.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.view.GLTextureView;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.log.ans.MessageCenterPlayBackLogger;
import com.dalvafen.http.log.ans.MessageCenterPlotLogger;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.impl.TSSourceV2;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.cloud.JACloudPlayer;
import com.bravora.modulemain.x350.view.X35DevSettingDoorbellActivity;
import com.bravora.modulemain.helper.VideoManager;
import com.bravora.modulemain.listenner.OnPlayerPlayListener;
import com.bravora.modulemain.mvpdisplay.contact.AlertMessageDisplayConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.utils.BuyCloudTipsTool;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNvrActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Implements OnPlayerPlayListener so the VideoManager built in initDownload can report conversion
 * progress back to this presenter through onProgressChanged.
 */
public class AlertMessageDisplayConfigPresenter extends BasePresenter<AlertMessageDisplayConfigContact.IView> implements AlertMessageDisplayConfigContact.Presenter, OnPlayerPlayListener {

    private static final String TAG = "AlertMessageDisplayDl";

    public static final int SHARE_PLAYBACK = 2;

    /**
     * Channel the screen works on; it is set by setArguments and selectChannel and goes into
     * navigation bundles, cache keys and saved file names.
     */
    private int mChannel;
    /**
     * Camera of mChannel, kept in step with it by setArguments and selectChannel; downloadRecord
     * and handleNoMessage read its events and options.
     */
    private MonitorCamera mCamera;
    private DeviceWrapper mWrapper;
    /**
     * Stays null until configAfterSurfaceCreate runs, so each method that uses it checks for null
     * first.
     */
    protected RenderPipe mRenderPipe;
    /**
     * Created in initDownload; its download, stopDownload and release calls are all posted to
     * downloadHandler so they run on the download thread.
     */
    private VideoManager videoManager;  //download
    /**
     * Rounds the download fraction to two decimals with a '.' separator, so the progress listener
     * can parse the text back with Double.parseDouble.
     */
    private DecimalFormat decimalFormat;

    /**
     * Created on the first downloadRecord call and reused after that; onDetach quits it and clears
     * both fields.
     */
    private HandlerThread downloadThread;
    private Handler downloadHandler;
    /**
     * Category tag passed to LocalCacheManager.getCacheFile to locate the cached TS file of a
     * cloud event.
     */
    private final String CLOUD_VIDEO_TS = "cloud_video_ts";
    //缓存的数据源
    private TSSourceV2 mCurrentTSSource = null;
    /**
     * setArguments sets this to 30 for multi-channel devices and 10 otherwise;
     * getTFCardRecordMaxDuration returns it.
     */
    private int mTFCardRecordMaxDuration = 10;
    /**
     * Assigned only here, so getCloudRecordMaxDuration returns 10.
     */
    private int mCloudRecordMaxDuration = 10;

    /**
     * Set by checkIOTOnTrialInfo to whether a count-based trial package still had uses left;
     * isIOTOnTrialPackage reads it.
     */
    private boolean isIOTOnTrialTime = false;
    /**
     * Set by checkIOTOnTrialInfo for time-based trials when the stop time is still ahead;
     * isIOTOnTrialPackage reads it only when asked about day trials.
     */
    private boolean isIOTOnTrialDay = false;
    /**
     * getIOTOnTrialCanUseTime returns this starting value until a count-based package with a
     * positive total has been seen.
     */
    private int currentIOTOnTrialCanUse = -100;
    /**
     * Created lazily by checkTodayShouldShowBuyCloudTips.
     */
    private BuyCloudTipsTool buyCloudTipsTool;



    @Override
    public void setArguments(Bundle argument) {
        // The bundle must carry "uid_key" and "channel"; the findDevice result is dereferenced
        // directly, so the UID must belong to a device DeviceListManager knows.
        String deviceUid = argument.getString("uid_key");
        mChannel = argument.getInt("channel");

        mWrapper = DeviceListManager.getDefault().findDevice(deviceUid);
        mCamera = mWrapper.getDevice().getCamera(mChannel);
        mWrapper.getAlarm().updatePMNodeIfNeed();

        // For example, a four-channel device gets 30 and a single-channel device gets 10.
        mTFCardRecordMaxDuration = mWrapper.getChannelCount() > 1 ? 30 : 10;
    }

    /**
     * Moves the camera and the render selection to the new channel and resets zoom on that screen;
     * without a pipe only the fields change.
     */
    @Override
    public void selectChannel(int channel) {
        mChannel = channel;
        mCamera = mWrapper.getDevice().getCamera(channel);
        if (null != mRenderPipe) {
            mRenderPipe.selectScreen(channel);
            mRenderPipe.resetScaleScreen(channel);
        }
    }

    /**
     * Reapplies the render settings for the device's current channel count and drops the picture
     * texture of the given channel. Unlike configAfterSurfaceCreate, it leaves screen selection
     * and keep-aspect alone, then refreshes the title and setting entry.
     */
    @Override
    public void onDeviceChange(int channel) {
        if (null != mRenderPipe) {
            mRenderPipe.setScreenCount(mWrapper.getChannelCount());
            mRenderPipe.setSplit(0);
            mRenderPipe.setBorderColor(0);
            mRenderPipe.enableScroll(false);
            mRenderPipe.enableDoubleClick(true);
            mRenderPipe.enableScale(true);
            mRenderPipe.disableOSDTexture();
            mRenderPipe.removeImageTexture(channel);
        }

        getView().showTitle(mWrapper.getNickname());
        // The setting entry shows for owned devices, and for shared devices only when the share
        // allows permission 8.
        getView().showSettingEntry(!mWrapper.isFromShare() || mWrapper.getShare().isAllow(8));
    }


    @Override
    protected void init() {
        // Must run before any download, because videoManager and decimalFormat are created only
        // there.
        initDownload();
        getView().showTitle(mWrapper.getNickname());
        getView().showSettingEntry(!mWrapper.isFromShare() || mWrapper.getShare().isAllow(8));
    }

    private void initDownload() {
        videoManager = new VideoManager();
        videoManager.setOnPlayerPlayListener(this);

        // With a minimum and maximum of two fraction digits, the output always has two decimals:
        // 0.3456 becomes "0.35" and 0.5 becomes "0.50".
        decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);

// 若使用其他，不能确保在所有地区均可结合DecimalFormat进行正确格式化
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // The default symbols follow the phone locale; a ',' separator would make
        // Double.parseDouble in the progress listener throw.
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending download tasks are dropped first. A final task then releases videoManager and
        // quits the thread on the download thread itself, so release never overlaps a conversion
        // that is running there.
        if (downloadHandler != null) {
            downloadHandler.removeCallbacksAndMessages(null);
            downloadHandler.post(() -> {
                videoManager.release();
                downloadHandler = null;
                if (downloadThread != null) {
                    downloadThread.quitSafely();
                    downloadThread = null;
                }
            });
        }

        if (mCurrentTSSource != null) {
            mCurrentTSSource.cancel();
            mCurrentTSSource = null;
        }
    }

    /**
     * Before the surface exists, the display starts at type 2, which is 16:9.
     */
    @Override
    public void configBeforeSurfaceCreate() {
        configDisplayAspect(2);
    }

    /**
     * Type 0 is 1:1, 1 is 4:3, 2 is 16:9 and 3 is custom, taken from args[0]. An unknown type, or
     * type 3 without args, leaves the aspect at 0, so nothing is stored or shown.
     */
    @Override
    public void configDisplayAspect(int type, float... args) {
        float specifiedAspect = 0f;
        switch (type) {
            case 0:
                specifiedAspect = 1.0f;
                break;
            case 1:
                specifiedAspect = 4f / 3f;
                break;
            case 2:
                specifiedAspect = 16f / 9f;
                break;
            case 3:
                if (args.length > 0) {
                    specifiedAspect = args[0];
                }
                break;
        }

        if (specifiedAspect > 0) {
            mWrapper.getDisplay().getCache().setAspect(type, specifiedAspect);
            if (getView() != null) {
                // The cache keeps the requested ratio, but a group device never displays a custom
                // 1:1: configDisplayAspect(3, 1.0f) stores 1.0 and shows 4:3.
                if (type == 3 && specifiedAspect == 1.0f && mWrapper.isGroup()) {
                    specifiedAspect = 4f / 3f;
                }
                getView().setDisplayAspect(specifiedAspect);
            }
        }
    }

    @Override
    public void configAfterSurfaceCreate(RenderPipe renderPipe) {
        renderPipe.setScreenCount(mWrapper.getChannelCount());
        renderPipe.setSplit(0);
        renderPipe.setBorderColor(0);
        // 选择视图
        renderPipe.selectScreen(mChannel);
        // Binocular devices render without keep-aspect; switchFullScreen returns early for them.
        renderPipe.enableKeepAspect(!mWrapper.isBinocularDevice(), mChannel);
        renderPipe.enableScroll(false);
        renderPipe.enableDoubleClick(true);
        renderPipe.enableScale(true);
        renderPipe.disableOSDTexture();
        // Stored only after configuration, so the other methods see a fully set-up pipe.
        mRenderPipe = renderPipe;
    }

    @Override
    public void switchFullScreen() {
        if (mWrapper.isBinocularDevice()) {
            return;
        }

        if (null != mRenderPipe) {
            // Toggles keep-aspect based on the current channel's state: a channel that keeps
            // aspect is switched to fill the screen, and the reverse.
            if (mRenderPipe.isKeepAspect(mChannel)) {
                mRenderPipe.switchFullScreenEnableKeepAspect(false);
            } else {
                mRenderPipe.switchFullScreenEnableKeepAspect(true);
            }
        }
    }

    @Override
    public void gotoCompleteVideo(int timestamp, boolean isAlarm, int messageDisplayTag) {
        // A shared device whose share lacks permission 2 gets a notice instead of playback.
        if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(2)) {
            getView().showNoPlaybackPermission();
            return;
        }

        // The common display is used unless the device is a lens-linkage device of either kind; a
        // panorama device overrides both choices.
        String path =
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice())
                        ? "com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity"
                        : "com.bravora.modulemain.mvpdisplay.activity.X35LensLinkageDeviceDisplayActivity";
        if (mWrapper.isPanoramaDev()) {
            path = "com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3";
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        // "from" is 21 for alarm messages and 7 otherwise; the target screen seeks to timestamp on
        // channel mChannel.
        bundle.putInt("from", isAlarm ? 21 : 7);
        bundle.putInt("timestamp", timestamp);
        bundle.putInt("channel", mChannel);
        bundle.putInt("message_display_tag", messageDisplayTag);
        Router.build(path)
                .with(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(getContext());
    }

    @Override
    public void goSetting(boolean isSetPush) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("from", 7);
        Class cls;
        // Checks run in order: gateway or touch NVR, NVR, C-chip, binocular, then single camera.
        // The first match wins, and only the first two branches pass the channel.
        if (mWrapper.isGateway() || mWrapper.isTouchNVR() ) {
            cls = X35DevSettingGwChannelSettingActivity.class;
            bundle.putInt("channel", mChannel);
        } else if (mWrapper.isNVR()) {
            bundle.putInt("channel", mChannel);

            // The OTA flag counts only when it is non-null and true.
            boolean isOTADevice = mWrapper.getDevice().getOptions().getOTA() != null && mWrapper.getDevice().getOptions().getOTA();
            CommonOption options = (CommonOption) mWrapper.getDevice().getOptions();
            JSONObject gettingObj = options.getGettingOptionObj();
            // When the device is not known to be OTA and has no getting-options object, options
            // cached in the database are loaded into it and the OTA flag is read again. An OTA NVR
            // is then sent to the channel setting screen instead of the NVR screen.
            if (!isOTADevice && gettingObj == null && DevSettingOptionsHelper.getInstance() != null) {
                String uid = mWrapper.getDevice().getConnectKey();
                if (DevSettingOptionsHelper.getInstance().hasDbCache(uid)) {
                    JSONObject object = DevSettingOptionsHelper.getInstance().getCache(uid);
                    // Checked again so a getting-options object that appeared in the meantime is
                    // not overwritten.
                    if (options.getGettingOptionObj() == null) {
                        options.setGettingOptionObj(object);
                    }
                    isOTADevice = mWrapper.getDevice().getOptions().getOTA() != null && mWrapper.getDevice().getOptions().getOTA();
                }
            }
            if (isOTADevice) {
                cls = X35DevSettingGwChannelSettingActivity.class;
            } else {
                cls = X35DevSettingNvrActivity.class;
            }
        } else if (mWrapper.isCChipDevice()) {
            cls = SingleSettingActivityV2.class;
        } else if (mWrapper.isBinocularDevice()) {
            cls = X35DevSettingDoorbellActivity.class;
        } else {
            cls = X35DevSettingSingleActivity.class;
        }
        if (isSetPush) {
            bundle.putBoolean("page_to_push_setting", true);
        }
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void goCallSetting() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("from", 7);
        bundle.putBoolean("page_to_call_setting", true);
        Intent intent = new Intent(getContext(), X35DevSettingDoorbellActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void goCloudStore(String referType) {
        Bundle bundle = new Bundle();

        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 10);
        bundle.putString(ReferConstant.REFER_FROM, referType);

        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                .with(bundle)
                .go(getContext());
    }

    @Override
    public DeviceWrapper getSelectDevice() {
        return mWrapper;
    }

    @Override
    public boolean supportCloud() {
        return mWrapper.getCloud().isSupport() && !mWrapper.isFromShare() && mWrapper.getCloud().hasBought(mChannel);
    }

    @Override
    public void requestAlertMessageList(boolean loadMore, String startTimeText, int startTime, int endTime, int cursor, String[] types, List<Integer> channels) {
        // The view may be gone when the reply arrives, hence the null check; loadMore is passed
        // through so the view can append or replace the list.
        mWrapper.getAlarm().refreshAlertMessage(startTimeText, startTime, endTime, cursor, types, channels, (success, result) -> {
            if (getView() == null) {
                return;
            }
            getView().showAlertMessageListResult(success, loadMore, result);
        });
    }

    @Override
    public void downloadRecord(int modeOrId) {
        // Returns silently when the camera has no cloud events or the event can't be found, so the
        // view never sees a download start.
        Events cloudEvent = mCamera.getCloudEvent();
        if (null == cloudEvent) {
            return;
        }

        // The value is first matched as a mode, with 1 as the second argument, and then as an
        // event id; this is why the parameter is named modeOrId.
        EventProperty event = cloudEvent.findWithMode(modeOrId, 1);
        if (null == event) {
            event = cloudEvent.find(modeOrId);
        }
        if (null == event) {
            return;
        }

        // The name includes the current time in milliseconds, so each call writes a new file
        // rather than overwriting an earlier one.
        String fileName = handleFile(event);

        if (downloadThread == null) {
            downloadThread = new HandlerThread("videoDownload");
            downloadThread.start();
            downloadHandler = new Handler(downloadThread.getLooper());
        }

        // The view is told the download has started for every device, but the conversion is
        // started only for devices that are not Lv devices.
        getView().onDownloadStart();
        if (!mWrapper.isLvDevice()) {
            // The cast relies on cloud events being CloudEventProperty instances; any other type
            // throws ClassCastException here.
            performDownload((CloudEventProperty) event, fileName);
        }
    }

    private void performDownload(CloudEventProperty event, String fileName) {
        // The cache file is keyed by the UID, the channel joined to the event path, and the event
        // date. When no such file exists, the download fails at once.
        File cacheTsFile = LocalCacheManager.getCacheFile("ts", 12,
                mWrapper.getUID(), mChannel + event.getPath(), event.getDate(), CLOUD_VIDEO_TS);
        if (cacheTsFile.exists()) {
            Log.d(TAG, "performDownload: ");
            // Asks request 30 about the cached file's state. Only reply code 1 is handled, so
            // other codes leave the view waiting. Parse or conversion exceptions report failure.
            DataBus.requestForResult(30, new BusCallback() {
                @Override
                public void onDataAvailable(int code, String data, IOException e) {
                    if (code == 1) {
                        try {
                            CloudVideoInfo cloudVideoInfo = JAGson.getInstance().fromJson(data, CloudVideoInfo.class);

                            // A partly cached file is converted only after its download completes;
                            // a finished one is converted at once with the duration from the
                            // reply.
                            if (cloudVideoInfo.getCacheStat() != CloudVideoInfo.CacheState.DONE.getState()) {
                                waitTSFileDownloadFinish(event, cacheTsFile, fileName, cloudVideoInfo.getDuration());
                                return;
                            }
                            transTS2MP4File(cacheTsFile.getAbsolutePath(), fileName, cloudVideoInfo.getDuration());
                        } catch (Exception ex) {
                            getView().showDownloadResult(false);
                        }
                    }
                }
            }, cacheTsFile.getAbsolutePath());
        } else {
            getView().showDownloadResult(false);
        }
    }

    private void waitTSFileDownloadFinish(CloudEventProperty cloudEvent, File cacheTsFile, String fileName, int duration) {
        // Players are looked up by the hash code of the view's GL surface. Only type-3 players of
        // devices that are not third-party devices are cast to JACloudPlayer and given the
        // listener.
        for (Player player : mWrapper.getDevice().getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
            if (player == null || player.getType() != 3 || mWrapper.isThirdDevice()) {
                continue;
            }
            ((JACloudPlayer) player).setOnDownloadTSFileListener((readLength, listLength) -> {
                // Example: 37 of 120 segments gives 0.3083, which is formatted as "0.31" and
                // passed on as 31 percent.
                float percent = (float) readLength / (float) listLength;
                int res = (int) (Double.parseDouble(decimalFormat.format(percent)) * 100);
                handleProgressChanged(res);
                // Conversion starts only once the whole segment list has been read.
                if (readLength == listLength) {
                    //将TS文件给下载器
                    transTS2MP4File(cacheTsFile.getAbsolutePath(), fileName, duration);
                }
            });
        }
    }

    /**
     * Does nothing before the first download, because downloadHandler is still null then.
     */
    public void stopDownload() {
        if (downloadHandler != null) {
            downloadHandler.post(() -> videoManager.stopDownload());
        }
    }

    private void transTS2MP4File(String tsFile, String fileName, int duration) {
        // Skips the conversion when the view has detached.
        if (getView() == null) {
            return;
        }
        // 在下载线程中转换
        downloadHandler.post(() -> {
            boolean result = videoManager.download(tsFile, fileName, duration);
            // A failed conversion is reported at once; success is reported only through
            // onProgressChanged.
            if (!result) {
                getView().showDownloadResult(false);
                stopDownload();
            }
        });
    }

    /**
     * A zero total is ignored, to avoid treating an empty job as finished. Once read reaches
     * total, success is shown and the job is stopped. Progress in between is not sent to the view
     * here, and the return value is always -1.
     */
    @Override
    public int onProgressChanged(int read, int total, boolean merging) {
        if (total == 0) {
            return -1;
        }
        if (read >= total) {
            getView().showDownloadResult(true);
            stopDownload();
        }
        return -1;
    }

    @Override
    public void gotoTfCardSetting() {
        // A shared device opens storage settings only when its share allows permission 8;
        // otherwise the call does nothing.
        if (mWrapper.isFromShare()) {
            if (mWrapper.getShare().isAllow(8)) {
                Router.build("com.bravora.modulemain.x350.view.X35DevSettingStorageActivity")
                        .with("uid_key", mWrapper.getUID())
                        .with("channel", mChannel)
                        .with("from", 4)
                        .go(getContext());
            }
        } else {
            Router.build("com.bravora.modulemain.x350.view.X35DevSettingStorageActivity")
                    .with("uid_key", mWrapper.getUID())
                    .with("channel", mChannel)
                    .with("from", 4)
                    .go(getContext());
        }
    }

    @Override
    public void readMessage(AlertMessageInfo alertMessage) {
        if (mWrapper == null) {
            return;
        }
        // Only messages with a positive time that are still unread are sent; the local flag is set
        // afterwards, so calling again does not resend.
        if (alertMessage.getTime() > 0 && !alertMessage.isRead()) {
            mWrapper.getAlarm().readMessage(alertMessage);
            alertMessage.setRead(true);
        }
    }

    @Override
    public void stopDownloadRecord() {
        stopDownload();
    }

    /**
     * Hook for the TS download percentage, which is forwarded to the view; subclasses can override
     * it.
     */
    protected void handleProgressChanged(int progress) {
        getView().showDownloadProgress(progress);
    }

    /**
     * 获取保存的文件路径
     *
     * @return 返回保存的文件路径
     */
    protected String handleFile(EventProperty event) {
        // Creates the backup directory if needed and returns a path of the form
        // "<millis>_<channel>_<uid>_<start>_<end>.mp4" inside it.
        return FileUtil.createFileDir(FileUtil.getBackupDir()) + "/" + getFileName(event) + ".mp4";
    }

    protected String getFileName(EventProperty event) {
        return System.currentTimeMillis() + "_" + mChannel + "_" + mWrapper.getUID() + "_" + getTimeArea(event);
    }

    /**
     * @param event 事件
     * @return 时间area
     */
    protected String getTimeArea(EventProperty event) {
        // Event times are in seconds; multiplying by 1000L keeps the product in long arithmetic
        // before it becomes milliseconds.
        return format(event.getStartTime() * 1000L) + "_" + format(event.getEndTime() * 1000L);
    }

    /**
     * 通用格式的时间输出yyyyMMddHHmmss格式
     *
     * @param target 时间戳
     * @return 输出String
     */
    protected String format(long target) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. GMT
        // keeps file names independent of the phone's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date(target));
    }

    @Override
    public void handleNoMessage() {
        Options options = mCamera.getOptions();
        // The help tips show only when alarm or motion detection is explicitly disabled; a null
        // value, meaning unknown, falls through to hiding them.
        Boolean alarmEnable = options.getAlarmEnableV2();
        if (alarmEnable != null && !alarmEnable) {
            getView().showNoMessageHelpTips(true);
            return;
        }
        Boolean motionEnable = options.isMotionEnabled(true);
        if (null != motionEnable && !motionEnable) {
            getView().showNoMessageHelpTips(true);
            return;
        }

        getView().showNoMessageHelpTips(false);
    }

    @Override
    public void handleBatteryBusyStatus(boolean isBatteryBusy) {
        // Only battery devices are tracked. Busy is set as soon as it is reported, but it is
        // cleared only while the connection description is the online string; otherwise it stays
        // set.
        if (!mWrapper.isBatteryDev()) {
            return;
        }
        if (isBatteryBusy) {
            if (!mWrapper.isBatteryBusy()) {
                mWrapper.setBatteryBusyStatus(true);
            }
        } else {
            if (mWrapper.isBatteryBusy() && mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online) {
                mWrapper.setBatteryBusyStatus(false);
            }
        }
    }

    @Override
    public boolean checkTodayShouldShowBuyCloudTips(int buyCloudTipsType) {
        // Shared devices never get the tip. When the tool says to show it, a stamp for this type
        // and UID is appended before true is returned.
        if (mWrapper.isFromShare()) {
            return false;
        }
        if (buyCloudTipsTool == null) {
            buyCloudTipsTool = new BuyCloudTipsTool();
        }
        if (buyCloudTipsTool.checkDeviceShouldShow(buyCloudTipsType, mWrapper.getUID())) {
            buyCloudTipsTool.appendBuyCloudTipStampData(buyCloudTipsType, mWrapper.getUID());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void loadPicture(String path, int channel) {
        if (mRenderPipe == null) {
            return;
        }
        // The texture is cleared for the channel argument, while loading always targets mChannel.
        mRenderPipe.removeImageTexture(channel);
        // Lens-linkage devices load a linkage texture flagged with linkage support. Binocular
        // devices load the image into the texture view's render helper and also into a linkage
        // texture with the flag off. Every other device gets a plain image texture.
        if (mWrapper.isLensSupportLinkageDevice() || mWrapper.isLensNotSupportLinkageDevice()) {
            mRenderPipe.loadLensLinkageImageTexture(path, mWrapper.getChannelCount(), mChannel, mWrapper.isLensSupportLinkageDevice());
        } else {
            if (mWrapper.isBinocularDevice()) {
                GLTextureView textureView = getView().getGLTextureView();
                if (textureView != null && textureView.getRenderHelper() != null) {
                    textureView.getRenderHelper().loadImageTexture(path);
                }
                mRenderPipe.loadLensLinkageImageTexture(path, mWrapper.getChannelCount(), mChannel, false);
            } else {
                mRenderPipe.loadImageTexture(path, mWrapper.getChannelCount(), mChannel);
            }
        }
    }

    @Override
    public boolean shouldShowOneKeyCallGuideTips() {
        // The tip needs a one-key-call capability, a share that allows permission 8 if the device
        // is shared, and one of the five listed ROM families.
        if (!supportOneKeyCall()) {
            return false;
        }
        if (mWrapper != null && mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
            return false;
        }

        RomUtil.ROM romType = RomUtil.getRomType();

        switch (romType) {
            case MIUI:
            case Flyme:
            case FuntouchOS:
            case ColorOS:
            case RealmeUI:
                return true;
            default:
                return false;
        }
    }

    /**
     * True when the device info lists any of the capability codes 26, 27, 28 or 61; missing info
     * or an empty list gives false.
     */
    private boolean supportOneKeyCall() {
        boolean result = false;
        DeviceInfo deviceInfo = mWrapper.getInfo();
        if (deviceInfo != null) {
            List<Integer> list = deviceInfo.getCapabilities();
            if (list != null && !list.isEmpty()) {
                if (list.contains(26) || list.contains(27) || list.contains(61) || list.contains(28)) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isNoSharePermissionDev(DeviceWrapper wrapper) {
        // A null wrapper gives false; the result is true only for a shared device whose share
        // lacks permission 16.
        return wrapper != null && wrapper.isFromShare() && !wrapper.getShare().isAllow(16);
    }

    @Override
    public void uploadANSPlayBackLog(boolean isReplay) {
        // A new logger is built for each call, and a replay is counted only when isReplay is set.
        MessageCenterPlayBackLogger oneKeyLogger = new MessageCenterPlayBackLogger();
        if (isReplay) {
            oneKeyLogger.PlaybackNum();
        }

        oneKeyLogger.DeviceID(mWrapper.getUID());
        oneKeyLogger.Model(mWrapper.getModel());
        oneKeyLogger.ChannelCnt(mWrapper.getChannelCount());
        oneKeyLogger.DeviceType(mWrapper.getDeviceTypeName());
        ThirdDeviceInfo thirdDeviceInfo = null;
        if (mWrapper.getInfo() != null) {
            thirdDeviceInfo = mWrapper.getInfo().getThirdDeviceInfo();
        }
        // The third-party flag is true only when the third channel is the string "2".
        oneKeyLogger.Ability(mWrapper.getInfo().getCapabilities(), thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
        oneKeyLogger.upload();
    }

    @Override
    public void uploadANSPlayPlotLog() {
        // The plot logger is fetched through get() instead of being built, so fields set here go
        // onto that shared instance.
        MessageCenterPlotLogger lo = MessageCenterPlotLogger.get();
        Options options = mWrapper.getDevice().getOptions(mChannel);
        if (options != null) {
            String TFstatus = options.getTFCardStatus();
            // TF status is logged only when it is known; any value other than "no_tfcard" counts
            // as a card being present.
            if (!TextUtils.isEmpty(TFstatus)) {
                lo.TFStatus(!"no_tfcard".equals(TFstatus));
            }
        }
        lo.CloudStatus(supportCloud());

        // The offline text is added only when the connection description is the offline string.
        if (mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
            lo.Msg("离线");
        }


        lo.DeviceID(mWrapper.getUID());
        lo.Model(mWrapper.getModel());
        lo.ChannelCnt(mWrapper.getChannelCount());
        lo.DeviceType(mWrapper.getDeviceTypeName());
        ThirdDeviceInfo thirdDeviceInfo = null;
        if (mWrapper.getInfo() != null) {
            thirdDeviceInfo = mWrapper.getInfo().getThirdDeviceInfo();
        }
        lo.Ability(mWrapper.getInfo().getCapabilities(), thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
        lo.upload();
    }

    @Override
    public int getTFCardRecordMaxDuration() {
        return mTFCardRecordMaxDuration;
    }

    @Override
    public int getCloudRecordMaxDuration() {
        return mCloudRecordMaxDuration;
    }

    @Override
    public void checkIOTOnTrialInfo() {
        LTEAPI lteapi = mWrapper.getLTE();
        // Groups and non-LTE devices are skipped; devices that do not qualify for trial handling
        // have their trial tips hidden.
        if (mWrapper.isGroup() || !lteapi.isSupport()) {
            return;
        }
        if (!shouldHandleDeviceOnTrialInfo()) {
            getView().hideIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, true);
            return;
        }

        long stopTime = -1;
        long startTime = -1;
        int canUse = -1;
        int total = -1;
        // Package type 2 takes its counts and times from the LTE API, and type -1 from the per-UID
        // values in IOTOnTrialTipsTool. Any other type leaves everything at -1, so neither the
        // count mode nor the day mode applies.
        if (lteapi.getPackageType() == 2) {
            stopTime = lteapi.getPackageStopTime();
            startTime = lteapi.getPackageStartTime();

            canUse = lteapi.getPackageCanUseCnt();
            total = lteapi.getPackageTotalCnt();
        } else if (lteapi.getPackageType() == -1) {
            String uid = mWrapper.getUID();
            stopTime = IOTOnTrialTipsTool.getDefault().getStopTime(uid);
            startTime = IOTOnTrialTipsTool.getDefault().getStartTime(uid);

            total = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
            canUse = total - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
        }

        boolean isOnTrialNoCanUsePackage = !lteapi.hasCanUsePackAfterOnTrial();
        boolean displayTimesMode = false;
        // Count mode: for example, a total of 5 with 2 used gives canUse 3, so isIOTOnTrialTime
        // becomes true and currentIOTOnTrialCanUse becomes 2, one use below canUse. The count is
        // then decremented whether or not uses remain, with true passed for the type -1 source.
        if (total > 0) {
            isIOTOnTrialTime = canUse > 0;
            displayTimesMode = true;
            currentIOTOnTrialCanUse = canUse - 1;
            // The seconds-left tip shows only when there is no paid package after the trial, uses
            // remain and the per-play length is positive.
            if (isOnTrialNoCanUsePackage && canUse > 0) {
                int playOnce = getIOTOnTrialPlayOnce();
                if (playOnce > 0) {
                    getView().showIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, getContext().getString(SrcStringManager.SRC_preview_seconds_left_trial, playOnce + ""));
                }
            }
            int Sourcetype = lteapi.getPackageType();
            lteapi.decrementPackCanUseCnt(Sourcetype == -1);
        }

        if (isOnTrialNoCanUsePackage) {
            // Day mode is checked only when count mode did not apply and both times are positive;
            // the stop time is in seconds, so it is scaled to milliseconds before comparing with
            // the clock.
            if (!displayTimesMode && stopTime > 0 && startTime > 0) {
                long currentTime = System.currentTimeMillis();
                isIOTOnTrialDay = currentTime < stopTime * 1000;
            }
        }
    }

    @Override
    public int getIOTOnTrialPlayOnce() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (lteapi.isSupport()) {
            return lteapi.getIOTOnTrialPlayOnce();
        } else {
            return -1;
        }
    }

    @Override
    public boolean isIOTOnTrialPackage(boolean hasDayTrial) {
        LTEAPI lteapi = mWrapper.getLTE();
        if (mWrapper.isGroup() || !lteapi.isSupport()) {
            return false;
        }

        if (!shouldHandleDeviceOnTrialInfo()) {
            return false;
        }

        if (lteapi.hasCanUsePackAfterOnTrial()) {
            return false;
        }

        if (hasDayTrial) {
            return isIOTOnTrialDay || isIOTOnTrialTime;
        } else {
            return isIOTOnTrialTime;
        }
    }

    @Override
    public int getIOTOnTrialCanUseTime() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (lteapi.isSupport()) {
            int canUse = -1;
            int total = -1;
            if (lteapi.getPackageType() == 2) {
                canUse = lteapi.getPackageCanUseCnt();
                total = lteapi.getPackageTotalCnt();
            } else if (lteapi.getPackageType() == -1) {
                String uid = mWrapper.getUID();
                total = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
                canUse = total - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
            }
            if (total > 0) {
                currentIOTOnTrialCanUse = canUse;
            }
        }

        return currentIOTOnTrialCanUse;
    }

    private boolean shouldHandleDeviceOnTrialInfo() {
        // A global feature switch disables trial handling entirely.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }

        boolean isSupportMultiNet = false;
        boolean isWifiNetwork = false;
        boolean hasICCId = false;
        Options options = mWrapper.getDevice().getOptions();
        // When options or their multi-net flag are unknown, the cached multi-net style decides: a
        // non-empty style means multi-net, and "Gsm" sets isWifiNetwork.
        if (options == null || options.supportMultiNet() == null) {
            String curStyle = mWrapper.getDisplay().getCache().getMultiNetStyle();
            isSupportMultiNet = !TextUtils.isEmpty(curStyle);
            isWifiNetwork = "Gsm".equals(curStyle);
        } else {
            isSupportMultiNet = options.supportMultiNet() != null && options.supportMultiNet();
            isWifiNetwork = isSupportMultiNet && "Gsm".equals(options.getCurNetworkV2());
            // The current network is cached so that the fallback above has a style to use later.
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }

            // When the current network is not "Gsm", the network mode is checked for "Gsm" as
            // well.
            if (isSupportMultiNet && !isWifiNetwork) {
                isWifiNetwork = "Gsm".equals(options.getNetworkModeV2(false));
            }
        }
        if (options != null && TextUtils.isEmpty(options.getLTEICCID())) {
            hasICCId = false;
        } else {
            hasICCId = true;
        }
        // Qualifies when the device is not multi-net or its network is "Gsm", and either options
        // are unknown or an ICCID is present; a multi-net device on any other network never
        // qualifies.
        return (!isSupportMultiNet || isWifiNetwork) && (options == null || hasICCId);
    }

    @Override
    public void gotoBuyCloud() {

    }

    @Override
    public Bundle handleIOTRecharge() {
        // The bundle always holds the UID; a device without LTE gets only that.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        LTEAPI lteapi = mWrapper.getLTE();
        if (!lteapi.isSupport()) {
            return bundle;
        }

        // When getIOT4G is 1, null is returned if only a plain recharge URL exists, so the caller
        // must handle null. Otherwise "from" is 22 and the official-account URL is added when
        // present. For any other value, "from" is 24 with the first channel that has bought cloud
        // service.
        if (HabitCache.getIOT4G() == 1) {
            String rechargeUrl = lteapi.getRechargeUrl();
            String rechargeOfficialAccountUrl = lteapi.getOfficialAccountRechargeUrl();
            if (TextUtils.isEmpty(rechargeOfficialAccountUrl) && !TextUtils.isEmpty(rechargeUrl)) {
                return null;
            }
            bundle.putInt("from", 22);
            if (!TextUtils.isEmpty(rechargeOfficialAccountUrl)) {
                bundle.putString("recharge_url", rechargeOfficialAccountUrl);
            }
        } else {
            bundle.putInt("from", 24);
            bundle.putInt("channel", mWrapper.getCloud().findFirstBoughtChannel());
        }
        return bundle;
    }
}
