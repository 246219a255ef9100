package com.dalvafen.bussiness.device.option;

/**
 * The settings a device reports about itself (network and SIM card so far).
 */
public class Options {

    /**
     * Whether the device can switch between networks (Wi-Fi, wired, 4G); null when it did not say.
     */
    public Boolean supportMultiNet() {
        String value = value("Network.MultiNet");
        return value == null ? null : Boolean.valueOf(value);
    }

    /**
     * The network the device is on now, "Gsm" for 4G.
     */
    public String getCurNetworkV2() {
        return value("Network.Current");
    }

    /**
     * The network the device is set to use, "Gsm" for 4G. cached: whether the last value read is
     * enough; it is the only one kept.
     */
    public String getNetworkModeV2(boolean cached) {
        return value("Network.Mode");
    }

    /**
     * The id of the device's SIM card, or null.
     */
    public String getLTEICCID() {
        return value("LTE.ICCID");
    }

    /** The device the settings below are read from and written to; null for reported values only. */
    private com.app.jagles.realDevice.JADevice mDevice;

    public Options() {
    }

    public Options(com.app.jagles.realDevice.JADevice device) {
        mDevice = device;
    }

    private boolean flag(String name) {
        return "true".equals(mDevice.getOptionValue(name));
    }

    private int number(String name, int def) {
        String value = mDevice.getOptionValue(name);
        try {
            return value == null ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Motion detection alarm on. */
    public boolean isMotionDetectEnable() {
        return flag("MotionDetect.Enabled");
    }

    public boolean setMotionDetectEnable(boolean enable) {
        return mDevice.setOptionValue("MotionDetect.Enabled", String.valueOf(enable));
    }

    /** Detection sensitivity: 0 low, 1 medium, 2 high; -1 when unknown. */
    public int getMotionDetectLevel() {
        return number("MotionDetect.Sensitivity", -1);
    }

    public boolean setMotionDetectLevel(int level) {
        return mDevice.setOptionValue("MotionDetect.Sensitivity", String.valueOf(level));
    }

    /** The daily period detection alarms in, "HH:mm-HH:mm". */
    public String getMotionDetectTimeRange() {
        return mDevice.getOptionValue("MotionDetect.TimeRange");
    }

    public boolean setMotionDetectTimeRange(String range) {
        return mDevice.setOptionValue("MotionDetect.TimeRange", range);
    }

    public boolean isAlarmSoundEnable() {
        return flag("MotionDetect.AlarmSound");
    }

    public boolean setAlarmSoundEnable(boolean enable) {
        return mDevice.setOptionValue("MotionDetect.AlarmSound", String.valueOf(enable));
    }

    public boolean isWhiteLightAlarmEnable() {
        return flag("MotionDetect.WhiteLight");
    }

    public boolean isRedBlueLightAlarmEnable() {
        return flag("MotionDetect.RedBlueLight");
    }

    /** Doorbell: alarm when the unit is torn off. */
    public boolean isForceDismantleEnable() {
        return flag("Doorbell.ForceDismantle");
    }

    public boolean setForceDismantleEnable(boolean enable) {
        return mDevice.setOptionValue("Doorbell.ForceDismantle", String.valueOf(enable));
    }

    /** Doorbell: the chime rings on a press. */
    public boolean isChimeEnable() {
        return flag("Doorbell.ChimeEnabled");
    }

    public boolean setChimeEnable(boolean enable) {
        return mDevice.setOptionValue("Doorbell.ChimeEnabled", String.valueOf(enable));
    }

    /** Doorbell: the voice reply played to a visitor, by name; empty for none. */
    public String getVoiceReply() {
        return mDevice.getOptionValue("Doorbell.VoiceReply");
    }

    public boolean setVoiceReply(String name) {
        return mDevice.setOptionValue("Doorbell.VoiceReply", name);
    }

    /** TF card: "normal", "none", "noformat" or "exception". */
    public String getTFCardStatus() {
        return mDevice.getOptionValue("TFcard.Status");
    }

    /** TF card size in MB. */
    public int getTFCardTotalSpace() {
        return number("TFcard.TotalSpace", 0);
    }

    public int getTFCardFreeSpace() {
        return number("TFcard.FreeSpace", 0);
    }

    /** Formats the TF card (erasing its recordings). */
    public boolean formatTFCard() {
        return mDevice.setOptionValue("TFcard.Format", "1");
    }

    // ---- Live view: sessions and the capabilities the display reads ----

    private volatile boolean mGot;

    /**
     * The device's software version ("2.1.3"), or null.
     */
    public String getVersion() {
        return value("DeviceInfo.SoftwareVersion");
    }

    private String value(String name) {
        return mDevice == null ? null : mDevice.getOptionValue(name);
    }

    /**
     * A request that reads settings from the device.
     */
    public GetOptionSession newGetSession() {
        return new GetOptionSession((com.dalvafen.bussiness.device.base.MonitorDevice) mDevice, this);
    }

    /**
     * A request that writes settings to the device.
     */
    public SetOptionSession newSetSession() {
        return new SetOptionSession((com.dalvafen.bussiness.device.base.MonitorDevice) mDevice, this);
    }

    /**
     * Whether the device has answered a read.
     */
    public boolean isGot() {
        return mGot;
    }

    void markGot() {
        mGot = true;
    }

    /**
     * Whether the per-channel capabilities of a recorder were read; a camera has none.
     */
    public boolean isChannelV2Got() {
        return false;
    }

    public boolean isChannelSupportPtzV2(int channel) {
        return Boolean.TRUE.equals(supportPTZ());
    }

    public boolean supportTwoWayTalk() {
        return "true".equals(value("Capability.TwoWayTalk"));
    }

    /**
     * Whether the camera records with several record types (e.g. humanoid); null while not known.
     */
    public Boolean isSupportMultiRecType() {
        String value = value("Capability.MultiRecType");
        return value == null ? null : Boolean.valueOf(value);
    }

    /**
     * Whether the camera turns (pan/tilt); null while not known.
     */
    public Boolean supportPTZ() {
        String value = value("Capability.PTZ");
        return value == null ? null : Boolean.valueOf(value);
    }

    /**
     * 1 vertical only, 2 horizontal only, 0 both.
     */
    public int getPTZCapability() {
        String value = value("Capability.PTZDirection");
        return value == null ? 0 : Integer.parseInt(value);
    }

    /**
     * The white light's state; null when the camera has no white light.
     */
    public Boolean getLightEnableV2() {
        String value = value("Light.Enabled");
        return value == null ? null : Boolean.valueOf(value);
    }

    /**
     * 1 when the white light is switched by hand; null when unknown.
     */
    public Integer getLightControl() {
        String value = value("Light.Control");
        return value == null ? null : Integer.valueOf(value);
    }

    public boolean isSupportDigitalZoom() {
        return "true".equals(value("Capability.DigitalZoom"));
    }

    /**
     * The largest digital zoom (x10); null while not read.
     */
    public Integer getMagnificationMax(boolean cached) {
        String value = value("Lens.MagnificationMax");
        return value == null ? null : Integer.valueOf(value);
    }

    /**
     * Whether the siren is switched through the settings (else through the talk line).
     */
    public boolean isSupportSoundEnableV2(boolean cached) {
        return "true".equals(value("Capability.SoundEnable"));
    }

    /**
     * Whether the device updates over the air; null when unknown.
     */
    public Boolean getOTA() {
        String value = value("Capability.OTA");
        return value == null ? null : Boolean.valueOf(value);
    }

    /**
     * The state of a recorder's channel, 1 online; null when unknown.
     */
    public Integer getChannelStatusStatus(int channel) {
        String value = value("Channel." + channel + ".Status");
        return value == null ? null : Integer.valueOf(value);
    }

    /**
     * The battery level of a channel's camera in percent; null when unknown.
     */
    public Integer getChannelBattery(int channel) {
        String value = value("Channel." + channel + ".Battery");
        return value == null ? null : Integer.valueOf(value);
    }

    /**
     * The camera's alarm switch; null while unknown.
     */
    public Boolean getAlarmEnableV2() {
        String value = value("Alarm.Enabled");
        return value == null ? null : Boolean.valueOf(value);
    }

    /**
     * Motion detection on; null while unknown. orDefault: an unknown state counts as on.
     */
    public Boolean isMotionEnabled(boolean orDefault) {
        String value = value("MotionDetect.Enabled");
        if (value == null) {
            return orDefault ? Boolean.TRUE : null;
        }
        return Boolean.valueOf(value);
    }
}
