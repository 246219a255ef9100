/*
 * Tests the alarm tab of X35MainActivity, and AlertMessageHeadGalleryActivity, against the test
 * cloud mCloud and the camera connector. The alarm tests seed devices and alarm messages in
 * mCloud, log in and switch to the alarm tab. They wait for the tab label and the list to reflect
 * the unread messages, then click rows or buttons and check the read flags on the cloud. The
 * gallery tests fill the static photoList before building the activity and check its "n/m" page
 * label as the pager moves and across recreation.
 */
package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;

import com.bravora.modulemain.alertmessage.AlertMessageHeadGalleryActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The alarm message centre on the main screen, and the head gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class AlarmCentreTest extends CloudTestSupport {

    @Test
    public void theAlarmCentreShowsUnreadTotalsAndMarksOneRead() {
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", "100001", "Front door", "admin", "pw1", 1);
        mCloud.addDevice("alice@example.com", "100002", "Garden", "admin", "pw2", 1);
        // Alarm times are in epoch seconds, so currentTimeMillis is divided by 1000; the two Front
        // door messages are two hours and one hour old.
        long now = System.currentTimeMillis() / 1000;
        String older = mCloud.addAlarmMessage("100001", 0, "motion", now - 7200, 0xffff0000);
        String newest = mCloud.addAlarmMessage("100001", 0, "motion", now - 3600, 0xffff0000);
        mCloud.addAlarmMessage("100002", 0, "human", now - 1800, 0xff00ff00);

        Intent login = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class, login).setup().get();
        RadioButton tab = main.findViewById(R.id.main_tab_alarm_rb);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label counts every unread message across devices: two for Front door plus one for
        // Garden gives 3.
        await(() -> tab.getText().toString().equals("Alarms (3)"));
        RecyclerView rows = main.findViewById(R.id.message_list_rv);
        // The list has one row per device, so three messages on two devices give two rows.
        await(() -> rows.getChildCount() == 2);

        // Row order is not fixed by the test, so the device names are collected to find the Front
        // door row's index.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.alert_dev_name_tv)).getText().toString());
        }
        int frontDoor = names.indexOf("Front door");
        click(rows.getChildAt(frontDoor));
        // After the click the label falls from 3 to 1, leaving only Garden's message counted,
        // while on the cloud only the newest Front door message is marked read.
        await(() -> mCloud.isAlarmRead(newest) && tab.getText().toString().equals("Alarms (1)"));
        assertFalse(mCloud.isAlarmRead(older));

    }

    @Test
    public void readAllMarksEveryMessageReadOnTheCloud() {
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", "100001", "Front door", "admin", "pw1", 1);
        long now = System.currentTimeMillis() / 1000;
        String first = mCloud.addAlarmMessage("100001", 0, "motion", now - 120, 0xffff0000);
        String second = mCloud.addAlarmMessage("100001", 0, "human", now - 60, 0xff00ff00);

        Intent login = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class, login).setup().get();
        RadioButton tab = main.findViewById(R.id.main_tab_alarm_rb);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> tab.getText().toString().equals("Alarms (2)"));
        // Read-all must mark both messages read on the cloud, not only in the label.
        click(main.findViewById(R.id.read_all_tv));
        await(() -> mCloud.isAlarmRead(first) && mCloud.isAlarmRead(second));
    }

    @Test
    public void aCameraWithAWrongPasswordAsksForTheNewOneAndKeepsIt() {
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", "100009", "Shed", "admin", "old1", 1);
        // The connector's camera expects new1 while the cloud holds old1, so connecting fails with
        // the wrong-credentials description the test waits for below.
        JAConnectorV2.addCamera("100009", "new1", true);
        mCloud.addAlarmMessage("100009", 0, "motion", System.currentTimeMillis() / 1000 - 60, 0xffff0000);

        Intent login = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class, login).setup().get();
        DeviceWrapper shed = DeviceListManager.getDefault().findDevice("100009");
        // getConnectDescription is compared with == against a SrcStringManager string id, so it
        // holds a resource id, not text.
        await(() -> shed.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password);
        RadioButton tab = main.findViewById(R.id.main_tab_alarm_rb);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = main.findViewById(R.id.message_list_rv);
        await(() -> rows.getChildCount() == 1);
        click(rows.getChildAt(0));

        // Tapping the row of a device in that state shows an AlertDialog asking for the new
        // password, taken here as the latest dialog.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.alert_new_pwd_et)).setText("new1");
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // The device is looked up again in the list, and its stored device password must become
        // new1.
        await(() -> "new1".equals(DeviceListManager.getDefault().findDevice("100009").getInfo().getDevice_password()));
    }

    @Test
    public void theHeadGalleryPagesItsPhotos() {
        // The gallery's photos come from the static photoList, which is set before the activity is
        // built; three entries make the label's total 3.
        AlertMessageHeadGalleryActivity.photoList = new ArrayList<>(List.of(
                R.drawable.main_ic_add, R.drawable.main_ic_head, R.drawable.main_ic_play));
        AlertMessageHeadGalleryActivity gallery = Robolectric.buildActivity(AlertMessageHeadGalleryActivity.class).setup().get();
        TextView page = gallery.findViewById(R.id.page_tv);
        assertEquals("1/3", page.getText().toString());
        ((androidx.viewpager.widget.ViewPager) gallery.findViewById(R.id.gallery_vp)).setCurrentItem(2);
        assertEquals("3/3", page.getText().toString());
        click(gallery.findViewById(R.id.page_close));
        // The close button finishes the activity.
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void theHeadGalleryOpensAtTheGivenPhotoAndKeepsItOnRotation() {
        AlertMessageHeadGalleryActivity.photoList = new ArrayList<>(List.of(
                R.drawable.main_ic_add, R.drawable.main_ic_head, R.drawable.main_ic_play));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AlertMessageHeadGalleryActivity.class)
                .putExtra(AlertMessageHeadGalleryActivity.INTENT_FILE_INDEX, 1);
        ActivityController<AlertMessageHeadGalleryActivity> gallery = Robolectric.buildActivity(AlertMessageHeadGalleryActivity.class, open).setup();
        assertEquals("2/3", ((TextView) gallery.get().findViewById(R.id.page_tv)).getText().toString());
        // recreate replaces the activity, and get returns the new instance; it still reads "2/3",
        // so the position survives recreation.
        gallery.recreate();
        assertEquals("2/3", ((TextView) gallery.get().findViewById(R.id.page_tv)).getText().toString());
    }
}
