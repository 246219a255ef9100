package com.bravora.commonutils.odm;

/**
 * Where a visit to the cloud store came from: the store reads the tag under REFER_FROM.
 */
public class ReferConstant {

    public static final String REFER_FROM = "refer_from";

    public enum CloudStoreV03 {
        REFER_SYSTEM_NOTIFICATION("system_notification"),
        REFER_PLAYBACK_CLOUD_NOBUY_BANNER("playback_cloud_nobuy_banner"),
        REFER_PLAYBACK_BANNER("playback_banner"),
        REFER_ALARM_MESSAGE_PLAYBACK("alarm_message_playback"),
        REFER_ALARM_MESSAGE_DETAIL_BANNER("alarm_message_detail_banner");

        public final String referTag;

        CloudStoreV03(String referTag) {
            this.referTag = referTag;
        }
    }
}
