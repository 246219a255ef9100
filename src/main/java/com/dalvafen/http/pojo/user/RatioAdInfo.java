package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of the ad ratio request: "200" in ack and the placements' platforms in data.
 */
public class RatioAdInfo extends BaseInfo {
    private String ack;
    private AdShowDetail data;

    public String getAck() {
        return ack;
    }

    public AdShowDetail getData() {
        return data;
    }
}
