package com.dalvafen.modulelist.pojo.list;

/**
 * Self-hosted ads shown in the app.
 */
public class ADInfo {

    /**
     * One ad: its kind (1 cloud storage, 2 4G), picture and the address a tap opens.
     */
    public static class DataBean {

        private int advType;
        private String ADImageUrl;
        private String ADSkipUrl;
        /**
         * When the ad was put in view (ms).
         */
        private final long exDur = System.currentTimeMillis();

        public long getExDur() {
            return exDur;
        }

        public int getAdvType() {
            return advType;
        }

        public void setAdvType(int advType) {
            this.advType = advType;
        }

        public String getADImageUrl() {
            return ADImageUrl;
        }

        public void setADImageUrl(String imageUrl) {
            ADImageUrl = imageUrl;
        }

        public String getADSkipUrl() {
            return ADSkipUrl;
        }

        public void setADSkipUrl(String skipUrl) {
            ADSkipUrl = skipUrl;
        }
    }
}
