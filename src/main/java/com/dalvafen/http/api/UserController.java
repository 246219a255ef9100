package com.dalvafen.http.api;

import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Account requests to the cloud. Each one is a JSON POST to the base address plus its path; the
 * answer is parsed into clazz and handed to the listener, which may be null.
 */
public class UserController {

    private final AtomicLong mRequestTag = new AtomicLong();

    private <T> void post(String path, JsonObject body, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JAHttpManager.post(OpenAPIManager.url(path), body, clazz, listener);
    }

    /**
     * Password login with a phone, e-mail or user name. Returns the tag of the request, never 0.
     */
    public <T> long login(String userName, String password, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("user_name", userName);
        body.addProperty("password", password);
        post("/user/login", body, clazz, listener);
        return mRequestTag.incrementAndGet();
    }

    public <T> void getUsualLoginUsers(Class<T> clazz, JAResultListener<Integer, T> listener) {
        post("/user/usual/list", new JsonObject(), clazz, listener);
    }

    /**
     * Records a usual login user as the most recent one; the list keeps at most maxCount users.
     */
    public <T> void addLoginUser(String userName, String password, int maxCount, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("user_name", userName);
        body.addProperty("password", password);
        body.addProperty("max_count", maxCount);
        post("/user/usual/add", body, clazz, listener);
    }

    /**
     * Exchanges a LINE access token for an account session.
     */
    public <T> void lineLoginByOAuth(String lineAccessToken, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("line_access_token", lineAccessToken);
        post("/user/oauth/line/login", body, clazz, listener);
    }

    /**
     * Sends a code to the phone to be bound; the answer carries the verify token for phoneOperation.
     */
    public <T> void sendVerify4BindPhone(String accessToken, String phone, String email, int countryCode,
                                         Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("phone", phone);
        body.addProperty("email", email);
        body.addProperty("country_code", countryCode);
        post("/user/phone/verify-code", body, clazz, listener);
    }

    /**
     * Binds (bind true) or unbinds the phone the verify token was issued for.
     */
    public <T> void phoneOperation(String accessToken, String verifyToken, String verifyCode, boolean bind,
                                   Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("verify_token", verifyToken);
        body.addProperty("verify_code", verifyCode);
        body.addProperty("bind", bind);
        post("/user/phone/operation", body, clazz, listener);
    }

    /**
     * One-click bind: token is the phone-number token of this device's SIM.
     */
    public <T> void bindPhone(String accessToken, String token, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("token", token);
        post("/user/phone/one-key-bind", body, clazz, listener);
    }

    /**
     * One-click login: token is the phone-number token of this device's SIM.
     */
    public <T> void oneKeyLogin(String token, int type, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("type", type);
        post("/user/login/one-key", body, clazz, listener);
    }

    public <T> void sendLoginSmsCode(String phone, String scene, int activeMode, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("scene", scene);
        body.addProperty("active_mode", activeMode);
        post("/user/login/sms-code", body, clazz, listener);
    }

    /**
     * SMS login; an unknown phone is registered on the way.
     */
    public <T> void regAndLoginByPhone(String phone, String smsCode, int type, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", smsCode);
        body.addProperty("type", type);
        post("/user/login/sms", body, clazz, listener);
    }

    /**
     * First step of registration: checks that the account is free and sends it a register code.
     */
    public <T> void registerByUserName(String userName, String accountPrefix, int areaCode, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("user_name", userName);
        body.addProperty("account_prefix", accountPrefix);
        body.addProperty("area_code", areaCode);
        post("/user/register/verify-code", body, clazz, listener);
    }

    public <T> void resendRegisterVerifyCode(String userName, String accountPrefix, int type, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("user_name", userName);
        body.addProperty("account_prefix", accountPrefix);
        body.addProperty("type", type);
        post("/user/register/verify-code/resend", body, clazz, listener);
    }

    /**
     * Last step of registration: creates the account with the register code and logs it in.
     */
    public <T> void setUserPassword(String userName, String password, String verifyCode, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("user_name", userName);
        body.addProperty("password", password);
        body.addProperty("verify_code", verifyCode);
        post("/user/register", body, clazz, listener);
    }

    public <T> void getResetPwdVerifyCode(String userName, boolean isPhoneNumber, String accountPrefix, int module,
                                          Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("user_name", userName);
        body.addProperty("is_phone", isPhoneNumber);
        body.addProperty("account_prefix", accountPrefix);
        body.addProperty("module", module);
        post("/user/password/reset/verify-code", body, clazz, listener);
    }

    public <T> void resetPwdByVerifyCode(String userName, String verifyCode, String password, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("user_name", userName);
        body.addProperty("verify_code", verifyCode);
        body.addProperty("password", password);
        post("/user/password/reset", body, clazz, listener);
    }

    /**
     * Changes the logged-in user's password; a wrong old password is refused with 3208.
     */
    public <T> void modifyPassword(String accessToken, String oldPassword, String newPassword,
                                   Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("old_password", oldPassword);
        body.addProperty("new_password", newPassword);
        post("/user/password/modify", body, clazz, listener);
    }

    /**
     * Changes the logged-in user's password with the code sent to the bound phone (see
     * getResetPwdVerifyCode); a wrong code is refused with 3216, an expired one with 3217.
     */
    public <T> void modifyPasswordByVerifyCode(String accessToken, String phone, String verifyCode, String newPassword,
                                               Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("phone", phone);
        body.addProperty("verify_code", verifyCode);
        body.addProperty("new_password", newPassword);
        post("/user/password/modify/verify-code", body, clazz, listener);
    }

    /**
     * Deletes the logged-in user's account for good.
     */
    public <T> void deleteAccount(String accessToken, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        post("/user/delete", body, clazz, listener);
    }

    /**
     * Ends the session of the access token.
     */
    public <T> void logout(String accessToken, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        post("/user/logout", body, clazz, listener);
    }

    /**
     * count of the user's system messages from offset start, newest first; types is the JSON list
     * of the push types wanted, e.g. ["1","2","3","4"].
     */
    public <T> void getSystemMessageList(String accessToken, String types, int start, int count, Class<T> clazz,
                                         JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("types", types);
        body.addProperty("start", start);
        body.addProperty("count", count);
        post("/user/message/system/list", body, clazz, listener);
    }

    /**
     * The self-hosted ads for this app version at the position ("default" the splash; empty for
     * any).
     */
    public <T> void getAdvertisementUrl(String appVersion, String position, Class<T> clazz, JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("app_version", appVersion);
        body.addProperty("position", position);
        post("/user/advertisement/list", body, clazz, listener);
    }

    /**
     * Binds this app to the user's pushes of pushType (8: MQTT) under pushToken, the push
     * service's id of this app (for MQTT the topic).
     */
    public <T> void bindPushToService(String accessToken, int pushType, String pushToken, Class<T> clazz,
                                      JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("push_type", pushType);
        body.addProperty("push_token", pushToken);
        post("/user/push/bind", body, clazz, listener);
    }

    public <T> void unBindPushFromService(String accessToken, int pushType, Class<T> clazz,
                                          JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("push_type", pushType);
        post("/user/push/unbind", body, clazz, listener);
    }

    /**
     * Whether pushes of pushType are bound (data.status 1), with the push service's settings
     * (data.thirdParams: for MQTT the broker's ip, wsPort, wsPath, username and password).
     */
    public <T> void isBindPushFromService(String accessToken, int pushType, Class<T> clazz,
                                          JAResultListener<Integer, T> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("push_type", pushType);
        post("/user/push/status", body, clazz, listener);
    }
}
