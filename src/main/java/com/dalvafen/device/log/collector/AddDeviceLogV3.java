package com.dalvafen.device.log.collector;

/**
 * The add-device record of the third log version.
 */
public class AddDeviceLogV3 extends AddDeviceLogCollector {

    @Override
    protected String tag() {
        return "AddDeviceLogV3";
    }
}
