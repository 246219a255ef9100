package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The cloud's answer with the cloud SIM (virtual card) data packages on sale; ack "200" when it
 * served them.
 */
public class VirtualCardPackageInfo extends BaseInfo {
    private String ack;
    private List<PackageDetailInfo> data;

    public String getAck() {
        return ack;
    }

    public List<PackageDetailInfo> getData() {
        return data;
    }
}
