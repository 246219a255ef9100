/*
 * Keeps a single MQTT-over-WebSocket connection that turns incoming device alarm messages into
 * local broadcasts. It only connects when the cached push platform is supported or a cached device
 * reports certain capabilities. syncService drives the flow: registerPush binds with the server
 * and then getMqttConfig stores the broker host and credentials; connect builds the client,
 * connects and subscribes to a topic derived from the encoded access token; unregisterPush and
 * unsubscribeAndDisconnect tear it down. The instance state is shared across these calls:
 * mBindPush, the broker settings, mClient and a main-thread handler whose only queued work is the
 * delayed disconnect that subscribe schedules.
 */
package com.dalvafen.modulelogin.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton holding the application context, so it can outlive any screen that calls
 * it.
 */
public class MqttHelper {

    private static final String TAG = "MqttHelper";

    /**
     * Fallback WebSocket broker URL, used by connect when getMqttConfig has not produced a host.
     */
    private static final String DEFAULT_SERVER_URL = "ws://203.0.113.1:8083/mqtt";

    private static MqttHelper sHelper;

    /**
     * Null until connect creates it; disconnect unregisters its resources and sets it back to
     * null, so the next connect builds a fresh client with a new id and the current mHostUrl.
     */
    private MqttAndroidClient mClient;
    /**
     * Set by getMqttConfig only when ip, port and path are all non-empty; otherwise it keeps its
     * previous value.
     */
    private String mHostUrl;
    private String mUserName;
    /**
     * Stored exactly as the server returns it; connect decrypts it and uses only one '&'-separated
     * field.
     */
    private String mPassword;
    /**
     * True after the server accepted the bind; cleared when there is no token, when a bind fails,
     * after a successful unbind and by syncService when no condition for a connection is met.
     */
    private boolean mBindPush;
    /**
     * Set by the delayed disconnect task when no push platform is supported; while it is set,
     * syncService returns at once, until resetMark or a supported platform clears it.
     */
    private boolean mEphemeralConnect;
    /**
     * Marks a pending asynchronous disconnect so a second one is not issued; both disconnect
     * callbacks reset it.
     */
    private final AtomicBoolean mDisconnecting;
    private final Context mContext;
    /**
     * Main-looper handler; removeCallbacksAndMessages(null) on it cancels the pending delayed
     * disconnect.
     */
    private final Handler mHandler;

    private MqttHelper(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mDisconnecting = new AtomicBoolean(false);
    }

    /**
     * Only the first caller's context is used, and it is converted to the application context
     * before it is stored.
     */
    public static synchronized MqttHelper getInstance(Context context) {
        if (sHelper == null) {
            synchronized (MqttHelper.class) {
                if (sHelper == null) {
                    sHelper = new MqttHelper(context.getApplicationContext());
                }
            }
        }
        return sHelper;
    }

    /**
     * Case trace: with no supported platform, a capable device and mBindPush false, it binds and
     * connects only if the bind result code equals CODE_SUCCESS; registerPush reports 1 after a
     * completed bind. If neither condition holds and the helper was bound, it unbinds and
     * disconnects.
     */
    public void syncService() {
        // An ephemeral connection closed by the timer is not reopened here, so a sync does not
        // reconnect right after the timed disconnect.
        if (mEphemeralConnect && !supportPushPlatform()) {
            return;
        }
        if (containOneKeyCallDev() || supportPushPlatform()) {
            if (supportPushPlatform()) {
                // A supported platform keeps the connection open, so any earlier ephemeral mark is
                // dropped.
                mEphemeralConnect = false;
            }
            if (mBindPush) {
                connect(null);
            } else {
                registerPush(new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer apiCode, BaseInfo respInfo, IOException e) {
                        if (JAHttpManager.CODE_SUCCESS == apiCode) {
                            connect(null);
                        }
                    }
                });
            }
        } else {
            if (mBindPush) {
                unregisterPush(null);
                unsubscribeAndDisconnect(null);
                // The flag is cleared at once and does not wait for the server to confirm the
                // unbind.
                mBindPush = false;
            }
        }
    }

    /**
     * Matches only three exact lowercase platform names; null or any other value gives false.
     */
    public boolean supportPushPlatform() {
        String platform = UserCache.getInstance().getPushPlatform();
        return "huawei".equals(platform) || "vivo".equals(platform) || "oppo".equals(platform);
    }

    /**
     * Cancels the pending timed disconnect, clears the ephemeral mark and tears down the
     * connection, so the next syncService can connect again.
     */
    public void resetMark() {
        mHandler.removeCallbacksAndMessages(null);
        mEphemeralConnect = false;
        unsubscribeAndDisconnect(null);
    }

    /**
     * Parses the cached device list JSON and returns true at the first device whose capability
     * list contains 26 or 27. An empty cache, an empty list or devices without capabilities give
     * false.
     */
    private boolean containOneKeyCallDev() {
        String cacheData = HabitCache.getDeviceListCache();
        if (TextUtils.isEmpty(cacheData)) {
            return false;
        }
        List<DeviceInfo> infoList = JAGson.getInstance().fromJson(cacheData, new TypeToken<List<DeviceInfo>>() {}.getType());
        if (infoList.isEmpty()) {
            return false;
        }
        for (DeviceInfo deviceInfo : infoList) {
            List<Integer> capability = deviceInfo.getCapabilities();
            if (null != capability && !capability.isEmpty()) {
                if (capability.contains(26) || capability.contains(27)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Binds the encoded access token with the server. On success it sets mBindPush, then fetches
     * the broker config before it answers the listener. It refuses with -2 when there is no token
     * or the helper is already bound.
     */
    public void registerPush(JAResultListener<Integer, BaseInfo> listener) {
        String accessToken = UserCache.getInstance().getAccessToken();
        if (null == accessToken) {
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("Please Login first!");
                listener.onResultBack(-2, baseInfo, null);
            }
            // A missing token also clears the bind flag, so the next syncService tries to bind
            // again.
            mBindPush = false;
            return;
        }
        if (mBindPush) {
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("Already bound push!");
                listener.onResultBack(-2, baseInfo, null);
            }
            return;
        }
        String encode = EncryptionUtil.encode(accessToken.getBytes(StandardCharsets.UTF_8));
        OpenAPIManager.getInstance().getUserController().bindPushToService(accessToken, 8, encode, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer apiCode, BaseInfo respInfo, IOException e) {
                if (JAHttpManager.CODE_SUCCESS == apiCode) {
                    // Set before the config fetch, so a syncService that runs in the meantime sees
                    // the helper as bound and calls connect directly.
                    mBindPush = true;
                    getMqttConfig(new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer configCode, BaseInfo configInfo, IOException configException) {
                            if (null != listener) {
                                // The config result code is ignored, so the listener gets 1 even
                                // if getMqttConfig failed; connect then falls back to the previous
                                // or default host.
                                listener.onResultBack(1, respInfo, configException);
                            }
                        }
                    });
                } else {
                    mBindPush = false;
                    if (null != listener) {
                        listener.onResultBack(apiCode, respInfo, e);
                    }
                }
            }
        });
    }

    /**
     * Cancels the timed disconnect first. It refuses with -2 without a token or when not bound,
     * and it clears mBindPush only if the server reports success.
     */
    public void unregisterPush(JAResultListener<Integer, BaseInfo> listener) {
        mHandler.removeCallbacksAndMessages(null);
        String accessToken = UserCache.getInstance().getAccessToken();
        if (null == accessToken) {
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("Please Login first!");
                listener.onResultBack(-2, baseInfo, null);
            }
            return;
        }
        if (!mBindPush) {
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("Please bind push first!");
                listener.onResultBack(-2, baseInfo, null);
            }
            return;
        }
        OpenAPIManager.getInstance().getUserController().unBindPushFromService(accessToken, 8, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer apiCode, BaseInfo respInfo, IOException e) {
                if (JAHttpManager.CODE_SUCCESS == apiCode) {
                    mBindPush = false;
                }
                if (null != listener) {
                    listener.onResultBack(apiCode, respInfo, e);
                }
            }
        });
    }

    /**
     * Parses respInfo.toString() as JSON to read the broker settings. It answers 1 when msg is
     * "ok", data.status is 1 and thirdParams exists; -1 when msg is not "ok" or status is not 1;
     * -2 when data or thirdParams is missing or parsing fails; any other API code is passed
     * through.
     */
    private void getMqttConfig(JAResultListener<Integer, BaseInfo> listener) {
        String accessToken = UserCache.getInstance().getAccessToken();
        if (null == accessToken) {
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("Please Login first!");
                listener.onResultBack(-2, baseInfo, null);
            }
            return;
        }
        OpenAPIManager.getInstance().getUserController().isBindPushFromService(accessToken, 8, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer apiCode, BaseInfo respInfo, IOException e) {
                if (JAHttpManager.CODE_SUCCESS == apiCode) {
                    try {
                        JSONObject jsonObject = new JSONObject(respInfo.toString());
                        String text = jsonObject.optString("msg");
                        if ("ok".equals(text)) {
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            if (null != dataObject) {
                                int status = dataObject.optInt("status");
                                if (status == 1) {
                                    JSONObject thirdParams = dataObject.optJSONObject("thirdParams");
                                    if (null != thirdParams) {
                                        String ip = thirdParams.optString("ip");
                                        String wsPort = thirdParams.optString("wsPort");
                                        String wsPath = thirdParams.optString("wsPath");
                                        // Credentials are overwritten even when absent, because
                                        // optString gives "" for a missing key; connect then skips
                                        // the empty values.
                                        mPassword = thirdParams.optString("password");
                                        mUserName = thirdParams.optString("username");
                                        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(wsPort) && !TextUtils.isEmpty(wsPath)) {
                                            mHostUrl = "ws://" + ip + ":" + wsPort + wsPath;
                                        }
                                        if (null != listener) {
                                            listener.onResultBack(1, respInfo, e);
                                        }
                                    } else {
                                        if (null != listener) {
                                            listener.onResultBack(-2, respInfo, e);
                                        }
                                    }
                                } else {
                                    if (null != listener) {
                                        listener.onResultBack(-1, respInfo, e);
                                    }
                                }
                            } else {
                                if (null != listener) {
                                    listener.onResultBack(-2, respInfo, e);
                                }
                            }
                        } else {
                            if (null != listener) {
                                listener.onResultBack(-1, respInfo, e);
                            }
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        if (null != listener) {
                            BaseInfo baseInfo = new BaseInfo();
                            baseInfo.setError_description(jsonException.getMessage());
                            listener.onResultBack(-2, baseInfo, e);
                        }
                    }
                } else if (null != listener) {
                    listener.onResultBack(apiCode, respInfo, e);
                }
            }
        });
    }

    /**
     * Needs an access token, or it answers -2. It creates the client lazily, connects only when
     * not already connected, and subscribes once the connection succeeds; an already connected
     * client gets no callback.
     */
    public void connect(JAResultListener<Integer, BaseInfo> listener) {
        String accessToken = UserCache.getInstance().getAccessToken();
        if (null == accessToken) {
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("Please Login first!");
                listener.onResultBack(-2, baseInfo, null);
            }
            return;
        }
        if (null == mClient) {
            // The host is fixed when the client is created; later changes to mHostUrl take effect
            // only after disconnect has reset mClient.
            String host = TextUtils.isEmpty(mHostUrl) ? DEFAULT_SERVER_URL : mHostUrl;
            // The id is built from the current time and then passed through encryptVerify, so each
            // newly built client gets a different id.
            String clientId = String.valueOf(System.currentTimeMillis());
            clientId = EncryptionUtil.encryptVerify(clientId);
            mClient = new MqttAndroidClient(mContext, host, clientId);
            mClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    if (null != message) {
                        // The payload text is parsed with Gson; a null result ends handling
                        // without a broadcast.
                        MqttMessageInfo messageInfo = JAGson.getInstance().fromJson(message.toString(), MqttMessageInfo.class);
                        if (null == messageInfo) {
                            return;
                        }
                        String location = messageInfo.getTimeZone();
                        if (!TextUtils.isEmpty(location)) {
                            // URL-encoding also turns any ':' in the time zone into %3A, so this
                            // field cannot break the colon-separated content string.
                            location = URLEncoder.encode(location, "UTF-8");
                        }
                        // Call warnings are always broadcast; other types are broadcast only on a
                        // supported platform and also carry the warning message. Content is seven
                        // fields joined by ':' in the order eseeid, type, channel, time, devTime,
                        // location, DST offset, and a null field becomes the text "null".
                        if ("one_key_call".equals(messageInfo.getWarningType()) || "doorbell_call".equals(messageInfo.getWarningType())) {
                            String content = messageInfo.getEseeid() + ":" + messageInfo.getWarningType()
                                    + ":" + messageInfo.getChannel() + ":" + messageInfo.getTime()
                                    + ":" + messageInfo.getDevTime() + ":" + location
                                    + ":" + messageInfo.getTimeDstOffset();
                            Intent intent = new Intent(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION);
                            intent.putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, content);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        } else {
                            if (supportPushPlatform()) {
                                String content = messageInfo.getEseeid() + ":" + messageInfo.getWarningType()
                                        + ":" + messageInfo.getChannel() + ":" + messageInfo.getTime()
                                        + ":" + messageInfo.getDevTime() + ":" + location
                                        + ":" + messageInfo.getTimeDstOffset();
                                Intent intent = new Intent(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION);
                                intent.putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, content);
                                intent.putExtra(ApplicationHelper.HANDLE_MQTT_MESSAGE_CONTENT, messageInfo.getWarningMsg());
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }
                        }
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {}
            });
        }
        if (!checkClientConnected()) {
            MqttConnectOptions options = new MqttConnectOptions();
            // The broker keeps the session for this client id, and the Paho client reconnects by
            // itself after a lost connection.
            options.setCleanSession(false);
            options.setAutomaticReconnect(true);
            if (!TextUtils.isEmpty(mUserName)) {
                options.setUserName(mUserName);
            }
            if (!TextUtils.isEmpty(mPassword)) {
                // The stored password is decrypted and split on '&', and only the third field is
                // sent. For example, "a&b&c" sends "c"; fewer than three fields or a failed
                // decrypt sends no password.
                String password = EncryptionUtil.decryptVerify(mPassword);
                if (null != password) {
                    String[] split = password.split("&");
                    if (split.length > 2) {
                        options.setPassword(split[2].toCharArray());
                    }
                }
            }
            try {
                mClient.connect(options, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (null != mClient) {
                            // While offline, up to 2048 outgoing messages are buffered in memory
                            // only; once the buffer is full, new ones are rejected rather than the
                            // oldest being dropped.
                            DisconnectedBufferOptions bufferOptions = new DisconnectedBufferOptions();
                            bufferOptions.setBufferEnabled(true);
                            bufferOptions.setBufferSize(2 * 1024);
                            bufferOptions.setPersistBuffer(false);
                            bufferOptions.setDeleteOldestMessages(false);
                            mClient.setBufferOpts(bufferOptions);
                        }
                        // The topic is the same encoding of the token that
                        // unsubscribeAndDisconnect computes, so the two must stay in step for the
                        // unsubscribe to match.
                        String encode = EncryptionUtil.encode(accessToken.getBytes(StandardCharsets.UTF_8));
                        subscribe(encode);
                        if (null != listener) {
                            listener.onResultBack(1, null, null);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (null != listener) {
                            listener.onResultBack(-1, null, null);
                        }
                    }
                });
            } catch (MqttException | IllegalArgumentException exception) {
                // Errors thrown synchronously by connect are reported as -2 with their message;
                // asynchronous failures come back through onFailure as -1.
                exception.printStackTrace();
                if (null != listener) {
                    BaseInfo baseInfo = new BaseInfo();
                    baseInfo.setError_description(exception.getMessage());
                    listener.onResultBack(-2, baseInfo, null);
                }
            }
        }
    }

    /**
     * Cancels the timed disconnect, then unsubscribes from the token topic and disconnects whether
     * the unsubscribe succeeds or fails. When the client is missing or not connected, it only
     * reports -2 and leaves mClient as it is.
     */
    public synchronized void unsubscribeAndDisconnect(JAResultListener<Integer, BaseInfo> listener) {
        mHandler.removeCallbacksAndMessages(null);
        String accessToken = UserCache.getInstance().getAccessToken();
        if (null == accessToken) {
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("Please Login first!");
                listener.onResultBack(-2, baseInfo, null);
            }
            return;
        }
        String encode = EncryptionUtil.encode(accessToken.getBytes(StandardCharsets.UTF_8));
        if (checkClientConnected()) {
            unsubscribe(encode, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    disconnect(listener);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // The disconnect runs first, so the listener may hear the disconnect result
                    // and then this -1.
                    disconnect(listener);
                    if (null != listener) {
                        BaseInfo baseInfo = new BaseInfo();
                        baseInfo.setError_description(null != exception ? exception.getMessage() : "Unsubscribe failed.");
                        listener.onResultBack(-1, baseInfo, null);
                    }
                }
            });
        } else {
            // The no-client case is reported here, and disconnect is not called on this path.
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("MQTT client is NULL or disconnect.");
                listener.onResultBack(-2, baseInfo, null);
            }
        }
    }

    /**
     * When connected and no disconnect is pending, it disconnects asynchronously, and every
     * outcome releases and nulls mClient. When a disconnect is already pending, it does nothing
     * and the listener is not called. When not connected, it releases the client at once and
     * reports -2.
     */
    private synchronized void disconnect(JAResultListener<Integer, BaseInfo> listener) {
        if (null != mClient && checkClientConnected()) {
            if (!mDisconnecting.get()) {
                mDisconnecting.set(true);
                try {
                    mClient.disconnect(null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            mDisconnecting.set(false);
                            if (null != listener) {
                                listener.onResultBack(1, null, null);
                            }
                            if (null != mClient) {
                                mClient.unregisterResources();
                            }
                            // Nulling forces the next connect to build a new client.
                            mClient = null;
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            mDisconnecting.set(false);
                            if (null != listener) {
                                BaseInfo baseInfo = new BaseInfo();
                                baseInfo.setError_description(null != exception ? exception.getMessage() : "Disconnect failed.");
                                listener.onResultBack(-1, baseInfo, null);
                            }
                            if (null != mClient) {
                                mClient.unregisterResources();
                            }
                            mClient = null;
                        }
                    });
                } catch (MqttException exception) {
                    exception.printStackTrace();
                    if (null != listener) {
                        BaseInfo baseInfo = new BaseInfo();
                        baseInfo.setError_description(exception.getMessage());
                        listener.onResultBack(-2, baseInfo, null);
                    }
                    if (null != mClient) {
                        mClient.unregisterResources();
                    }
                    mClient = null;
                }
            }
        } else {
            if (null != mClient) {
                mClient.unregisterResources();
            }
            mClient = null;
            if (null != listener) {
                BaseInfo baseInfo = new BaseInfo();
                baseInfo.setError_description("Client already disconnect!");
                listener.onResultBack(-2, baseInfo, null);
            }
        }
    }

    /**
     * Subscribes at QoS 1; a failed or thrown subscribe is only logged, and the connection stays
     * open with no timer set.
     */
    private void subscribe(String topic) {
        if (null != mClient) {
            try {
                mClient.subscribe(topic, 1, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        // Without a supported push platform the connection is only kept briefly
                        if (!supportPushPlatform()) {
                            // Any earlier timer is replaced, so only the latest subscribe's 3
                            // second window applies.
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(() -> {
                                // The check is repeated when the timer fires, since the cached
                                // platform may have changed in the meantime.
                                if (!supportPushPlatform()) {
                                    // Set before the teardown so syncService does not reopen the
                                    // connection the timer just closed.
                                    mEphemeralConnect = true;
                                    unsubscribeAndDisconnect(null);
                                }
                            }, DELAY_TO_DISCONNECT_TIME);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                    }
                });
            } catch (MqttException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Forwards both outcomes to the caller's listener. When the client is not connected, or
     * unsubscribe throws, the listener is never called, so unsubscribeAndDisconnect does not go on
     * to disconnect in those cases.
     */
    private synchronized void unsubscribe(String topic, IMqttActionListener listener) {
        if (checkClientConnected()) {
            try {
                mClient.unsubscribe(topic, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (null != listener) {
                            listener.onSuccess(asyncActionToken);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (null != listener) {
                            listener.onFailure(asyncActionToken, exception);
                        }
                    }
                });
            } catch (MqttException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Any exception from isConnected counts as not connected, so callers treat such a client as
     * already disconnected.
     */
    private boolean checkClientConnected() {
        boolean isConnected = false;
        try {
            if (null != mClient && mClient.isConnected()) {
                isConnected = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return isConnected;
    }

    /**
     * Delay in milliseconds, 3 × 1000 = 3000, before an ephemeral connection is closed after it
     * subscribes.
     */
    private static final long DELAY_TO_DISCONNECT_TIME = 3 * 1000;

}
