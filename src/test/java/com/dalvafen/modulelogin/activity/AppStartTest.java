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

import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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

    /** Starts the launcher and follows the screens it opens; returns the route keys not found. */
    static List<String> start(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int step = 0;
        while (next != null && step < 10) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            screenshot(activity, name + "-" + (step++) + "-" + type.getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            next = shadowOf(app).getNextStartedActivity();
        }
        List<String> notFound = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Router.TAG)) {
            notFound.add(item.msg.replace("Route not found: ", ""));
        }
        return notFound;
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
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
    public void loggedOutStartRoutesToLogin() throws Exception {
        List<String> notFound = start("logged-out");
        assertEquals("com.dalvafen.modulelogin.business.MainLoginActivity", notFound.get(0));
        assertTrue(new File("target/screens/logged-out-0-SplashActivity.png").length() > 0);
    }

    @Test
    public void loggedInStartRoutesToMain() throws Exception {
        UserCache.getInstance().setAccessToken("token");
        List<String> notFound = start("logged-in");
        assertEquals("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity", notFound.get(0));
    }
}
