/*
 * Tests AlertMessageDisplayActivity, a device's alarm message screen, against the test cloud
 * mCloud and the camera connector JAConnectorV2. Each test gets a fresh camera id and seeds alarm
 * messages, card recordings or cloud recordings. It then reaches the screen through openAlarms,
 * which logs in, opens the alarm tab, taps the "Front door" row and builds the activity from the
 * Intent that tap started. The checks read the list through count, work the filter dialogs through
 * pick, and inspect the commands sent to the camera, the colour at the centre of the video view,
 * log lines and toasts. The connector's state is static, so camera() clears its cameras,
 * recordings and sent commands before every test.
 */
package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitTimed;
import static com.dalvafen.modulelogin.CloudTestSupport.centreColour;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

/** A device's alarm message screen, opened from the main screen's alarm tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertMessageDisplayTest extends CloudTestSupport {

    /** A new camera for each test: the device list and its connections last for the whole process. */
    private static int sNextId = 700001;
    /**
     * Each instance takes the next id when JUnit creates it for a test, so no two tests in one
     * process share a device; extra devices within a test also draw from sNextId.
     */
    private final String ID = String.valueOf(sNextId++);

    @Before
    public void camera() {
        // Cameras, recordings and the command log on the connector are static, so they are emptied
        // first; the device is then added on the cloud and on the connector with the same
        // password, pw1, so it connects.
        JAConnectorV2.removeAllCameras();
        JAConnectorV2.removeAllRecordings();
        JAConnectorV2.clearSentCommands();
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", ID, "Front door", "admin", "pw1", 1);
        JAConnectorV2.addCamera(ID, "pw1", true);
    }

    /** Logs in, opens the alarm tab and taps the row of the device "Front door". */
    private ActivityController<AlertMessageDisplayActivity> openAlarms() {
        Intent login = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class, login).setup().get();
        RadioButton tab = main.findViewById(R.id.main_tab_alarm_rb);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.message_list_rv);
        // A one-element array lets the lambda keep the row it finds. The loop goes on scanning, so
        // the last matching child wins, and await repeats the scan until the list shows a Front
        // door row.
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.alert_dev_name_tv);
                if ("Front door".equals(name.getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        click(row[0]);
        // Building the screen from the started Intent gives it the same extras the tap supplied.
        Intent open = awaitStarted("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity");
        return Robolectric.buildActivity(AlertMessageDisplayActivity.class, open).setup();
    }

    private static int count(AlertMessageDisplayActivity screen) {
        RecyclerView list = screen.findViewById(R.id.msg_recyclerview);
        // Returns -1 when there is no adapter or the list is not visible, which sets a hidden list
        // apart from one with zero items; the empty-day check depends on this.
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the item of the open filter dialog that reads text. */
    private static void pick(int itemsId, String text) {
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(itemsId);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Matches by prefix, so an item whose label begins with text is taken; the first match
            // wins, and no match fails the test.
            if (((TextView) items.getChildAt(i)).getText().toString().startsWith(text)) {
                click(items.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void theListFiltersByTypeDayAndDeviceAndAnEmptyDayShowsItsTip() {
        String garden = String.valueOf(sNextId++);
        mCloud.addDevice("alice@example.com", garden, "Garden", "admin", "pw2", 1);
        // midnight is the start of today in the default zone, in epoch seconds; the Front door
        // messages at +60 and +120 fall today, and Garden's at -3600 falls in the evening before.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        mCloud.addAlarmMessage(ID, 0, "motion", midnight + 60, 0xffff0000);
        mCloud.addAlarmMessage(ID, 0, "human", midnight + 120, 0xff00ff00);
        mCloud.addAlarmMessage(garden, 0, "human", midnight - 3600, 0xff0000ff);
        AlertMessageDisplayActivity screen = openAlarms().get();
        // The screen opens on Front door and today, so it lists both of that device's messages.
        await(() -> count(screen) == 2);

        click(screen.findViewById(R.id.alert_message_type_ll));
        pick(R.id.alert_filter_items_ll, "Human");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_filter_confirm_tv));
        // The Human filter leaves one of the two.
        await(() -> count(screen) == 1);

        click(screen.findViewById(R.id.alert_message_day_ll));
        ViewGroup days = ShadowDialog.getLatestDialog().findViewById(R.id.alert_days_ll);
        // The day is picked by its position in the dialog, second from last; with no matching
        // Front door messages on it, count returns -1 and the empty-day tip shows.
        click(days.getChildAt(days.getChildCount() - 2));
        TextView tip = screen.findViewById(R.id.no_alert_message_tv);
        await(() -> count(screen) == -1 && "No messages on that day".equals(tip.getText().toString()));

        click(screen.findViewById(R.id.alert_message_device_ll));
        pick(R.id.alert_filter_items_ll, "Garden");
        // Switching the device to Garden, whose only message is human and an hour before midnight,
        // gives a single item.
        await(() -> count(screen) == 1);
    }

    @Test
    public void loadMoreReachesTheDayBeforeAndRefreshGoesBackToTheDay() {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        mCloud.addAlarmMessage(ID, 0, "motion", midnight + 60, 0xffff0000);
        mCloud.addAlarmMessage(ID, 0, "human", midnight - 3600, 0xff00ff00);
        AlertMessageDisplayActivity screen = openAlarms().get();
        // Only today's message shows at first; the one an hour before midnight belongs to the
        // previous day.
        await(() -> count(screen) == 1);
        SmartRefreshLayout refresh = screen.findViewById(R.id.msg_swipe_refresh);
        refresh.autoLoadMore();
        // Load-more brings in the previous day's message for a total of 2; the wait also needs the
        // layout back in RefreshState.None, so the load is over before the refresh starts.
        awaitTimed(() -> count(screen) == 2 && refresh.getState() == RefreshState.None);

        // Pulled down, the list holds the selected day's messages again, new ones included.
        mCloud.addAlarmMessage(ID, 0, "sound", midnight + 90, 0xff0000ff);
        mCloud.addAlarmMessage(ID, 0, "sound", midnight + 100, 0xff0000ff);
        refresh.autoRefresh();
        // Today's first message plus the two added ones give 3, and the previous day's message is
        // no longer counted.
        awaitTimed(() -> count(screen) == 3);
    }

    /** Adds a recording on the camera's card from five minutes ago for ten minutes. */
    private void recordingNow() {
        // A recording that starts five minutes ago and lasts 600 seconds covers both the present
        // and an alarm one minute old; the date and the HH:mm:ss time are passed as strings.
        java.time.LocalDateTime start = java.time.LocalDateTime.now().minusMinutes(5);
        JAConnectorV2.addRecording(ID, 0, start.toLocalDate().toString(),
                start.toLocalTime().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")), 600, 2);
    }

    @Test
    public void inLandscapeThePanelListsTheDayAndStepsToTheDayBefore() {
        long now = System.currentTimeMillis() / 1000;
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        recordingNow();
        mCloud.addAlarmMessage(ID, 0, "motion", now - 60, 0xffff0000);
        mCloud.addAlarmMessage(ID, 0, "motion", midnight - 3600, 0xffff0000);
        mCloud.addAlarmMessage(ID, 0, "human", midnight - 7200, 0xff00ff00);
        ActivityController<AlertMessageDisplayActivity> display = openAlarms();
        // Rotation waits until the screen has sent the camera a command beginning "replay:0:".
        await(() -> JAConnectorV2.getSentCommands(ID).stream().anyMatch(c -> c.startsWith("replay:0:")));
        // The qualifier is added to the running configuration, and configurationChange hands the
        // new configuration to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        display.configurationChange();
        click(display.get().findViewById(R.id.alert_message_list_land_iv));
        // The landscape list sits in a popup window, reached through the application shadow's
        // latest popup.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = panel.findViewById(R.id.msg_recyclerview_land);
        // The panel starts on today, which holds only the message a minute old.
        assertEquals(1, list.getAdapter().getItemCount());
        click(panel.findViewById(R.id.previous_iv));
        // Stepping to the previous day shows its two messages, one and two hours before midnight.
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    /** Waits until the clip's first picture is up, when the controls show; its centre colour. */
    private static int awaitFirstPicture(AlertMessageDisplayActivity screen) {
        View video = screen.findViewById(R.id.alert_message_gl_view);
        View controls = screen.findViewById(R.id.alert_message_function_menu_ll);
        // The picture counts as up once the centre pixel is neither 0 nor 0xfff00000, the colour
        // aMessageShowsItsPictureThenPlaysItsClip sees before playback, and the control bar is
        // visible.
        awaitTimed(() -> centreColour(video) != 0xfff00000 && centreColour(video) != 0 && controls.getVisibility() == View.VISIBLE);
        return centreColour(video);
    }

    /** A cloud plan for the camera, its cloud recording of now, and an alarm message a minute ago. */
    private void cloudClipOfAMinuteAgo() {
        long now = System.currentTimeMillis() / 1000;
        mCloud.setCloudPlan("alice@example.com", ID, 30, false);
        // The cloud recording spans from now - 300 for 600 seconds, so the alarm at now - 60 falls
        // inside it.
        mCloud.addCloudRecording(ID, 0, now - 300, 600, 2);
        mCloud.addAlarmMessage(ID, 0, "motion", now - 60, 0xffff0000);
    }

    @Test
    public void aLaterVisitsClipLoadTimeCountsFromThatVisit() {
        cloudClipOfAMinuteAgo();
        ActivityController<AlertMessageDisplayActivity> first = openAlarms();
        awaitFirstPicture(first.get());
        // The first visit is torn down fully before the clock moves on and a second screen is
        // built from the same Intent.
        first.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // Clearing the log leaves only the second visit's lines to search.
        ShadowLog.clear();
        awaitFirstPicture(Robolectric.buildActivity(AlertMessageDisplayActivity.class, first.get().getIntent()).setup().get());
        String[] plot = new String[1];
        // The lambda stores the first StsLog line that starts with "MessageCenterPlot " in
        // plot[0], and await repeats until one exists.
        await(() -> (plot[0] = ShadowLog.getLogsForTag("StsLog").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("MessageCenterPlot ")).findFirst().orElse(null)) != null);
        // The JSON object starts at the first '{' of the line, and its CloudLD field is read as
        // milliseconds.
        long loadMs = JsonParser.parseString(plot[0].substring(plot[0].indexOf('{'))).getAsJsonObject().get("CloudLD").getAsLong();
        // The clock was advanced ten minutes between visits, so a load time counted from the first
        // visit would be at least 600000 ms; a lower value shows it is counted from the second
        // visit.
        assertTrue(plot[0], loadMs < Duration.ofMinutes(10).toMillis());
    }

    @Test
    public void aCloudClipPlaysFromTheCloudAndDownloads() {
        cloudClipOfAMinuteAgo();
        AlertMessageDisplayActivity screen = openAlarms().get();
        awaitFirstPicture(screen);
        // The camera has received no commands, so the clip came from the cloud, not from the card.
        assertTrue(JAConnectorV2.getSentCommands(ID).isEmpty());

        // The permission is granted before download because saving to the album writes to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen.findViewById(R.id.alert_message_download_iv));
        awaitTimed(() -> ShadowToast.showedToast("Recording saved to the album"));
    }

    @Test
    public void pickingAnotherDevicePlaysItsCloudClipAndPickingBackPlaysTheCardClip() {
        long now = System.currentTimeMillis() / 1000;
        recordingNow();
        mCloud.addAlarmMessage(ID, 0, "motion", now - 60, 0xffff0000);
        // A camera whose pictures differ in colour from the first one's.
        String garden = "900001";
        mCloud.addDevice("alice@example.com", garden, "Garden", "admin", "pw2", 1);
        JAConnectorV2.addCamera(garden, "pw2", true);
        mCloud.setCloudPlan("alice@example.com", garden, 30, false);
        mCloud.addCloudRecording(garden, 0, now - 300, 600, 2);
        mCloud.addAlarmMessage(garden, 0, "human", now - 60, 0xff00ff00);
        AlertMessageDisplayActivity screen = openAlarms().get();
        // The Front door card clip plays first, and its centre colour is kept to tell the two
        // clips apart.
        int cardClip = awaitFirstPicture(screen);
        View video = screen.findViewById(R.id.alert_message_gl_view);
        View controls = screen.findViewById(R.id.alert_message_function_menu_ll);

        click(screen.findViewById(R.id.alert_message_device_ll));
        pick(R.id.alert_filter_items_ll, "Garden");
        // The wait passes only on a new picture with the controls shown, one that differs from the
        // card clip's colour, from 0xff00f000 and from 0.
        awaitTimed(() -> centreColour(video) != cardClip && centreColour(video) != 0xff00f000 && centreColour(video) != 0
                && controls.getVisibility() == View.VISIBLE);
        // Garden's camera received no commands, so its clip played from the cloud.
        assertTrue(JAConnectorV2.getSentCommands(garden).isEmpty());

        // The command log is cleared so the replay wait below only sees commands sent after
        // switching back.
        JAConnectorV2.clearSentCommands();
        click(screen.findViewById(R.id.alert_message_device_ll));
        pick(R.id.alert_filter_items_ll, "Front door");
        await(() -> JAConnectorV2.getSentCommands(ID).stream().anyMatch(c -> c.startsWith("replay:0:")));
        // The centre shows the card clip's colour again, so the card clip is playing once more.
        awaitTimed(() -> centreColour(video) == cardClip && controls.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMessageShowsItsPictureThenPlaysItsClip() {
        long now = System.currentTimeMillis() / 1000;
        recordingNow();
        mCloud.addAlarmMessage(ID, 0, "motion", now - 60, 0xffff0000);
        // The camera starts offline, so the screen shows the message's picture and its tips panel
        // instead of playing.
        JAConnectorV2.setOnline(ID, false);
        AlertMessageDisplayActivity screen = openAlarms().get();
        View video = screen.findViewById(R.id.alert_message_gl_view);
        await(() -> centreColour(video) == 0xfff00000);
        await(() -> screen.findViewById(R.id.alert_message_tips_ll).getVisibility() == View.VISIBLE);
        JAConnectorV2.setOnline(ID, true);
        // With the camera back online, the tips button starts card replay.
        click(screen.findViewById(R.id.alert_message_tips_btn));
        await(() -> JAConnectorV2.getSentCommands(ID).stream().anyMatch(c -> c.startsWith("replay:0:")));
        View controls = screen.findViewById(R.id.alert_message_function_menu_ll);
        awaitTimed(() -> centreColour(video) != 0xfff00000 && controls.getVisibility() == View.VISIBLE);

        // The clip's picture can be captured, and the clip recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen.findViewById(R.id.alert_message_screen_shot_iv));
        await(() -> screen.findViewById(R.id.alert_message_screenshot_snv).getVisibility() == View.VISIBLE);
        CompoundButton record = screen.findViewById(R.id.alert_message_record_cb);
        record.setChecked(true);
        long started = System.currentTimeMillis();
        // Recording is held for more than 1100 ms before it is stopped, and the saved toast is
        // expected as soon as it stops.
        await(() -> System.currentTimeMillis() - started > 1100);
        record.setChecked(false);
        assertEquals("Recording saved to the album", ShadowToast.getTextOfLatestToast());

        // Tapping the playing message pauses it; tapping it again plays it from its start.
        RecyclerView list = screen.findViewById(R.id.msg_recyclerview);
        click(list.getChildAt(0));
        click(list.getChildAt(0));
        // The total of two includes the command sent when the tips button started playback, so the
        // second tap sends exactly one more replay command.
        await(() -> JAConnectorV2.getSentCommands(ID).stream().filter(c -> c.startsWith("replay:0:")).count() == 2);
    }
}
