/*
 * Exercises card-recording playback for one camera. Each test registers a fresh device ID in the
 * cloud and on the connector, logs in, opens that device row's menu and its playback entry, and
 * builds the display activity from the intent the tap starts. The playback controls live in a
 * fragment found by tag, so control() returns null until that fragment has a view, and tests poll
 * for it. Progress is judged by the commands the connector recorded for the camera, counted by
 * prefix in replays().
 */
package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** Playback of a camera's card recordings, opened from the device list's playback row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class PlaybackTest extends CloudTestSupport {

    /** A new camera for each test: the device list and its connections last for the whole process. */
    private static int sNextId = 300001;
    /**
     * JUnit makes a new instance for each test method, so each test takes the next number: the
     * first gets 300001, the next 300002, and so on.
     */
    private final String ID = String.valueOf(sNextId++);
    /** The playback screen openPlayback opened, to take it through its lifecycle. */
    private ActivityController<X35CommonDisplayActivity> mPlayback;

    @Before
    public void camera() {
        JAConnectorV2.removeAllCameras();
        // Recordings and sent commands are cleared too, so replays() starts from zero for this
        // camera.
        JAConnectorV2.removeAllRecordings();
        JAConnectorV2.clearSentCommands();
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", ID, "Front door", "admin", "pw1", 1);
        JAConnectorV2.addCamera(ID, "pw1", true);
    }

    /** Logs in, opens the device's menu in the list and taps playback. */
    private X35CommonDisplayActivity openPlayback() {
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity screen = Robolectric.buildActivity(X35MainActivity.class, main).setup().get();
        await(() -> screen.findViewById(R.id.main_device_rv) != null);
        RecyclerView list = screen.findViewById(R.id.main_device_rv);
        // Row 0 is not a device row; the test waits until row 1 shows this test's ID, so the menu
        // taps below reach this camera.
        await(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.id_tv) != null
                && ((TextView) list.getChildAt(1).findViewById(R.id.id_tv)).getText().toString().equals("ID: " + ID));
        click(list.getChildAt(1).findViewById(R.id.menu_iv));
        click(list.getChildAt(1).findViewById(R.id.playback_tv));
        Intent playback = awaitStarted(X35CommonDisplayActivity.class.getName());
        mPlayback = Robolectric.buildActivity(X35CommonDisplayActivity.class, playback).setup();
        return mPlayback.get();
    }

    private static View control(X35CommonDisplayActivity display, int id) {
        Fragment events = display.getSupportFragmentManager().findFragmentByTag("X35EventControlFragment");
        // Null while the fragment is not added or has no view yet, so callers can poll with await.
        return events == null || events.getView() == null ? null : events.getView().findViewById(id);
    }

    private long replays() {
        // Counts the commands sent to this camera that begin with replay:0:; in the first test,
        // opening the day and tapping next each add one.
        return JAConnectorV2.getSentCommands(ID).stream().filter(c -> c.startsWith("replay:0:")).count();
    }

    @Test
    public void aDaysRecordingsPlayOneAfterAnotherAtTheChosenSpeed() {
        String today = LocalDate.now().toString();
        // Two recordings on today's date, so playback opens on one and next moves to the other.
        JAConnectorV2.addRecording(ID, 0, today, "00:10:00", 60, 1);
        JAConnectorV2.addRecording(ID, 0, today, "00:20:00", 60, 2);
        X35CommonDisplayActivity display = openPlayback();
        await(() -> replays() == 1);
        await(() -> control(display, R.id.playback_next_tv) != null);
        click(control(display, R.id.playback_next_tv));
        await(() -> replays() == 2);
        click(control(display, R.id.playback_speed_tv));
        // One tap on speed sends the new rate to the camera and labels the button 2x.
        await(() -> JAConnectorV2.getSentCommands(ID).contains("replay_speed:0:2"));
        assertEquals("2x", ((TextView) control(display, R.id.playback_speed_tv)).getText().toString());
    }

    @Test
    public void aDayWithoutRecordingsShowsItsTipAndCloudWithoutAPlanOffersToBuy() {
        X35CommonDisplayActivity display = openPlayback();
        // No recording was added, so the day is empty and the tip says so.
        await(() -> control(display, R.id.playback_tips_tv) != null
                && control(display, R.id.playback_tips_tv).getVisibility() == View.VISIBLE
                && "No recordings on this day".equals(((TextView) control(display, R.id.playback_tips_tv)).getText().toString()));
        // performClick on the radio button switches to cloud recordings; the device has no cloud
        // plan, so the buy offer appears and the tip text changes.
        control(display, R.id.playback_cloud_record_rb).performClick();
        await(() -> control(display, R.id.playback_buy_cloud_tv).getVisibility() == View.VISIBLE);
        assertEquals("This device has no cloud storage. Buy a plan to keep its recordings in the cloud.",
                ((TextView) control(display, R.id.playback_tips_tv)).getText().toString());
    }

    @Test
    public void aDayWithRecordingsIsPickedOnTheCalendarAndPlays() {
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        JAConnectorV2.addRecording(ID, 0, day.toString(), "08:00:00", 60, 1);
        X35CommonDisplayActivity display = openPlayback();
        await(() -> control(display, R.id.playback_calendar_tv) != null);
        click(control(display, R.id.playback_calendar_tv));
        View calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar_cv);
        // Day cells are tagged with their date in yyyy-MM-dd form, the form LocalDate.toString
        // gives; this polls until the month's cells are built.
        await(() -> calendar.findViewWithTag(day.toString()) != null);
        calendar.findViewWithTag(day.toString()).performClick();
        // Checks for at least one replay rather than exactly one, because on the first of the
        // month the chosen day is also today.
        await(() -> replays() >= 1);
    }

    @Test
    public void playbackPausedByTheUserStaysPausedWhenTheAppComesBack() {
        JAConnectorV2.addRecording(ID, 0, LocalDate.now().toString(), "00:10:00", 600, 1);
        X35CommonDisplayActivity display = openPlayback();
        await(() -> control(display, R.id.playback_time_tv) != null
                && ((TextView) control(display, R.id.playback_time_tv)).getText().toString().startsWith("00:10:0"));
        TextView pause = (TextView) control(display, R.id.playback_pause_tv);
        assertTrue(pause.isShown() && pause.isEnabled());
        click(pause);
        // After pausing, the button offers Play.
        assertEquals("Play", pause.getText().toString());
        String shown = ((TextView) control(display, R.id.playback_time_tv)).getText().toString();
        // Takes the screen through onPause and onResume, as when the app goes to the background
        // and comes back.
        mPlayback.pause().resume();
        // Still one replay command, so coming back did not restart playback; the button and the
        // shown time also stay as they were.
        assertEquals("the camera is asked to play again", 1, replays());
        assertEquals("Play", pause.getText().toString());
        assertEquals(shown, ((TextView) control(display, R.id.playback_time_tv)).getText().toString());
    }
}
