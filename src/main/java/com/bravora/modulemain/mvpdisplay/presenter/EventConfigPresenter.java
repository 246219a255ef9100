/*
 * Holds the device or group wrapper and the channel that setArguments reads from the launching
 * Bundle, and answers the playback page's questions about function entries and cloud state from
 * them. setArguments must run before any other method, because the others read mWrapper without a
 * null check. For a group, getRealWrapper maps the selected channel to the wrapper of that
 * camera's parent device. The cloud checks and the cloud store bundle therefore use the real
 * device, while the download page bundle carries the group's own UID. Changing the channel through
 * selectChannel also rebinds the fast play entry.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The functions the playback part offers for a device and channel: which function entries show,
 * and the cloud state the page shows. The subclass decides the banners, trial tips and the fast
 * play entry.
 */
public abstract class EventConfigPresenter extends BasePresenter<EventConfigContact.IView> implements EventConfigContact.Presenter {

    /**
     * Either a device or a group, found by the "uid_key" extra; it is null if neither list has
     * that UID.
     */
    protected DeviceWrapper mWrapper;
    /**
     * The selected channel index; it starts from the "channel" extra (0 if absent) and changes
     * only through selectChannel with a selected, in-range channel.
     */
    protected int mChannel;
    /**
     * The view sets and reads back these two alert flags; nothing in this class acts on them.
     */
    private boolean mAlertCloudClose;
    private boolean mAlertNvrTimeSync;

    @Override
    public void setArguments(Bundle extras) {
        String uid = extras.getString("uid_key");
        mChannel = extras.getInt("channel", 0);
        // Devices are searched first and groups only on a miss, so a UID found in both lists
        // resolves to the device.
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
    }

    /**
     * The wrapper a channel's device is listed under: for a group the channel's own device.
     */
    protected DeviceWrapper getRealWrapper(int channel) {
        if (mWrapper.isGroup()) {
            MonitorCamera camera = mWrapper.getDevice().getCamera(channel);
            // A channel with no camera falls back to the group wrapper itself; otherwise the
            // camera's parent device holds its wrapper as its extra, which is cast back here.
            return camera == null ? mWrapper : (DeviceWrapper) camera.getParentDevice().getExtra();
        }
        return mWrapper;
    }

    /**
     * Offers the entry that skips the gaps between records.
     */
    protected void configFastPlayMode(MonitorDevice device, int channel, int playMode) {
        getView().bindFastReplayFunction();
    }

    @Override
    public boolean isAlertCloudClose() {
        return mAlertCloudClose;
    }

    @Override
    public void setAlertCloudClose(boolean alertCloudClose) {
        mAlertCloudClose = alertCloudClose;
    }

    @Override
    public boolean isAlertNvrTimeSync() {
        return mAlertNvrTimeSync;
    }

    @Override
    public void setAlertNvrTimeSync(boolean alertNvrTimeSync) {
        mAlertNvrTimeSync = alertNvrTimeSync;
    }

    @Override
    public void selectChannel(int currentChannel, boolean isSelected) {
        // Deselection and indexes outside 0..channelCount-1 leave the channel unchanged; e.g. with
        // 4 channels, -1 and 4 are both ignored.
        if (!isSelected || currentChannel < 0 || currentChannel >= mWrapper.getChannelCount()) {
            return;
        }
        mChannel = currentChannel;
        // The channel is stored even with no view attached; only rebinding the fast play entry
        // needs the view, always with play mode 0.
        if (getView() != null) {
            configFastPlayMode(mWrapper.getDevice(), currentChannel, 0);
        }
    }

    @Override
    public void selectChannel(int currentChannel) {
        selectChannel(currentChannel, true);
    }

    @Override
    public boolean isMonopolyDevice() {
        return false;
    }

    @Override
    public boolean isShareDevice() {
        return mWrapper.isFromShare();
    }

    @Override
    public void configDownloadFunction(boolean needRemove) {
        if (needRemove) {
            getView().unbindDownloadVideoFunction();
        } else {
            getView().bindDownloadVideoFunction();
        }
    }

    /**
     * Cloud storage is offered for the device, and this channel has none.
     */
    @Override
    public boolean isSupportAndWithoutCloud() {
        // Goes through getRealWrapper, so for a group this is the cloud support of the selected
        // camera's own device, not of the group.
        return getRealWrapper(mChannel).getCloud().isSupport() && !hasBought();
    }

    @Override
    public boolean isLTEDevDisableOtherCard() {
        return false;
    }

    @Override
    public Bundle configDownloadPage(boolean hasCloud, long dateTime) {
        Bundle bundle = new Bundle();
        // The wrapper's own UID, which for a group is the group's; getCloudServiceBundle sends the
        // real device's UID instead.
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putBoolean("has_cloud", hasCloud);
        bundle.putLong("date_time", dateTime);
        return bundle;
    }

    /**
     * What the cloud store opens with: the device and channel.
     */
    @Override
    public Bundle getCloudServiceBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", getRealWrapper(mChannel).getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 12);
        return bundle;
    }

    @Override
    public String getDeviceName() {
        return mWrapper.getInfo().getNickname();
    }

    /**
     * Both cloud entries do nothing here unless a subclass overrides them.
     */
    @Override
    public void gotoCloudMigrateIfCan() {
    }

    @Override
    public void gotoCloudStoreIfCan() {
    }
}
