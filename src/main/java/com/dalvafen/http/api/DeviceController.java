package com.dalvafen.http.api;

import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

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

    /**
     * The demo centre's sections and demos; they are the same for every user, so no token is
     * sent.
     */
    public <T> void getDemoList(Class<T> clazz, JAResultListener<Integer, T> listener) {
        JAHttpManager.post(OpenAPIManager.url("/device/demo/list"), new JsonObject(), clazz, listener);
    }

    /**
     * The groups of the account, each with its cameras.
     */
    public <T> void getGroupList(String accessToken, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        JAHttpManager.post(OpenAPIManager.url("/device/group/list"), body, clazz, listener);
    }

    /**
     * Creates a group of the given cameras, in that order; the answer is the new group.
     */
    public <T> void addGroup(String accessToken, String name, List<Long> cameraIds, Class<T> clazz,
                             JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("name", name);
        body.add("camera_ids", ids(cameraIds));
        JAHttpManager.post(OpenAPIManager.url("/device/group/add"), body, clazz, listener);
    }

    public <T> void modifyGroupName(String accessToken, String groupId, String name, Class<T> clazz,
                                    JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("group_id", groupId);
        body.addProperty("name", name);
        JAHttpManager.post(OpenAPIManager.url("/device/group/name/modify"), body, clazz, listener);
    }

    /**
     * Adds and removes cameras of a group in one step.
     */
    public <T> void modifyGroupCamera(String accessToken, String groupId, List<Long> addIds, List<Long> deleteIds,
                                      Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("group_id", groupId);
        body.add("add_ids", ids(addIds));
        body.add("delete_ids", ids(deleteIds));
        JAHttpManager.post(OpenAPIManager.url("/device/group/camera/modify"), body, clazz, listener);
    }

    public <T> void deleteGroup(String accessToken, String groupId, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("group_id", groupId);
        JAHttpManager.post(OpenAPIManager.url("/device/group/delete"), body, clazz, listener);
    }

    private static JsonArray ids(List<Long> ids) {
        JsonArray array = new JsonArray();
        if (ids != null) {
            for (Long id : ids) {
                array.add(id);
            }
        }
        return array;
    }
}
