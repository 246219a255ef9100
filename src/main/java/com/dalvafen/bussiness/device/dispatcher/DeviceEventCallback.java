package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Receives a device's events on the connector's thread. Subclasses override what they need.
 */
public abstract class DeviceEventCallback {

    /**
     * A connection state: 1 connecting, 6 connected, 10 wrong password, 11 timeout.
     */
    public void onConnectChanged(MonitorDevice device, int status, int channel) {
    }

    public int onRegisterParamGet() {
        return 0;
    }
}
