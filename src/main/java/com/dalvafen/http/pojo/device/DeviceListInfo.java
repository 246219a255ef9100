package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's answer to a device-list request.
 */
public class DeviceListInfo extends BaseInfo {
    private List<DeviceInfo> list = new ArrayList<>();

    public List<DeviceInfo> getList() {
        return list;
    }
}
