package com.dalvafen.modulelist.pojo.wrapper;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;

/**
 * A device of the user's list: what the cloud holds for it and its connection.
 */
public class DeviceWrapper extends ListItemInfo {
    private final DeviceInfo mInfo;
    private final MonitorDevice mDevice;

    public DeviceWrapper(DeviceInfo info) {
        mInfo = info;
        mDevice = new MonitorDevice(info);
    }

    public String getUID() {
        return mInfo.getEseeid();
    }

    public String getNickname() {
        return mInfo.getNickname();
    }

    public DeviceInfo getInfo() {
        return mInfo;
    }

    public MonitorDevice getDevice() {
        return mDevice;
    }

    public int getChannelCount() {
        return mInfo.getChannel_count();
    }

    public boolean isTuyaDevice() {
        return mInfo.getThirdDeviceInfo() != null && "tuya".equals(mInfo.getThirdDeviceInfo().getThirdChannel());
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
