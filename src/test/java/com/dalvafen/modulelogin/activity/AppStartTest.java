/*
 * Runs the app's launch path under Robolectric with native graphics. Starting from the launcher
 * intent, it builds each activity, runs the main looper so the local CloudServer's answers reach
 * it, saves a PNG, and follows the next started intent. start returns the visited class names
 * followed by any router not-found messages, and the two tests compare that path for a logged-out
 * and a logged-in user. The caller must start the CloudServer and set the base URL before calling
 * start, which stops the server when it returns or throws.
 */
package com.dalvafen.modulelogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.dalvafen.modulelogin.business.PrivacyDialog;
import com.dalvafen.stub.cloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the launcher under Robolectric, following each screen it opens and writing a
 * PNG of each to target/screens. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Starts the launcher with the cloud stand-in on loopback and follows the screens it opens.
     * Returns each screen reached, then "not found: key" for a route the router could not open.
     */
    static List<String> start(String name, CloudServer cloud) throws Exception {
        // The finally stops the server even when an activity fails to build, so callers never stop
        // it themselves.
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Clears earlier logs so that router messages from other tests do not join this path.
            ShadowLog.clear();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            List<String> path = new ArrayList<>();
            // The cap of 10 screens ends the walk if screens keep opening one another.
            while (next != null && path.size() < 10) {
                String className = next.getComponent().getClassName();
                path.add(className);
                Class<? extends Activity> type;
                try {
                    // A class that cannot be found ends the walk, but its name is already on the
                    // path.
                    type = Class.forName(className).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    break;
                }
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                    // 50 rounds of 40 ms of looper time and 10 ms of real sleep give each screen 2
                    // s of clock time and about 0.5 s of wall time.
                    for (int i = 0; i < 50; i++) {
                    // Lets the cloud's answers, which come on worker threads, reach the screen.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
                    Thread.sleep(10);
                }
                // path.size() is the screen's 1-based position, so the second screen of the
                // logged-out run is saved as logged-out-2-MainLoginActivity.png.
                screenshot(activity, name + "-" + path.size() + "-" + type.getSimpleName());
                // This is null when the screen started nothing, and that ends the loop.
                next = shadowOf(app).getNextStartedActivity();
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Router.TAG)) {
                path.add(item.msg.replace("Route not found: ", "not found: "));
            }
            return path;
        } finally {
            cloud.stop();
        }
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that has not been laid out has width 0; 1080 by 1920 is used then so the
        // bitmap can still be created.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Measuring and laying out with exact specs makes the drawn size match the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void loggedOutStartReachesLogin() throws Exception {
        CloudServer cloud = new CloudServer();
        OpenAPIManager.setBaseUrl(cloud.start());
        List<String> path = start("logged-out", cloud);
        assertEquals(List.of(SplashActivity.class.getName(), MainLoginActivity.class.getName()), path);
        // A non-empty file shows that the second screen's screenshot was written.
        assertTrue(new File("target/screens/logged-out-2-MainLoginActivity.png").length() > 0);
        // A first install asks for the privacy policy before the login tabs.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A user with two cameras on the stand-ins, one reachable and one offline, who logged in
     * before: the start opens the main screen with both.
     */
    @Test
    public void loggedInStartReachesMainWithDevices() throws Exception {
        CloudServer cloud = new CloudServer();
        OpenAPIManager.setBaseUrl(cloud.start());
        cloud.addUser("alice@example.com", "Secret123");
        cloud.addDevice("alice@example.com", "100001", "Front door", "admin", "pw1", 1);
        cloud.addDevice("alice@example.com", "100002", "Garden", "admin", "pw2", 1);
        // Clears cameras left by earlier tests so that only these two are known to the connector.
        JAConnectorV2.removeAllCameras();
        JAConnectorV2.addCamera("100001", "pw1", true);
        JAConnectorV2.addCamera("100002", "pw2", false);
        LoginUserInfo[] login = new LoginUserInfo[1];
        // Logs in through the API rather than the screen so a token is cached before the launch;
        // await runs the main looper until the callback fills the array.
        OpenAPIManager.getInstance().getUserController().login("alice@example.com", "Secret123",
                LoginUserInfo.class, (code, result, e) -> login[0] = result);
        CloudTestSupport.await(() -> login[0] != null);
        // With a token cached, the splash goes to the main screen instead of the login screen.
        UserCache.getInstance().setAccessToken(login[0].getAccess_token());

        List<String> path = start("logged-in", cloud);
        assertEquals(List.of(SplashActivity.class.getName(), X35MainActivity.class.getName()), path);
        assertTrue(new File("target/screens/logged-in-2-X35MainActivity.png").length() > 0);
    }
}
