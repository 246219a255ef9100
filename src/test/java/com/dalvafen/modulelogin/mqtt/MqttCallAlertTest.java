/*
 * Each test first clears the MqttHelper singleton, then starts an in-memory moquette broker on two
 * free loopback ports: TCP for a simulated device and WebSocket for the app. The broker records
 * every topic filter that is subscribed. The first test logs in and opens the main screen, then
 * waits until the app subscribes to its token-derived topic. It then publishes a call message and
 * a motion message as the device, and only the call message may come out as a local broadcast. The
 * second test logs the token out on the server, then checks that registerPush reports -2 with the
 * server's 401 answer.
 */
package com.dalvafen.modulelogin.mqtt;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.CloudTestSupport;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MQTT call alerts: the cloud stand-in hands out the moquette broker on loopback, MqttHelper binds,
 * connects over WebSocket through Paho's MqttService (a real service here) and forwards call
 * messages as local broadcasts; a failed bind reports back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MqttCallAlertTest extends CloudTestSupport {

    /**
     * Started in startBroker and stopped in stopBroker around each test.
     */
    private Server mBroker;
    /**
     * Plain TCP port, used only by the test's own device client; the app is given the WebSocket
     * port.
     */
    private int mTcpPort;
    /**
     * Written from the broker's threads by the subscribe interceptor and read on the test thread,
     * hence a concurrent set.
     */
    private final Set<String> mSubscribed = ConcurrentHashMap.newKeySet();

    /**
     * Binding port 0 makes the system pick a free port; the socket is closed again so the broker
     * can bind that number.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void startBroker() throws Exception {
        // MqttHelper is a singleton that remembers its bind state: start each test with a new one.
        java.lang.reflect.Field helper = MqttHelper.class.getDeclaredField("sHelper");
        // The field is private, so access must be lifted before it can be written.
        helper.setAccessible(true);
        // The target is null because sHelper is static; the next getInstance then builds a helper
        // with no bind state.
        helper.set(null, null);
        mTcpPort = freePort();
        int wsPort = freePort();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(mTcpPort));
        p.setProperty("websocket_port", String.valueOf(wsPort));
        // The app's broker URL below ends in the same path; the two must match for the WebSocket
        // upgrade.
        p.setProperty("websocket_path", "/mqtt");
        // No disk store, no telemetry and no native epoll transport, so the broker runs in memory
        // on the plain NIO transport.
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        // Anonymous connects are refused, so the authenticator below decides every client.
        p.setProperty("allow_anonymous", "false");
        mBroker = new Server();
        List<AbstractInterceptHandler> handlers = new ArrayList<>();
        // Notes each subscribed topic filter, so a test can wait until the app has subscribed
        // before it publishes.
        handlers.add(new AbstractInterceptHandler() {
            @Override public String getID() { return "subs"; }
            @Override public void onSubscribe(InterceptSubscribeMessage msg) { mSubscribed.add(msg.getTopicFilter()); }
            @Override public void onSessionLoopError(Throwable error) { }
        });
        // Accepts user app only with the exact UTF-8 password handed to the app below, and user
        // tester with any password, for the device client.
        mBroker.startServer(new MemoryConfig(p), handlers, null,
                (clientId, user, pw) -> ("app".equals(user) && pw != null && Arrays.equals(pw, "s3cret".getBytes(StandardCharsets.UTF_8)))
                        || "tester".equals(user), null);
        // Gives the app the WebSocket address and the app credentials that the authenticator
        // accepts.
        mCloud.setMqttBroker("ws://127.0.0.1:" + wsPort + "/mqtt", "app", "s3cret");
        // Paho's MqttService runs as a real service; bindService hands out its binder.
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
    }

    @After
    public void stopBroker() {
        // Frees both ports and the broker threads, so the next test's broker starts fresh.
        mBroker.stopServer();
    }

    @Test
    public void callMessageArrivesAsLocalBroadcast() throws Exception {
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", "100001", "Door", "admin", "pw1", 1);
        mCloud.setDeviceCapabilities("alice@example.com", "100001", 26);
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        Robolectric.buildActivity(X35MainActivity.class, main).setup();
        // The device appearing in the cache shows that the main screen's list refresh has
        // finished.
        await(() -> HabitCache.getDeviceListCache().contains("100001"));

        List<Intent> got = new ArrayList<>();
        // LocalBroadcastManager delivers on the main thread, so got fills as the main looper runs
        // during the waits.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { got.add(i); }
        }, new IntentFilter(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION));

        // The main screen's list refresh started MqttHelper.syncService().
        String topic = EncryptionUtil.encode(UserCache.getInstance().getAccessToken().getBytes(StandardCharsets.UTF_8));
        // The messages are published unretained, so publishing before this subscription arrives
        // would lose them.
        await(() -> mSubscribed.contains(topic));

        // The device joins over plain TCP as user tester, whom the authenticator lets in with any
        // password.
        MqttClient device = new MqttClient("tcp://127.0.0.1:" + mTcpPort, "device-100001", new MemoryPersistence());
        org.eclipse.paho.client.mqttv3.MqttConnectOptions o = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();
        o.setUserName("tester");
        o.setPassword("x".toCharArray());
        device.connect(o);
        // QoS 1 and not retained: the call message first, then a motion message on the same topic.
        device.publish(topic, ("{\"eseeid\":\"100001\",\"warningType\":\"one_key_call\",\"channel\":0,"
                + "\"time\":1700000000,\"devTime\":1700028800,\"timeZone\":\"GMT+08\",\"timeDstOffset\":0,"
                + "\"warningMsg\":\"Someone is calling\"}").getBytes(StandardCharsets.UTF_8), 1, false);
        device.publish(topic, ("{\"eseeid\":\"100001\",\"warningType\":\"motion\",\"channel\":0,"
                + "\"time\":1700000001,\"devTime\":1700028801,\"timeZone\":\"GMT+08\",\"timeDstOffset\":0}").getBytes(StandardCharsets.UTF_8), 1, false);
        await(() -> !got.isEmpty());
        device.disconnect();
        // The fields come in this order, joined by colons: eseeid, warningType, channel, time,
        // devTime, timeZone, timeDstOffset. GMT+08 is URL-encoded, so its plus becomes %2B, and
        // warningMsg is dropped.
        assertEquals("100001:one_key_call:0:1700000000:1700028800:GMT%2B08:0",
                got.get(0).getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT));
        // Without a phone maker's push service, only call messages are forwarded.
        for (int i = 0; i < 50; i++) { await(() -> true); Thread.sleep(10); }
        // About half a second of further looper runs with no second broadcast shows the motion
        // message was dropped rather than late.
        assertEquals(1, got.size());
    }

    @Test
    public void failedBindReportsBack() {
        mCloud.addUser("alice@example.com", "Secret123");
        // Logging in first leaves a valid access token in UserCache.
        awaitMain(passwordLogin("alice@example.com", "Secret123"));
        String token = UserCache.getInstance().getAccessToken();
        boolean[] out = new boolean[1];
        // Logs the token out on the server directly, so the app still holds a token the server no
        // longer accepts.
        OpenAPIManager.getInstance().getUserController().logout(token, BaseInfo.class, (c, r, e) -> out[0] = true);
        // The callback sets the flag whether the logout succeeded or failed; the test only needs
        // the call to be over.
        await(() -> out[0]);
        Object[] result = new Object[2];
        // The helper is new from startBroker, so this is its first bind, made with the stale
        // token.
        MqttHelper.getInstance(RuntimeEnvironment.getApplication()).registerPush((code, info, e) -> {
            result[0] = code;
            result[1] = info;
        });
        await(() -> result[0] != null);
        assertEquals(-2, result[0]);
        // The info passed back is the server's BaseInfo answer, carrying its 401 error.
        assertEquals(401, ((BaseInfo) result[1]).getError());
    }
}
