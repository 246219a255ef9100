/*
 * Robolectric tests for a two-lens camera's message centre, tamper-alarm panel, voice replies and
 * settings. Each test runs against a fake cloud account and a simulated camera that the @Before
 * method registers under an id unique to the test. Tests drive the real screens by clicking views,
 * then build each activity they expect to start from the intent that was launched. Results are
 * checked through the simulated camera's sent commands and settings, the fake cloud's read flags,
 * toasts and dialogs.
 */
package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularDeviceDisplayActivity;
import com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularMessageCentreActivity;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularDeviceLiveControlFragment;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDoorbellActivity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The binocular camera's message centre, tamper-alarm panel and voice replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class BinocularTest extends CloudTestSupport {

    /** A new camera for each test: the device list and its connections last for the whole process. */
    private static int sNextId = 500001;
    /**
     * JUnit makes a new instance for each test, so each test takes the next number, for example
     * 500001 and then 500002, and never sees connections left by an earlier test.
     */
    private final String ID = String.valueOf(sNextId++);

    @Before
    public void camera() {
        // Cameras and the record of sent commands are process-wide, so they are cleared before
        // this test's camera is added. A command check could otherwise match an earlier test's
        // traffic.
        JAConnectorV2.removeAllCameras();
        JAConnectorV2.clearSentCommands();
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", ID, "Porch", "admin", "pw1", 1);
        // The "binocular" type and the two lenses set below are what route this device to the
        // binocular screens used by the tests.
        mCloud.setDeviceType("alice@example.com", ID, "binocular");
        JAConnectorV2.addCamera(ID, "pw1", true);
        JAConnectorV2.setLensCount(ID, 2);
    }

    /** Logs in and waits for the camera to be in the device list; returns the main screen. */
    private X35MainActivity login() {
        // Waiting for the device to reach the list means later code that looks the camera up by id
        // will find it.
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class, main).setup().get();
        await(() -> DeviceListManager.getDefault().findDevice(ID) != null);
        return home;
    }

    /**
     * A negative value leaves out the "from" extra. For example, extras(-1) carries only uid_key
     * and channel 0, while extras(39) also carries from=39.
     */
    private Intent extras(int from) {
        Intent intent = new Intent().putExtra("uid_key", ID).putExtra("channel", 0);
        return from < 0 ? intent : intent.putExtra("from", from);
    }

    /**
     * Runs every task that is now due on the main looper, so posted UI work such as dialogs and
     * fragment views exists before the test touches it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns local midnight of the day that lies daysAgo days back, in epoch seconds. For
     * example, dayStart(1) is yesterday at 00:00:00, and dayStart(1) + 3600 is yesterday at 01:00.
     */
    private static long dayStart(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Each row of the message list is read as a single TextView.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    /** Logs in and opens the camera's message centre from its entry in the device list menu. */
    private X35BinocularMessageCentreActivity openCentre() {
        // The camera's row is at index 1, which is why the wait below needs more than one child
        // and a menu icon inside that row.
        RecyclerView devices = login().findViewById(R.id.main_device_rv);
        await(() -> devices.getChildCount() > 1 && devices.getChildAt(1).findViewById(R.id.menu_iv) != null);
        // Opening the row menu is what reveals the message entry. The assertion below checks that
        // the entry is shown and enabled before it is clicked.
        click(devices.getChildAt(1).findViewById(R.id.menu_iv));
        View entry = devices.getChildAt(1).findViewById(R.id.message_tv);
        assertTrue(entry.isShown() && entry.isEnabled());
        click(entry);
        X35BinocularMessageCentreActivity centre = Robolectric.buildActivity(X35BinocularMessageCentreActivity.class,
                awaitStarted(X35BinocularMessageCentreActivity.class.getName())).setup().get();
        return centre;
    }

    @Test
    public void theListsMessageEntryOpensTheCentreWhichListsMessagesByDayAndOpensOne() {
        long now = System.currentTimeMillis() / 1000;
        // Math.max keeps today's message inside today even when the test runs within a minute
        // after midnight, where now - 60 would fall on yesterday.
        mCloud.addAlarmMessage(ID, 0, "1", Math.max(dayStart(0), now - 60), 0xFF0000);
        String yesterday = mCloud.addAlarmMessage(ID, 0, "2", dayStart(1) + 3600, 0x00FF00);
        mCloud.addAlarmMessage(ID, 0, "1", dayStart(1) + 7200, 0x0000FF);
        X35BinocularMessageCentreActivity centre = openCentre();
        RecyclerView list = centre.findViewById(R.id.msg_recyclerview);
        // Before a day is picked, only today's single message is listed.
        await(() -> list.getChildCount() == 1);
        assertTrue(row(list, 0), row(list, 0).endsWith("  1"));

        LinearLayout days = centre.findViewById(R.id.date_ll);
        // The second child of the date bar selects yesterday. That day holds the 02:00 message "1"
        // and the 01:00 message "2".
        click(days.getChildAt(1));
        await(() -> list.getChildCount() == 2);
        // The later message comes first: 7200 seconds ("1") is listed above 3600 seconds ("2").
        assertTrue(row(list, 0), row(list, 0).endsWith("  1"));
        assertTrue(row(list, 1), row(list, 1).endsWith("  2"));
        assertTrue(days.getChildAt(1).isSelected());

        // Row 1 is the 01:00 message whose id was saved in yesterday. Opening it must mark it read
        // in the cloud and start the alert display screen.
        click(list.getChildAt(1));
        await(() -> mCloud.isAlarmRead(yesterday));
        Intent message = awaitStarted(AlertMessageDisplayActivity.class.getName());
        assertEquals(38, message.getIntExtra("from", 0));
        assertEquals(ID, message.getStringExtra("uid_key"));
    }

    @Test
    public void theTamperAlarmPanelStopsOnClose() {
        // The panel's alarm sound: any source plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Logging in first puts the camera in the device list, which the display screen looks up
        // by uid_key.
        login();
        X35BinocularDeviceDisplayActivity display = Robolectric.buildActivity(
                X35BinocularDeviceDisplayActivity.class, extras(39)).setup().get();
        // The open command on channel 0 shows that the screen has connected to the camera before
        // the panel is checked.
        await(() -> JAConnectorV2.getSentCommands(ID).stream().anyMatch(c -> c.startsWith("open:0:")));
        assertEquals(View.VISIBLE, display.findViewById(R.id.play_force_demolition_control_fl).getVisibility());
        assertEquals("true", JAConnectorV2.getCameraSetting(ID, "Doorbell.ForceDismantle"));
        // Pending UI work is run so the panel's close button is fully set up before it is clicked.
        idle();
        display.findViewById(R.id.close_btn).performClick();
        await(display::isFinishing);
        // Closing the panel must both finish the screen and write false to the camera's tamper
        // setting.
        assertEquals("false", JAConnectorV2.getCameraSetting(ID, "Doorbell.ForceDismantle"));
    }

    @Test
    public void aVoiceReplyIsSentToTheCamera() {
        login();
        X35BinocularDeviceDisplayActivity display = Robolectric.buildActivity(
                X35BinocularDeviceDisplayActivity.class, extras(-1)).setup().get();
        await(() -> JAConnectorV2.getSentCommands(ID).stream().anyMatch(c -> c.startsWith("open:0:")));
        // The live controls fragment is found by its tag. The reply button is inside its view.
        X35BinocularDeviceLiveControlFragment live = (X35BinocularDeviceLiveControlFragment) display
                .getSupportFragmentManager().findFragmentByTag("X35BinocularDeviceLiveControlFragment");
        idle();
        click(live.getView().findViewById(R.id.message_ll));
        // The message button opens a dialog whose list offers the reply choices. The wait below
        // needs at least four of them.
        RecyclerView replies = ShadowDialog.getLatestDialog().findViewById(R.id.message_rv);
        await(() -> replies.getChildCount() >= 4);
        // Sending the first reply must put an audio command for channel 0 on the wire, followed by
        // a "Sent" toast.
        click(replies.getChildAt(0).findViewById(R.id.send_tv));
        await(() -> JAConnectorV2.getSentCommands(ID).stream().anyMatch(c -> c.startsWith("audio:0:")));
        await(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCentresSettingsTurnTheTamperAlarmOffAfterConfirming() {
        click(openCentre().findViewById(R.id.title_setting_iv));
        Activity settings = Robolectric.buildActivity(X35DevSettingDoorbellActivity.class,
                awaitStarted(X35DevSettingDoorbellActivity.class.getName())).setup().get();
        RecyclerView rows = settings.findViewById(R.id.rv_content);
        // The settings list has three rows, and row 1 holds the tamper switch. The wait covers
        // both the adapter's item count and the bound view holder.
        await(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(1) != null);
        SwitchCompat tamper = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.devset_item_switch);
        // The switch starts on only after the setting has been read from the camera, so the test
        // waits for that.
        await(tamper::isChecked);
        // Switching off does not change the camera by itself. A confirmation dialog appears, and
        // the setting only turns false after its confirm button is pressed.
        tamper.setChecked(false);
        idle();
        click(((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
        await(() -> "false".equals(JAConnectorV2.getCameraSetting(ID, "Doorbell.ForceDismantle")));
    }
}
