/*
 * Decides which live-view controls the view shows for one device or device group: playback, PTZ,
 * white light, digital zoom, split, definition, panorama and talk or call. It also reports
 * trial-package state for LTE devices. setArguments must run first to resolve mWrapper and
 * mDevice. init registers on ContactBridge and creates a main-thread handler, and onDetach undoes
 * both. Choices combine wrapper flags, live device Options and the per-device DisplayOption cache.
 * Results of asynchronous device sessions are posted through mHandler so view updates run on the
 * main thread, and they are dropped once the presenter has detached.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered on ContactBridge under the tag "ptz_support_change", so bridge notifications
 * re-evaluate PTZ visibility through onContactAvailable.
 */
public class X35LiveConfig4LandPresenter extends BasePresenter<X35LiveConfig4LandContact.IView>
        implements X35LiveConfig4LandContact.Presenter, ContactBridge.Bridge {

    /**
     * Resolved once in setArguments; almost every method dereferences it without a null check.
     */
    private DeviceWrapper mWrapper;
    /**
     * For a group, its cameras can belong to other devices; getRealWrapper maps a channel to the
     * wrapper that owns that camera.
     */
    private MonitorDevice mDevice;

    /**
     * Index of the selected channel; updateDigitalZoom treats -1 as "no channel" and does nothing.
     */
    private int mChannel = 0;
    /**
     * Async listeners copy this to a local and skip posting when it is null, so results arriving
     * after onDetach are ignored.
     */
    private Handler mHandler;

    private boolean isIOTOnTrialTime = false;
    private boolean isIOTOnTrialDay = false;
    /**
     * Starts at -100 and stays there until a count-based trial package is seen, so
     * getIOTOnTrialCanUseTime can return -100.
     */
    private int currentIOTOnTrialCanUse = -100;
    /**
     * Post-incremented in getDigitalZoomValue, so only the first call sends a request; it is never
     * reset, so a failed request is not retried by this presenter.
     */
    int tryGetDigitalZoomValueTime = 0;

    @Override
    public void setArguments(Bundle args) {
        // The bundle must carry the uid of a known device or group: device list first, then group
        // list, and the wrapper is dereferenced right after.
        String uid = args.getString("uid_key");

        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (null == mWrapper) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper.getDevice();
    }

    @Override
    protected void init() {
        // Paired with ContactBridge.unregister in onDetach.
        ContactBridge.register(this);

        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ContactBridge.unregister(this);
        if (null != mHandler) {
            // Drops pending posts such as a queued updateDigitalZoom; nulling the field makes
            // later listener callbacks skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void selectChannel(int channel) {
        // Stored before configuring because configFunctionWhenChannelChanged and updateDigitalZoom
        // read mChannel rather than the argument alone.
        mChannel = channel;
        configFunctionWhenChannelChanged(channel);
    }

    @Override
    public void configFunction() {
        // 回放
        if (!mWrapper.isDemo()) {
            // A shared device gets playback only when share permission 2 is allowed.
            if (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(2)) {
                getView().bindPlaybackFunction();
            }
        }

        // PTZ
        DisplayOption cache = mWrapper.getDisplay().getCache();
        if (mWrapper.isStandaloneDevMaybe() // 独立设备，检测是否支持PTZ
                || mWrapper.isGroup()
                || mWrapper.isTouchNVR()
                || mWrapper.isNVR()
                || cache.isSupportPTZ()
                || mWrapper.isGateway()) { // 网关，检测是否支持PTZ
            // A standalone device shows PTZ only when channel 0 has no scene (scene > 0 takes the
            // panorama path) and the ODM rule allows it.
            if (mWrapper.isStandaloneDevMaybe()) {
                if (cache.getScene(0) <= 0 && isCanShowPTZWithODMConfig()) {
                    getView().bindPTZFunction();
                }
            } else {
                // Once per-channel V2 capabilities are known, they decide for the current channel;
                // until then PTZ is bound.
                if (mDevice.getOptions().isChannelV2Got()) {
                    if (mDevice.getOptions().isChannelSupportPtzV2(mChannel)) {
                        if (isCanShowPTZWithODMConfig()) {
                            getView().bindPTZFunction();
                        }
                    } else {
                        getView().unbindPTZFunction();
                    }
                } else {
                    if (isCanShowPTZWithODMConfig()) {
                        getView().bindPTZFunction();
                    }
                }
            }
            // Runs after the binding above so it overrides it: Lv devices and single-channel
            // IP/DDNS devices without a serial id lose PTZ unless the cache reports PTZ support.
            if ((mWrapper.isLvDevice() || (
                                mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() == 1
                                        && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id())
                        )) && !cache.isSupportPTZ()) {
                getView().unbindPTZFunction();
            }
        }

        // 电量
        if (mDevice.getOptions().isGot() && !mWrapper.isGroup()) {
            initPTZFunction();
            initBatteryIndicator(mDevice);
        }
        if (supportWhiteLight()) {
            Boolean lightEnableV2 = mDevice.getOptions().getLightEnableV2();
            // An unknown light state hides the white-light control instead of guessing a state.
            if (lightEnableV2 != null) {
                getView().bindWitheLight(lightEnableV2);
            } else {
                getView().unbindWitheLight();
            }
        }

        // 数字放大
        updateDigitalZoom();
    }

    private boolean isCanShowPTZWithODMConfig() {
        // PTZ and zoom are hidden only when all three hold: the ODM hides the cloud desk for
        // shared devices, the device is shared, and share permission 8 is not granted.
        return !JAODMManager.mJAODMManager.getJaPreviewPlayback().isShareDeviceHideCloudDesk() || !mWrapper.isFromShare() || mWrapper.getShare().isAllow(8);
    }

    /**
     * Uses three sources in order: live options with a known maximum, then cached maximum and
     * value, then a single fetch of lens capabilities. The maximum is turned into a style bucket
     * by getDataStyleByValue.
     */
    private void updateDigitalZoom() {
        if (mChannel == -1) return;

        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // For a group, the channel's camera is looked up inside its owning device, and that index
        // keys the cache entries.
        int indexOf = realWrapper.getDevice().indexOf(mDevice.getCamera(mChannel));
        MonitorCamera monitorCamera = realWrapper.getDevice().getCamera(indexOf);
        if (null == monitorCamera) return;

        Options options = monitorCamera.getOptions();
        if (null == options) return;

        boolean isCanShowPTZWithODMConfig = isCanShowPTZWithODMConfig();
        if (options.isSupportDigitalZoom()) {
            Integer maxMagnification = options.getMagnificationMax(false);// 判断是否获取到放大值
            if (maxMagnification == null) {
                // 未获取到，且缓存有数字放大的最大值，则先取缓存显示
                int digitalZoomShowMax = realWrapper.getDisplay().getCache().getDigitalZoomShowMax(indexOf);
                // A cached maximum of at least 10 counts as valid; the cached value is shown
                // clamped to at least 1, e.g. 0.4 is shown as 1.
                if (digitalZoomShowMax >= 10) {
                    float digitalZoomShowValue = realWrapper.getDisplay().getCache().getDigitalZoomShowValue(indexOf);
                    getView().bindDigitalZoom(getDataStyleByValue(digitalZoomShowMax), Math.max(digitalZoomShowValue, 1f), isCanShowPTZWithODMConfig);
                    PTZ ptz = monitorCamera.getPTZ();
                    if (null != ptz) {
                        // Keeps the PTZ zoom in step with the cached value that is now displayed.
                        ptz.updateZoomValue(digitalZoomShowValue);
                    }
                } else {
                    // 缓存也没有，尝试重新获取数字放大的值
                    getDigitalZoomValue(options);
                }
                // Returns so the live path below never runs without a known maximum.
                return;
            }
            PTZ ptz = monitorCamera.getPTZ();
            if (null == ptz) return;

            // 已获取到，则显示数字放大
            ptz.updateZoomValue(0);
            float zoomValue = ptz.getZoomValue();
            getView().bindDigitalZoom(getDataStyleByValue(maxMagnification), zoomValue, isCanShowPTZWithODMConfig);
            // 更新缓存
            realWrapper.getDisplay().getCache().setDigitalZoomShowMax(maxMagnification, indexOf);
            realWrapper.getDisplay().getCache().setDigitalZoomShowValue(zoomValue, indexOf);
        } else {
            // 未支持数字放大能力，则看缓存是否支持数字放大
            int digitalZoomShowMax = realWrapper.getDisplay().getCache().getDigitalZoomShowMax(indexOf);
            if (digitalZoomShowMax >= 10) {
                // 支持数字放大
                float digitalZoomShowValue = realWrapper.getDisplay().getCache().getDigitalZoomShowValue(indexOf);
                // A cached value below 1 means zoom was never set to a usable level, so the
                // control is hidden.
                if (digitalZoomShowValue >= 1) {
                    getView().bindDigitalZoom(getDataStyleByValue(digitalZoomShowMax), digitalZoomShowValue, isCanShowPTZWithODMConfig);
                } else {
                    getView().unBindDigitalZoom();
                }
            } else {
                // 不支持数字放大
                getView().unBindDigitalZoom();
            }
        }

    }

    /**
     * The request waits up to 3000 ms. On success it re-reads options for mChannel as it is when
     * the callback runs, and it posts updateDigitalZoom only when a maximum is now known. That
     * follow-up call then takes the live-options path.
     */
    private void getDigitalZoomValue(Options options) {
        if (tryGetDigitalZoomValueTime++ > 0) {
            return;
        }
        options.newGetSession().usePassword().closeAfterFinish().setTimeout(3000)
                .appendV2LensCtrl().addListener((device, code, seq, action) -> {
            if (code == 0) {
                Options options1 = device.getOptions(mChannel);
                // 放大包能力拿到了
                if (options1.isSupportDigitalZoom()) {
                    Integer maxMagnification = options1.getMagnificationMax(false);
                    if (maxMagnification != null) {// 数字放大
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.post(() -> updateDigitalZoom());
                        }
                    }
                }
            }
        }).commit();
    }

    /**
     * Resolves the camera the same way updateDigitalZoom does and caches the percent so it can be
     * restored; nothing happens when the camera has no PTZ.
     */
    @Override
    public void setZoomValue(float percent) {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera monitorCamera = mDevice.getCamera(mChannel);

        int indexOf = realWrapper.getDevice().indexOf(monitorCamera);
        PTZ ptz = realWrapper.getDevice().getCamera(indexOf).getPTZ();
        if (null != ptz) {
            ptz.setZoomValue(percent);
            realWrapper.getDisplay().getCache().setDigitalZoomShowValue(percent, indexOf);
        }
    }

    @Override
    public float getZoomValue() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera monitorCamera = mDevice.getCamera(mChannel);

        int indexOf = realWrapper.getDevice().indexOf(monitorCamera);
        PTZ ptz = realWrapper.getDevice().getCamera(indexOf).getPTZ();
        // Returns 0 when the camera has no PTZ.
        if (null != ptz) {
            return ptz.getZoomValue();
        }
        return 0f;
    }

    @Override
    public boolean isSingleChannel() {
        return mWrapper.getChannelCount() == 1;
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    @Override
    public boolean isSupportTwoWayTalk() {
        // Two-way talk is offered only for non-group, non-demo, single-channel devices whose
        // options report support.
        if (mWrapper.isGroup() || mWrapper.isDemo()) {
            return false;
        }

        if (mWrapper.getChannelCount() > 1) {
            return false;
        }

        return mDevice.getOptions().supportTwoWayTalk();
    }

    @Override
    public boolean isMultiChannelDevice() {
        // Multi-on-single devices report several channels but are not treated as multi-channel
        // here.
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean canSwitchDefinition() {
        return mWrapper != null && !mWrapper.isLvDevice();
    }

    /**
     * Walks SPLIT_MODE from the largest index down and drops a mode that exceeds the channel count
     * when the previous mode already covers it. If SPLIT_MODE held 1, 4, 9 and 16 with 5 channels,
     * 16 is dropped (9 >= 5) and 9, 4 and 1 are kept. The map is keyed by index.
     */
    @Override
    public void configSplitOption() {
        Map<Integer, Integer> splitMap = new ArrayMap<>();
        for (int index = DisplayConstants.SPLIT_MODE.length - 1; index >= 0; index--) {
            if (DisplayConstants.SPLIT_MODE[index] > mWrapper.getChannelCount()
                    && index - 1 >= 0
                    && DisplayConstants.SPLIT_MODE[index - 1] >= mWrapper.getChannelCount()) {
                continue;
            }
            splitMap.put(index, DisplayConstants.SPLIT_MODE[index]);
        }
        getView().updateSplitDialog(splitMap);
    }

    @Override
    public void saveSplitOption(int option) {
        // Read back by configRenderStatus through getCacheSplitMode.
        mWrapper.getDisplay().getCache().cacheSplitMode(option);
    }

    @Override
    public boolean isShareDevice() {
        return mWrapper.isFromShare();
    }

    @Override
    public boolean isMonopolyDevice() {
        return mWrapper.isMonopolyDevice();
    }

    @Override
    public void configPlayChannel() {
        getView().initPlayChannel(mChannel);
    }

    /**
     * Scroll is enabled first when allowed, then demo single-channel turns it off and
     * multi-on-single keeps it on. Multi-channel devices use the cached split mode, with 1 when
     * none is cached (negative); otherwise the mode stays 0. The mode reaches the view only in
     * full screen.
     */
    @Override
    public void configRenderStatus(RenderPipe renderPipe, boolean isFullScreen, boolean isAllowScroll) {

        if (isAllowScroll) {
            renderPipe.enableScroll(true);
        }

        int spiltMode = 0;

        if (mWrapper.isDemo()) {
            if (mWrapper.getChannelCount() > 1) {
                spiltMode = mWrapper.getDisplay().getCache().getCacheSplitMode();
                if (spiltMode < 0) {
                    spiltMode = 1;
                }
            } else {
                if (isAllowScroll) {
                    renderPipe.enableScroll(false);
                }
            }
        } else {
            if (mWrapper.isMultiOnSingle()) {
                if (isAllowScroll) {
                    renderPipe.enableScroll(true);
                }
            } else {
                if (mWrapper.getChannelCount() > 1) {
                    spiltMode = mWrapper.getDisplay().getCache().getCacheSplitMode();
                    if (spiltMode < 0) {
                        spiltMode = 1;
                    }
                }
            }
        }

        // Double click is enabled in every case, independent of the flags.
        renderPipe.enableDoubleClick(true);

        if (isFullScreen) {
            getView().setDisplaySplitMode(spiltMode);
        }
    }

    @Override
    public void configPTZOrientation() {
        // Only single, battery or standalone devices are configured: capability 2 gives horizontal
        // PTZ, 1 gives vertical, and any other value leaves the view unchanged.
        if (mWrapper.isSingleDev() || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe()) {
            int ptzCapability = mWrapper.getDevice().getOptions().getPTZCapability();
            if (ptzCapability == 2) {
                getView().configHorizontalPTZ();
            } else if (ptzCapability == 1) {
                getView().configVerticalPTZ();
            }
        }
    }

    @Override
    public boolean isSupportPreset() {
        // Presets are offered for every device except OneNet devices.
        return !mWrapper.isOneNetDevice();
    }

    @Override
    public void toggleWhiteLight() {
        if (supportWhiteLight()) {
            // Unboxing is safe here because supportWhiteLight has just required a non-null light
            // state.
            final boolean enable = !mDevice.getOptions().getLightEnableV2();
            // The duration is sent only when turning the light on; turning it off sends 0.
            int duration = enable ? 600 : 0;
            mDevice.getOptions().newSetSession()
                    .usePassword().closeAfterFinish().skipMatchExistsGettingField().enableCombine(true)
                    .appendLightManCtrl(enable, duration)
                    .addListener((device, code, sequence, action) -> {
                        if (getView() != null) {
                            Handler handler = mHandler;
                            if (handler != null) {
                                handler.post(() -> {
                                    // Re-checked on the main thread because the view can detach
                                    // between the listener and the posted run.
                                    if (getView() == null) return;
                                    // 成功发送命令，根据结果刷新界面
                                    if (code == 0) {
                                        // Success shows the requested state and failure shows the
                                        // previous one, so the view mirrors the device's state
                                        // after the attempt.
                                        getView().bindWitheLight(enable);
                                    } else {
                                        getView().bindWitheLight(!enable);
                                    }
                                });
                            }
                        }
                    }).commit();
        }
    }

    @Override
    public void setEnable(boolean enable, boolean whiteLight) {
        // Refreshes only when the caller enables and the target is the white light.
        if (enable && whiteLight) {
            refreshWitheLight();
        }
    }

    @Override
    public void refreshWitheLight() {
        if (supportWhiteLight()) {
            // Requests V2 status; on success the updated options are read, and a null light state
            // leaves the view unchanged.
            mDevice.getOptions().newGetSession()
                    .usePassword().closeAfterFinish()
                    .addListener((device, code, sequence, action) -> {
                        if (getView() != null) {
                            Handler handler = mHandler;
                            if (handler != null) {
                                handler.post(() -> {
                                    if (getView() == null) return;
                                    // 成功获取状态，刷新界面
                                    if (code == 0) {
                                        Boolean lightEnableV2 = mDevice.getOptions().getLightEnableV2();
                                        if (lightEnableV2 != null) {
                                            getView().bindWitheLight(lightEnableV2);
                                        }
                                    }
                                });
                            }
                        }
                    }).appendV2Status().commit();
        }
    }

    private void initPTZFunction() {
        Boolean ptzEnable = mDevice.getOptions().supportPTZ();
        // Only an explicit false unbinds; a null (unknown) result leaves PTZ as previously bound.
        if (ptzEnable != null && !ptzEnable) {
            getView().unbindPTZFunction();
        }
    }

    /**
     * A demo whose channel has no scene returns early and keeps the current bindings; other
     * devices choose two-way talk or call first. Gateways and touch NVRs get definition and split,
     * never panorama. Otherwise a panorama device or a non-group channel with a scene gets
     * panorama, multi-channel gets split, definition and zoom, and single-channel gets definition
     * only.
     */
    private void configFunctionWhenChannelChanged(int channel) {
        if (getView() == null) return;
        int scene = mWrapper.getDisplay().getCache().getScene(channel);

        if (mWrapper.isDemo()) {
            if (scene <= 0) return;
        } else {
            if (isSupportTwoWayTalk()) {
                getView().bindCommunicationFunction();
            } else {
                getView().bindCallFunction();
            }
        }

        // 全景
        if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            getView().unbindPanoramaFunction();
            getView().bindDefinitionFunction();
            getView().bindSplitFunction();

            if (mWrapper.isGateway() && isCanShowPTZWithODMConfig()) {
                // 网关
                getView().bindPTZFunction();
            }
            // Per-channel V2 capability can remove the PTZ that was just bound for a gateway.
            if (mDevice.getOptions().isChannelV2Got() && !mDevice.getOptions().isChannelSupportPtzV2(mChannel)) {
                // PTZ
                getView().unbindPTZFunction();
            }
        } else {
            // && binds tighter than ||, so this reads isPanoramaDev || (!isGroup && scene > 0).
            if (mWrapper.isPanoramaDev() || !mWrapper.isGroup() && scene > 0) {
                // 单机全景显示全景即可
                getView().bindPanoramaFunction();
            } else {
                if (mWrapper.getChannelCount() > 1) {
                    // 多通道显示分割
                    getView().bindSplitFunction();
                    getView().bindDefinitionFunction();
                    updateDigitalZoom();
                } else {
                    getView().bindDefinitionFunction();
                }
            }
        }
    }

    /**
     * Bridge callback: ignores params, re-evaluates PTZ from the cached support flag under the ODM
     * rule, and returns null.
     */
    @Override
    public Object onContactAvailable(Bundle params) {
        if (getView() != null) {
            DisplayOption cache = mWrapper.getDisplay().getCache();
            if (cache.isSupportPTZ()) {
                if (isCanShowPTZWithODMConfig()) {
                    getView().bindPTZFunction();
                }
            } else {
                getView().unbindPTZFunction();
            }
        }
        return null;
    }

    @Override
    public String bridgeTag() {
        return "ptz_support_change";
    }

    private boolean supportWhiteLight() {
        // White light needs a single channel, a known light state and a light control value of
        // exactly 1.
        return null != mWrapper
                && mWrapper.getChannelCount() == 1
                && null != mDevice.getOptions().getLightEnableV2()
                && null != mDevice.getOptions().getLightControl()
                && mDevice.getOptions().getLightControl() == 1;
    }

    /**
     * The item value identifies the choice: 0 for the UHD entry and 1 for SD.
     */
    @Override
    public List<MultiItemData> getDefinitionWindowData() {
        List<MultiItemData> itemDataList = new ArrayList<>();

        MultiItemData fhd = new MultiItemData();
        fhd.setValue(0);
        fhd.setTitle(getContext().getString(SrcStringManager.SRC_Preview_UHD));
        fhd.setUnselectedImgResId(R.mipmap.video_icon_hd);
        fhd.setSelectedImgResId(R.mipmap.video_icon_hd_highlight);
        itemDataList.add(fhd);

        MultiItemData sd = new MultiItemData();
        sd.setValue(1);
        sd.setTitle(getContext().getString(SrcStringManager.SRC_SD));
        sd.setUnselectedImgResId(R.mipmap.video_icon_sd);
        sd.setSelectedImgResId(R.mipmap.video_icon_sd_highlight);
        itemDataList.add(sd);

        return itemDataList;
    }

    private DeviceWrapper getRealWrapper(int channel) {
        if (mWrapper.isGroup()) {
            // For a group, each camera's parent device carries its own wrapper as extra, which
            // holds that device's cache and PTZ.
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        } else {
            return mWrapper;
        }
    }

    /**
     * Groups, non-LTE devices and devices rejected by shouldHandleDeviceOnTrialInfo are skipped.
     * Type 2 takes its figures from the LTE API, and type -1 from per-uid local counts (remaining
     * = total - used). Any other type leaves every figure at -1, so nothing changes.
     */
    @Override
    public void checkIOTOnTrialInfo() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (mWrapper.isGroup() || !lteapi.isSupport()) {
            return;
        }
        if (!shouldHandleDeviceOnTrialInfo()) {
            return;
        }
        int packageCanUseCnt = -1, packageTotalCnt = -1;
        long stopTime = -1, startTime = -1;
        if (lteapi.getPackageType() == 2) {
            stopTime = lteapi.getPackageStopTime();
            startTime = lteapi.getPackageStartTime();
            packageCanUseCnt = lteapi.getPackageCanUseCnt();
            packageTotalCnt = lteapi.getPackageTotalCnt();
        } else if (lteapi.getPackageType() == -1) {
            String uid = mWrapper.getUID();
            stopTime = IOTOnTrialTipsTool.getDefault().getStopTime(uid);
            startTime = IOTOnTrialTipsTool.getDefault().getStartTime(uid);
            packageTotalCnt = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
            packageCanUseCnt = packageTotalCnt - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
        }
        /**
         * 如果存在付费套餐，则不提示
         */
        boolean isHasNoOnTrialPackage = !lteapi.hasCanUsePackAfterOnTrial();
        if (packageTotalCnt > 0) {// 可播放次数套餐
            isIOTOnTrialTime = packageCanUseCnt > 0;
            // Stores remaining minus one for the current play, e.g. total 5 and used 2 give 3
            // remaining and 2 stored.
            currentIOTOnTrialCanUse = packageCanUseCnt - 1;
            // The seconds tip needs no paid package after the trial, plays left and a positive
            // per-play length.
            if (isHasNoOnTrialPackage && packageCanUseCnt > 0 && getIOTOnTrialPlayOnce() > 0) {
                getView().showIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM
                        , getContext().getString(SrcStringManager.SRC_preview_seconds_left_trial, "" + getIOTOnTrialPlayOnce()));
            }
            // Decrements when nothing is left or the "preview_with_playback" counting flag is not
            // yet set; setting the flag first means later calls with plays left skip the
            // decrement.
            if (packageCanUseCnt <= 0
                    || !IOTOnTrialTipsTool.getDefault().getTipsTimeCounting("preview_with_playback", false)) {
                IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", true);
                lteapi.decrementPackCanUseCnt(lteapi.getPackageType() == -1);
            }
        } else if (isHasNoOnTrialPackage && stopTime > 0 && startTime > 0) {// 天数套餐
            // stopTime is compared as seconds against the millisecond clock, hence the
            // multiplication by 1000.
            isIOTOnTrialDay = System.currentTimeMillis() < stopTime * 1000;
        }
    }

    /**
     * Refreshes the stored count without the minus-one of checkIOTOnTrialInfo; when LTE is
     * unsupported or the package has no count, the last stored value (initially -100) is returned.
     */
    @Override
    public int getIOTOnTrialCanUseTime() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (lteapi.isSupport()) {
            int packageCanUseCnt = -1, packageTotalCnt = -1;
            if (lteapi.getPackageType() == 2) {
                packageCanUseCnt = lteapi.getPackageCanUseCnt();
                packageTotalCnt = lteapi.getPackageTotalCnt();
            } else if (lteapi.getPackageType() == -1) {
                String uid = mWrapper.getUID();
                packageTotalCnt = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
                packageCanUseCnt = packageTotalCnt - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
            }
            if (packageTotalCnt > 0) {
                currentIOTOnTrialCanUse = packageCanUseCnt;
            }
        }
        return currentIOTOnTrialCanUse;
    }

    /**
     * Gathers the same figures as checkIOTOnTrialInfo without showing tips or decrementing, and
     * returns false when a paid package follows the trial. The flags are written only in the
     * branch taken, so earlier values persist otherwise.
     */
    @Override
    public boolean isIOTOnTrialPackage(boolean isContainTimeType) {
        LTEAPI lteapi = mWrapper.getLTE();
        if (!lteapi.isSupport()) {
            return false;
        }
        if (!shouldHandleDeviceOnTrialInfo()) {
            return false;
        }
        /**
         * 如果存在付费套餐，则不提示
         */
        boolean isHasCanUseOnTrialPacks = lteapi.hasCanUsePackAfterOnTrial();
        if (isHasCanUseOnTrialPacks) {
            return false;
        }
        int packageCanUseCnt = -1, packageTotalCnt = -1;
        long stopTime = -1, startTime = -1;
        if (lteapi.getPackageType() == 2) {
            stopTime = lteapi.getPackageStopTime();
            startTime = lteapi.getPackageStartTime();
            packageCanUseCnt = lteapi.getPackageCanUseCnt();
            packageTotalCnt = lteapi.getPackageTotalCnt();
        } else if (lteapi.getPackageType() == -1) {
            String uid = mWrapper.getUID();
            stopTime = IOTOnTrialTipsTool.getDefault().getStopTime(uid);
            startTime = IOTOnTrialTipsTool.getDefault().getStartTime(uid);
            packageTotalCnt = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
            packageCanUseCnt = packageTotalCnt - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
        }
        if (packageTotalCnt > 0) {// 可播放次数套餐
            isIOTOnTrialTime = packageCanUseCnt > 0;
            currentIOTOnTrialCanUse = packageCanUseCnt;
        } else if (stopTime > 0 && startTime > 0) {// 天数套餐
            isIOTOnTrialDay = System.currentTimeMillis() < stopTime * 1000;
        }
        if (isContainTimeType) {
            // Including the time type also accepts a day-based trial that has not yet expired.
            return isIOTOnTrialDay || isIOTOnTrialTime;
        } else {
            return isIOTOnTrialTime;
        }
    }

    private int getIOTOnTrialPlayOnce() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (lteapi.isSupport()) {
            return lteapi.getIOTOnTrialPlayOnce();
        }
        // -1 signals that the device has no LTE support.
        return -1;
    }

    /**
     * 是否需要处理设备的试用套餐信息
     */
    private boolean shouldHandleDeviceOnTrialInfo() {
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        boolean isSupportLTE = true, isWifiWithLTE = false;
        boolean isMultiNetSupportLTE = false;
        boolean isMultiNetSupportLTEGSM = false;
        Options options = mDevice.getOptions();
        if (null != options && null != options.supportMultiNet()) {
            if (options.supportMultiNet() != null && options.supportMultiNet()) {
                isMultiNetSupportLTE = true;
            }
            if (isMultiNetSupportLTE && "Gsm".equals(options.getCurNetworkV2())) {
                isMultiNetSupportLTEGSM = true;
            }
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                // Caching lets later calls decide correctly before options are fetched again.
                mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }
            if (isMultiNetSupportLTE && !isMultiNetSupportLTEGSM
                    && "Gsm".equals(options.getNetworkModeV2(false))) {
                isMultiNetSupportLTEGSM = true;
            }
        } else {
            String cacheMultiNetStyle = mWrapper.getDisplay().getCache().getMultiNetStyle();
            if (!TextUtils.isEmpty(cacheMultiNetStyle)) {
                isMultiNetSupportLTE = true;
            }
            if ("Gsm".equals(cacheMultiNetStyle)) {
                isMultiNetSupportLTEGSM = true;
            }
        }
        isWifiWithLTE = isMultiNetSupportLTE && !isMultiNetSupportLTEGSM;
        isSupportLTE = !isWifiWithLTE;
        // With options present, an empty ICCID also returns false.
        if (null != options && TextUtils.isEmpty(options.getLTEICCID())) {
            isSupportLTE = false;
        }
        return isSupportLTE;
    }

    /**
     * Buckets a zoom maximum: above 25 gives 4, 19–25 gives 3, 11–18 gives 2, otherwise 1. For
     * example 20 gives 3, and the minimum valid cached value of 10 gives 1.
     */
    private int getDataStyleByValue(int value) {
        if (value > 25) {
            return 4;
        } else if (value > 18) {
            return 3;
        } else if (value > 10) {
            return 2;
        } else {
            return 1;
        }
    }

    private void initBatteryIndicator(MonitorDevice device) {
    }
}
