package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.base.MonitorDevice;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes settings to the device in one command: the set and append calls collect the values by
 * name, commit sends them.
 */
public class SetOptionSession extends OptionSession<SetOptionSession> {

    private final Map<String, String> mValues = new LinkedHashMap<>();

    SetOptionSession(MonitorDevice device, Options options) {
        super(device, options);
    }

    public SetOptionSession skipMatchExistsGettingField() {
        return this;
    }

    public SetOptionSession enableCombine(boolean combine) {
        return this;
    }

    /**
     * White light on for duration seconds, or off.
     */
    public SetOptionSession appendLightManCtrl(boolean enable, int duration) {
        mValues.put("Light.Enabled", String.valueOf(enable));
        mValues.put("Light.Duration", String.valueOf(duration));
        return this;
    }

    /**
     * The siren on for duration seconds, or off (duration null).
     */
    public SetOptionSession setSoundManCtrl(boolean enable, Integer duration) {
        mValues.put("Siren.Enabled", String.valueOf(enable));
        mValues.put("Siren.Duration", String.valueOf(duration == null ? 0 : duration));
        return this;
    }

    /**
     * The tamper (force dismantle) alarm on or off.
     */
    public SetOptionSession enableTamperAlarm(boolean enable) {
        mValues.put("Doorbell.ForceDismantle", String.valueOf(enable));
        return this;
    }

    public SetOptionSession setLinkageManCtrl(int lowValue, int highValue) {
        mValues.put("Linkage.Low", String.valueOf(lowValue));
        mValues.put("Linkage.High", String.valueOf(highValue));
        return this;
    }

    @Override
    public int commit() {
        if (!mDevice.isConnected(mChannel)) {
            return -1;
        }
        mDevice.getConnector().setOptions(mDevice.getConnectKey(), mChannel, mValues, (key, result) -> answer(result));
        return 0;
    }
}
