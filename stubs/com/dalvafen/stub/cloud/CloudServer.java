// Stands in for the app's cloud account server: accounts, logins, verification codes, sessions, each user's devices and system messages, the demo centre's demos and the store page, each user's camera groups, the self-hosted ads with their images, the app's switches and ad ratio, devices' alarm messages with their pictures and clips (added by the tests), devices' cloud storage plans (unpaid unless a test sets one) with the cloud recordings they keep (added by the tests) and the free cloud storage activity, each user's push bindings and the MQTT broker they are given (set by the tests), in memory on loopback.
package com.dalvafen.stub.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves the client's JSON POST requests (see com.dalvafen.http.api.UserController) and the
 * agreement pages. Verification codes are never sent anywhere; lastCode reads them.
 *
 * Error codes: 3011 account not found, 3208 wrong password (times = tries left), 3209 account
 * locked after too many wrong passwords (times = 0), 3207 account already exists, 3216 wrong
 * verification code, 3217 expired verification code, 624 wrong or expired SMS login code, 3201
 * not a valid phone number (or e-mail where one is allowed), 400 bad request, 401 invalid or
 * expired access token. Changing the password with the old one answers 3208 for a wrong old
 * password; with a code, 3216 for a wrong code (or a phone that is not the user's) and 3217 for an
 * expired one. Group requests answer 404 for a group that is not the user's, and 400 for an empty
 * name or one over 30 bytes, a camera that is not on one of the user's own devices, or a group
 * that would hold no camera, more than 16 or one twice. The app switches answer 404 for an unknown
 * bundle id; the free cloud activity 404 for a device that is not the user's or while no activity
 * is open, and not_eligible (400) for a device with more than one channel, without cloud storage,
 * or with a paid plan in service.
 */
public class CloudServer {
    static final int MAX_PASSWORD_TRIES = 5;
    static final long LOCK_MS = 5 * 60 * 1000;
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    static final long TOKEN_TTL_S = 7200;
    static final int MAX_GROUP_CAMERAS = 16;
    static final int MAX_GROUP_NAME_BYTES = 30;

    private static final Pattern PHONE = Pattern.compile("\\+?\\d{6,15}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_USER_ID = new java.util.concurrent.atomic.AtomicInteger();
    private final SecureRandom mRandom = new SecureRandom();
    /** By account name. */
    private final Map<String, User> mUsers = new HashMap<>();
    /** Latest code issued to an account or phone. */
    private final Map<String, Code> mCodes = new HashMap<>();
    /** Access token to session. */
    private final Map<String, Session> mSessions = new HashMap<>();
    /** Bind-phone verify token to the phone its code went to. */
    private final Map<String, String> mVerifyTokens = new HashMap<>();
    /** Area code given with a register-code request, until the account is created. */
    private final Map<String, Integer> mPendingAreaCodes = new HashMap<>();
    /** Ordered by priority, most recent first. */
    private final List<UsualUser> mUsualUsers = new ArrayList<>();
    /** The demo centre's sections in the order added, each with its demos. */
    private final Map<String, JsonArray> mDemoSections = new LinkedHashMap<>();
    /** SIM cards of 4G devices, by device id; without packages a card is unpaid (no data). */
    private final Map<String, JsonObject> mSimCards = new HashMap<>();
    /** Data packages bought for each device's SIM card. */
    private final Map<String, JsonArray> mSimPackages = new HashMap<>();
    /** Cloud SIM data packages on sale for devices being added, by country code. */
    private final Map<String, JsonArray> mCloudSimPackages = new HashMap<>();
    private int mLastSystemMessageId;
    /** In seconds. */
    private long mLastSystemMessageTime;
    private long mLastCameraId;
    private int mLastGroupId;
    private HttpServer mServer;
    /** Self-hosted ads in the order added. */
    private final List<SplashAd> mSplashAds = new ArrayList<>();
    private static final int[] AD_COLORS = {0x1E6FD9, 0xF5A623, 0x2FB36B, 0xFC4242};
    /** Custom switches by app bundle id. */
    private final Map<String, JsonObject> mAppSwitches = new HashMap<>();
    /** Ad placements' sources (platform, ratio, settings) in the order added. */
    private final List<JsonObject> mAdSources = new ArrayList<>();
    /** The free cloud storage activity, or null while none is open. */
    private CloudActivity mCloudActivity;
    /** Address of the caller of the request being routed. */
    private String mRemoteAddress;
    /** The MQTT broker handed to bound apps (setMqttBroker), or null while none is set. */
    private java.net.URI mMqttBroker;
    private String mMqttUserName;
    private String mMqttPassword;

    private static class User {
        final int id = NEXT_USER_ID.incrementAndGet();
        String account;
        String password;
        String phone;
        int areaCode;
        int failedLogins;
        long lockedUntil;
        final List<JsonObject> devices = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        /** Newest first. */
        final List<JsonObject> systemMessages = new ArrayList<>();
        /** Push type (8: MQTT) to the app's push token bound with it. */
        final Map<Integer, String> pushBindings = new HashMap<>();
    }

    /**
     * A named set of 1 to MAX_GROUP_CAMERAS of the user's own cameras, in order.
     */
    private static class Group {
        String id;
        String name;
        final List<Long> cameraIds = new ArrayList<>();
    }

    private static class Code {
        String value;
        String purpose;
        long expiresAt;
    }

    private static class Session {
        String account;
        long expiresAt;
    }

    private static class UsualUser {
        String name;
        String password;
    }

    private static class ApiError extends Exception {
        final int status;
        final int error;
        final JsonObject extra = new JsonObject();

        ApiError(int status, int error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    /**
     * Binds to a free port on 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:41234".
     */
    public synchronized String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        HttpServer server;
        // Not stopped under the lock: stopping waits for the dispatcher, which may be waiting
        // for the lock in handle().
        synchronized (this) {
            server = mServer;
            mServer = null;
        }
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Registers an account; an account that is a phone number is also its bound phone.
     */
    public synchronized void addUser(String account, String password) {
        User user = new User();
        user.account = account;
        user.password = password;
        if (isPhone(account)) {
            user.phone = account;
        }
        mUsers.put(account, user);
    }

    /**
     * Adds a device to an account's list, as the add-device flow would have bound it.
     */
    public synchronized void addDevice(String account, String deviceId, String nickname, String deviceUser,
                                       String devicePassword, int channelCount) {
        JsonObject device = new JsonObject();
        device.addProperty("eseeid", deviceId);
        device.addProperty("nickname", nickname);
        device.addProperty("device_user", deviceUser);
        device.addProperty("device_password", devicePassword);
        device.addProperty("channel_count", channelCount);
        JsonArray cameras = new JsonArray();
        for (int channel = 0; channel < channelCount; channel++) {
            JsonObject camera = new JsonObject();
            camera.addProperty("camera_id", ++mLastCameraId);
            camera.addProperty("channel", channel);
            cameras.add(camera);
        }
        device.add("cameralist", cameras);
        mUsers.get(account).devices.add(device);
    }

    /**
     * Test-facing: sets the kind the cloud reports for a device ("device_type"), e.g. "binocular"
     * or "lens_linkage" for the two-lens cameras.
     */
    public synchronized void setDeviceType(String account, String deviceId, String type) {
        for (JsonObject device : mUsers.get(account).devices) {
            if (deviceId.equals(device.get("eseeid").getAsString())) {
                device.addProperty("device_type", type);
            }
        }
    }

    /**
     * The camera ids of a device's channels, channel 0 first (each channel is a camera that groups
     * can hold).
     */
    public synchronized List<Long> cameraIds(String account, String deviceId) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject device : mUsers.get(account).devices) {
            if (deviceId.equals(device.get("eseeid").getAsString())) {
                device.getAsJsonArray("cameralist").forEach(c -> ids.add(c.getAsJsonObject().get("camera_id").getAsLong()));
            }
        }
        return ids;
    }

    /**
     * Gives an account's device a 4G trial package of totalCount uses, canUseCount of them left, and
     * no paid package after it.
     */
    public synchronized void setDevice4GTrial(String account, String deviceId, int totalCount, int canUseCount) {
        for (JsonObject device : mUsers.get(account).devices) {
            if (deviceId.equals(device.get("eseeid").getAsString())) {
                JsonObject lte = new JsonObject();
                lte.addProperty("package_type", 2);
                lte.addProperty("total_cnt", totalCount);
                lte.addProperty("can_use_cnt", canUseCount);
                lte.addProperty("can_use_after_trial", false);
                device.add("lte", lte);
            }
        }
    }

    /**
     * Puts a SIM card in a device (by id): a physical card in normal state with a medium signal,
     * rechargeable, no package yet (so no data). phone may be null for a card without a number.
     */
    public synchronized void setDeviceSimCard(String deviceId, String iccid, String phone) {
        JsonObject card = new JsonObject();
        card.addProperty("iccid", iccid);
        card.addProperty("phone", phone);
        card.addProperty("sim_type", "physical");
        card.addProperty("signal", 20);
        card.addProperty("card_status", 1);
        card.addProperty("online_status", 1);
        card.addProperty("operator", "");
        card.addProperty("channel_type", 0);
        card.addProperty("can_recharge", true);
        mSimCards.put(deviceId, card);
        mSimPackages.put(deviceId, new JsonArray());
    }

    /**
     * Sets what a device's SIM card reports of its network: the operator (e.g. "CUCC", "" for
     * unknown), the signal (4 to 31) and the card status (1 normal, 2 to activate, 3 locked, ...).
     */
    public synchronized void setDeviceSimNetwork(String deviceId, String operator, int signal, int cardStatus) {
        JsonObject card = mSimCards.get(deviceId);
        card.addProperty("operator", operator);
        card.addProperty("signal", signal);
        card.addProperty("card_status", cardStatus);
    }

    /**
     * Adds a bought data package to a device's SIM card: type 1 combo, 2 limit; data in MB, stop
     * time in seconds. Packages that have not ended make up the card's data.
     */
    public synchronized void addSimPackage(String deviceId, String packageId, String name, int type,
                                           float totalMb, float usedMb, long stopTimeSec) {
        JsonObject pack = new JsonObject();
        pack.addProperty("package_id", packageId);
        pack.addProperty("package_name", name);
        pack.addProperty("type", type);
        pack.addProperty("start_time", System.currentTimeMillis() / 1000);
        pack.addProperty("stop_time", stopTimeSec);
        pack.addProperty("total_flow", totalMb);
        pack.addProperty("used_flow", usedMb);
        mSimPackages.get(deviceId).add(pack);
    }

    /**
     * Puts a cloud SIM data package on sale in a country (e.g. "US"): data in MB, valid days,
     * price as shown.
     */
    public synchronized void addCloudSimPackage(String countryCode, String packageId, String name, float totalMb,
                                                int validDays, String price) {
        JsonObject pack = new JsonObject();
        pack.addProperty("package_id", packageId);
        pack.addProperty("package_name", name);
        pack.addProperty("total_flow", totalMb);
        pack.addProperty("valid_days", validDays);
        pack.addProperty("price", price);
        mCloudSimPackages.computeIfAbsent(countryCode, key -> new JsonArray()).add(pack);
    }

    /**
     * Creates a group as the app would, with the same checks; returns its id.
     */
    public synchronized String addGroup(String account, String name, List<Long> cameraIds) {
        try {
            return addGroup(mUsers.get(account), name, toArray(cameraIds)).get("group_id").getAsString();
        } catch (ApiError e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * An account's groups in order: name to camera ids.
     */
    public synchronized Map<String, List<Long>> groups(String account) {
        Map<String, List<Long>> groups = new LinkedHashMap<>();
        for (Group group : mUsers.get(account).groups) {
            groups.put(group.name, new ArrayList<>(group.cameraIds));
        }
        return groups;
    }

    /**
     * Posts a system message to an account; each one is newer than the one before. goUri names the
     * web page (goType 1) or the app's screen (goType 2: "alarmmessage", "cloudstore", "iotstore",
     * "servicemap"); eseeid, when not null, the device it is about. Returns the message's id.
     */
    public synchronized int addSystemMessage(String account, String pushType, String title, String content,
                                             int goType, String goUri, String eseeid) {
        mLastSystemMessageTime = Math.max(System.currentTimeMillis() / 1000, mLastSystemMessageTime + 1);
        JsonObject message = new JsonObject();
        message.addProperty("id", ++mLastSystemMessageId);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("pushType", pushType);
        message.addProperty("createTime", mLastSystemMessageTime);
        JsonObject go = new JsonObject();
        go.addProperty("goType", goType);
        go.addProperty("goUri", goUri);
        if (eseeid != null) {
            JsonObject param = new JsonObject();
            param.addProperty("eseeid", eseeid);
            go.add("goParam", param);
        }
        message.add("goInterface", go);
        mUsers.get(account).systemMessages.add(0, message);
        return mLastSystemMessageId;
    }

    /**
     * Adds a demo to the demo centre's section (created on first use): a video at url, or with a
     * null url a demo device.
     */
    public synchronized void addDemo(String section, String title, String url) {
        JsonObject demo = new JsonObject();
        demo.addProperty("title", title);
        demo.addProperty("url", url);
        demo.addProperty("ddns_mode", 0);
        demo.addProperty("channel_count", 1);
        mDemoSections.computeIfAbsent(section, key -> new JsonArray()).add(demo);
    }

    /**
     * The latest verification code issued to the account or phone, or null.
     */
    public synchronized String lastCode(String account) {
        Code code = mCodes.get(account);
        return code == null ? null : code.value;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("/apk/appcloud/version.json")) {
                // No release on the download site is newer than the app.
                send(exchange, 200, "application/json; charset=utf-8", "{\"versionName\":\"0\"}");
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/apk/appcloud/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                send(exchange, 200, "text/html; charset=utf-8",
                        "<html><body><h1>" + name.replace(".html", "") + "</h1><p>Agreement text.</p></body></html>");
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("/h5/store")) {
                send(exchange, 200, "text/html; charset=utf-8",
                        "<html><body><h1>Store</h1><p>Cloud storage and 4G data plans.</p></body></html>");
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/ad/img/")) {
                SplashAd ad = null;
                synchronized (this) {
                    for (SplashAd a : mSplashAds) {
                        if (path.equals("/ad/img/" + a.id + ".png")) {
                            ad = a;
                        }
                    }
                }
                if (ad == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    sendBytes(exchange, "image/png", solidPng(360, 640, ad.color));
                }
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && (path.startsWith("/alarm/pic/") || path.startsWith("/alarm/clip/"))) {
                Alarm alarm;
                synchronized (this) {
                    alarm = mAlarmsById.get(path.substring(path.lastIndexOf('/') + 1).replaceAll("\\..*$", ""));
                }
                if (alarm == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found");
                } else if (path.startsWith("/alarm/pic/")) {
                    sendBytes(exchange, "image/jpeg", solidJpeg(alarm.color, 0));
                } else {
                    ByteArrayOutputStream clip = new ByteArrayOutputStream();
                    for (int i = 0; i < ALARM_CLIP_FRAMES; i++) {
                        clip.write(solidJpeg(alarm.color, i + 1));
                    }
                    sendBytes(exchange, "video/x-motion-jpeg", clip.toByteArray());
                }
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/cloud/record/clip/")) {
                byte[] clip = cloudRecordClip(path.substring("/cloud/record/clip/".length()));
                if (clip == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    sendBytes(exchange, "video/x-motion-jpeg", clip);
                }
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("/cloud/activity/info.txt")) {
                CloudActivity activity;
                synchronized (this) {
                    activity = mCloudActivity;
                }
                if (activity == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    send(exchange, 200, "text/plain; charset=utf-8", String.join("\n", activity.infoLines));
                }
                return;
            }
            JsonObject answer;
            try {
                JsonObject body = readBody(exchange);
                synchronized (this) {
                    mRemoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
                    answer = route(path, body);
                }
                answer.addProperty("ack", "200");
                send(exchange, 200, "application/json; charset=utf-8", answer.toString());
            } catch (ApiError e) {
                answer = e.extra;
                answer.addProperty("ack", String.valueOf(e.status));
                answer.addProperty("error", e.error);
                answer.addProperty("error_description", e.getMessage());
                answer.addProperty("msg", e.getMessage());
                send(exchange, e.status, "application/json; charset=utf-8", answer.toString());
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(String path, JsonObject body) throws ApiError {
        switch (path) {
            case "/user/login":
                return login(str(body, "user_name"), str(body, "password"));
            case "/user/usual/list":
                return usualUsers();
            case "/user/usual/add":
                return addUsualUser(str(body, "user_name"), str(body, "password"), num(body, "max_count"));
            case "/user/oauth/line/login":
                return lineLogin(str(body, "line_access_token"));
            case "/user/phone/verify-code":
                session(body);
                return sendBindPhoneCode(str(body, "phone"));
            case "/user/phone/operation":
                return phoneOperation(session(body), str(body, "verify_token"), str(body, "verify_code"),
                        body.has("bind") && body.get("bind").getAsBoolean());
            case "/user/phone/one-key-bind":
                return oneKeyBind(session(body), str(body, "token"));
            case "/user/login/one-key":
                return oneKeyLogin(str(body, "token"));
            case "/user/login/sms-code":
                return sendLoginSmsCode(str(body, "phone"));
            case "/user/login/sms":
                return smsLogin(str(body, "phone"), str(body, "code"));
            case "/user/register/verify-code":
                return sendRegisterCode(str(body, "user_name"), num(body, "area_code"));
            case "/user/register/verify-code/resend":
                return sendRegisterCode(str(body, "user_name"), null);
            case "/user/register":
                return register(str(body, "user_name"), str(body, "password"), str(body, "verify_code"));
            case "/user/password/reset/verify-code":
                return sendResetCode(str(body, "user_name"));
            case "/user/password/reset":
                return resetPassword(str(body, "user_name"), str(body, "verify_code"), str(body, "password"));
            case "/user/password/modify":
                return modifyPassword(session(body), str(body, "old_password"), str(body, "new_password"));
            case "/user/password/modify/verify-code":
                return modifyPasswordByCode(session(body), str(body, "phone"), str(body, "verify_code"),
                        str(body, "new_password"));
            case "/user/delete":
                return deleteUser(session(body));
            case "/user/logout":
                mSessions.remove(str(body, "access_token"));
                return new JsonObject();
            case "/user/message/system/list":
                return systemMessages(session(body), str(body, "types"), num(body, "start"), num(body, "count"));
            case "/device/group/list":
                return groupList(session(body));
            case "/device/group/add":
                return addGroup(session(body), str(body, "name"), body.get("camera_ids"));
            case "/device/group/name/modify":
                return modifyGroupName(session(body), str(body, "group_id"), str(body, "name"));
            case "/device/group/camera/modify":
                return modifyGroupCamera(session(body), str(body, "group_id"), body.get("add_ids"),
                        body.get("delete_ids"));
            case "/device/group/delete": {
                User user = session(body);
                user.groups.remove(findGroup(user, str(body, "group_id")));
                return new JsonObject();
            }
            case "/device/list": {
                JsonArray list = new JsonArray();
                session(body).devices.forEach(list::add);
                JsonObject devices = new JsonObject();
                devices.add("list", list);
                return devices;
            }
            case "/device/demo/list": {
                JsonArray sections = new JsonArray();
                mDemoSections.forEach((title, demos) -> {
                    JsonObject section = new JsonObject();
                    section.addProperty("title", title);
                    section.addProperty("icon", "");
                    section.add("demos", demos.deepCopy());
                    sections.add(section);
                });
                JsonObject answer = new JsonObject();
                answer.add("list", sections);
                return answer;
            }
            case "/device/iot/traffic":
                return simTraffic(session(body), str(body, "device_id"));
            case "/device/iot/package/list": {
                String deviceId = simDevice(session(body), str(body, "device_id"));
                JsonObject packages = new JsonObject();
                packages.add("data", mSimPackages.get(deviceId).deepCopy());
                return packages;
            }
            case "/device/iot/package/country-list": {
                String deviceId = str(body, "device_id");
                String country = str(body, "country_code");
                if (deviceId == null || deviceId.isEmpty() || country == null || country.isEmpty()) {
                    throw new ApiError(400, 400, "bad_request");
                }
                JsonObject packages = new JsonObject();
                packages.add("data", mCloudSimPackages.getOrDefault(country, new JsonArray()).deepCopy());
                return packages;
            }
            case "/device/iot/other-card-img": {
                JsonObject img = new JsonObject();
                img.addProperty("img_url", "");
                return img;
            }
            case "/device/iot/third-channel/login":
                session(body);
                JsonObject data = new JsonObject();
                data.addProperty("authCode", randomHex(16));
                JsonObject answer = new JsonObject();
                answer.add("data", data);
                return answer;
            case "/user/advertisement/list":
                return advertisementList(str(body, "position"));
            case "/cloud/app/custom":
                return appSwitches(str(body, "bundle"));
            case "/cloud/ad/ratio":
                return adRatio(str(body, "ad_type"));
            case "/user/push/bind": {
                User user = session(body);
                Integer type = num(body, "push_type");
                String token = str(body, "push_token");
                if (type == null || token == null || token.isEmpty()) {
                    throw new ApiError(400, 400, "bad_request");
                }
                user.pushBindings.put(type, token);
                return new JsonObject();
            }
            case "/user/push/unbind": {
                User user = session(body);
                if (user.pushBindings.remove(num(body, "push_type")) == null) {
                    throw new ApiError(400, 400, "not_bound");
                }
                return new JsonObject();
            }
            case "/user/push/status":
                return pushStatus(session(body), num(body, "push_type"));
            case "/device/password/modify": {
                JsonObject device = userDevice(session(body), str(body, "eseeid"));
                if (device.has("share_id")) {
                    throw new ApiError(403, 403, "shared_device");
                }
                device.addProperty("device_password", str(body, "device_password"));
                return new JsonObject();
            }
            case "/device/alarm/list":
                return alarmList(session(body), body);
            case "/device/alarm/read":
                return alarmRead(session(body), body);
            case "/device/alarm/dots":
                return alarmDots(session(body), body);
            case "/cloud/activity/detail":
                return activityDetail(session(body), str(body, "eseeid"));
            case "/cloud/record/search":
                return cloudRecordSearch(session(body), body);
            default:
                throw new ApiError(404, 404, "not_found");
        }
    }

    /**
     * count of the user's messages from offset start, newest first, of the push types in the JSON
     * list types (all when absent), with how many of those types there are.
     */
    private JsonObject systemMessages(User user, String types, Integer start, Integer count) throws ApiError {
        if (start == null || start < 0 || count == null || count <= 0) {
            throw new ApiError(400, 400, "bad_page");
        }
        List<String> wanted = null;
        if (types != null) {
            wanted = new ArrayList<>();
            try {
                for (JsonElement type : JsonParser.parseString(types).getAsJsonArray()) {
                    wanted.add(type.getAsString());
                }
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
                throw new ApiError(400, 400, "types_not_a_list");
            }
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject message : user.systemMessages) {
            if (wanted == null || wanted.contains(message.get("pushType").getAsString())) {
                matching.add(message);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(matching.size(), start + count); i++) {
            list.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", matching.size());
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private JsonObject groupList(User user) {
        JsonArray list = new JsonArray();
        for (Group group : user.groups) {
            list.add(groupJson(user, group));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private JsonObject addGroup(User user, String name, JsonElement cameraIds) throws ApiError {
        checkGroupName(name);
        List<Long> ids = cameraIdList(cameraIds);
        for (Long id : ids) {
            ownCamera(user, id);
        }
        checkGroupSize(ids);
        Group group = new Group();
        group.id = "G" + (++mLastGroupId);
        group.name = name;
        group.cameraIds.addAll(ids);
        user.groups.add(group);
        return groupJson(user, group);
    }

    private JsonObject modifyGroupName(User user, String groupId, String name) throws ApiError {
        Group group = findGroup(user, groupId);
        checkGroupName(name);
        group.name = name;
        return new JsonObject();
    }

    /**
     * Removes delete_ids, then appends add_ids; the group must end with 1 to MAX_GROUP_CAMERAS
     * cameras, each once.
     */
    private JsonObject modifyGroupCamera(User user, String groupId, JsonElement addIds, JsonElement deleteIds) throws ApiError {
        Group group = findGroup(user, groupId);
        List<Long> ids = new ArrayList<>(group.cameraIds);
        for (Long id : cameraIdList(deleteIds)) {
            if (!ids.remove(id)) {
                throw new ApiError(400, 400, "camera_not_in_group");
            }
        }
        for (Long id : cameraIdList(addIds)) {
            ownCamera(user, id);
            ids.add(id);
        }
        checkGroupSize(ids);
        group.cameraIds.clear();
        group.cameraIds.addAll(ids);
        return new JsonObject();
    }

    private static void checkGroupName(String name) throws ApiError {
        if (name == null || name.trim().isEmpty() || name.getBytes(StandardCharsets.UTF_8).length > MAX_GROUP_NAME_BYTES) {
            throw new ApiError(400, 400, "invalid_group_name");
        }
    }

    private static void checkGroupSize(List<Long> ids) throws ApiError {
        if (ids.isEmpty() || ids.size() > MAX_GROUP_CAMERAS || ids.size() != ids.stream().distinct().count()) {
            throw new ApiError(400, 400, "invalid_camera_count");
        }
    }

    private static List<Long> cameraIdList(JsonElement ids) throws ApiError {
        List<Long> list = new ArrayList<>();
        if (ids == null || ids.isJsonNull()) {
            return list;
        }
        try {
            for (JsonElement id : ids.getAsJsonArray()) {
                list.add(id.getAsLong());
            }
        } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            throw new ApiError(400, 400, "camera_ids_not_a_list");
        }
        return list;
    }

    private static JsonArray toArray(List<Long> ids) {
        JsonArray array = new JsonArray();
        ids.forEach(array::add);
        return array;
    }

    private static Group findGroup(User user, String groupId) throws ApiError {
        for (Group group : user.groups) {
            if (group.id.equals(groupId)) {
                return group;
            }
        }
        throw new ApiError(404, 404, "group_not_found");
    }

    /**
     * The user's own device (not one shared with them) that has the camera.
     */
    private static JsonObject ownCamera(User user, long cameraId) throws ApiError {
        for (JsonObject device : user.devices) {
            if (device.has("share_id") || !device.has("cameralist")) {
                continue;
            }
            for (JsonElement camera : device.getAsJsonArray("cameralist")) {
                if (camera.getAsJsonObject().get("camera_id").getAsLong() == cameraId) {
                    return device;
                }
            }
        }
        throw new ApiError(400, 400, "camera_not_found");
    }

    /**
     * The group with its cameras that still belong to the user's devices, each naming its device.
     */
    private static JsonObject groupJson(User user, Group group) {
        JsonArray cameras = new JsonArray();
        for (long id : group.cameraIds) {
            try {
                JsonObject device = ownCamera(user, id);
                for (JsonElement camera : device.getAsJsonArray("cameralist")) {
                    if (camera.getAsJsonObject().get("camera_id").getAsLong() == id) {
                        JsonObject item = camera.getAsJsonObject().deepCopy();
                        item.addProperty("eseeid", device.get("eseeid").getAsString());
                        cameras.add(item);
                    }
                }
            } catch (ApiError e) {
                // The device has left the user's list.
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("group_id", group.id);
        json.addProperty("name", group.name);
        json.add("cameralist", cameras);
        return json;
    }

    private JsonObject login(String name, String password) throws ApiError {
        User user = findUser(name);
        if (user == null) {
            throw new ApiError(400, 3011, "account_not_found");
        }
        long now = System.currentTimeMillis();
        if (user.lockedUntil > now) {
            throw locked();
        }
        if (user.password != null && user.password.equals(password)) {
            user.failedLogins = 0;
            return tokenAnswer(user);
        }
        user.failedLogins++;
        int left = MAX_PASSWORD_TRIES - user.failedLogins;
        if (left <= 0) {
            user.failedLogins = 0;
            user.lockedUntil = now + LOCK_MS;
            throw locked();
        }
        ApiError error = new ApiError(400, 3208, "wrong_password");
        error.extra.addProperty("times", left);
        throw error;
    }

    private ApiError locked() {
        ApiError error = new ApiError(400, 3209, "account_locked");
        error.extra.addProperty("times", 0);
        return error;
    }

    private JsonObject usualUsers() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < mUsualUsers.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("name", mUsualUsers.get(i).name);
            item.addProperty("password", mUsualUsers.get(i).password);
            item.addProperty("priority", i);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private JsonObject addUsualUser(String name, String password, Integer maxCount) throws ApiError {
        if (name == null || name.isEmpty()) {
            throw new ApiError(400, 400, "user_name_missing");
        }
        mUsualUsers.removeIf(u -> u.name.equals(name));
        UsualUser user = new UsualUser();
        user.name = name;
        user.password = password;
        mUsualUsers.add(0, user);
        while (maxCount != null && maxCount > 0 && mUsualUsers.size() > maxCount) {
            mUsualUsers.remove(mUsualUsers.size() - 1);
        }
        return new JsonObject();
    }

    /**
     * The LINE access token stands for the LINE user id; its account is created on first login.
     */
    private JsonObject lineLogin(String lineToken) throws ApiError {
        if (lineToken == null || lineToken.isEmpty()) {
            throw new ApiError(400, 400, "line_access_token_missing");
        }
        String account = "line:" + lineToken;
        User user = mUsers.get(account);
        if (user == null) {
            user = new User();
            user.account = account;
            mUsers.put(account, user);
        }
        return tokenAnswer(user);
    }

    private JsonObject sendBindPhoneCode(String phone) throws ApiError {
        if (!isPhone(phone)) {
            throw new ApiError(400, 3201, "invalid_phone_number");
        }
        issueCode(phone, "bind");
        String verifyToken = randomHex(16);
        mVerifyTokens.put(verifyToken, phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", verifyToken);
        return answer;
    }

    private JsonObject phoneOperation(User user, String verifyToken, String code, boolean bind) throws ApiError {
        String phone = verifyToken == null ? null : mVerifyTokens.get(verifyToken);
        if (phone == null) {
            throw new ApiError(400, 3217, "verify_code_expired");
        }
        checkCode(phone, "bind", code, 3216, 3217);
        mVerifyTokens.remove(verifyToken);
        if (bind) {
            user.phone = phone;
        } else if (phone.equals(user.phone)) {
            user.phone = null;
        }
        return new JsonObject();
    }

    private JsonObject oneKeyBind(User user, String phoneToken) throws ApiError {
        if (!isPhone(phoneToken)) {
            throw new ApiError(400, 3201, "invalid_phone_number");
        }
        user.phone = phoneToken;
        return new JsonObject();
    }

    /**
     * The phone-number token stands for the phone itself, which must belong to an account.
     */
    private JsonObject oneKeyLogin(String phoneToken) throws ApiError {
        User user = isPhone(phoneToken) ? findUser(phoneToken) : null;
        if (user == null) {
            throw new ApiError(400, 3011, "account_not_found");
        }
        return phoneLoginAnswer(user);
    }

    private JsonObject sendLoginSmsCode(String phone) throws ApiError {
        if (!isPhone(phone)) {
            throw new ApiError(400, 3201, "invalid_phone_number");
        }
        issueCode(phone, "login");
        return new JsonObject();
    }

    /**
     * Logs in the account of the phone, creating it (without a password) when there is none.
     */
    private JsonObject smsLogin(String phone, String code) throws ApiError {
        checkCode(phone, "login", code, 624, 624);
        User user = findUser(phone);
        if (user == null) {
            user = new User();
            user.account = phone;
            user.phone = phone;
            mUsers.put(phone, user);
        }
        return phoneLoginAnswer(user);
    }

    /**
     * areaCode is null for a resend, which keeps the one given first.
     */
    private JsonObject sendRegisterCode(String account, Integer areaCode) throws ApiError {
        if (!isPhone(account) && !isEmail(account)) {
            throw new ApiError(400, 3201, "invalid_phone_number");
        }
        if (findUser(account) != null) {
            throw new ApiError(400, 3207, "account_exists");
        }
        if (areaCode != null) {
            mPendingAreaCodes.put(account, areaCode);
        }
        issueCode(account, "register");
        return new JsonObject();
    }

    private JsonObject register(String account, String password, String code) throws ApiError {
        if (account == null || password == null || password.isEmpty()) {
            throw new ApiError(400, 400, "user_name_or_password_missing");
        }
        if (findUser(account) != null) {
            throw new ApiError(400, 3207, "account_exists");
        }
        checkCode(account, "register", code, 3216, 3217);
        User user = new User();
        user.account = account;
        user.password = password;
        if (isPhone(account)) {
            user.phone = account;
        }
        Integer areaCode = mPendingAreaCodes.remove(account);
        user.areaCode = areaCode == null ? 0 : areaCode;
        mUsers.put(account, user);
        return tokenAnswer(user);
    }

    private JsonObject sendResetCode(String name) throws ApiError {
        if (findUser(name) == null) {
            throw new ApiError(400, 3011, "account_not_found");
        }
        issueCode(name, "reset");
        return new JsonObject();
    }

    private JsonObject resetPassword(String name, String code, String password) throws ApiError {
        User user = findUser(name);
        if (user == null) {
            throw new ApiError(400, 3011, "account_not_found");
        }
        if (password == null || password.isEmpty()) {
            throw new ApiError(400, 400, "password_missing");
        }
        checkCode(name, "reset", code, 3216, 3217);
        user.password = password;
        user.failedLogins = 0;
        user.lockedUntil = 0;
        return new JsonObject();
    }

    private JsonObject modifyPassword(User user, String oldPassword, String newPassword) throws ApiError {
        if (newPassword == null || newPassword.isEmpty()) {
            throw new ApiError(400, 400, "password_missing");
        }
        if (user.password == null || !user.password.equals(oldPassword)) {
            throw new ApiError(400, 3208, "wrong_password");
        }
        user.password = newPassword;
        return new JsonObject();
    }

    /**
     * The code is the one sent by the reset-code request to the user's bound phone.
     */
    private JsonObject modifyPasswordByCode(User user, String phone, String code, String newPassword) throws ApiError {
        if (newPassword == null || newPassword.isEmpty()) {
            throw new ApiError(400, 400, "password_missing");
        }
        if (user.phone == null || !user.phone.equals(phone)) {
            throw new ApiError(400, 3216, "wrong_verify_code");
        }
        checkCode(phone, "reset", code, 3216, 3217);
        user.password = newPassword;
        user.failedLogins = 0;
        user.lockedUntil = 0;
        return new JsonObject();
    }

    /**
     * Removes the account with its sessions and pending codes.
     */
    private JsonObject deleteUser(User user) {
        mUsers.remove(user.account);
        mSessions.values().removeIf(s -> s.account.equals(user.account));
        mCodes.remove(user.account);
        if (user.phone != null) {
            mCodes.remove(user.phone);
        }
        return new JsonObject();
    }

    /**
     * By account name, or by bound phone.
     */
    private User findUser(String name) {
        if (name == null) {
            return null;
        }
        User user = mUsers.get(name);
        if (user != null) {
            return user;
        }
        for (User u : mUsers.values()) {
            if (name.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /**
     * The device id when the user has the device and it has a SIM card.
     */
    private String simDevice(User user, String deviceId) throws ApiError {
        boolean owns = false;
        for (JsonObject device : user.devices) {
            owns |= device.get("eseeid").getAsString().equals(deviceId);
        }
        if (!owns) {
            throw new ApiError(403, 403, "not_your_device");
        }
        if (!mSimCards.containsKey(deviceId)) {
            throw new ApiError(404, 404, "no_sim");
        }
        return deviceId;
    }

    /**
     * The card with its data: the sums of the packages that have not ended, and the latest end.
     */
    private JsonObject simTraffic(User user, String deviceId) throws ApiError {
        simDevice(user, deviceId);
        JsonObject card = mSimCards.get(deviceId).deepCopy();
        long now = System.currentTimeMillis() / 1000;
        float all = 0;
        float used = 0;
        long stop = 0;
        for (com.google.gson.JsonElement element : mSimPackages.get(deviceId)) {
            JsonObject pack = element.getAsJsonObject();
            long packStop = pack.get("stop_time").getAsLong();
            if (packStop > now) {
                all += pack.get("total_flow").getAsFloat();
                used += pack.get("used_flow").getAsFloat();
            }
            stop = Math.max(stop, packStop);
        }
        card.addProperty("all_flow", all);
        card.addProperty("used_flow", used);
        card.addProperty("stop_time", stop);
        return card;
    }

    private User session(JsonObject body) throws ApiError {
        Session session = mSessions.get(str(body, "access_token"));
        User user = session == null ? null : mUsers.get(session.account);
        if (session == null || session.expiresAt <= System.currentTimeMillis() || user == null) {
            throw new ApiError(401, 401, "invalid_token");
        }
        return user;
    }

    /**
     * Opens a session for the user and returns its access token.
     */
    private String newToken(User user) {
        Session session = new Session();
        session.account = user.account;
        session.expiresAt = System.currentTimeMillis() + TOKEN_TTL_S * 1000;
        // Shaped as the client reads it: the user's id between two dashes.
        String token = randomHex(8) + "-" + user.id + "-" + randomHex(16);
        mSessions.put(token, session);
        return token;
    }

    private JsonObject tokenAnswer(User user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", newToken(user));
        answer.addProperty("expire_in", TOKEN_TTL_S);
        return answer;
    }

    private JsonObject phoneLoginAnswer(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", newToken(user));
        data.addProperty("expiresIn", TOKEN_TTL_S);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private void issueCode(String account, String purpose) {
        Code code = new Code();
        code.value = String.format("%06d", mRandom.nextInt(1000000));
        code.purpose = purpose;
        code.expiresAt = System.currentTimeMillis() + CODE_TTL_MS;
        mCodes.put(account, code);
    }

    /**
     * A matching, unexpired code of the purpose is used up; otherwise wrongError or expiredError.
     */
    private void checkCode(String account, String purpose, String value, int wrongError, int expiredError) throws ApiError {
        Code code = account == null ? null : mCodes.get(account);
        if (code == null || !code.purpose.equals(purpose) || !code.value.equals(value)) {
            throw new ApiError(400, wrongError, "wrong_verify_code");
        }
        if (code.expiresAt <= System.currentTimeMillis()) {
            throw new ApiError(400, expiredError, "verify_code_expired");
        }
        mCodes.remove(account);
    }

    private static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    private static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer num(JsonObject body, String key) throws ApiError {
        JsonElement e = body.get(key);
        try {
            return e == null || e.isJsonNull() ? null : e.getAsInt();
        } catch (NumberFormatException | UnsupportedOperationException ex) {
            throw new ApiError(400, 400, key + "_not_a_number");
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException, ApiError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        String text = out.toString("UTF-8").trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(400, 400, "body_not_json");
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- Self-hosted ads, app switches, ad ratio, cloud storage plans, free cloud activity ----

    /**
     * A self-hosted ad of the advertisement list; its image is served at /ad/img/<id>.png.
     */
    private static class SplashAd {
        int id;
        String position;
        int advType;
        String skipUrl;
        int color;
    }

    /**
     * The free cloud storage activity: the panel's texts, the days one reward gives, the rewards a
     * device gets a day and the most days it may hold from the activity.
     */
    private static class CloudActivity {
        String title;
        String buttonText;
        int serviceLength;
        int timesPerDay;
        int maxDays;
        List<String> infoLines;
    }

    /**
     * Adds a self-hosted ad at the splash position ("default"): advType 0 for any user, 1 only for
     * users with 4G devices, 2 only for users with cloud storage devices; skipUrl is where a tap
     * leads (may be null). Its image is a solid colour PNG; returns the image's address.
     */
    public synchronized String addSplashAd(int advType, String skipUrl) {
        SplashAd ad = new SplashAd();
        ad.id = mSplashAds.size() + 1;
        ad.position = "default";
        ad.advType = advType;
        ad.skipUrl = skipUrl;
        ad.color = AD_COLORS[(ad.id - 1) % AD_COLORS.length];
        mSplashAds.add(ad);
        return adImageUrl(ad);
    }

    /**
     * Sets the custom switches of the app with this bundle id: the features shown (e.g.
     * "cloud,4g"), 4G (1 on), the cloud payment ways as JSON (or null), the hot start switch, the
     * three password edit switches (1 on) and the longest live preview in seconds.
     */
    public synchronized void setAppSwitches(String bundle, String customDisplay, int iot4g, String cloudPayJson,
                                            int hotStart, int hideDevEditPwd, int hideMultiChannelEditPwdInlet,
                                            int multiChannelEditPwd, int maxPreviewDuration) {
        JsonObject custom = new JsonObject();
        custom.addProperty("custom_display", customDisplay);
        custom.addProperty("IOT4G", iot4g);
        if (cloudPayJson != null) {
            custom.add("cloud_pay", JsonParser.parseString(cloudPayJson));
        }
        JsonObject switches = new JsonObject();
        switches.addProperty("hotStart", hotStart);
        switches.addProperty("hideDevEditPwd", hideDevEditPwd);
        switches.addProperty("hideInclusiveMultiChannelDevEditPwdInlet", hideMultiChannelEditPwdInlet);
        switches.addProperty("inclusiveMultiChannelDevEditPwd", multiChannelEditPwd);
        custom.add("appCustomSwitch", switches);
        custom.addProperty("maxPreviewDuration", maxPreviewDuration);
        mAppSwitches.put(bundle, custom);
    }

    /**
     * Adds a platform to an ad placement's sources: the placement's ADTYPE name (e.g. "splash"),
     * the platform's exposure type (0 the self-hosted ads, 3 TopOn, 5-8 TopOn abroad, 9-12 AdMob),
     * its ratio among the placement's sources, the loads a day (-1 no limit) and whether users with
     * paid cloud storage, and users without devices, get the ad (1 yes, 0 no).
     */
    public synchronized void addAdSource(String adType, int platformType, int ratio, int limitNum,
                                         int payCloudIsGetAd, int noDeviceIsGetAd) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("limitNum", limitNum);
        parameter.addProperty("payCloudIsGetAd", payCloudIsGetAd);
        parameter.addProperty("noDeviceIsGetAd", noDeviceIsGetAd);
        JsonObject source = new JsonObject();
        source.addProperty("ad_type", adType);
        source.addProperty("type", platformType);
        source.addProperty("ratio", ratio);
        source.add("parameter", parameter);
        mAdSources.add(source);
    }

    /**
     * For tests only: gives an account's device cloud storage (it can keep recordings in the
     * cloud), with a plan in service for the next days (0: none), free when it came from the
     * free activity. Nothing else in this server makes a plan paid.
     */
    public synchronized void setCloudPlan(String account, String deviceId, int days, boolean free) {
        for (JsonObject device : mUsers.get(account).devices) {
            if (deviceId.equals(device.get("eseeid").getAsString())) {
                JsonObject cloud = new JsonObject();
                cloud.addProperty("end_time", days > 0 ? System.currentTimeMillis() / 1000 + days * 86400L : 0);
                cloud.addProperty("free", free);
                device.add("cloud", cloud);
            }
        }
    }

    /**
     * Opens the free cloud storage activity; its rules text (one line a row) is served at
     * /cloud/activity/info.txt.
     */
    public synchronized void setCloudActivity(String title, String buttonText, int serviceLength, int timesPerDay,
                                              int maxDays, String... infoLines) {
        CloudActivity activity = new CloudActivity();
        activity.title = title;
        activity.buttonText = buttonText;
        activity.serviceLength = serviceLength;
        activity.timesPerDay = timesPerDay;
        activity.maxDays = maxDays;
        activity.infoLines = new ArrayList<>(java.util.Arrays.asList(infoLines));
        mCloudActivity = activity;
    }

    private String adImageUrl(SplashAd ad) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/ad/img/" + ad.id + ".png";
    }

    /**
     * The ads at the position (all when it is empty), in the order added.
     */
    private JsonObject advertisementList(String position) {
        JsonArray list = new JsonArray();
        for (SplashAd ad : mSplashAds) {
            if (position == null || position.isEmpty() || position.equals(ad.position)) {
                JsonObject item = new JsonObject();
                item.addProperty("img_loadurl", adImageUrl(ad));
                item.addProperty("img_skipurl", ad.skipUrl);
                item.addProperty("adv_type", ad.advType);
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private JsonObject appSwitches(String bundle) throws ApiError {
        JsonObject custom = bundle == null ? null : mAppSwitches.get(bundle);
        if (custom == null) {
            throw new ApiError(404, 404, "unknown_app");
        }
        JsonObject answer = custom.deepCopy();
        answer.addProperty("realIp", mRemoteAddress);
        return answer;
    }

    private JsonObject adRatio(String adType) throws ApiError {
        if (adType == null || adType.isEmpty()) {
            throw new ApiError(400, 400, "no_ad_type");
        }
        JsonArray list = new JsonArray();
        for (JsonObject source : mAdSources) {
            if ("all".equals(adType) || adType.equals(source.get("ad_type").getAsString())) {
                list.add(source.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /**
     * The activity for one of the user's devices: open to a single-channel device with cloud
     * storage that has no paid plan in service.
     */
    private JsonObject activityDetail(User user, String deviceId) throws ApiError {
        JsonObject device = null;
        for (JsonObject d : user.devices) {
            if (d.get("eseeid").getAsString().equals(deviceId)) {
                device = d;
            }
        }
        if (device == null) {
            throw new ApiError(404, 404, "device_not_found");
        }
        if (mCloudActivity == null) {
            throw new ApiError(404, 404, "no_activity");
        }
        JsonObject cloud = device.getAsJsonObject("cloud");
        boolean paid = cloud != null && !cloud.get("free").getAsBoolean()
                && cloud.get("end_time").getAsLong() * 1000 > System.currentTimeMillis();
        if (device.get("channel_count").getAsInt() > 1 || cloud == null || paid) {
            throw new ApiError(400, 400, "not_eligible");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", mCloudActivity.title);
        answer.addProperty("button_text", mCloudActivity.buttonText);
        answer.addProperty("info_url", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/cloud/activity/info.txt");
        answer.addProperty("service_length", mCloudActivity.serviceLength);
        answer.addProperty("allow_times", mCloudActivity.timesPerDay);
        answer.addProperty("max_days", mCloudActivity.maxDays);
        return answer;
    }

    // ---- Alarm messages: per device, each with a picture (one JPEG) and a clip (JPEGs one after another) ----

    static final int ALARM_PAGE = 20;
    static final int ALARM_CLIP_FRAMES = 5;

    private static class Alarm {
        String id;
        String deviceId;
        int channel;
        String type;
        long time;
        boolean read;
        int color;
    }

    /** Newest last. */
    private final List<Alarm> mAlarms = new ArrayList<>();
    private final Map<String, Alarm> mAlarmsById = new HashMap<>();

    /**
     * Test-facing: an alarm of the device's channel at time (seconds), of a type such as "1"
     * (motion) or "2" (human); its picture and clip are drawn in color (0xRRGGBB). Answers its id.
     */
    public synchronized String addAlarmMessage(String deviceId, int channel, String type, long time, int color) {
        Alarm alarm = new Alarm();
        alarm.id = "A" + (mAlarms.size() + 1);
        alarm.deviceId = deviceId;
        alarm.channel = channel;
        alarm.type = type;
        alarm.time = time;
        alarm.color = color;
        mAlarms.add(alarm);
        mAlarmsById.put(alarm.id, alarm);
        return alarm.id;
    }

    /** Test-facing: whether the alarm was marked read. */
    public synchronized boolean isAlarmRead(String id) {
        Alarm alarm = mAlarmsById.get(id);
        return alarm != null && alarm.read;
    }

    /** A device of the user's list (own or shared). */
    private static JsonObject userDevice(User user, String deviceId) throws ApiError {
        for (JsonObject device : user.devices) {
            if (device.get("eseeid").getAsString().equals(deviceId)) {
                return device;
            }
        }
        throw new ApiError(404, 404, "device_not_found");
    }

    /**
     * The device's alarms with start_time <= time <= end_time and time < cursor (the first page
     * passes cursor = end_time and gets the newest), of the types in
     * types and channels in channels (all when absent), newest first, a page of ALARM_PAGE; count
     * and unread_count are over the whole range.
     */
    private JsonObject alarmList(User user, JsonObject body) throws ApiError {
        String deviceId = str(body, "eseeid");
        userDevice(user, deviceId);
        if (!body.has("start_time") || !body.has("end_time")) {
            throw new ApiError(400, 400, "bad_range");
        }
        long start = body.get("start_time").getAsLong();
        long end = body.get("end_time").getAsLong();
        long cursor = body.has("cursor") ? body.get("cursor").getAsLong() : end;
        List<String> types = null;
        if (body.has("types") && body.get("types").isJsonArray()) {
            types = new ArrayList<>();
            for (JsonElement t : body.getAsJsonArray("types")) {
                types.add(t.getAsString());
            }
        }
        List<Integer> channels = null;
        if (body.has("channels") && body.get("channels").isJsonArray()) {
            channels = new ArrayList<>();
            for (JsonElement c : body.getAsJsonArray("channels")) {
                channels.add(c.getAsInt());
            }
        }
        List<Alarm> matching = new ArrayList<>();
        for (Alarm alarm : mAlarms) {
            if (alarm.deviceId.equals(deviceId) && alarm.time >= start && alarm.time <= end
                    && (types == null || types.contains(alarm.type))
                    && (channels == null || channels.contains(alarm.channel))) {
                matching.add(alarm);
            }
        }
        matching.sort((a, b) -> Long.compare(b.time, a.time));
        int unread = 0;
        JsonArray list = new JsonArray();
        String base = "http://127.0.0.1:" + mServer.getAddress().getPort();
        for (Alarm alarm : matching) {
            if (!alarm.read) {
                unread++;
            }
            if ((alarm.time < cursor || cursor == end) && list.size() < ALARM_PAGE) {
                JsonObject item = new JsonObject();
                item.addProperty("message_id", alarm.id);
                item.addProperty("eseeid", alarm.deviceId);
                item.addProperty("channel", alarm.channel);
                item.addProperty("type", alarm.type);
                item.addProperty("time", alarm.time);
                item.addProperty("read", alarm.read);
                item.addProperty("image_url", base + "/alarm/pic/" + alarm.id + ".jpg");
                item.addProperty("clip_url", base + "/alarm/clip/" + alarm.id + ".mjpg");
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", matching.size());
        answer.addProperty("list_count", list.size());
        answer.addProperty("start", (int) start);
        answer.addProperty("unread_count", unread);
        answer.add("list", list);
        return answer;
    }

    /**
     * Marks read the device's alarms named in message_ids, or with none named, all of its alarms
     * with start_time <= time <= end_time.
     */
    private JsonObject alarmRead(User user, JsonObject body) throws ApiError {
        String deviceId = str(body, "eseeid");
        userDevice(user, deviceId);
        if (body.has("message_ids") && body.get("message_ids").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("message_ids")) {
                Alarm alarm = mAlarmsById.get(id.getAsString());
                if (alarm != null && alarm.deviceId.equals(deviceId)) {
                    alarm.read = true;
                }
            }
        } else if (body.has("start_time") && body.has("end_time")) {
            long start = body.get("start_time").getAsLong();
            long end = body.get("end_time").getAsLong();
            for (Alarm alarm : mAlarms) {
                if (alarm.deviceId.equals(deviceId) && alarm.time >= start && alarm.time <= end) {
                    alarm.read = true;
                }
            }
        } else {
            throw new ApiError(400, 400, "nothing_to_read");
        }
        return new JsonObject();
    }

    /**
     * For the user's devices in eseeids (a JSON list as text), how many alarms each of the 7 days
     * from start_time holds: dots[i] counts start_time + i days.
     */
    private JsonObject alarmDots(User user, JsonObject body) throws ApiError {
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement id : JsonParser.parseString(str(body, "eseeids")).getAsJsonArray()) {
                userDevice(user, id.getAsString());
                ids.add(id.getAsString());
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            throw new ApiError(400, 400, "eseeids_not_a_list");
        }
        if (!body.has("start_time")) {
            throw new ApiError(400, 400, "bad_range");
        }
        long start = body.get("start_time").getAsLong();
        int[] dots = new int[7];
        for (Alarm alarm : mAlarms) {
            long day = Math.floorDiv(alarm.time - start, 86400L);
            if (ids.contains(alarm.deviceId) && day >= 0 && day < 7) {
                dots[(int) day]++;
            }
        }
        JsonArray list = new JsonArray();
        for (int dot : dots) {
            list.add(dot);
        }
        JsonObject answer = new JsonObject();
        answer.add("dots", list);
        return answer;
    }

    /** A small JPEG of one colour (0xRRGGBB) with a stripe at frame, so frames differ. */
    private static byte[] solidJpeg(int color, int frame) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 36; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, x / 8 == frame ? 0xFFFFFF : color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void sendBytes(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A width x height PNG of one colour (0xRRGGBB).
     */
    private static byte[] solidPng(int width, int height, int color) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (color >> 16);
            row[2 + x * 3] = (byte) (color >> 8);
            row[3 + x * 3] = (byte) color;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13);
        header.putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", header.array());
        pngChunk(png, "IDAT", raw.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * Sets the model name the cloud lists with an account's device.
     */
    public synchronized void setDeviceModel(String account, String deviceId, String model) {
        for (JsonObject device : mUsers.get(account).devices) {
            if (deviceId.equals(device.get("eseeid").getAsString())) {
                device.addProperty("model", model);
            }
        }
    }

    /**
     * The MQTT broker that apps bound for MQTT pushes (type 8) are sent to, e.g.
     * "ws://127.0.0.1:41235/mqtt", with the account it accepts.
     */
    public synchronized void setMqttBroker(String wsUrl, String userName, String password) {
        mMqttBroker = java.net.URI.create(wsUrl);
        mMqttUserName = userName;
        mMqttPassword = password;
    }

    /**
     * Sets the capabilities the cloud lists with an account's device (26, 27: one-key and doorbell
     * call).
     */
    public synchronized void setDeviceCapabilities(String account, String deviceId, Integer... capabilities) {
        for (JsonObject device : mUsers.get(account).devices) {
            if (deviceId.equals(device.get("eseeid").getAsString())) {
                JsonArray list = new JsonArray();
                for (Integer capability : capabilities) {
                    list.add(capability);
                }
                device.add("capabilities", list);
            }
        }
    }

    /**
     * msg "ok" and data.status 1 when the user bound pushes of the type, else 0. A bound MQTT type
     * gets data.thirdParams: the broker's ip, wsPort, wsPath, username, and password as
     * "username&time&password" in AES (ECB, PKCS5) under the key shared with the app, in Base64.
     */
    private JsonObject pushStatus(User user, Integer type) throws ApiError {
        if (type == null) {
            throw new ApiError(400, 400, "bad_request");
        }
        JsonObject data = new JsonObject();
        boolean bound = user.pushBindings.containsKey(type);
        data.addProperty("status", bound ? 1 : 0);
        if (bound && type == 8 && mMqttBroker != null) {
            JsonObject params = new JsonObject();
            params.addProperty("ip", mMqttBroker.getHost());
            params.addProperty("wsPort", String.valueOf(mMqttBroker.getPort()));
            params.addProperty("wsPath", mMqttBroker.getPath());
            params.addProperty("username", mMqttUserName);
            String text = mMqttUserName + "&" + System.currentTimeMillis() / 1000 + "&" + mMqttPassword;
            try {
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                        "eseecloud-verify".getBytes(StandardCharsets.UTF_8), "AES"));
                params.addProperty("password", java.util.Base64.getEncoder().encodeToString(
                        cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            data.add("thirdParams", params);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }

    // ---- Cloud recordings: kept for devices with a cloud plan in service ----

    /** A recording in the cloud: start and end in epoch seconds, type 1 timed, 2 alarm. */
    private static class CloudRecording {
        final int channel;
        final long start;
        final long end;
        final int type;

        CloudRecording(int channel, long start, long end, int type) {
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.type = type;
        }
    }

    private final Map<String, List<CloudRecording>> mCloudRecordings = new HashMap<>();

    /**
     * For tests only: a recording the device uploaded to the cloud (start in epoch seconds, length
     * in seconds, type 1 timed, 2 alarm). It is served only while the device has a plan in service
     * (setCloudPlan).
     */
    public synchronized void addCloudRecording(String deviceId, int channel, long start, int seconds, int type) {
        mCloudRecordings.computeIfAbsent(deviceId, k -> new ArrayList<>())
                .add(new CloudRecording(channel, start, start + seconds, type));
    }

    private synchronized boolean cloudPlanInService(String deviceId) {
        for (User user : mUsers.values()) {
            for (JsonObject device : user.devices) {
                if (device.get("eseeid").getAsString().equals(deviceId) && device.has("cloud")) {
                    return device.getAsJsonObject("cloud").get("end_time").getAsLong() * 1000 > System.currentTimeMillis();
                }
            }
        }
        return false;
    }

    /**
     * The device's cloud recordings of the channel overlapping start..end, by start; 402
     * no_cloud_plan while the device has no plan in service.
     */
    private JsonObject cloudRecordSearch(User user, JsonObject body) throws ApiError {
        String deviceId = str(body, "eseeid");
        userDevice(user, deviceId);
        if (!cloudPlanInService(deviceId)) {
            throw new ApiError(402, 402, "no_cloud_plan");
        }
        Integer channel = num(body, "channel");
        Integer start = num(body, "start");
        Integer end = num(body, "end");
        if (channel == null || start == null || end == null) {
            throw new ApiError(400, 400, "bad_request");
        }
        List<CloudRecording> found = new ArrayList<>();
        for (CloudRecording recording : mCloudRecordings.getOrDefault(deviceId, new ArrayList<>())) {
            if (recording.channel == channel && recording.end > start && recording.start < end) {
                found.add(recording);
            }
        }
        found.sort((a, b) -> Long.compare(a.start, b.start));
        JsonArray records = new JsonArray();
        for (CloudRecording recording : found) {
            JsonObject record = new JsonObject();
            record.addProperty("start", recording.start);
            record.addProperty("end", recording.end);
            record.addProperty("type", recording.type);
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        return answer;
    }

    /**
     * "deviceId/channel/start": the recording starting at start as JPEG pictures one after
     * another, one a second of the recording; null when there is none or no plan in service.
     */
    private byte[] cloudRecordClip(String spec) throws IOException {
        String[] parts = spec.split("/");
        if (parts.length != 3 || !cloudPlanInService(parts[0])) {
            return null;
        }
        CloudRecording playing = null;
        synchronized (this) {
            for (CloudRecording recording : mCloudRecordings.getOrDefault(parts[0], new ArrayList<>())) {
                if (String.valueOf(recording.channel).equals(parts[1]) && String.valueOf(recording.start).equals(parts[2])) {
                    playing = recording;
                }
            }
        }
        if (playing == null) {
            return null;
        }
        ByteArrayOutputStream clip = new ByteArrayOutputStream();
        int color = parts[0].hashCode() & 0x7f7f7f;
        for (long t = playing.start; t < playing.end; t++) {
            clip.write(solidJpeg(color, (int) ((t - playing.start) % 8)));
        }
        return clip.toByteArray();
    }
}
