package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * How the device being added reaches the network.
 */
public class DeviceConnectHelper implements Serializable {

    /** The device was already on the network (wired, 4G) before the setup began. */
    private boolean mPreConnected;

    public boolean isPreConnected() {
        return mPreConnected;
    }

    public void setPreConnected(boolean preConnected) {
        mPreConnected = preConnected;
    }
}
