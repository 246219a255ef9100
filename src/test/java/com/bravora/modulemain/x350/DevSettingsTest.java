/*
 * Tests single device settings screens opened directly, without the main list. Before each test
 * the cloud and connector get one camera, and the cloud login runs through the API. Its access
 * token goes into UserCache, and the device list is refreshed until it knows the camera. Each test
 * then builds a settings activity with the camera's ID in its extras and taps rows and dialogs. It
 * checks both the row texts and the values the connector holds under the camera's setting keys,
 * and row() forces a layout first because rows are read by adapter position.
 */
package com.bravora.modulemain.x350;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDetectionAlarmActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDoorbellActivity;
import com.bravora.modulemain.x350.view.X35DevSettingStorageActivity;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingCommonAdapter;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerDatabase;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** A device's settings screens over the camera and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DevSettingsTest extends CloudTestSupport {

    private static final String ID = "100001";

    @Before
    public void loggedInWithACamera() {
        JAConnectorV2.removeAllCameras();
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", ID, "Front door", "admin", "pw1", 1);
        JAConnectorV2.addCamera(ID, "pw1", true);
        // A one-element array lets the callback lambda hand back its result, since locals it
        // captures must be effectively final.
        LoginUserInfo[] login = new LoginUserInfo[1];
        OpenAPIManager.getInstance().getUserController().login("alice@example.com", "Secret123",
                LoginUserInfo.class, (code, result, e) -> login[0] = result);
        await(() -> login[0] != null);
        // The screens opened below skip the login screen, so the token is stored here by hand.
        UserCache.getInstance().setAccessToken(login[0].getAccess_token());
        DeviceListManager.getDefault().refresh(0, null);
        // Waits until the refreshed list holds the device that the screens will be opened for.
        await(() -> DeviceListManager.getDefault().findDevice(ID) != null);
    }

    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("uid_key", ID).putExtra("channel", 0).putExtra("from", 2);
        // setup() runs create, start and resume, so the screen has begun loading when it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at pos, laid out. */
    private static View row(RecyclerView list, int pos) {
        // Runs posted work first so adapter changes are applied before the layout.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // A manual measure and layout at 400 by up to 2000 pixels binds view holders; a position
        // outside that area has no holder, and findViewHolderForAdapterPosition returns null for
        // it.
        list.layout(0, 0, 400, 2000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String rightText(RecyclerView list, int pos) {
        return ((TextView) row(list, pos).findViewById(R.id.devset_item_right_tv)).getText().toString();
    }

    /** The right-hand text of the row titled title, or null while there is none. */
    private static String rightText(RecyclerView list, String title) {
        X35DevSettingCommonAdapter adapter = (X35DevSettingCommonAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Matches adapter items by title, so a row is found wherever it sits; callers compare
            // with the literal first, so a null result just keeps the poll going.
            if (title.equals(((X35SettingItem) adapter.getItem(i)).getTitle())) {
                return rightText(list, i);
            }
        }
        return null;
    }

    private static SwitchCompat switchAt(RecyclerView list, int pos) {
        return row(list, pos).findViewById(R.id.devset_item_switch);
    }

    private static String setting(String key) {
        return JAConnectorV2.getCameraSetting(ID, key);
    }

    @Test
    public void detectionSensitivityTimeRangeAndTurningOff() {
        RecyclerView rows = open(X35DevSettingDetectionAlarmActivity.class).findViewById(R.id.rv_content);
        // Five rows once loaded; row 2 is sensitivity, which starts at Medium.
        await(() -> rows.getAdapter().getItemCount() == 5 && "Medium".equals(rightText(rows, 2)));

        click(row(rows, 2));
        SeekBar level = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        level.setProgress(2);
        // setProgress alone does not reach onStopTrackingTouch, so the listener is called as a
        // finished drag would call it.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        // Progress 2 stores Sensitivity 2 on the camera and relabels the row High.
        await(() -> "2".equals(setting("MotionDetect.Sensitivity")) && "High".equals(rightText(rows, 2)));

        click(row(rows, 3));
        RecyclerView ranges = (RecyclerView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(R.id.devset_dialog_content_fl)).getChildAt(0);
        click(row(ranges, 2));
        await(() -> "20:00-08:00".equals(setting("MotionDetect.TimeRange")));

        switchAt(rows, 0).setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the switch off opens a confirmation instead of writing the setting.
        CommonTipDialog confirm = (CommonTipDialog) ShadowDialog.getLatestDialog();
        assertEquals("After turning it off you will no longer receive alarm notifications.", confirm.mContentTv.getText().toString());
        // Still true, because nothing is written until the user confirms.
        assertEquals("true", setting("MotionDetect.Enabled"));
        click(confirm.mConfirmBtn);
        await(() -> "false".equals(setting("MotionDetect.Enabled")));
    }

    @Test
    public void doorbellSwitchesAndAVoiceReply() {
        Activity screen = open(X35DevSettingDoorbellActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_content);
        // Waits for the loaded state: three rows, with row 1's switch on.
        await(() -> rows.getAdapter().getItemCount() == 3 && switchAt(rows, 1).isChecked());
        switchAt(rows, 0).setChecked(false);
        // Row 0's switch writes its setting straight away, with no confirmation.
        await(() -> "false".equals(setting("Doorbell.ChimeEnabled")));

        click(row(rows, 2));
        Dialog replies = ShadowDialog.getLatestDialog();
        RecyclerView list = replies.findViewById(R.id.message_rv);
        assertEquals(5, list.getAdapter().getItemCount());
        // Granted before the tap on the last reply entry, which opens the recording dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(row(list, 4).findViewById(R.id.system_message_item_ll));
        await(() -> ShadowDialog.getLatestDialog() instanceof AudioAnswerDialog);
        AudioAnswerDialog record = (AudioAnswerDialog) ShadowDialog.getLatestDialog();
        click(record.findViewById(R.id.audio_answer_record_btn));
        click(record.findViewById(R.id.audio_answer_record_btn));
        ((TextView) record.findViewById(R.id.audio_answer_name_et)).setText("Back soon");
        click(record.findViewById(R.id.audio_answer_save_btn));
        // The database gives an empty JSON array when nothing is saved, so any other value means
        // the reply was stored.
        assertNotEquals("[]", new LocalAudioAnswerDatabase(screen).getAllJson());
        // The reply list reloads with the saved reply.
        await(() -> list.getAdapter().getItemCount() == 6);
        // The new reply is the sixth entry, at position 5, after the five shown before.
        assertEquals("Back soon", ((TextView) row(list, 5).findViewById(R.id.title_tv)).getText().toString());
        // Dismissed so the next getLatestDialog call returns the confirmation for row 1's switch.
        replies.dismiss();

        switchAt(rows, 1).setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1's switch asks for confirmation before it writes, unlike row 0's.
        click(((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
        await(() -> "false".equals(setting("Doorbell.ForceDismantle")));
    }

    @Test
    public void storageShowsTheCardAndFormatsItAfterConfirming() {
        RecyclerView rows = open(X35DevSettingStorageActivity.class).findViewById(R.id.rv_content);
        // Row 0 reports the card's status; the test waits for Normal before acting.
        await(() -> rows.getAdapter().getItemCount() == 3 && "Normal".equals(rightText(rows, 0)));
        click(row(rows, 2));
        // The format dialog is open, but free space keeps its old value until the user confirms.
        assertEquals("12040", setting("TFcard.FreeSpace"));
        click(((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn);
        await(() -> "30436".equals(setting("TFcard.FreeSpace")));
    }

    @Test
    public void fourGCardShowsTrafficAndPackageAndRechargeRoutesOn() {
        mCloud.setDeviceSimCard(ID, "8986001", null);
        // 10240 total and 2048 used, each divided by 1024, show as 10.00G and 2.00G, and the
        // remaining 8192 shows as 8.00G; the package expires 30 days from now, given in seconds.
        mCloud.addSimPackage(ID, "P1", "Basic 10G", 1, 10240f, 2048f, System.currentTimeMillis() / 1000 + 86400 * 30);
        HabitCache.setIOT4G(1);
        X35DevSetting4gCardManagerActivity screen = open(X35DevSetting4gCardManagerActivity.class);
        // The header with the traffic is added once the card's data has come.
        await(() -> screen.findViewById(R.id.devset_4g_data_use_tv) != null
                && ((TextView) screen.findViewById(R.id.devset_4g_data_use_tv)).getText().toString().equals("Total 10.00G, used 2.00G"));
        assertEquals("Remaining 8.00G", ((TextView) screen.findViewById(R.id.devset_4g_remaining_tv)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.rv_content);
        // Scans all rows by title rather than by position, since rows are added as the card's data
        // arrives.
        await(() -> {
            X35DevSettingCommonAdapter adapter = (X35DevSettingCommonAdapter) rows.getAdapter();
            boolean packageRow = false;
            boolean phoneRow = false;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                X35SettingItem item = (X35SettingItem) adapter.getItem(i);
                packageRow |= "Basic 10G".equals(item.getTitle());
                phoneRow |= "Phone number".equals(item.getTitle());
            }
            // A card without a number has no number row.
            return packageRow && !phoneRow;
        });

        View recharge = screen.findViewById(R.id.devset_4g_recharge_btn);
        await(() -> recharge.getVisibility() == View.VISIBLE);
        // Clearing the log makes the last Router entry the one this click writes.
        ShadowLog.clear();
        click(recharge);
        List<ShadowLog.LogItem> routes = ShadowLog.getLogsForTag(Router.TAG);
        String route = routes.get(routes.size() - 1).msg;
        // No activity is registered for the store route, so the router logs it as not found
        // together with the extras it carried.
        assertTrue(route, route.startsWith("Route not found: com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                && route.contains("uid_key=100001") && route.contains("from=22"));
    }

    @Test
    public void fourGCardShowsItsNumberAndTheCarrierTheCardReports() {
        // A camera of its own: the list keeps an unchanged camera's card from earlier tests.
        mCloud.addDevice("alice@example.com", "100044", "Porch", "admin", "pw1", 1);
        // This card has a phone number, so a number row appears.
        mCloud.setDeviceSimCard("100044", "8986002", "13800138000");
        mCloud.setDeviceSimNetwork("100044", "CUCC", 28, 1);
        // The refresh makes the list pick up the new device and its card before the screen opens.
        DeviceListManager.getDefault().refresh(0, null);
        await(() -> DeviceListManager.getDefault().findDevice("100044") != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X35DevSetting4gCardManagerActivity.class)
                .putExtra("uid_key", "100044").putExtra("channel", 0).putExtra("from", 2);
        RecyclerView rows = Robolectric.buildActivity(X35DevSetting4gCardManagerActivity.class, intent).setup().get()
                .findViewById(R.id.rv_content);
        // The carrier row shows a name the screen derives from the network the cloud reports, not
        // that network's code itself.
        await(() -> "13800138000".equals(rightText(rows, "Phone number")) && "中国联通".equals(rightText(rows, "Carrier")));
    }
}
