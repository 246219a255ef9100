package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceListInfo;

/**
 * Gets the user's devices from the cloud; the answer is a DeviceListInfo. Arguments: the access
 * token, then a device id to keep only that device (null keeps all), then whether the list must be
 * fresh, which it always is since it is always asked of the cloud.
 */
public class TaskRequestDeviceList extends BaseTask {

    public TaskRequestDeviceList(Context context, DeviceSetupTag tag, long timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void doTask(Object... args) {
        String accessToken = (String) args[0];
        final String deviceId = args.length > 1 ? (String) args[1] : null;
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(accessToken, DeviceListInfo.class,
                (code, result, e) -> {
                    if (result != null && deviceId != null) {
                        result.getList().removeIf(info -> !deviceId.equals(info.getEseeid()));
                    }
                    onResultBack(code, result, e);
                });
    }
}
