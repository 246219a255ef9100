/*
 * Robolectric tests for device groups built from the main screen: creating, renaming, playing,
 * playing back and deleting them. They also cover the rules on which channels a group accepts.
 * Each test adds its own devices to a fake cloud account and simulated cameras, then drives the
 * main screen's groups page and the channel-selection and name-input screens. Several steps return
 * to the main screen, and that intent is handed back to the main screen's controller through
 * newIntent so that its group list refreshes. Results are checked in the cloud's stored groups, in
 * the list rows, in the commands each camera receives, in toasts, and in the album folder.
 */
package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static com.dalvafen.modulelogin.CloudTestSupport.tapFunction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFloatFragment;
import com.dalvafen.device.activity.server.GroupChannelSelectActivity;
import com.dalvafen.device.activity.server.GroupNameInputActivity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Device groups from the main list: create, rename, play, delete, and the selection rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GroupsTest extends CloudTestSupport {

    private static final String A = "alice@example.com";
    /**
     * Used with awaitStarted to catch the main screen being started again after a group is saved.
     */
    private static final String MAIN = "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity";

    @Before
    public void user() {
        // Only the user is shared by all tests. Each test adds its own devices.
        mCloud.addUser(A, "Secret123");
    }

    private static ActivityController<X35MainActivity> main() {
        Intent main = awaitMain(passwordLogin(A, "Secret123"));
        return Robolectric.buildActivity(X35MainActivity.class, main).setup();
    }

    /** The views with the given id under root, in layout order. */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String title(Activity activity) {
        return text(activity.findViewById(com.dalvafen.device.R.id.common_title_tv));
    }

    private static GroupChannelSelectActivity openChannelSelect(Intent intent) {
        return Robolectric.buildActivity(GroupChannelSelectActivity.class, intent).setup().get();
    }

    /** Opens the main screen's groups page: its list. */
    private static RecyclerView groupsPage(ActivityController<X35MainActivity> main) {
        // The groups radio button swaps in the groups page. Its list exists only after that, hence
        // the wait.
        main.get().findViewById(R.id.group_rb).performClick();
        await(() -> main.get().findViewById(R.id.main_group_lv) != null);
        return main.get().findViewById(R.id.main_group_lv);
    }

    /** Taps the groups page's create row, which goes through the main screen to the channel selection. */
    private static GroupChannelSelectActivity createFromGroupsPage(ActivityController<X35MainActivity> main) {
        RecyclerView groups = groupsPage(main);
        await(() -> !views(groups, R.id.group_add_ll).isEmpty());
        click(views(groups, R.id.group_add_ll).get(0));
        // The create row goes back to the main screen first. Passing that intent to newIntent is
        // what makes the main screen go on to start the channel selection awaited next.
        main.newIntent(awaitStarted(MAIN));
        return openChannelSelect(awaitStarted(GroupChannelSelectActivity.class.getName()));
    }

    /** Ticks the channel whose thumbnail is at index among those shown. */
    private static void tickChannel(RecyclerView channels, int index) {
        // The click goes to the thumbnail's parent, which is the view that toggles the channel.
        click((View) views(channels, com.dalvafen.device.R.id.group_channel_thumb_iv).get(index).getParent());
    }

    @Test
    public void createRenamePlayAndDeleteAGroup() {
        // Cameras of their own: the simulated cameras and the device list last for the whole process.
        mCloud.addDevice(A, "100021", "Front door", "admin", "pw1", 1);
        // Garden has two channels, so three channels are listed in all: one for Front door and two
        // for Garden.
        mCloud.addDevice(A, "100022", "Garden", "admin", "pw2", 2);
        JAConnectorV2.clearSentCommands();
        JAConnectorV2.addCamera("100021", "pw1", true);
        JAConnectorV2.addCamera("100022", "pw2", true);
        // Process-wide recordings are cleared before adding one for channel 1 of Garden, which the
        // playback step later looks for.
        JAConnectorV2.removeAllRecordings();
        JAConnectorV2.addRecording("100022", 1, LocalDate.now().toString(), "00:10:00", 60, 1);
        ActivityController<X35MainActivity> main = main();
        GroupChannelSelectActivity select = createFromGroupsPage(main);
        RecyclerView groups = main.get().findViewById(R.id.main_group_lv);
        RecyclerView channels = select.findViewById(com.dalvafen.device.R.id.channel_list_rv);
        await(() -> views(channels, com.dalvafen.device.R.id.group_device_header_ll).size() == 2);
        // Each device's header has to be clicked before its channel thumbnails appear. The wait
        // below expects three of them.
        click(views(channels, com.dalvafen.device.R.id.group_device_header_ll).get(0));
        click(views(channels, com.dalvafen.device.R.id.group_device_header_ll).get(1));
        await(() -> views(channels, com.dalvafen.device.R.id.group_channel_thumb_iv).size() == 3);
        tickChannel(channels, 1);
        tickChannel(channels, 2);
        assertEquals("2 channels selected", title(select));
        click(select.findViewById(com.dalvafen.device.R.id.common_title_right_fl));

        GroupNameInputActivity name = Robolectric.buildActivity(GroupNameInputActivity.class,
                awaitStarted(GroupNameInputActivity.class.getName())).setup().get();
        EditText nameEdt = name.findViewById(com.dalvafen.device.R.id.group_name_edt);
        nameEdt.setText("This name is much longer than thirty bytes");
        // The field cuts the 42-character name down to 30 characters.
        assertEquals(30, nameEdt.getText().length());
        nameEdt.setText("Yard");
        click(name.findViewById(com.dalvafen.device.R.id.common_title_right_fl));
        Intent changed = awaitStarted(MAIN);
        // The stored group lists Garden's second channel first, followed by Front door's channel
        // 0, in that order.
        assertEquals(List.of(mCloud.cameraIds(A, "100022").get(1), mCloud.cameraIds(A, "100021").get(0)), mCloud.groups(A).get("Yard"));
        // The main screen is handed the intent that was started so that it reloads the groups. The
        // list then shows "Yard" with a count of 2 cameras.
        main.newIntent(changed);
        await(() -> views(groups, R.id.group_name_tv).size() == 1);
        assertEquals("Yard", text(views(groups, R.id.group_name_tv).get(0)));
        assertEquals("2 cameras", text(views(groups, R.id.group_count_tv).get(0)));

        click(views(groups, R.id.group_edit_tv).get(0));
        GroupNameInputActivity rename = Robolectric.buildActivity(GroupNameInputActivity.class,
                awaitStarted(GroupNameInputActivity.class.getName())).setup().get();
        EditText renameEdt = rename.findViewById(com.dalvafen.device.R.id.group_name_edt);
        // The edit row opens the same name screen, filled in with the current name.
        assertEquals("Yard", renameEdt.getText().toString());
        renameEdt.setText("Backyard");
        click(rename.findViewById(com.dalvafen.device.R.id.common_title_right_fl));
        main.newIntent(awaitStarted(MAIN));
        // After the rename, the cloud holds only "Backyard": the group is renamed, not copied.
        assertEquals(List.of("Backyard"), new ArrayList<>(mCloud.groups(A).keySet()));

        click(views(groups, R.id.group_play_fl).get(0));
        Intent play = awaitStarted("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity");
        // The group opens the display screen with uid_key "G1" and from set to 4.
        assertEquals("G1", play.getStringExtra("uid_key"));
        assertEquals(4, play.getIntExtra("from", 0));
        // Each channel of the group plays its camera through the camera's own device.
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class, play).setup().get();
        await(() -> JAConnectorV2.getFramesSent("100021") > 2 && JAConnectorV2.getFramesSent("100022") > 2);
        // Each camera's first command opens the channel that is in the group: channel 1 for Garden
        // and channel 0 for Front door.
        assertTrue(JAConnectorV2.getSentCommands("100022").get(0).startsWith("open:1:"));
        assertTrue(JAConnectorV2.getSentCommands("100021").get(0).startsWith("open:0:"));
        assertNull(((X35DisplayFloatFragment) display.getSupportFragmentManager()
                .findFragmentByTag("X35DisplayFloatFragment")).getShownError());

        // Its playback plays the records of its first camera's card.
        click(views(groups, R.id.group_playback_tv).get(0));
        Robolectric.buildActivity(X35CommonDisplayActivity.class, awaitStarted(X35CommonDisplayActivity.class.getName())).setup();
        // The replay goes to Garden's channel 1, where the recording was added earlier.
        await(() -> JAConnectorV2.getSentCommands("100022").stream().anyMatch(c -> c.startsWith("replay:1:")));

        click(views(groups, R.id.group_delete_tv).get(0));
        CommonTipDialog confirm = (CommonTipDialog) ShadowDialog.getLatestDialog();
        click(confirm.mConfirmBtn);
        // Deletion has finished only when the cloud holds no groups and the list has no name rows.
        await(() -> mCloud.groups(A).isEmpty() && views(groups, R.id.group_name_tv).isEmpty());
    }

    @Test
    public void aGroupWithAnOfflineCameraStillTakesScreenshotsOfTheOthers() {
        mCloud.addDevice(A, "100026", "Porch", "admin", "pw6", 1);
        mCloud.addDevice(A, "100027", "Drive", "admin", "pw7", 1);
        mCloud.addDevice(A, "100028", "Shed", "admin", "pw8", 1);
        JAConnectorV2.addCamera("100026", "pw6", true);
        JAConnectorV2.addCamera("100027", "pw7", true);
        // Shed is added offline while the other two cameras stream.
        JAConnectorV2.addCamera("100028", "pw8", false);
        // The group is created directly in the cloud, so the groups page only needs to show it.
        mCloud.addGroup(A, "Mixed", List.of(mCloud.cameraIds(A, "100026").get(0),
                mCloud.cameraIds(A, "100027").get(0), mCloud.cameraIds(A, "100028").get(0)));
        RecyclerView groups = groupsPage(main());
        await(() -> views(groups, R.id.group_play_fl).size() == 1);
        click(views(groups, R.id.group_play_fl).get(0));
        X35CommonDisplayActivity display = Robolectric.buildActivity(X35CommonDisplayActivity.class,
                awaitStarted(X35CommonDisplayActivity.class.getName())).setup().get();
        // Frames from both online cameras show that their channels are playing before the
        // screenshot.
        await(() -> JAConnectorV2.getFramesSent("100026") > 2 && JAConnectorV2.getFramesSent("100027") > 2);
        // The offline camera's failure has reached the player: its device is no longer connecting.
        await(() -> !DeviceListManager.getDefault().findDevice("100028").getDevice().isConnecting(0));

        // Even with Shed failed, the screenshot must still produce exactly one image in the album.
        tapFunction(display, R.string.SRC_preview_screenshot);
        File shots = new File(display.getFilesDir(), "album/images");
        await(() -> shots.list() != null && shots.list().length == 1);
    }

    @Test
    public void aGroupNeedsOneToSixteenChannels() {
        // A single device with 17 channels gives one more channel than a group can hold.
        mCloud.addDevice(A, "100001", "NVR", "admin", "pw1", 17);
        main();
        // The selection screen is opened with an empty intent after logging in, so it lists the
        // logged-in user's devices.
        GroupChannelSelectActivity select = openChannelSelect(new Intent());
        RecyclerView channels = select.findViewById(com.dalvafen.device.R.id.channel_list_rv);
        await(() -> views(channels, com.dalvafen.device.R.id.group_channel_thumb_iv).size() == 17);
        // Confirming with nothing ticked must only give a toast.
        click(select.findViewById(com.dalvafen.device.R.id.common_title_right_fl));
        assertEquals("Select at least one channel", ShadowToast.getTextOfLatestToast());
        // Ticking all 17 must stop at 16. The 17th tick is refused with a toast, and the title
        // still counts 16.
        for (int i = 0; i < 17; i++) {
            tickChannel(channels, i);
        }
        assertEquals("16 channels selected", title(select));
        assertEquals("A group holds at most 16 channels", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTrial4GCameraWithASimCardCannotBeGrouped() {
        mCloud.addDevice(A, "100025", "Car", "admin", "pw5", 1);
        mCloud.setDevice4GTrial(A, "100025", 10, 4);
        JAConnectorV2.addCamera("100025", "pw5", true);
        // The camera reports a SIM card number through this setting.
        JAConnectorV2.setCameraSetting("100025", "LTE.ICCID", "89860012345678901234");
        ActivityController<X35MainActivity> main = main();
        // The device list connects the camera, which reports its SIM card.
        await(() -> main.get().findViewById(R.id.main_device_rv) != null);
        View list = main.get().findViewById(R.id.main_device_rv);
        // Waiting for the single row to show "Online" means the list has connected to the camera
        // and read its SIM card before the group is built.
        await(() -> views(list, R.id.state_tv).size() == 1 && "Online".equals(text(views(list, R.id.state_tv).get(0))));
        GroupChannelSelectActivity select = createFromGroupsPage(main);
        RecyclerView channels = select.findViewById(com.dalvafen.device.R.id.channel_list_rv);
        await(() -> views(channels, com.dalvafen.device.R.id.group_channel_thumb_iv).size() == 1);
        tickChannel(channels, 0);
        click(select.findViewById(com.dalvafen.device.R.id.common_title_right_fl));
        assertEquals("A 4G device on a free trial package cannot be put in a group", ShadowToast.getTextOfLatestToast());
        // The refusal must leave the selection screen in place: no next screen is started.
        assertNull(shadowOf(select).getNextStartedActivity());
    }
}
