package com.dalvafen.modulelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.stub.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Starts the cloud stand-in on loopback and points the app at it; helpers to drive screens. */
public abstract class CloudTestSupport {

    protected CloudServer mCloud;

    @Before
    public void startCloud() throws Exception {
        mCloud = new CloudServer();
        OpenAPIManager.setBaseUrl(mCloud.start());
        HabitCache.setFirstInstall(false);
        // ButterKnife re-enables clicks through a message on the main looper, which a test that
        // ends before it runs leaves behind; start each test with clicks enabled.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens of earlier tests are never stopped, so they would still hear verify events.
        java.lang.reflect.Field listeners = VerifyEvent.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(VerifyEvent.getInstance())).clear();
    }

    @After
    public void stopCloud() {
        mCloud.stop();
    }

    /** Runs the main looper until done holds: the cloud answers on worker threads. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Like await, but moves the main looper's clock on too, for animations and delayed posts. */
    public static void awaitTimed(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The colour in the middle of a view as drawn, to within JPEG's error (0xfff00000 for red). */
    public static int centreColour(View view) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(view.getWidth(), 1),
                Math.max(view.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xfff0f0f0;
    }

    private static Intent sPending;

    /** Waits for the next activity start and returns its intent. */
    public static Intent awaitStarted() {
        sPending = null;
        await(() -> (sPending = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return sPending;
    }

    public static Intent awaitStarted(String className) {
        Intent intent = awaitStarted();
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    public static Activity openLogin(int loginType) {
        UserCache.getInstance().setLoginType(loginType);
        return Robolectric.buildActivity(MainLoginActivity.class).setup().get();
    }

    /** Logs in on the password tab; the screen finishes once the main screen is opened. */
    public static Activity passwordLogin(String account, String password) {
        Activity login = openLogin(0);
        type(login, R.id.account_edt, account);
        type(login, R.id.psw_edt, password);
        click(login.findViewById(R.id.ok_button));
        return login;
    }

    /** Waits for the login screen to open the main screen and close; returns the main screen's intent. */
    public static Intent awaitMain(Activity from) {
        Intent main = awaitStarted("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity");
        await(from::isFinishing);
        assertFalse(UserCache.getInstance().getAccessToken().isEmpty());
        return main;
    }

    public static void type(Activity activity, int editId, String text) {
        ((JALoginEditText) activity.findViewById(editId)).setText(text);
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the live view's function button with this description as a user can: it must be shown and enabled. */
    public static void tapFunction(Activity screen, int description) {
        ArrayList<View> buttons = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(buttons, screen.getString(description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View button = buttons.stream().filter(View::isShown).findFirst().orElseThrow();
        assertTrue(button.isEnabled());
        click(button);
    }

    /** Passes the gesture check that the last screen opened: slides it to the end. */
    public static void passGesture() {
        Intent intent = awaitStarted(GestureVerifyCodeActivity.class.getName());
        Activity gesture = Robolectric.buildActivity(GestureVerifyCodeActivity.class, intent).setup().get();
        SeekBar slider = gesture.findViewById(R.id.gesture_slider_sb);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertTrue(gesture.isFinishing());
    }
}
