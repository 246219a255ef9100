package com.dalvafen.device.log.collector;

import android.util.Log;

/**
 * One record of an add-device attempt: the device's id and type, the result (1 added, 0 failed)
 * and a message. upload() writes it to the Android log once.
 */
public abstract class AddDeviceLogCollector {

    protected String mDeviceId;
    protected int mDeviceType;
    protected int mResult;
    protected String mMsg;
    private boolean mUploaded;

    /**
     * The record that the flow's earlier steps (scan, network setup) started; those steps are not
     * in this program, so there is none and the screens start their own.
     */
    public static AddDeviceLogCollector restore() {
        return null;
    }

    public void deviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void deviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public void msg(String msg) {
        mMsg = msg;
    }

    public void result(int result) {
        mResult = result;
    }

    protected abstract String tag();

    public void upload() {
        if (mUploaded) {
            return;
        }
        mUploaded = true;
        Log.i(tag(), "device=" + mDeviceId + " type=" + mDeviceType + " result=" + mResult + " msg=" + mMsg);
    }
}
