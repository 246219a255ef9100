package com.bravora.commonutils.odm.round2;

import java.util.ArrayList;
import java.util.List;

/**
 * General part of the ODM configuration.
 */
public class JAGeneral {

    private UserSettingsBean userSettings = new UserSettingsBean();

    public UserSettingsBean getUserSettings() {
        return userSettings;
    }

    public static class UserSettingsBean {

        /** The third-party login entries offered on the login screen, in order. */
        private List<ThirdpartyBean> thirdparty = new ArrayList<>();

        public UserSettingsBean() {
            thirdparty.add(new ThirdpartyBean(ThirdpartyBean.TYPE_EMAIL));
            thirdparty.add(new ThirdpartyBean(ThirdpartyBean.TYPE_WECHAT));
            thirdparty.add(new ThirdpartyBean(ThirdpartyBean.TYPE_GOOGLE));
            thirdparty.add(new ThirdpartyBean(ThirdpartyBean.TYPE_LINE));
        }

        public List<ThirdpartyBean> getThirdparty() {
            return thirdparty;
        }

        public static class ThirdpartyBean {

            /** Types numbered as the login modes they lead to (UserCache user login mode). */
            public static final int TYPE_WECHAT = 4;
            public static final int TYPE_GOOGLE = 5;
            public static final int TYPE_EMAIL = 6;
            public static final int TYPE_LINE = 7;

            private int type;

            public ThirdpartyBean(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }
        }
    }

    /** The variant's ad settings; null when the variant sets none. */
    private AdSetting adSetting;
    /** The ad networks of the older splash lifecycles, with their splash ids. */
    private List<AdvertBean> advert = new ArrayList<>();

    public AdSetting getAdSetting() {
        return adSetting;
    }

    public List<AdvertBean> getAdvert() {
        return advert;
    }

    public static class AdSetting {
        private Splash splash;

        public Splash getSplash() {
            return splash;
        }

        public static class Splash {
            /** Least time between two splash ad loads, in seconds. */
            private long intervalSec;

            public long getIntervalSec() {
                return intervalSec;
            }
        }
    }

    public static class AdvertBean {
        /** The lifecycle's upload type: 3 Sige, 4 ADHub, 5 TopOn, 6 KJ. */
        private int type;
        private String splash;

        public int getType() {
            return type;
        }

        public String getSplash() {
            return splash;
        }
    }

    /** The analytics project of this variant: its app key and upload address; no visitor (debug) addresses. */
    private AnalySysConfig analySysConfig = new AnalySysConfig();

    public AnalySysConfig getAnalySysConfig() {
        return analySysConfig;
    }

    public static class AnalySysConfig {
        private String appKey = "odm-app-key";
        private String uploadURL = "https://ans.example.com";
        private String visitorDebugURL = "";
        private String visitorConfigURL = "";

        public String getAppKey() {
            return appKey;
        }

        public String getUploadURL() {
            return uploadURL;
        }

        public String getVisitorDebugURL() {
            return visitorDebugURL;
        }

        public String getVisitorConfigURL() {
            return visitorConfigURL;
        }
    }
}
