package com.dalvafen.http.api;

import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.google.gson.JsonObject;

/**
 * Device-side cloud requests.
 */
public class DeviceController {

    /**
     * Asks for an auth code with which the account signs in to a third-party IoT channel.
     */
    public <T> void iotThirdChannelLogin(int channel, String accessToken, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("channel", channel);
        body.addProperty("access_token", accessToken);
        JAHttpManager.post(OpenAPIManager.url("/device/iot/third-channel/login"), body, clazz, listener);
    }

    /**
     * The devices of the account that the access token belongs to.
     */
    public <T> void getDeviceList(String accessToken, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        JAHttpManager.post(OpenAPIManager.url("/device/list"), body, clazz, listener);
    }
}
