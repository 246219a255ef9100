package com.dalvafen.modulelist.pojo.wrapper;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.absInterface.DisplayAPI;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.absInterface.CloudAPI;

/**
 * A device of the user's list: what the cloud holds for it and its connection. A group of the
 * user's cameras is wrapped too: it has the group's id and name, and its device plays its cameras
 * through their own devices.
 */
public class DeviceWrapper extends ListItemInfo {
    private final DeviceInfo mInfo;
    private final MonitorDevice mDevice;
    private final DeviceGroupInfo mGroupInfo;
    private final DisplayOption mDisplayCache = new DisplayOption();
    private volatile boolean mBatteryBusy;
    /** Kept so that the SIM card's data, once asked, stays known. */
    private volatile LTEAPI mLTE;
    private volatile CloudAPI mCloud;
    private volatile boolean mRemoving;

    public DeviceWrapper(DeviceInfo info) {
        mInfo = info;
        mDevice = new MonitorDevice(info);
        mGroupInfo = null;
        mDevice.setExtra(this);
    }

    public DeviceWrapper(DeviceGroupInfo groupInfo) {
        mInfo = null;
        mDevice = new GroupDevice(groupInfo);
        mGroupInfo = groupInfo;
    }

    private final java.util.List<java.util.Observer> mObservers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback mObserverCallback;

    /**
     * observer hears this wrapper (update(null, wrapper)) on the main thread each time the device's
     * connection state changes.
     */
    public synchronized void addObserver(java.util.Observer observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
        if (mObserverCallback == null && mDevice != null) {
            mObserverCallback = new com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, int status, int channel) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                        for (java.util.Observer o : mObservers) {
                            o.update(null, DeviceWrapper.this);
                        }
                    });
                }
            };
            mDevice.registerEventCallback(mObserverCallback);
        }
    }

    public synchronized void removeObserver(java.util.Observer observer) {
        mObservers.remove(observer);
        if (mObservers.isEmpty() && mObserverCallback != null) {
            mDevice.unregisterEventCallback(mObserverCallback);
            mObserverCallback = null;
        }
    }

    public String getUID() {
        return isGroup() ? mGroupInfo.getGroup_id() : mInfo.getEseeid();
    }

    public String getNickname() {
        return isGroup() ? mGroupInfo.getName() : mInfo.getNickname();
    }

    /**
     * Null for a group.
     */
    public DeviceInfo getInfo() {
        return mInfo;
    }

    /**
     * For a group, a device whose channels are the group's cameras.
     */
    public MonitorDevice getDevice() {
        return mDevice;
    }

    public boolean isGroup() {
        return mGroupInfo != null;
    }

    /**
     * Null for a device.
     */
    public DeviceGroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    /**
     * A group's count is its number of cameras.
     */
    public int getChannelCount() {
        if (isGroup()) {
            return mGroupInfo.getCameralist() == null ? 0 : mGroupInfo.getCameralist().size();
        }
        return mInfo.getChannel_count();
    }

    public boolean isTuyaDevice() {
        return mInfo != null && mInfo.getThirdDeviceInfo() != null && "tuya".equals(mInfo.getThirdDeviceInfo().getThirdChannel());
    }

    /**
     * The device's 4G SIM card and package as the cloud listed them; a group and a device without
     * a SIM card have none.
     */
    public LTEAPI getLTE() {
        if (mLTE == null) {
            mLTE = new DeviceLTE(mInfo == null ? null : mInfo.getEseeid(), mInfo == null ? null : mInfo.getLte());
        }
        return mLTE;
    }

    public String getModel() {
        return mInfo == null ? null : mInfo.getModel();
    }

    public String getDeviceTypeName() {
        return mInfo == null ? null : mInfo.getDevice_type();
    }

    public DisplayAPI getDisplay() {
        return () -> mDisplayCache;
    }

    /**
     * A battery camera that is being played is busy: it is kept awake until the flag is cleared.
     */
    public void setBatteryBusy(boolean busy) {
        mBatteryBusy = busy;
    }

    /**
     * The text of the connection state: online, offline, wrong user name or password, or 0 while
     * no connection has ended yet.
     */
    public int getConnectDescription() {
        switch (mDevice.getConnectState()) {
            case 6:
                return SrcStringManager.SRC_myDevice_online;
            case 10:
                return SrcStringManager.SRC_devicelist_wrong_user_name_password;
            case 11:
                return SrcStringManager.SRC_myDevice_offline;
            default:
                return 0;
        }
    }

    /**
     * The device's cloud storage; a group has none.
     */
    public CloudAPI getCloud() {
        if (mCloud == null) {
            mCloud = new DeviceCloud(mInfo == null ? null : mInfo.getEseeid(), mInfo == null ? null : mInfo.getCloud());
        }
        return mCloud;
    }

    /**
     * True while the device is being deleted from the user's list.
     */
    public boolean isRemoving() {
        return mRemoving;
    }

    public void setRemoving(boolean removing) {
        mRemoving = removing;
    }

    // ---- Kinds of device, from the type the cloud names ----

    private com.dalvafen.modulelist.absInterface.AlarmAPI mAlarm;

    private boolean isType(String type) {
        return mInfo != null && mInfo.getDevice_type() != null && mInfo.getDevice_type().equalsIgnoreCase(type);
    }

    /**
     * Demo devices come from the demo list, never from the user's list.
     */
    public boolean isDemo() {
        return false;
    }

    public com.dalvafen.http.pojo.device.DemosInfo getDemoInfo(int channel) {
        return null;
    }

    /**
     * Shared to the user by another account.
     */
    public boolean isFromShare() {
        return mInfo != null && !android.text.TextUtils.isEmpty(mInfo.getShare_id());
    }

    /**
     * The owner may do everything; a shared device names no permissions here, so it allows none
     * beyond watching.
     */
    public com.dalvafen.modulelist.absInterface.ShareAPI getShare() {
        return permission -> !isFromShare();
    }

    public com.dalvafen.modulelist.absInterface.AlarmAPI getAlarm() {
        if (mAlarm == null) {
            mAlarm = new DeviceAlarm(this);
        }
        return mAlarm;
    }

    /**
     * A recorder: one device with several channels.
     */
    public boolean isNVR() {
        return !isGroup() && getChannelCount() > 1 && !isGateway() && !isTouchNVR();
    }

    public boolean isSingleDev() {
        return !isGroup() && getChannelCount() == 1;
    }

    /**
     * A camera on its own (not behind a recorder or gateway).
     */
    public boolean isStandaloneDevMaybe() {
        return isSingleDev() && !isGateway();
    }

    public boolean isGateway() {
        return isType("gateway");
    }

    public boolean isTouchNVR() {
        return isType("touch_nvr");
    }

    public boolean isLvDevice() {
        return isType("lv");
    }

    public boolean isIPDDNSDev() {
        return isType("ipddns");
    }

    public boolean isOneNetDevice() {
        return isType("onenet");
    }

    public boolean isCChipDevice() {
        return isType("cchip");
    }

    public boolean isMonopolyDevice() {
        return isType("monopoly");
    }

    /**
     * Several lenses shown as one picture.
     */
    public boolean isMultiOnSingle() {
        return isType("multi_on_single");
    }

    public boolean isPanoramaDev() {
        return isType("panorama");
    }

    public boolean isBatteryDev() {
        return isType("battery");
    }

    public boolean isBinocularDevice() {
        return isType("binocular");
    }

    /**
     * Two lenses with two pictures (binocular and lens-linkage cameras).
     */
    public boolean isDualCameraDevice() {
        return isBinocularDevice() || isLensSupportLinkageDevice();
    }

    public boolean isLensSupportLinkageDevice() {
        return isType("lens_linkage");
    }

    /**
     * The name a channel's pictures and videos are saved under: the device id, and the channel
     * on devices with more than one.
     */
    public String getMediaKey(int channel) {
        return getChannelCount() > 1 ? getUID() + "_" + channel : getUID();
    }

    /**
     * A device of another platform (e.g. Tuya).
     */
    public boolean isThirdDevice() {
        return mInfo != null && mInfo.getThirdDeviceInfo() != null;
    }

    /**
     * Whether the firmware version (digits compared as a number) is at least version.
     */
    public boolean isGreaterOrEqualVersion(String version) {
        if (mInfo == null || mInfo.getSystem() == null) {
            return false;
        }
        String own = mInfo.getSystem().replaceAll("[^0-9]", "");
        String other = version.replaceAll("[^0-9]", "");
        if (own.isEmpty() || other.isEmpty()) {
            return false;
        }
        try {
            return Long.parseLong(own) >= Long.parseLong(other);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isBatteryBusy() {
        return mBatteryBusy;
    }

    public void setBatteryBusyStatus(boolean busy) {
        setBatteryBusy(busy);
    }

    /**
     * A two-lens device whose lenses do not follow each other.
     */
    public boolean isLensNotSupportLinkageDevice() {
        return isType("lens_not_linkage");
    }

    /**
     * A device with a one-key call button (capability 26, 27, 28 or 61).
     */
    public boolean isOneKeyCallDev() {
        java.util.List<Integer> capabilities = getInfo() == null ? null : getInfo().getCapabilities();
        return capabilities != null && (capabilities.contains(26) || capabilities.contains(27)
                || capabilities.contains(28) || capabilities.contains(61));
    }
}
