package com.dalvafen.modulelogin.mqtt;

/**
 * One alarm message as published on the user's MQTT topic, in JSON with these field names.
 * time is the alarm's time in epoch seconds, devTime the same moment on the device's clock,
 * timeZone the device's zone (e.g. "GMT+08") and timeDstOffset its daylight saving offset in
 * minutes. warningMsg is the text to show for it.
 */
public class MqttMessageInfo {
    private String eseeid;
    private String warningType;
    private int channel;
    private long time;
    private long devTime;
    private String timeZone;
    private int timeDstOffset;
    private String warningMsg;

    public String getEseeid() {
        return eseeid;
    }

    public String getWarningType() {
        return warningType;
    }

    public int getChannel() {
        return channel;
    }

    public long getTime() {
        return time;
    }

    public long getDevTime() {
        return devTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getTimeDstOffset() {
        return timeDstOffset;
    }

    public String getWarningMsg() {
        return warningMsg;
    }
}
