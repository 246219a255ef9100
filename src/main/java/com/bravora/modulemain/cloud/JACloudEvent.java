/*
 * Searches the cloud for a channel's records in a time range and turns each JSON record into a
 * CloudEventProperty for the SearchResult. The answer comes back in a callback. Each path through
 * that callback reports once, with a code and a list that is never null.
 */
package com.bravora.modulemain.cloud;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
                    // A server error gives -3. Any other failure, including a missing answer or
                    // one without a records array, gives -1. Both pass the still empty list.
                    if (code != JAHttpManager.CODE_SUCCESS || answer == null || !answer.has("records")) {
                        result.onResult(code == JAHttpManager.CODE_SERVER_ERROR ? -3 : -1, found);
                        return;
                    }
                    SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    for (JsonElement element : answer.getAsJsonArray("records")) {
                        JsonObject record = element.getAsJsonObject();
                        int start = record.get("start").getAsInt();
                        // start is in seconds; the * 1000L keeps the milliseconds in a long, since
                        // 3,000,000 s * 1000 already passes the int limit. Start 1000 on channel 2
                        // gives the path /cloud/record/clip/<key>/2/1000, the same clip URL path
                        // the player downloads.
                        found.add(new CloudEventProperty(start, record.get("end").getAsInt(), record.get("type").getAsInt(),
                                "/cloud/record/clip/" + deviceId + "/" + mCamera.getChannel() + "/" + start,
                                day.format(new Date(start * 1000L))));
                    }
                    // 0 means success, also when the records array is empty.
                    result.onResult(0, found);
                });
    }
}
