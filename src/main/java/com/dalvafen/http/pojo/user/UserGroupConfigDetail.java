package com.dalvafen.http.pojo.user;

import java.util.List;

/**
 * User groups (price tiers) of an ad network's splash placement: the tiers by eCPM range, the
 * last price paid for this user and the tier it fell in.
 */
public class UserGroupConfigDetail {
    private List<DetailParameter> splashAd;
    private double historyPrice;
    private String rangeId;

    public List<DetailParameter> getSplashAd() {
        return splashAd;
    }

    public void setHistoryPrice(double historyPrice) {
        this.historyPrice = historyPrice;
    }

    public String getRangeId() {
        return rangeId;
    }

    public void setRangeId(String rangeId) {
        this.rangeId = rangeId;
    }

    /**
     * One tier: its id and its price range, lower and upper bound.
     */
    public static class DetailParameter {
        private String id;
        private List<Double> range;

        public String getId() {
            return id;
        }

        public List<Double> getRange() {
            return range;
        }
    }
}
