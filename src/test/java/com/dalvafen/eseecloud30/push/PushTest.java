package com.dalvafen.eseecloud30.push;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitTimed;
import static com.dalvafen.modulelogin.CloudTestSupport.centreColour;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.activity.TempActivity;
import com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.eseecloud30.R;
import com.dalvafen.eseecloud30.receiver.PushHandleReceiver;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.dalvafen.modulelogin.business.MainLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** Alarm and call messages become notifications or open their screens; a tapped push opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends CloudTestSupport {

    /**
     * JUnit builds a fresh instance for each test, so each test takes the next id: 600001, then
     * 600002, and so on. No two tests in a run share a camera id.
     */
    private static int sNextId = 600001;
    private final String mId = String.valueOf(sNextId++);
    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Screens of earlier tests are closed: the app's list of open screens lasts for the whole process. */
    @Before
    public void closeScreens() {
        ApplicationHelper.getInstance().finishAllActivity();
    }

    /** Logs in with one camera and opens the main screen, whose list holds it. */
    private ActivityController<X35MainActivity> loggedIn() {
        // Registers the account, and a camera named "Porch" under this test's id with password
        // "pw1`, in both the cloud and the connector, then logs in.
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", mId, "Porch", "admin", "pw1", 1);
        JAConnectorV2.addCamera(mId, "pw1", true);
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        ActivityController<X35MainActivity> screen = Robolectric.buildActivity(X35MainActivity.class, main).setup();
        // Returns only after the device list cache holds the id, so callers can rely on the device
        // being loaded.
        await(() -> HabitCache.getDeviceListCache().contains(mId));
        return screen;
    }

    private String content(String type, long time) {
        // Fields are colon-separated, and "%2B" is the URL-encoded plus sign. For id 600001, type
        // "motion" and time 1000 this gives "600001:motion:0:1000:1000:GMT%2B08:0".
        return mId + ":" + type + ":0:" + time + ":" + time + ":GMT%2B08:0";
    }

    /** What MqttHelper broadcasts for a message from the broker. */
    private void mqtt(String type, String text) {
        // The current time in seconds stamps the message as just sent. Idling the main looper runs
        // the receivers before the test looks for their effects.
        LocalBroadcastManager.getInstance(mApp).sendBroadcast(new Intent(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION)
                .putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, content(type, System.currentTimeMillis() / 1000))
                .putExtra(ApplicationHelper.HANDLE_MQTT_MESSAGE_CONTENT, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAlarmIsNotifiedAndItsTapOpensThePushAlarmScreenThroughTheMainScreen() {
        loggedIn();
        mqtt("motion", "Motion detected");
        // Each earlier test's App registered its own receiver in this process, so count none.
        List<Notification> all = shadowOf(mApp.getSystemService(NotificationManager.class)).getAllNotifications();
        // The last notification posted is taken as this message's.
        Notification shown = all.get(all.size() - 1);
        assertEquals("Porch", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Motion detected", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // Tapped after the app's screens were closed: the main screen starts first and opens it.
        ApplicationHelper.getInstance().finishAllActivity();
        // The notification's PendingIntent targets PushHandleReceiver. The test hands its saved
        // intent to a new receiver directly rather than firing the PendingIntent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushHandleReceiver.class.getName(), tap.getComponent().getClassName());
        new PushHandleReceiver().onReceive(mApp, tap);
        // With no screen open, the tap first starts the main screen. The alarm screen is started
        // after that main screen is set up.
        Intent restarted = awaitStarted(X35MainActivity.class.getName());
        Robolectric.buildActivity(X35MainActivity.class, restarted).setup();
        Intent alarm = awaitStarted(PushAlertMessageDisplayActivity.class.getName());
        assertEquals(mId, alarm.getStringExtra("uid_key"));
        // Under 30 s old: live view, where the camera can be called and hung up.
        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The call's spinner turns forever: frames are drawn only when asked.
        ShadowChoreographer.setPaused(true);
        PushAlertMessageDisplayActivity screen = Robolectric.buildActivity(PushAlertMessageDisplayActivity.class, alarm).setup().get();
        // Live view is confirmed by an "open:0:" command reaching the camera. Talking waits for
        // "call:0" and an enabled talking icon, and hanging up sends "hangup:0".
        await(() -> JAConnectorV2.getSentCommands(mId).stream().anyMatch(c -> c.startsWith("open:0:")));
        click(screen.findViewById(R.id.talk_ll));
        awaitTimed(() -> JAConnectorV2.getSentCommands(mId).contains("call:0") && screen.findViewById(R.id.talking_iv).isEnabled());
        click(screen.findViewById(R.id.talk_hand_up_ll));
        await(() -> JAConnectorV2.getSentCommands(mId).contains("hangup:0"));
    }

    @Test
    public void anAlarmTappedDuringLiveViewThatIsNotRecordingOpensThePushAlarmScreen() {
        X35MainActivity main = loggedIn().get();
        mqtt("motion", "Motion detected");
        List<Notification> all = shadowOf(mApp.getSystemService(NotificationManager.class)).getAllNotifications();
        Notification shown = all.get(all.size() - 1);
        assertEquals("Porch", shown.extras.getString(Notification.EXTRA_TITLE));

        // The user opens the camera's live view from the list, and it plays; nothing is recorded.
        RecyclerView list = main.findViewById(R.id.main_device_rv);
        // Row 1 must exist and show "ID: " plus this test's id, so the click below hits this
        // camera's row.
        await(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.id_tv) != null
                && ((TextView) list.getChildAt(1).findViewById(R.id.id_tv)).getText().toString().equals("ID: " + mId));
        click(list.getChildAt(1).findViewById(R.id.major_fl));
        Intent live = awaitStarted(X35CommonDisplayActivity.class.getName());
        Robolectric.buildActivity(X35CommonDisplayActivity.class, live).setup();
        await(() -> JAConnectorV2.getFramesSent(mId) > 2);

        // Then taps the alarm's notification.
        new PushHandleReceiver().onReceive(mApp, shadowOf(shown.contentIntent).getSavedIntent());
        Intent alarm = awaitStarted(PushAlertMessageDisplayActivity.class.getName());
        assertEquals(mId, alarm.getStringExtra("uid_key"));
    }

    @Test
    public void anOldAlarmShowsItsPicture() {
        loggedIn();
        long time = System.currentTimeMillis() / 1000 - 600;
        mCloud.addAlarmMessage(mId, 0, "motion", time, 0xffff0000);
        new PushHandleReceiver().onReceive(mApp, new Intent(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION)
                .putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, content("motion", time)));
        Intent alarm = awaitStarted(PushAlertMessageDisplayActivity.class.getName());
        PushAlertMessageDisplayActivity screen = Robolectric.buildActivity(PushAlertMessageDisplayActivity.class, alarm).setup().get();
        // The old alarm shows its picture in the GL view, which the test reads by centre colour.
        // No "open:0:" command is sent, so no live stream is opened.
        await(() -> centreColour(screen.findViewById(R.id.alert_message_gl_view)) == 0xfff00000);
        assertFalse(JAConnectorV2.getSentCommands(mId).stream().anyMatch(c -> c.startsWith("open:0:")));
    }

    @Test
    public void aCallOpensTheCallPanelThroughTempActivity() {
        loggedIn();
        // A one-key call carries no text. It goes through TempActivity with "from" 37, and once
        // TempActivity is set up it opens the live display for the camera with the same "from".
        mqtt("one_key_call", null);
        Intent temp = awaitStarted(TempActivity.class.getName());
        assertEquals(37, temp.getIntExtra("from", 0));
        Robolectric.buildActivity(TempActivity.class, temp).setup();
        Intent display = awaitStarted(X35CommonDisplayActivity.class.getName());
        assertEquals(mId, display.getStringExtra("uid_key"));
        assertEquals(37, display.getIntExtra("from", 0));
    }

    @Test
    public void aPushTappedWhileLoggedOutOpensLogin() {
        // No login happens in this test, and the pushed message leads to the login screen.
        new PushHandleReceiver().onReceive(mApp, new Intent(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION)
                .putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, content("motion", 1000)));
        awaitStarted(MainLoginActivity.class.getName());
    }
}
