/*
 * Covers the main screen's other tabs after a password login. These are system messages with
 * paging, a failed load and its retry, and an alarm message routing to its device; the store's web
 * page; the contact page's dial intent; and the demo centre's sections and video playback. Each
 * test seeds the cloud, logs in, builds the main activity and switches tabs with tab(). It then
 * polls for views or inspects the intents and URLs Robolectric recorded.
 */
package com.bravora.modulemain;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitTimed;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The main screen's other pages: system messages, the demo centre, the store and contact us. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MainTabsTest extends CloudTestSupport {

    private static final String USER = "alice@example.com";

    @Before
    public void user() {
        mCloud.addUser(USER, "Secret123");
    }

    private X35MainActivity loginToMain() {
        Intent main = awaitMain(passwordLogin(USER, "Secret123"));
        return Robolectric.buildActivity(X35MainActivity.class, main).setup().get();
    }

    /** Like await, but lets the main looper's clock run: some pages wait before asking. */
    /** Picks a tab of the bottom bar. */
    private static void tab(X35MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so the chosen page is showing and has
        // begun loading when tab returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(RecyclerView list, int position) {
        // The position is a child index, so it only reaches rows that are currently laid out.
        return ((TextView) list.getChildAt(position).findViewById(R.id.system_message_title_tv)).getText().toString();
    }

    @Test
    public void systemMessagesComeInPagesOfTenAndOpeningTheTabReadsThem() {
        // 25 messages make two full pages of ten and a last page of five.
        for (int i = 1; i <= 25; i++) {
            mCloud.addSystemMessage(USER, "2", "T" + i, "C" + i, 2, "cloudstore", null);
        }
        X35MainActivity main = loginToMain();
        RadioButton tab = main.findViewById(R.id.main_tab_message_rb);
        // Before the tab is opened, the label shows a count of 10 although 25 messages are stored,
        // the size of one page.
        await(() -> tab.getText().toString().equals("Messages (10)"));

        tab(main, R.id.main_tab_message_rb);
        // Opening the tab reads the messages, so the count leaves the label.
        assertEquals("Messages", tab.getText().toString());
        RecyclerView list = main.findViewById(R.id.message_recyclerview);
        await(() -> list.getChildCount() == 10);
        // The last message added comes first.
        assertEquals("T25", title(list, 0));

        // The messages page's own refresh layout (the alarm page has one with the same id).
        android.view.ViewParent parent = list.getParent();
        // Walks up to the nearest SmartRefreshLayout ancestor; the list must sit inside one, or
        // getParent eventually returns null.
        while (!(parent instanceof SmartRefreshLayout)) {
            parent = parent.getParent();
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) parent;
        refresh.autoLoadMore();
        // Waits for the second page and for the layout to settle back to idle before asking again;
        // the next call brings the last five, so 20 + 5 = 25.
        awaitTimed(() -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        awaitTimed(() -> list.getAdapter().getItemCount() == 25 && refresh.getState() == RefreshState.None);
    }

    @Test
    public void systemMessagesShowRetryWhenTheCloudIsDownAndAnAlarmRoutesWithItsDevice() {
        mCloud.addSystemMessage(USER, "1", "Alarm", "x", 2, "alarmmessage", "100001");
        // Logs in while the cloud is still reachable, so only requests made after the base address
        // changes fail.
        Intent login = awaitMain(passwordLogin(USER, "Secret123"));
        // Keeps the current base address so it can be restored before the retry.
        String cloud = OpenAPIManager.url("");
        // Nothing listens on port 1 of the local host, so the message page's requests fail and it
        // shows its retry view.
        OpenAPIManager.setBaseUrl("http://127.0.0.1:1");
        X35MainActivity main = Robolectric.buildActivity(X35MainActivity.class, login).setup().get();
        tab(main, R.id.main_tab_message_rb);
        View retry = main.findViewById(R.id.reset_load_data);
        awaitTimed(() -> retry.getVisibility() == View.VISIBLE);
        // With the load failed, the empty-list view shows alongside retry.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_system_message_ll).getVisibility());

        OpenAPIManager.setBaseUrl(cloud);
        // With the base address restored, retry fetches the single alarm message.
        click(retry);
        RecyclerView list = main.findViewById(R.id.message_recyclerview);
        awaitTimed(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        // An alarm message carries its device's ID, which the alert screen receives as uid_key.
        assertEquals("100001", awaitStarted(AlertMessageDisplayActivity.class.getName()).getStringExtra("uid_key"));
    }

    @Test
    public void storeLoadsItsPage() {
        X35MainActivity main = loginToMain();
        tab(main, R.id.main_tab_store_rb);
        WebView web = main.findViewById(R.id.main_web_view);
        // The store page's address is built from the same base as the API, so the expected URL
        // comes from OpenAPIManager.url.
        assertEquals(OpenAPIManager.url("/h5/store"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void contactUsDialsTheConfiguredNumber() {
        X35MainActivity main = loginToMain();
        tab(main, R.id.main_tab_contact_rb);
        click(main.findViewById(R.id.item_call_us_ll));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens a dialer with the number filled in, so no call is placed by the
        // test.
        assertEquals(Uri.parse("tel:555-0123"), dial.getData());
    }

    @Test
    public void demoCentreListsSectionsAndPlaysOne() {
        mCloud.addDemo("Indoor cameras", "Living room", "http://127.0.0.1:1/demo/living.mp4");
        mCloud.addDemo("Indoor cameras", "Nursery", "http://127.0.0.1:1/demo/nursery.mp4");
        // A demo without a video still forms its own section, giving two sections for three demos.
        mCloud.addDemo("Doorbells", "Front door", null);
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Play");
        // Registers an activity that accepts VIEW for http video, so the demo's playback intent
        // has an activity to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        try {
            filter.addDataType("video/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType declares a checked exception, which is turned into a test failure here
            // rather than declared on the method.
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, filter);

        X35MainActivity main = loginToMain();
        tab(main, R.id.main_tab_demo_rb);
        RecyclerView sections = main.findViewById(R.id.demo_center_recycler);
        await(() -> sections.getChildCount() == 2);
        assertEquals("Indoor cameras", ((TextView) sections.getChildAt(0).findViewById(R.id.demo_section_title_tv)).getText().toString());
        // Section 0 is Indoor cameras, and its second demo view is Nursery, the second demo added
        // to that section.
        View nursery = ((android.view.ViewGroup) sections.getChildAt(0).findViewById(R.id.demo_section_demos_ll)).getChildAt(1);
        click(nursery);
        // The player is started for a result, so it is read from the activity's own
        // started-for-result record.
        Intent play = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("http://127.0.0.1:1/demo/nursery.mp4"), play.getData());
    }
}
