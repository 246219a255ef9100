package com.dalvafen.modulelist.pojo.wrapper;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.LTEInfo;
import com.dalvafen.modulelist.absInterface.DisplayAPI;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;

/**
 * A device of the user's list: what the cloud holds for it and its connection. A group of the
 * user's cameras is wrapped too: it has the group's id and name, and no connection of its own.
 */
public class DeviceWrapper extends ListItemInfo {
    private final DeviceInfo mInfo;
    private final MonitorDevice mDevice;
    private final DeviceGroupInfo mGroupInfo;
    private final DisplayOption mDisplayCache = new DisplayOption();
    private volatile boolean mBatteryBusy;

    public DeviceWrapper(DeviceInfo info) {
        mInfo = info;
        mDevice = new MonitorDevice(info);
        mGroupInfo = null;
    }

    public DeviceWrapper(DeviceGroupInfo groupInfo) {
        mInfo = null;
        mDevice = null;
        mGroupInfo = groupInfo;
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
     * Null for a group.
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
        final LTEInfo lte = mInfo == null ? null : mInfo.getLte();
        return new LTEAPI() {
            @Override
            public boolean isSupport() {
                return lte != null;
            }

            @Override
            public boolean hasCanUsePackAfterOnTrial() {
                return lte != null && lte.isCan_use_after_trial();
            }

            @Override
            public int getPackageType() {
                return lte == null ? 0 : lte.getPackage_type();
            }

            @Override
            public long getPackageStartTime() {
                return lte == null ? -1 : lte.getStart_time();
            }

            @Override
            public long getPackageStopTime() {
                return lte == null ? -1 : lte.getStop_time();
            }

            @Override
            public int getPackageTotalCnt() {
                return lte == null ? -1 : lte.getTotal_cnt();
            }

            @Override
            public int getPackageCanUseCnt() {
                return lte == null ? -1 : lte.getCan_use_cnt();
            }
        };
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
}
