package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A device's free cloud storage activity: the panel's title, button text and info page, the days
 * one reward gives, the rewards left today and the most days the activity gives a device.
 */
public class ActivityDetailInfo extends BaseInfo {
    private String title;
    private String button_text;
    private String info_url;
    private int service_length;
    private int allow_times;
    private int max_days;

    public String getTitle() {
        return title;
    }

    public String getButton_text() {
        return button_text;
    }

    public String getInfo_url() {
        return info_url;
    }

    public int getService_length() {
        return service_length;
    }

    public int getAllow_times() {
        return allow_times;
    }

    public int getMax_days() {
        return max_days;
    }
}
