package com.dalvafen.http.pojo.device;

/**
 * One channel of a device as the cloud names it: the camera id is unique across the cloud and is
 * what groups hold. In a group's list the camera also names its device.
 */
public class CameraInfo {
    private long camera_id;
    private int channel;
    private String eseeid;

    public long getCamera_id() {
        return camera_id;
    }

    public int getChannel() {
        return channel;
    }

    public String getEseeid() {
        return eseeid;
    }
}
