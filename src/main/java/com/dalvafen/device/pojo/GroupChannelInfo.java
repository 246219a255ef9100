package com.dalvafen.device.pojo;

/**
 * A channel offered for a group. A checked channel carries the number of its selection, so the
 * selection keeps the order in which the user checked the channels.
 */
public class GroupChannelInfo {
    private static int sGlobalIndex;

    private long mCameraId;
    private int mChannel;
    private String mThumbPath;
    private boolean mChecked;
    private int mIndex;

    /**
     * Starts the selection numbers again, for a list shown anew.
     */
    public static void resetGlobalIndex() {
        sGlobalIndex = 0;
    }

    /**
     * Gives the channel the next selection number.
     */
    public void writeIndex() {
        mIndex = ++sGlobalIndex;
    }

    public int getIndex() {
        return mIndex;
    }

    public long getCameraId() {
        return mCameraId;
    }

    public void setCameraId(long cameraId) {
        mCameraId = cameraId;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    public void setThumbPath(String thumbPath) {
        mThumbPath = thumbPath;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
