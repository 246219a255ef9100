package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * One demo of the demo centre as the cloud lists it: a video at url, or, without one, a demo
 * device that is opened in the display screen (ddns_mode 0 connects it by id).
 */
public class DemosInfo implements Serializable {
    private String title;
    private String url;
    private int ddns_mode;
    private int channel_count = 1;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getDdns_mode() {
        return ddns_mode;
    }

    public int getChannelCount() {
        return channel_count;
    }
}
