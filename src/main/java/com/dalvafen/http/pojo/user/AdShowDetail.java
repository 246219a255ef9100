package com.dalvafen.http.pojo.user;

import java.util.List;

/**
 * Which platforms show each ad placement, and in what share: each source names the placement
 * (ADTYPE name), the platform's exposure type, its ratio among the placement's sources and the
 * platform's settings for it.
 */
public class AdShowDetail {
    private List<Source> list;

    public List<Source> getList() {
        return list;
    }

    public static class Source {
        private String ad_type;
        private int type;
        private int ratio;
        private DetailParameter parameter;

        public String getAd_type() {
            return ad_type;
        }

        public int getType() {
            return type;
        }

        public int getRatio() {
            return ratio;
        }

        public DetailParameter getParameter() {
            return parameter;
        }
    }
}
