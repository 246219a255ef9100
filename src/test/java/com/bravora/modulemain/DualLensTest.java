/*
 * Robolectric tests for cameras with two lenses, of the lens-linkage and binocular kinds. Each
 * test registers one such camera with a fresh id, logs in and taps its device-list row to start
 * the screen that row routes to. Tests check the commands sent to the camera and the colours drawn
 * for each lens. They also turn the screen to landscape to check that tapping one view swaps it
 * with the other. Native graphics mode is on so that rendered pixels can be read back.
 */
package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.centreColour;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35LensLinkageDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

/** Lens-linkage and binocular cameras open their own display screens from the device list, swap their two views and play back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DualLensTest extends CloudTestSupport {

    private static int sNextId = 400001;
    /**
     * Each test instance takes the next id, for example 400001 and then 400002, because the device
     * list outlives a single test.
     */
    private final String mId = String.valueOf(sNextId++);

    /** Logs in with one camera of the given kind, taps the given views of its list row and starts the screen they route. */
    private <T extends Activity> ActivityController<T> openFromTheList(String type, Class<T> screen, int... taps) {
        JAConnectorV2.removeAllCameras();
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", mId, "Porch", "admin", "pw1", 1);
        mCloud.setDeviceType("alice@example.com", mId, type);
        JAConnectorV2.addCamera(mId, "pw1", true);
        JAConnectorV2.setLensCount(mId, 2);
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class, main).setup().get();
        await(() -> home.findViewById(R.id.main_device_rv) != null);
        RecyclerView list = home.findViewById(R.id.main_device_rv);
        // The list can still show an earlier login's devices, so row 1 must show this camera's id
        // before any tap.
        await(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.id_tv) != null
                && ((TextView) list.getChildAt(1).findViewById(R.id.id_tv)).getText().toString().equals("ID: " + mId));
        for (int tap : taps) {
            click(list.getChildAt(1).findViewById(tap));
        }
        return Robolectric.buildActivity(screen, awaitStarted(screen.getName())).setup();
    }

    /**
     * Passes once any command sent to this camera starts with prefix, at any position in the log.
     */
    private void awaitSent(String prefix) {
        await(() -> JAConnectorV2.getSentCommands(mId).stream().anyMatch(c -> c.startsWith(prefix)));
    }

    /** Turned to landscape, a tap on the small gun view makes it fill the screen and the ball view the inset; a tap on the ball swaps back. */
    private void swapsTheTwoViewsInLandscape(ActivityController<? extends Activity> display, Runnable ballTap) {
        // Adding the landscape qualifier and applying the configuration change recreates the
        // screen's layout in landscape before the views are looked up.
        RuntimeEnvironment.setQualifiers("+land");
        display.configurationChange();
        Activity screen = display.get();
        View gun = screen.findViewById(R.id.display_area_fl_gun);
        View ball = screen.findViewById(R.id.display_area_fl);
        // The inset height is 104 dp converted to pixels for this screen, which is the height the
        // smaller view is expected to take.
        int inset = (int) DisplayUtil.dip2px(screen, 104);
        click(gun);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, gun.getLayoutParams().height);
        assertEquals(inset, ball.getLayoutParams().height);
        // The ball tap is passed in as a Runnable, because each screen exposes its ball-view
        // handler through its own activity type.
        ballTap.run();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ball.getLayoutParams().height);
        assertEquals(inset, gun.getLayoutParams().height);
    }

    /** The colour of a lens's frames from the camera stand-in, as centreColour reads it. */
    private static int lensColour(String lens) {
        // Keeps the low seven bits of each colour byte of the hash and forces full alpha. It then
        // clears the low four bits of each channel. For example, a masked hash of 0x123456 becomes
        // 0xff123456 and then 0xff103050. Pixels are compared under the same 0xfff0f0f0 mask.
        return (0xff000000 | (lens.hashCode() & 0x7f7f7f)) & 0xfff0f0f0;
    }

    @Test
    public void aLensLinkageCameraOpensItsScreenShowsBothLensesAndSwapsItsViews() {
        ActivityController<X35LensLinkageDeviceDisplayActivity> display =
                openFromTheList("lens_linkage", X35LensLinkageDeviceDisplayActivity.class, R.id.major_fl);
        // Both lenses must be opened: open for the first lens and open2 for the second.
        awaitSent("open:0:");
        awaitSent("open2:0:");
        // The surface view's centre shows the colour derived from the id. The wait also needs the
        // texture view to have a frame.
        await(() -> centreColour(display.get().getGLSurfaceView()) == lensColour(mId)
                && display.get().getGLTextureView().getFrame() != null);
        Bitmap gun = display.get().getGLTextureView().getFrame();
        // The texture view shows the second lens, whose colour is derived from the id with " L2"
        // appended. The centre pixel is masked like lensColour so that the low bits are ignored.
        assertEquals(lensColour(mId + " L2"), gun.getPixel(gun.getWidth() / 2, gun.getHeight() / 2) & 0xfff0f0f0);
        swapsTheTwoViewsInLandscape(display, () -> display.get().onDisplayAreaBallClicked());
    }

    @Test
    public void aBinocularCameraOpensItsScreenConnectsAndSwapsItsViews() {
        ActivityController<X35BinocularDeviceDisplayActivity> display =
                openFromTheList("binocular", X35BinocularDeviceDisplayActivity.class, R.id.major_fl);
        awaitSent("open:0:");
        swapsTheTwoViewsInLandscape(display, () -> display.get().onDisplayAreaBallClicked());
    }

    @Test
    public void theListsPlaybackRowPlaysALensLinkageCamerasRecordingsInItsScreen() {
        // Recordings are cleared first because they are process-wide. The one added is today's, on
        // channel 0, at 00:10:00.
        JAConnectorV2.removeAllRecordings();
        JAConnectorV2.addRecording(mId, 0, LocalDate.now().toString(), "00:10:00", 60, 1);
        // The menu icon opens the row menu and the playback entry starts the lens-linkage screen.
        // That screen must then ask the camera for a replay on channel 0.
        openFromTheList("lens_linkage", X35LensLinkageDeviceDisplayActivity.class, R.id.menu_iv, R.id.playback_tv);
        awaitSent("replay:0:");
    }
}
