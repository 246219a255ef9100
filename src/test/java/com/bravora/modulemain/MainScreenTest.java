/*
 * Drives the main device list after a password login. Each test seeds the cloud with a user and
 * devices and registers matching cameras on the connector. It logs in, builds the main activity
 * from the intent the login screen starts, then polls the list's rows until they show the expected
 * names, states or filtered results. Row texts are read by view id from the laid-out children, so
 * views without that id, such as the search header, are skipped.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.modulelogin.CloudTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The main screen after a login: the user's devices from the cloud, their states and rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MainScreenTest extends CloudTestSupport {

    @Before
    public void cameras() {
        // Clears cameras registered by earlier tests in the same process, so a test sees only the
        // cameras it adds itself.
        JAConnectorV2.removeAllCameras();
        mCloud.addUser("alice@example.com", "Secret123");
    }

    /** Logs in on the login screen and opens the main screen it starts. */
    private ActivityController<X35MainActivity> loginToMainScreen() {
        Intent main = awaitMain(passwordLogin("alice@example.com", "Secret123"));
        // setup() takes the activity through create, start and resume, so its views exist before
        // the list is looked up.
        return Robolectric.buildActivity(X35MainActivity.class, main).setup();
    }

    private X35MainActivity loginToMain() {
        return loginToMainScreen().get();
    }

    private static RecyclerView list(X35MainActivity main) {
        // Polls until the list exists, since findViewById returns null before then.
        await(() -> main.findViewById(R.id.main_device_rv) != null);
        return main.findViewById(R.id.main_device_rv);
    }

    /** The texts of the rows' views with the given id, in list order. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows without a view of this id are skipped, so the search header adds no entry and
            // indexes count only the rows that match.
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void loginListsDevicesWithStates() {
        mCloud.addDevice("alice@example.com", "100001", "Front door", "admin", "pw1", 1);
        mCloud.addDevice("alice@example.com", "100002", "Garden", "admin", "pw2", 1);
        mCloud.addDevice("alice@example.com", "100003", "Garage", "admin", "old", 1);
        JAConnectorV2.addCamera("100001", "pw1", true);
        JAConnectorV2.addCamera("100002", "pw2", false);
        // The camera's password differs from the cloud's, so this row shows the credentials error;
        // 100002 is registered offline, which gives Offline.
        JAConnectorV2.addCamera("100003", "new", true);
        RecyclerView list = list(loginToMain());
        List<String> expected = List.of("Online", "Offline", "Wrong user name or password");
        // States arrive as connections settle, so the whole list is polled; their order follows
        // the order the devices were added.
        await(() -> texts(list, R.id.state_tv).equals(expected));
        assertEquals(List.of("Front door", "Garden", "Garage"), texts(list, R.id.name_tv));
        assertEquals("ID: 100001", texts(list, R.id.id_tv).get(0));
    }

    @Test
    public void tapDeviceRoutesToLiveViewAndSearchFilters() {
        mCloud.addDevice("alice@example.com", "100001", "Front door", "admin", "pw1", 1);
        mCloud.addDevice("alice@example.com", "100002", "Garden", "admin", "pw2", 1);
        RecyclerView list = list(loginToMain());
        await(() -> texts(list, R.id.name_tv).size() == 2);

        // Child 0 holds the search field, so child 2 is the second device, Garden with 100002, and
        // the started intent must carry that ID.
        click(list.getChildAt(2).findViewById(R.id.major_fl));
        Intent live = awaitStarted("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity");
        assertEquals("100002", live.getStringExtra("uid_key"));
        assertEquals(4, live.getIntExtra("from", 0));

        EditText search = list.getChildAt(0).findViewById(R.id.content_edt);
        search.setText("gard");
        await(() -> texts(list, R.id.name_tv).equals(List.of("Garden")));
        // Neither name contains 1000 but both IDs do, so getting both rows back shows the search
        // also matches IDs.
        search.setText("1000");
        await(() -> texts(list, R.id.name_tv).size() == 2);
    }

    @Test
    public void backFromDisplayWithChangesFetchesTheList() {
        ActivityController<X35MainActivity> main = loginToMainScreen();
        RecyclerView list = list(main.get());
        // With no devices yet the list still has its search row, so one child means the first
        // fetch has been drawn.
        await(() -> list.getChildCount() > 0);
        mCloud.addDevice("alice@example.com", "100001", "Front door", "admin", "pw1", 1);
        // The device was added after the first fetch, so its row only appears if these extras make
        // the screen fetch the list again.
        main.newIntent(new Intent().putExtra("from", 10).putExtra("result", true));
        await(() -> texts(list, R.id.name_tv).equals(List.of("Front door")));
    }
}
