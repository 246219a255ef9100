package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.google.gson.JsonElement;

/**
 * The app's custom switches from the cloud: the features shown (e.g. "cloud"), 4G, the caller's
 * public address, the cloud payment ways, the switch block and the longest live preview in
 * seconds.
 */
public class CustomInfo extends BaseInfo {
    private String custom_display;
    private int IOT4G;
    private String realIp;
    private JsonElement cloud_pay;
    private AppCustomSwitch appCustomSwitch;
    private int maxPreviewDuration;

    public String getCustom_display() {
        return custom_display == null ? "" : custom_display;
    }

    public int getIOT4G() {
        return IOT4G;
    }

    public String getRealIp() {
        return realIp;
    }

    public JsonElement getCloud_pay() {
        return cloud_pay;
    }

    public AppCustomSwitch getAppCustomSwitch() {
        return appCustomSwitch;
    }

    public int getMaxPreviewDuration() {
        return maxPreviewDuration;
    }

    /**
     * Each switch is 1 for on.
     */
    public static class AppCustomSwitch {
        private int hotStart;
        private int hideDevEditPwd;
        private int hideInclusiveMultiChannelDevEditPwdInlet;
        private int inclusiveMultiChannelDevEditPwd;

        public int getHotStart() {
            return hotStart;
        }

        public int getHideDevEditPwd() {
            return hideDevEditPwd;
        }

        public int getHideInclusiveMultiChannelDevEditPwdInlet() {
            return hideInclusiveMultiChannelDevEditPwdInlet;
        }

        public int getInclusiveMultiChannelDevEditPwd() {
            return inclusiveMultiChannelDevEditPwd;
        }
    }
}
