/*
 * Resolves a device or group from the uid and channel in the screen's arguments, then drives the
 * display screen's view: title, settings entry and channel list before the surface exists, then
 * single or split screen and aspect once it does. setArguments must run first, because every other
 * method reads the wrapper it finds, and most return early or answer a default when that wrapper
 * is null. The chosen channel and display mode are kept here and shape the title, the settings
 * intent and the panorama answers. Settings screens are opened by building an intent and handing
 * it to the view.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNvrActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;

/**
 * The display screen's own settings: title, settings entry, channels, split, aspect, display and
 * install modes of the device named by the arguments.
 */
public class X35SurfaceConfigPresenter extends BasePresenter<X35SurfaceConfigContact.IView> implements X35SurfaceConfigContact.Presenter {

    /**
     * Preferences file that holds the per-device cloud-promotion flags written by
     * addCloudAdNoTips.
     */
    private static final String PREFS = "display_config";

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private Bundle mArguments;
    /**
     * Zero-based channel index; it is 0 when the arguments carry none, and configTitle shows it
     * plus one.
     */
    private int mChannel;
    private RenderPipe mRenderPipe;
    /**
     * Stays 0 until configDisplayMode is called; only a value above 0 lets
     * shouldUpdatePanoramaCruise answer true.
     */
    private int mDisplayMode;
    private int mInstallMode;

    @Override
    public void setArguments(Bundle extras) {
        mArguments = extras;
        // extras must not be null, since it is read here without a check.
        String uid = extras.getString("uid_key");
        mChannel = extras.getInt("channel", 0);
        mWrapper = DeviceListManager.getDefault() == null ? null : DeviceListManager.getDefault().findDevice(uid);
        // A uid not found among devices is then tried as a group, so devices and groups share one
        // lookup; if either manager is missing, that step is skipped.
        if (mWrapper == null && GroupListManager.getDefault() != null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper == null ? null : mWrapper.getDevice();
    }

    /**
     * Title, settings entry and channel list, before the video surface exists.
     */
    @Override
    public void configBeforeSurfaceCreate() {
        if (getView() == null || mWrapper == null) {
            return;
        }
        configTitle();
        // The settings entry shows only for a non-group, non-demo device, and for a shared one
        // only when its share permits item 8.
        getView().showSettingEntry(!mWrapper.isGroup() && !mWrapper.isDemo()
                && (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(8)));
        getView().shouldShowStreamSpeed(false);
        getView().updateChannelDialog(mWrapper.getChannelCount());
    }

    /**
     * Once the surface exists: a device with several channels shows them split (as last chosen,
     * else four at once), a single camera one screen.
     */
    @Override
    public void configAfterSurfaceCreate(RenderPipe renderPipe, float aspectRatio) {
        // The pipe is stored before the guard, so it is kept even when the view is already gone.
        mRenderPipe = renderPipe;
        if (getView() == null || mWrapper == null) {
            return;
        }
        boolean single = isSingleChannelDevice();
        getView().markSingleScreen(single);
        if (!single && !mWrapper.isMultiOnSingle()) {
            int split = mWrapper.getDisplay().getCache().getCacheSplitMode();
            // A negative cached split mode, such as -1, is replaced by 1; a value of 0 or more is
            // used as stored.
            getView().setDisplaySplitMode(split < 0 ? 1 : split);
        }
        configDisplayAspect(mChannel);
    }

    @Override
    public void configDisplayMode(int mode) {
        mDisplayMode = mode;
    }

    /**
     * The video keeps 16:9 until the channel's pictures tell their own size.
     */
    @Override
    public void configDisplayAspect(int channelIndex, float... aspectRatios) {
        if (getView() == null) {
            return;
        }
        // Only the first ratio counts, and only if it is positive: no ratios or 0f gives 16/9
        // (about 1.78), while 1.33f gives 1.33. channelIndex does not affect the result.
        float aspect = aspectRatios.length > 0 && aspectRatios[0] > 0 ? aspectRatios[0] : 16f / 9f;
        getView().setDisplayAspect(aspect);
    }

    @Override
    public void updateDisplayAspect(int channelIndex, float aspect) {
        // Ratios reported for any channel other than the selected one are dropped.
        if (getView() == null || channelIndex != mChannel) {
            return;
        }
        getView().setDisplayAspect(aspect);
    }

    @Override
    public void configAspectOption(boolean liveRunning) {
    }

    /**
     * Panorama cameras offer display modes; others none.
     */
    @Override
    public void configDisplayOption(boolean deviceSleeping) {
        if (getView() == null || mWrapper == null || !mWrapper.isPanoramaDev()) {
            return;
        }
        getView().updateDisplayModeDialog(new ArrayList<MultiItemData>(), mDisplayMode);
    }

    @Override
    public void configChannelOption() {
        if (getView() != null && mWrapper != null) {
            getView().updateChannelDialog(mWrapper.getChannelCount());
        }
    }

    @Override
    public void selectChannel(int channel) {
        // Valid channels run from 0 to count minus one, so a 4-channel device accepts 0 to 3;
        // anything else leaves the channel and the title unchanged.
        if (mWrapper == null || channel < 0 || channel >= mWrapper.getChannelCount()) {
            return;
        }
        mChannel = channel;
        configTitle();
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    /**
     * The device's name, with the channel for a device of several channels.
     */
    @Override
    public void configTitle() {
        if (getView() == null || mWrapper == null) {
            return;
        }
        String title = mWrapper.getNickname();
        if (mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle()) {
            // For example, channel index 2 on a 4-channel device named Door gives "Door - CH3".
            title = title + " - CH" + (mChannel + 1);
        }
        getView().showTitle(title);
    }

    /**
     * The user asked not to see the cloud promotion of this device again.
     */
    @Override
    public void addCloudAdNoTips(String uid) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The key holds the uid, so each device is silenced on its own; apply writes
        // asynchronously.
        prefs.edit().putBoolean("cloud_ad_no_tips_" + uid, true).apply();
    }

    @Override
    public boolean shouldUpdatePanoramaCruise() {
        return mWrapper != null && mWrapper.isPanoramaDev() && mDisplayMode > 0;
    }

    /**
     * Opens the device's settings: a gateway's channel, a recorder's or a camera's.
     */
    @Override
    public void configSettingPath() {
        if (getView() == null || mWrapper == null) {
            return;
        }
        Class<?> settings;
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("from", 10);
        // Order matters: a device that answers true to both isTouchNVR and isNVR gets the gateway
        // channel screen, because that test comes first. Only these two paths pass the channel.
        if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            bundle.putInt("channel", mChannel);
            settings = X35DevSettingGwChannelSettingActivity.class;
        } else if (mWrapper.isNVR()) {
            bundle.putInt("channel", mChannel);
            settings = X35DevSettingNvrActivity.class;
        } else {
            settings = X35DevSettingSingleActivity.class;
        }
        Intent intent = new Intent(getContext(), settings);
        intent.putExtras(bundle);
        getView().goSettings(intent);
    }

    /**
     * Opens the camera's picture settings (night mode).
     */
    @Override
    public void configFrameSettingPath() {
        if (getView() == null || mWrapper == null) {
            return;
        }
        Intent intent = new Intent(getContext(), X35DevSettingSingleActivity.class);
        intent.putExtra("uid_key", mWrapper.getUID());
        intent.putExtra("from", 10);
        intent.putExtra("setting_item", "picture");
        getView().goSettings(intent);
    }

    @Override
    public boolean isSingleChannelDevice() {
        // A missing wrapper counts as single-channel, while a channel count of 0 does not.
        return mWrapper == null || mWrapper.getChannelCount() == 1;
    }

    @Override
    public boolean supportLinkage() {
        return mWrapper != null && mWrapper.isLensSupportLinkageDevice();
    }

    /**
     * 1 wall mounting, else ceiling.
     */
    @Override
    public void configInstallMode(int mode) {
        mInstallMode = mode;
    }

    @Override
    public int getParam4PanoramaDoubleTap() {
        return 0;
    }

    /**
     * No cloud storage promotion runs for the live view here.
     */
    @Override
    public Integer supportCloudEntry() {
        return 0;
    }

    /**
     * The night-mode guide is due for a camera with a white light.
     */
    @Override
    public boolean shouldRemindLightNewly() {
        // mDevice is set only from a found wrapper, so a non-null mDevice means mWrapper is
        // non-null too.
        return mDevice != null && !mWrapper.isGroup() && mDevice.getOptions().getLightEnableV2() != null;
    }
}
