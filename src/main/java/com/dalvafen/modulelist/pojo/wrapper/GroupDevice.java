package com.dalvafen.modulelist.pojo.wrapper;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;

/**
 * A group's cameras as the channels of one device: channel i is the group's i-th camera, the
 * channel of its own device in the user's list, which connects and plays it. The connection
 * states of those devices reach the group's callbacks on their channels.
 */
class GroupDevice extends MonitorDevice {

    private final DeviceGroupInfo mGroupInfo;

    private final DeviceEventCallback mForward = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            for (int i = 0; i < getChannelCount(); i++) {
                MonitorCamera camera = getCamera(i);
                if (camera != null && camera.getParentDevice() == device) {
                    dispatchStreamStatus(status, i);
                }
            }
        }
    };

    GroupDevice(DeviceGroupInfo groupInfo) {
        super(groupInfo.getGroup_id());
        mGroupInfo = groupInfo;
    }

    @Override
    public int getChannelCount() {
        return mGroupInfo.getCameralist() == null ? 0 : mGroupInfo.getCameralist().size();
    }

    /**
     * The group's camera of the channel; null when its device is not in the user's list.
     */
    @Override
    public MonitorCamera getCamera(int channel) {
        if (channel < 0 || channel >= getChannelCount()) {
            return null;
        }
        CameraInfo camera = mGroupInfo.getCameralist().get(channel);
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(camera.getEseeid());
        return wrapper == null ? null : wrapper.getDevice().getCamera(camera.getChannel());
    }

    @Override
    public void connect() {
        for (int i = 0; i < getChannelCount(); i++) {
            connect(i);
        }
    }

    @Override
    public void connect(int channel) {
        MonitorCamera camera = getCamera(channel);
        if (camera != null) {
            camera.getParentDevice().registerEventCallback(mForward);
            camera.getParentDevice().connect();
        }
    }

    @Override
    public boolean isConnected(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera != null && camera.getParentDevice().isConnected(camera.getChannel());
    }

    @Override
    public boolean isConnecting(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera != null && camera.getParentDevice().isConnecting(camera.getChannel());
    }
}
