package com.dalvafen.modulelist.absInterface;

/**
 * What the app remembers of a device's last display, for use before the device answers again.
 */
public class DisplayOption {
    private String mMultiNetStyle;

    /**
     * The network the multi-network device was last on ("Gsm" for 4G), or null.
     */
    public String getMultiNetStyle() {
        return mMultiNetStyle;
    }

    public void setMultiNetStyle(String multiNetStyle) {
        mMultiNetStyle = multiNetStyle;
    }

    private boolean mDeviceOptionGot;

    /**
     * Whether the device's settings are still to be read for the display (not read yet).
     */
    public boolean canGetDeviceOption() {
        return !mDeviceOptionGot;
    }

    /**
     * got: the settings have been read, so they are not read again.
     */
    public void resetGetDeviceOption(boolean got) {
        mDeviceOptionGot = got;
    }

    private int mSplitMode = -1;
    private boolean mDormancy;
    private final java.util.Map<Integer, Integer> mLastDefinition = new java.util.HashMap<>();
    private final java.util.Map<Integer, Boolean> mPtzShouldShow = new java.util.HashMap<>();
    private final java.util.Map<Integer, Integer> mDigitalZoomShowMax = new java.util.HashMap<>();
    private final java.util.Map<Integer, Float> mDigitalZoomShowValue = new java.util.HashMap<>();
    private boolean mSupportPTZ;
    private int mPlayType;
    private int mAspectMode;

    /**
     * The picture aspect last chosen for the device (1 stretched to fill), 0 the picture's own.
     */
    public int getAspectMode() {
        return mAspectMode;
    }

    public void setAspectMode(int aspectMode) {
        mAspectMode = aspectMode;
    }

    /**
     * The split mode last chosen for the device, -1 when none.
     */
    public int getCacheSplitMode() {
        return mSplitMode;
    }

    public void cacheSplitMode(int splitMode) {
        mSplitMode = splitMode;
    }

    /**
     * Whether the (battery) camera was found asleep.
     */
    public boolean isDormancy() {
        return mDormancy;
    }

    public void setDormancy(boolean dormancy) {
        mDormancy = dormancy;
    }

    public void setLastDefinition(int channel, int stream) {
        mLastDefinition.put(channel, stream);
    }

    public void setPtzShouldShow(boolean show, int channel) {
        mPtzShouldShow.put(channel, show);
    }

    /**
     * The panorama scene of a channel; plain cameras have none (0).
     */
    public int getScene(int channel) {
        return 0;
    }

    /**
     * Whether the device reported that it turns; kept from its last settings answer.
     */
    public boolean isSupportPTZ() {
        return mSupportPTZ;
    }

    public void setSupportPTZ(boolean supportPTZ) {
        mSupportPTZ = supportPTZ;
    }

    public int getDigitalZoomShowMax(int channel) {
        Integer max = mDigitalZoomShowMax.get(channel);
        return max == null ? 0 : max;
    }

    public void setDigitalZoomShowMax(Integer max, int channel) {
        mDigitalZoomShowMax.put(channel, max == null ? 0 : max);
    }

    public float getDigitalZoomShowValue(int channel) {
        Float value = mDigitalZoomShowValue.get(channel);
        return value == null ? 0f : value;
    }

    public void setDigitalZoomShowValue(float value, int channel) {
        mDigitalZoomShowValue.put(channel, value);
    }

    /**
     * Which records play by default: 1 cloud, 2 the device's own.
     */
    public int getPlayType() {
        return mPlayType;
    }

    private int mAspectType = -1;
    private float mAspect;

    /**
     * The display aspect chosen for the device: its type (0 square, 1 4:3, 2 16:9, 3 custom)
     * and width over height.
     */
    public void setAspect(int type, float aspect) {
        mAspectType = type;
        mAspect = aspect;
    }

    public int getAspectType() {
        return mAspectType;
    }

    public float getAspect() {
        return mAspect;
    }
}
