package com.dalvafen.http.pojo.message;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * One alarm message of a device as the cloud lists it (or as a push carries it): the device, the
 * channel, the type, when it happened (seconds), whether it was read, and where its picture and
 * clip are.
 */
public class AlertMessageInfo implements Serializable {

    private String message_id;
    private String eseeid;
    private int channel;
    private String type;
    private long time;
    private long dev_time;
    private String timezone;
    private int DSTOffset;
    private boolean read;
    private String image_url;
    private String clip_url;
    /** 0 not played, 1 and 2 playing, 3 played to the end; kept by the screen that plays it. */
    private transient int playStatus;
    /** Seconds of the clip, once known. */
    private transient long videoDuration;

    public String getMessageId() {
        return message_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** Seconds. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setDev_time(long dev_time) {
        this.dev_time = dev_time;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setDSTOffset(int DSTOffset) {
        this.DSTOffset = DSTOffset;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getOssImageUrl() {
        return image_url;
    }

    public void setOssImageUrl(String url) {
        this.image_url = url;
    }

    public String getClipUrl() {
        return clip_url;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public HandledTime getHandledTime() {
        return new HandledTime();
    }

    /**
     * The message's time in milliseconds with the time zone to show it in: the device's when the
     * message names one, else this phone's.
     */
    public class HandledTime implements Serializable {
        public long time() {
            return time * 1000L;
        }

        public TimeZone getFormatTimezone() {
            return timezone == null || timezone.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(timezone);
        }
    }

    private extraParam extra_param;

    public extraParam getExtraParam() {
        return extra_param;
    }

    /**
     * What some alarm types carry besides the message: the battery level (bckey) of a low-battery
     * alarm.
     */
    public static class extraParam implements Serializable {
        private String bckey;

        public String getBckey() {
            return bckey;
        }
    }
}
