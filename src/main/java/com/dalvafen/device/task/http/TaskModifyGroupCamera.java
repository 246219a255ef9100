package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.EmptyDataResp;

/**
 * Adds and removes the cameras of the setup info's difference (genCameraIdDiff) in its group.
 * Arguments: the access token and the GroupSetupInfo.
 */
public class TaskModifyGroupCamera extends BaseTask {

    public TaskModifyGroupCamera(Context context, DeviceSetupTag tag, long timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void doTask(Object... args) {
        GroupSetupInfo info = (GroupSetupInfo) args[1];
        OpenAPIManager.getInstance().getDeviceController().modifyGroupCamera((String) args[0], info.getGroupId(),
                info.getAddIdList(), info.getDeleteIdList(), EmptyDataResp.class, this::onResultBack);
    }
}
