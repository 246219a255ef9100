package com.dalvafen.bussiness.device.ptz;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Pan/tilt/zoom of one channel, and its digital zoom value. Directions: 0 up, 1 down, 2 left,
 * 3 right, 4 zoom in, 5 zoom out, 6 focus near, 7 focus far.
 */
public class PTZ {

    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    public static final int ZOOM_IN = 4;
    public static final int ZOOM_OUT = 5;
    public static final int FOCUS_NEAR = 6;
    public static final int FOCUS_FAR = 7;

    private final MonitorDevice mDevice;
    private final int mChannel;
    private float mZoomValue = 1f;

    public PTZ(MonitorDevice device, int channel) {
        mDevice = device;
        mChannel = channel;
    }

    /**
     * Starts a move; it goes on until stop.
     */
    public void start(int action) {
        mDevice.getConnector().ptzCtrl(mDevice.getConnectKey(), mChannel, action, true);
    }

    public void stop(int action) {
        mDevice.getConnector().ptzCtrl(mDevice.getConnectKey(), mChannel, action, false);
    }

    public void callPreset(int preset) {
        mDevice.getConnector().ptzPreset(mDevice.getConnectKey(), mChannel, preset, "call");
    }

    public void setPreset(int preset) {
        mDevice.getConnector().ptzPreset(mDevice.getConnectKey(), mChannel, preset, "set");
    }

    public void deletePreset(int preset) {
        mDevice.getConnector().ptzPreset(mDevice.getConnectKey(), mChannel, preset, "delete");
    }

    /**
     * Takes a zoom value the device reported; 0 keeps the current one.
     */
    public void updateZoomValue(float value) {
        if (value > 0) {
            mZoomValue = value;
        }
    }

    public float getZoomValue() {
        return mZoomValue;
    }

    public void setZoomValue(float value) {
        mZoomValue = value;
        java.util.Map<String, String> values = new java.util.HashMap<>();
        values.put("Lens.DigitalZoom", String.valueOf(value));
        mDevice.getConnector().setOptions(mDevice.getConnectKey(), mChannel, values, (key, result) -> {
        });
    }
}
