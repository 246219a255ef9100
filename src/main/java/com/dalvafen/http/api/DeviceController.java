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

    /**
     * The device's alarm messages with startTime <= time <= endTime and time < cursor (seconds; cursor = endTime for the first page), of
     * the given types and channels (all when null), newest first, one page.
     */
    public <T> void getAlarmMessageList(String accessToken, String deviceId, int startTime, int endTime, int cursor,
                                        String[] types, List<Integer> channels, Class<T> clazz,
                                        JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("eseeid", deviceId);
        body.addProperty("start_time", startTime);
        body.addProperty("end_time", endTime);
        body.addProperty("cursor", cursor);
        if (types != null) {
            JsonArray array = new JsonArray();
            for (String type : types) {
                array.add(type);
            }
            body.add("types", array);
        }
        if (channels != null) {
            JsonArray array = new JsonArray();
            for (Integer channel : channels) {
                array.add(channel);
            }
            body.add("channels", array);
        }
        JAHttpManager.post(OpenAPIManager.url("/device/alarm/list"), body, clazz, listener);
    }

    /**
     * Marks the device's alarm messages read: those in messageIds, or with none, all of the day
     * startTime..endTime.
     */
    public <T> void readAlarmMessages(String accessToken, String deviceId, List<String> messageIds, int startTime,
                                      int endTime, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("eseeid", deviceId);
        if (messageIds != null) {
            JsonArray array = new JsonArray();
            for (String id : messageIds) {
                array.add(id);
            }
            body.add("message_ids", array);
        } else {
            body.addProperty("start_time", startTime);
            body.addProperty("end_time", endTime);
        }
        JAHttpManager.post(OpenAPIManager.url("/device/alarm/read"), body, clazz, listener);
    }

    /**
     * How many alarm messages the devices (a JSON list of ids) hold on each of 7 days from
     * startTime.
     */
    public <T> void getAlarmMessageDots(String accessToken, String deviceIds, int startTime, Class<T> clazz,
                                        JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("eseeids", deviceIds);
        body.addProperty("start_time", startTime);
        JAHttpManager.post(OpenAPIManager.url("/device/alarm/dots"), body, clazz, listener);
    }

    /**
     * Stores the password the app now uses for one of the user's own devices.
     */
    public <T> void modifyDevicePassword(String accessToken, String deviceId, String password, Class<T> clazz,
                                         JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("eseeid", deviceId);
        body.addProperty("device_password", password);
        JAHttpManager.post(OpenAPIManager.url("/device/password/modify"), body, clazz, listener);
    }
}
