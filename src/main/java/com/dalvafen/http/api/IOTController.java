package com.dalvafen.http.api;

import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Cloud requests about devices' 4G SIM cards.
 */
public class IOTController {

    /**
     * The SIM card of the user's device and its data use.
     */
    public <T> void getTraffic(String accessToken, String deviceId, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("device_id", deviceId);
        JAHttpManager.post(OpenAPIManager.url("/device/iot/traffic"), body, clazz, listener);
    }

    /**
     * The data packages of the SIM card of the user's device.
     */
    public <T> void getPackageList(String accessToken, String deviceId, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("device_id", deviceId);
        JAHttpManager.post(OpenAPIManager.url("/device/iot/package/list"), body, clazz, listener);
    }

    /**
     * The picture shown for SIM cards that cannot be recharged in this app (bundle: the app's id).
     */
    public <T> void getOtherCardImg(String method, String bundle, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("method", method);
        body.addProperty("bundle", bundle);
        JAHttpManager.post(OpenAPIManager.url("/device/iot/other-card-img"), body, clazz, listener);
    }

    /**
     * The cloud SIM data packages on sale for a device being added, in the phone's country.
     */
    public <T> void getPackageListByCountryCode(String deviceId, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        body.addProperty("country_code", Locale.getDefault().getCountry());
        JAHttpManager.post(OpenAPIManager.url("/device/iot/package/country-list"), body, clazz, listener);
    }
}
