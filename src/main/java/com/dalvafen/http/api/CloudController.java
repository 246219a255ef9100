package com.dalvafen.http.api;

import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.google.gson.JsonObject;

/**
 * Requests about the app's cloud services: its custom switches, the ad ratio and the free cloud
 * storage activity. Each one is a JSON POST to the base address plus its path.
 */
public class CloudController {

    private <T> void post(String path, JsonObject body, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JAHttpManager.post(OpenAPIManager.url(path), body, clazz, listener);
    }

    /**
     * The custom switches of the app with this bundle id.
     */
    public <T> void customApp(String bundle, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("bundle", bundle);
        post("/cloud/app/custom", body, clazz, listener);
    }

    /**
     * Which platforms show the placement (an ADTYPE name, or "all") and in what share.
     */
    public <T> void ratioControlAd(String adType, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("ad_type", adType);
        post("/cloud/ad/ratio", body, clazz, listener);
    }

    /**
     * The free cloud storage activity for one of the user's devices; refused for a device the
     * activity is not open to.
     */
    public <T> void queryActiveDetail(String accessToken, String deviceId, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("eseeid", deviceId);
        post("/cloud/activity/detail", body, clazz, listener);
    }

    /**
     * The device's cloud recordings of a channel overlapping start..end (epoch seconds); refused
     * (402) while the device has no cloud plan in service.
     */
    public <T> void searchCloudRecords(String accessToken, String deviceId, int channel, int start, int end,
                                       Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("eseeid", deviceId);
        body.addProperty("channel", channel);
        body.addProperty("start", start);
        body.addProperty("end", end);
        post("/cloud/record/search", body, clazz, listener);
    }
}
