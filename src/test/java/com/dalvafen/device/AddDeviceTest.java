package com.dalvafen.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.device.activity.*;
import com.dalvafen.device.pojo.DeviceCodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.device.activity.scan.CodeScanV5Activity;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
/** The add-device flow's screens over the camera and cloud stand-ins. */
public class AddDeviceTest extends CloudTestSupport {

    /**
     * Every screen here reads its setup from the "INTENT_SETUP_INFO" extra. The same key is read
     * back as a Serializable from started intents, as in selectConnect.
     */
    static Intent with(Class<?> c, DeviceSetupInfo info) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        i.putExtra("INTENT_SETUP_INFO", info);
        return i;
    }

    @Test
    public void selectConnect() {
        // Both target screens are registered with the shadow package manager so that intents
        // naming them can resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName(RuntimeEnvironment.getApplication(), X35ConfigWifiActivity.class));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName(RuntimeEnvironment.getApplication(), X35GatewayWiredActivity.class));
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("ABC");
        X35SelectConnectActivity a = Robolectric.buildActivity(X35SelectConnectActivity.class, with(X35SelectConnectActivity.class, info)).setup().get();
        // With the id "ABC" and no connection chosen, Next starts nothing.
        a.findViewById(R.id.next_tv).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // The main looper is idled between clicks so that work posted by the previous click runs
        // before the next one.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing Wi-Fi shows its selection mark. Next then opens Wi-Fi setup, with bluetooth
        // pairing switched on in the setup info it passes.
        a.findViewById(R.id.x35_select_connect_wifi_layout).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.x35_select_connect_wifi_select_iv).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.next_tv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(X35ConfigWifiActivity.class.getName(), next.getComponent().getClassName());
        DeviceSetupInfo sent = (DeviceSetupInfo) next.getSerializableExtra("INTENT_SETUP_INFO");
        assertTrue(sent.isUseBluePair());
        // wired with a good id
        info.setEseeId("100001");
        a = Robolectric.buildActivity(X35SelectConnectActivity.class, with(X35SelectConnectActivity.class, info)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.next_tv).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(X35GatewayWiredActivity.class.getName(), next.getComponent().getClassName());
        // bluetooth gateway with BT off: dialog
        info.setSpecialRemoteProtocolDevice(true);
        info.setCodeExtra(new DeviceCodeExtra(55, DeviceCodeExtra.ABILITY_BLUETOOTH_MATCH));
        a = Robolectric.buildActivity(X35SelectConnectActivity.class, with(X35SelectConnectActivity.class, info)).setup().get();
        a.findViewById(R.id.x35_select_connect_wifi_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.next_tv).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // back: exit dialog, confirm -> main
        shadowOf(Looper.getMainLooper()).idle();
        // Back raises a CommonTipDialog. Its confirm button opens the main screen with "from" set
        // to 1 and finishes this one.
        a.onBackPressed();
        com.bravora.commonutils.dialog.CommonTipDialog d = (com.bravora.commonutils.dialog.CommonTipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.mConfirmBtn.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void configFailedAnd4G() {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100001");
        // A pre-connected device with the 4G ability code extra gets the 4G variant of the failure
        // page: three reasons, the first saying the SIM was not checked.
        info.getConnectHelper().setPreConnected(true);
        info.setCodeExtra(new DeviceCodeExtra(49, DeviceCodeExtra.ABILITY_4G));
        X35ConfigFailedActivity a = Robolectric.buildActivity(X35ConfigFailedActivity.class, with(X35ConfigFailedActivity.class, info)).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.dev_tv_three_failed_reason_less_text).getVisibility());
        assertEquals(a.getString(R.string.SRC_add_SIM_not_checked), ((TextView) a.findViewById(R.id.dev_tv_one_failed_reason_less_text)).getText().toString());
        // The first reason opens the 4G failure-reason page with "reason" 1. That page titles
        // itself with the same SIM text and shows the insertion-status heading.
        a.findViewById(R.id.dev_tv_one_failed_reason_less_text).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(X35Device4GFailedReasonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("reason", 0));
        X35Device4GFailedReasonActivity r = Robolectric.buildActivity(X35Device4GFailedReasonActivity.class, next).setup().get();
        assertEquals(a.getString(R.string.SRC_add_SIM_insertion_status), ((TextView) r.findViewById(R.id.failed_reason_4g_title_1)).getText().toString());
        assertEquals(a.getString(R.string.SRC_add_SIM_not_checked), ((TextView) r.findViewById(R.id.common_title_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // help (4G) -> 4g reasons default
        a.findViewById(R.id.dev_tv_cancel).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(X35Device4GFailedReasonActivity.class.getName(), next.getComponent().getClassName());
        // re-add
        shadowOf(Looper.getMainLooper()).idle();
        // Re-adding keeps the failure page open.
        a.findViewById(R.id.dev_tv_sec_failed_re_add).performClick();
        assertFalse(a.isFinishing());
        // repeated failure, plain device
        DeviceSetupInfo p = new DeviceSetupInfo();
        p.setEseeId("100002");
        p.setConfigFailedCount(2);
        X35ConfigFailedActivity b = Robolectric.buildActivity(X35ConfigFailedActivity.class, with(X35ConfigFailedActivity.class, p)).setup().get();
        assertEquals(View.VISIBLE, b.findViewById(R.id.dev_ll_failed_check_contact).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.dev_tv_secondary_failed_re_add).getVisibility());
    }

    @Test
    public void tamper() {
        JAConnectorV2.addCamera("300001", "pw", true); JAConnectorV2.setCameraSetting("300001", "Doorbell.ForceDismantle", "false");
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("300001");
        info.setDevicePassword("pw");
        X35DevTamperAlarmActivity a = Robolectric.buildActivity(X35DevTamperAlarmActivity.class, with(X35DevTamperAlarmActivity.class, info)).setup().get();
        // Opening the tamper alarm writes that setting with the stored password. The screen then
        // finishes and opens the main screen with "success" true.
        a.findViewById(R.id.open_tv).performClick();
        await(() -> "true".equals(JAConnectorV2.getCameraSetting("300001", "Doorbell.ForceDismantle")) && a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("success", false));
    }

    @Test
    public void tamperWithAWrongPasswordFailsOnce() {
        // The camera's password is "pw" but the setup info holds "wrong", so the write fails.
        JAConnectorV2.addCamera("300002", "pw", true);
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("300002");
        info.setDevicePassword("wrong");
        X35DevTamperAlarmActivity a = Robolectric.buildActivity(X35DevTamperAlarmActivity.class, with(X35DevTamperAlarmActivity.class, info)).setup().get();
        click(a.findViewById(R.id.open_tv));
        await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity", next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("success", true));
        // Exactly one screen starts, the main screen with "success" false, and exactly one toast
        // reports the failed alarm setting.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.SRC_devicelist_anomaly_alarm_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bound() {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100001");
        // A phone-style bind user with type 1 appears masked, keeping the first three and last
        // four digits: "13812345678" becomes "138****5678".
        info.setBindUser("13812345678", 1);
        X35DeviceBoundActivity a = Robolectric.buildActivity(X35DeviceBoundActivity.class, with(X35DeviceBoundActivity.class, info)).setup().get();
        String t = ((TextView) a.findViewById(R.id.other_tips_tv)).getText().toString();
        assertTrue(t, t.contains("138****5678"));
        // With type 2, an email-style account keeps its first character and its domain, with four
        // stars between them.
        info.setBindUser("alice@example.com", 2);
        a = Robolectric.buildActivity(X35DeviceBoundActivity.class, with(X35DeviceBoundActivity.class, info)).setup().get();
        t = ((TextView) a.findViewById(R.id.other_tips_tv)).getText().toString();
        assertTrue(t, t.contains("a****@example.com"));
    }

    @Test
    public void ownCard() {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100001");
        X35UseOwnCardActivity a = Robolectric.buildActivity(X35UseOwnCardActivity.class, with(X35UseOwnCardActivity.class, info)).setup().get();
        // Next does nothing until the own-card check row is ticked. After that it opens the
        // virtual-device connection screen with "bundle_physical_card" true.
        a.findViewById(R.id.next_tv).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.check_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.next_tv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(X35ConnectVirtualDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("bundle_physical_card", false));
    }

    @Test
    public void cloudSim() {
        mCloud.addCloudSimPackage("US", "p1", "Cloud 1GB", 1024, 30, "$3.99");
        mCloud.addCloudSimPackage("US", "p2", "Cloud 5GB", 5120, 90, "$9.99");
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100001");
        CloudSimSwitchSimActivity a = Robolectric.buildActivity(CloudSimSwitchSimActivity.class, with(CloudSimSwitchSimActivity.class, info)).setup().get();
        RecyclerView rv = a.findViewById(R.id.package_rv);
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Tapping the cloud SIM option switches the label to the virtual cloud card text.
        a.findViewById(R.id.cloud_sim_fl).performClick();
        assertEquals(a.getString(R.string.SRC_add_Using_cloud_card_virtual), ((TextView) a.findViewById(R.id.use_sim_tv)).getText().toString());
    }

    @Test
    public void cloudSimRebuiltBeforeItsPackagesArriveListsThem() {
        mCloud.addCloudSimPackage("US", "p1", "Cloud 1GB", 1024, 30, "$3.99");
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100001");
        // The screen is only created, not resumed, and is then recreated before its packages
        // arrive. The rebuilt instance must still list the one package.
        ActivityController<CloudSimSwitchSimActivity> screen = Robolectric.buildActivity(CloudSimSwitchSimActivity.class, with(CloudSimSwitchSimActivity.class, info)).create();
        screen.recreate();
        RecyclerView rv = screen.get().findViewById(R.id.package_rv);
        await(() -> rv.getAdapter().getItemCount() == 1);
    }

    /** A preview frame of the shadow camera: white, with a QR code of the text in the finder frame. */
    private static byte[] frame(CodeScanV5Activity scan, String text) throws Exception {
        // The buffer is NV21: a width-by-height luma plane followed by half as many bytes of
        // interleaved chroma. A 640x480 preview therefore needs 307200 + 153600 = 460800 bytes.
        Camera.Size size = scan.getCameraManager().getCamera().getParameters().getPreviewSize();
        Rect finder = scan.getCameraManager().getFramingRectInPreview();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 255, giving a white luma plane. Only the luma plane is drawn on
        // afterwards; the chroma bytes keep this fill.
        java.util.Arrays.fill(nv21, (byte) 255);
        // The 200x200 code is centred on the finder rectangle in preview coordinates. With a
        // finder centred at (320, 240), left is 220 and top is 140, and module (x, y) lands at
        // index (140 + y) * width + 220 + x. The finder centre needs 100 pixels of room on each
        // side, or rows wrap or run past the plane.
        int left = finder.centerX() - 100, top = finder.centerY() - 100;
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) nv21[(top + y) * size.width + left + x] = code.get(x, y) ? 0 : (byte) 255;
        return nv21;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scanFromMainScreenOpensSelectConnect() throws Exception {
        mCloud.addUser("alice@example.com", "Secret123");
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class, main).setup().get();
        await(() -> home.findViewById(R.id.main_device_rv) != null);
        RecyclerView list = home.findViewById(R.id.main_device_rv);
        // The first row of the device list holds the add button. The list fills asynchronously, so
        // the test waits for it.
        await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.add_ll) != null);
        click(list.getChildAt(0).findViewById(R.id.add_ll));
        Intent opened = awaitStarted(CodeScanV5Activity.class.getName());
        CodeScanV5Activity scan = Robolectric.buildActivity(CodeScanV5Activity.class, opened).setup().get();
        // The preview surface callback is invoked by hand, with the holder of the SurfaceView that
        // is the first child of the capture root. The camera is read from the camera manager
        // afterwards.
        android.view.SurfaceView surface = (android.view.SurfaceView) ((android.widget.FrameLayout) scan.findViewById(R.id.capture_root_fl)).getChildAt(0);
        scan.surfaceCreated(surface.getHolder());
        Camera camera = scan.getCameraManager().getCamera();
        // other text: a message, no next screen
        shadowOf(camera).invokePreviewCallback(frame(scan, "hello"));
        await(() -> scan.getString(R.string.device_add_scan_not_device).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(scan).getNextStartedActivity());
        // the scan goes on: the device's code opens the connection choice with its id
        byte[] device = frame(scan, "100001");
        // The device frame is fed again on each poll until a start is recorded.
        // peekNextStartedActivity leaves the intent queued rather than taking it.
        awaitTimed(() -> {
            shadowOf(camera).invokePreviewCallback(device);
            return shadowOf(scan).peekNextStartedActivity() != null;
        });
        Intent next = awaitStarted(X35SelectConnectActivity.class.getName());
        assertEquals("100001", ((DeviceSetupInfo) next.getSerializableExtra("INTENT_SETUP_INFO")).getEseeId());
        // Building the connection-choice screen from the scanned intent checks that it sets up
        // with that info.
        Robolectric.buildActivity(X35SelectConnectActivity.class, next).setup();
    }
}
