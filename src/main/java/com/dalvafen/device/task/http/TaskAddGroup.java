package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;

/**
 * Creates the group of the setup info: its name and cameras. Arguments: the access token and the
 * GroupSetupInfo; the answer is the new group (DeviceGroupInfo).
 */
public class TaskAddGroup extends BaseTask {

    public TaskAddGroup(Context context, DeviceSetupTag tag, long timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void doTask(Object... args) {
        GroupSetupInfo info = (GroupSetupInfo) args[1];
        OpenAPIManager.getInstance().getDeviceController().addGroup((String) args[0], info.getGroupName(),
                info.getIdList(), DeviceGroupInfo.class, this::onResultBack);
    }
}
