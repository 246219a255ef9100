package com.app.jagles.realDevice;

import com.app.jagles.connect.JAConnectorV2;

public class JADevice {

    /**
     * The connector the device layer talks through, bound once from Jagles.initialize.
     */
    private static JAConnectorV2 sConnector;

    public static void bindConnector(JAConnectorV2 connector) {
        sConnector = connector;
    }
}
