package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * A group of the user's cameras: its id, name and cameras in the group's order. It is also the
 * cloud's answer to a group being created.
 */
public class DeviceGroupInfo extends BaseInfo {
    private String group_id;
    private String name;
    private List<CameraInfo> cameralist;

    public String getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }
}
