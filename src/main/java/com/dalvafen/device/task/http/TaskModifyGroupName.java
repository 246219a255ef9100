/*
 * Sends a new group name to the cloud, taking the token and GroupSetupInfo from exec's arguments.
 * The answer goes to BaseTask.onResultBack, which reports success, refusal or no answer to the
 * callback.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.EmptyDataResp;

/**
 * Gives the setup info's group its name. Arguments: the access token and the GroupSetupInfo.
 */
public class TaskModifyGroupName extends BaseTask {

    public TaskModifyGroupName(Context context, DeviceSetupTag tag, long timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void doTask(Object... args) {
        // The token must come first and the setup info second, with its group id already set; any
        // other order fails the casts.
        GroupSetupInfo info = (GroupSetupInfo) args[1];
        OpenAPIManager.getInstance().getDeviceController().modifyGroupName((String) args[0], info.getGroupId(),
                info.getGroupName(), EmptyDataResp.class, this::onResultBack);
    }
}
