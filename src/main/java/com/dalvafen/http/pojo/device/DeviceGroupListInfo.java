package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's answer to a group-list request.
 */
public class DeviceGroupListInfo extends BaseInfo {
    private List<DeviceGroupInfo> list = new ArrayList<>();

    public List<DeviceGroupInfo> getList() {
        return list;
    }
}
