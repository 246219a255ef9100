/*
 * Routes by a fully qualified activity class name from a plain Robolectric activity and reads back
 * what the shadow recorded. A known key starts that class for result with its extras, flag and
 * request code intact. An unknown key starts nothing and logs one message under the router's tag.
 */
package com.chenenyu.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvafen.modulelogin.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void opensDeclaredActivityByKeyWithExtrasAndReportsUnknownKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Router.build("com.dalvafen.modulelogin.activity.SplashActivity")
                .with("from", 10).with("uid_key", "A1").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).requestCode(7)
                .go(activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        Intent intent = started.intent;
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10, intent.getIntExtra("from", 0));
        assertEquals("A1", intent.getStringExtra("uid_key"));
        // The flag is masked out, so any other flag bits set on the intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Takes the first start off the plain started-activity list as well, so the null check
        // below reflects only the unknown key.
        shadowOf(activity).getNextStartedActivity();
        // The log is emptied so that get(0) below is the first line logged by the unknown route.
        ShadowLog.clear();
        Router.build("com.bravora.modulemain.activity.NoSuchActivity").go(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Route not found: com.bravora.modulemain.activity.NoSuchActivity",
                ShadowLog.getLogsForTag(Router.TAG).get(0).msg);
    }
}
