package com.dalvafen.bussiness.device.base;

import com.app.jagles.realDevice.JADevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A camera of the user's list, connected with the id and the credentials that the cloud holds
 * for it. Its state goes to every registered callback.
 */
public class MonitorDevice extends JADevice {

    public static final int STATE_IDLE = 0;

    private final DeviceInfo mInfo;
    private final List<DeviceEventCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private volatile int mState = STATE_IDLE;
    private volatile Options mOptions;

    public MonitorDevice(DeviceInfo info) {
        super(info.getEseeid());
        mInfo = info;
    }

    /**
     * Connects unless a connection is up or under way.
     */
    public void connect() {
        if (mState == 1 || mState == 6) {
            return;
        }
        mState = 1;
        connect(mInfo.getEseeid(), mInfo.getDevice_user(), mInfo.getDevice_password());
    }

    public void disconnect() {
        disconnectConnector();
        mState = STATE_IDLE;
    }

    /**
     * The settings the device reported, or null while they have not been read.
     */
    public Options getOptions() {
        return mOptions;
    }

    public int getConnectState() {
        return mState;
    }

    public boolean isConnected(int channel) {
        return mState == 6;
    }

    public boolean isConnecting(int channel) {
        return mState == 1;
    }

    public void registerEventCallback(DeviceEventCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterEventCallback(DeviceEventCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    protected void onConnectStateChanged(int state) {
        mState = state;
        for (DeviceEventCallback callback : mCallbacks) {
            callback.onConnectChanged(this, state, 0);
        }
    }
}
