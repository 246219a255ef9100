package com.bravora.modulemain.cloud;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud records of a channel: searched on the cloud (a device without a plan in service gets
 * -3).
 */
public class JACloudEvent extends Events {

    @Override
    protected void search(int from, int to, SearchResult result) {
        String deviceId = mCamera.getParentDevice().getConnectKey();
        OpenAPIManager.getInstance().getCloudController().searchCloudRecords(UserCache.getInstance().getAccessToken(),
                deviceId, mCamera.getChannel(), from, to, JsonObject.class, (code, answer, e) -> {
                    List<EventProperty> found = new ArrayList<>();
                    if (code != JAHttpManager.CODE_SUCCESS || answer == null || !answer.has("records")) {
                        result.onResult(code == JAHttpManager.CODE_SERVER_ERROR ? -3 : -1, found);
                        return;
                    }
                    for (JsonElement element : answer.getAsJsonArray("records")) {
                        JsonObject record = element.getAsJsonObject();
                        found.add(new EventProperty(record.get("start").getAsInt(), record.get("end").getAsInt(),
                                record.get("type").getAsInt()));
                    }
                    result.onResult(0, found);
                });
    }
}
