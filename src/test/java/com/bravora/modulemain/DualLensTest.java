package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35LensLinkageDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Lens-linkage and binocular cameras open their own display screens from the device list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class DualLensTest extends CloudTestSupport {

    private static int sNextId = 400001;

    private void opensFromTheList(String type, Class<? extends Activity> screen) {
        String id = String.valueOf(sNextId++);
        JAConnectorV2.removeAllCameras();
        mCloud.addUser("alice@example.com", "Secret123");
        mCloud.addDevice("alice@example.com", id, "Porch", "admin", "pw1", 1);
        mCloud.setDeviceType("alice@example.com", id, type);
        JAConnectorV2.addCamera(id, "pw1", true);
        JAConnectorV2.setLensCount(id, 2);
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class, main).setup().get();
        await(() -> home.findViewById(R.id.main_device_rv) != null);
        RecyclerView list = home.findViewById(R.id.main_device_rv);
        await(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.id_tv) != null
                && ((TextView) list.getChildAt(1).findViewById(R.id.id_tv)).getText().toString().equals("ID: " + id));
        click(list.getChildAt(1).findViewById(R.id.major_fl));
        Robolectric.buildActivity(screen, awaitStarted(screen.getName())).setup();
        await(() -> JAConnectorV2.getSentCommands(id).stream().anyMatch(c -> c.startsWith("open:0:")));
    }

    @Test
    public void aLensLinkageCameraOpensItsScreenAndConnects() {
        opensFromTheList("lens_linkage", X35LensLinkageDeviceDisplayActivity.class);
    }

    @Test
    public void aBinocularCameraOpensItsScreenAndConnects() {
        opensFromTheList("binocular", X35BinocularDeviceDisplayActivity.class);
    }
}
