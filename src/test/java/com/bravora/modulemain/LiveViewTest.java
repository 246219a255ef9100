/*
 * Robolectric tests for a camera's live view opened from the main device list, and for the one-key
 * call panel. Each test adds a fresh cloud device, sets up a simulated camera whose password or
 * online state sets up the case, and opens the common display screen. The run helper lets frames
 * that arrive in real time reach the UI. Results are checked through the commands the camera
 * received, its settings, the overlay's shown error, and the files written to the album.
 */
package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFloatFragment;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Live view of a camera opened from the device list, and the one-key call panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class LiveViewTest extends CloudTestSupport {

    /** A new camera for each test: the device list and its connections last for the whole process. */
    private static int sNextId = 200001;
    /**
     * JUnit makes a new instance for each test, so ids run 200001, 200002 and so on, and
     * connections from earlier tests do not overlap.
     */
    private final String ID = String.valueOf(sNextId++);

    @Before
    public void camera() {
        JAConnectorV2.removeAllCameras();
        JAConnectorV2.clearSentCommands();
        mCloud.addUser("alice@example.com", "Secret123");
        // The camera itself is added by each test, because each test needs a different password or
        // online state.
        mCloud.addDevice("alice@example.com", ID, "Front door", "admin", "pw1", 1);
    }

    /** Logs in and taps the device in the main list; returns the display screen it opens. */
    private X35CommonDisplayActivity openFromList() {
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity screen = Robolectric.buildActivity(X35MainActivity.class, main).setup().get();
        await(() -> screen.findViewById(R.id.main_device_rv) != null);
        RecyclerView list = screen.findViewById(R.id.main_device_rv);
        // The list first shows what the process held before this login; wait for this user's camera.
        await(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.id_tv) != null
                && ((TextView) list.getChildAt(1).findViewById(R.id.id_tv)).getText().toString().equals("ID: " + ID));
        // Tapping the row's main area starts the display screen. That screen is then built from
        // the started intent.
        click(list.getChildAt(1).findViewById(R.id.major_fl));
        Intent display = awaitStarted(X35CommonDisplayActivity.class.getName());
        return Robolectric.buildActivity(X35CommonDisplayActivity.class, display).setup().get();
    }

    /** Lets the frames that come in real time reach the screen. */
    private static void run(long ms) {
        // Idles the main looper about every 20 ms until ms milliseconds of wall time have passed.
        // For example, run(300) loops roughly 15 times. An interrupt fails the test.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private List<String> sent() {
        return JAConnectorV2.getSentCommands(ID);
    }

    @Test
    public void liveViewPlaysAndItsFunctionsReachTheCamera() {
        JAConnectorV2.addCamera(ID, "pw1", true);
        X35CommonDisplayActivity display = openFromList();
        // More than two frames have to reach the camera link before the view is checked. The short
        // run then lets them be drawn.
        await(() -> JAConnectorV2.getFramesSent(ID) > 2);
        run(300);
        // The first command the camera receives opens channel 0.
        assertEquals("open:0:0", sent().get(0));
        X35DisplayFloatFragment overlay = (X35DisplayFloatFragment) display.getSupportFragmentManager()
                .findFragmentByTag("X35DisplayFloatFragment");
        assertNull(overlay.getShownError());

        tapFunction(display, R.string.SRC_preview_screenshot);
        run(200);
        String[] shots = new File(display.getFilesDir(), "album/images").list();
        // The screenshot must be a single .jpg file in album/images.
        assertTrue(shots != null && shots.length == 1 && shots[0].endsWith(".jpg"));

        tapFunction(display, R.string.SRC_preview_record);
        // About 700 ms of recording is captured between the two taps. The clip must be a single
        // .mp4 from which frames can be read.
        run(700);
        tapFunction(display, R.string.SRC_preview_record);
        run(200);
        File[] videos = new File(display.getFilesDir(), "album/videos").listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, videos.length);
        assertTrue(JAConnectorV2.readClipFrames(videos[0].getPath(), 10).size() > 0);

        // Each step below adds commands that are checked together at the end: definition gives
        // stream:0:1, the talk tap gives call:0, press and release give talk true and false, and
        // hang-up gives hangup:0.
        tapFunction(display, R.string.SRC_preview_definition);
        View talk = display.findViewById(R.id.talk_iv);
        talk.performClick();
        run(300);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        run(100);
        display.findViewById(R.id.talk_hand_up_ll).performClick();
        run(100);
        tapFunction(display, R.string.SRC_preview_ptz);
        View pad = display.findViewById(R.id.display_ptz_control_sensor_v);
        // A press and release at y = -50 on the pad must send a PTZ start and stop on channel 0.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, -50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -50, 0));
        tapFunction(display, R.string.SRC_preview_siren);
        run(200);
        // The siren needs its confirmation. Only after confirming does the camera's Siren.Enabled
        // setting become true.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_tip_confirm_btn));
        run(300);
        // containsAll ignores order and any extra commands. On failure, the message prints the
        // full log.
        assertTrue(sent().toString(), sent().containsAll(List.of("stream:0:1", "call:0", "talk:0:true", "talk:0:false",
                "hangup:0", "ptz:0:0:start", "ptz:0:0:stop")));
        assertEquals("true", JAConnectorV2.getCameraSetting(ID, "Siren.Enabled"));
    }

    @Test
    public void aWrongPasswordShowsItsError() {
        // The camera's password differs from the "pw1" stored in the cloud, which causes the
        // error.
        JAConnectorV2.addCamera(ID, "other", true);
        X35CommonDisplayActivity display = openFromList();
        X35DisplayFloatFragment overlay = (X35DisplayFloatFragment) display.getSupportFragmentManager()
                .findFragmentByTag("X35DisplayFloatFragment");
        await(() -> "Wrong password".equals(overlay.getShownError()));
    }

    @Test
    public void anOfflineCameraOffersReconnect() {
        // An offline camera must produce the network error, and the reconnect button must be
        // visible.
        JAConnectorV2.addCamera(ID, "pw1", false);
        X35CommonDisplayActivity display = openFromList();
        X35DisplayFloatFragment overlay = (X35DisplayFloatFragment) display.getSupportFragmentManager()
                .findFragmentByTag("X35DisplayFloatFragment");
        await(() -> "Connection failed; check the device's network".equals(overlay.getShownError()));
        assertEquals(View.VISIBLE, display.findViewById(R.id.reconnect_btn).getVisibility());
    }

    @Test
    public void aOneKeyCallIsAnsweredAndHungUp() {
        JAConnectorV2.addCamera(ID, "pw1", true);
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        Robolectric.buildActivity(X35MainActivity.class, main).setup();
        // The call screen is started directly, but it needs the device to be in the list first.
        // Logging in and this wait provide that.
        await(() -> DeviceListManager.getDefault().findDevice(ID) != null);
        Intent call = new Intent().putExtra("uid_key", ID).putExtra("channel", 0).putExtra("from", 37);
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class, call).setup().get();
        TextView calling = display.findViewById(R.id.calling_tv);
        // The calling text takes the device's cloud name.
        await(() -> "Front door is calling".equals(calling.getText().toString()));
        click(display.findViewById(R.id.answer_iv));
        run(300);
        assertEquals("In call", calling.getText().toString());
        click(display.findViewById(R.id.talk_ing_iv));
        run(300);
        assertTrue(display.isFinishing());
        // Unlike the live view test, this assertion fixes the exact command sequence: order, and
        // no extra commands.
        assertEquals(List.of("open:0:0", "call:0", "talk:0:true", "talk:0:false", "hangup:0"), sent());
    }
}
