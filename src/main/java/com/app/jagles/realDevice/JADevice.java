package com.app.jagles.realDevice;

import com.app.jagles.connect.JAConnectorV2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A device connection through the connector, named by its connect key. The connector's state
 * reports reach the device that holds the key.
 */
public class JADevice {

    /**
     * The connector the device layer talks through, bound once from Jagles.initialize.
     */
    private static JAConnectorV2 sConnector;

    private static final Map<String, JADevice> sDevices = new ConcurrentHashMap<>();

    private final String mConnectKey;

    public static void bindConnector(JAConnectorV2 connector) {
        sConnector = connector;
        connector.setOnConnectStateListener((connectKey, state) -> {
            JADevice device = sDevices.get(connectKey);
            if (device != null) {
                device.onConnectStateChanged(state);
            }
        });
    }

    protected JADevice(String connectKey) {
        mConnectKey = connectKey;
        sDevices.put(connectKey, this);
    }

    /**
     * The bound connector, for the streams, talk, PTZ and settings commands of the device layer.
     */
    protected static JAConnectorV2 connector() {
        return sConnector;
    }

    public String getConnectKey() {
        return mConnectKey;
    }

    protected void connect(String deviceId, String user, String password) {
        sConnector.connect(mConnectKey, deviceId, user, password);
    }

    /**
     * A setting of the connected device by name; null while not connected.
     */
    public String getOptionValue(String name) {
        return sConnector.getOption(mConnectKey, name);
    }

    /**
     * Writes a setting of the connected device; false when it was not taken.
     */
    public boolean setOptionValue(String name, String value) {
        return sConnector.setOption(mConnectKey, name, value);
    }

    protected void disconnectConnector() {
        sConnector.disconnect(mConnectKey);
    }

    /**
     * Called on the connector's thread with each state it reports.
     */
    protected void onConnectStateChanged(int state) {
    }
}
