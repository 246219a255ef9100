/*
 * Exercises the ad paths against the local CloudServer. splashAdDue seeds a splash source, asks
 * CustomSwitchManager to fetch the ad settings and waits until the advert cache holds the splash
 * entry; after that, SplashActivity shows a countdown and then opens the main screen. Other tests
 * drive ADFactory.genSplash through the daily limit, install age and paid-cloud plan, show the hot
 * splash on a return from background, check the free-cloud dialogs, and copy the app switches into
 * HabitCache. login and refreshDevices block by running the main looper until their callbacks
 * fire.
 */
package com.dalvafen.modulelogin.ad;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.dialog.ActivePanelDialog;
import com.bravora.modulemain.dialog.SelectDeviceAdCloudDialog;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.utils.CustomSwitchManager;
import com.contrarywind.view.WheelView;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.dalvafen.modulelogin.ad.factory.ADFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash ads from the cloud's list, the ad rules, the free-cloud panel and the app switches. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends CloudTestSupport {

    /**
     * The account used for the user and as the owner of every device added in these tests.
     */
    private static final String A = "alice@example.com";

    private void login() {
        mCloud.addUser(A, "Secret123");
        LoginUserInfo[] login = new LoginUserInfo[1];
        OpenAPIManager.getInstance().getUserController().login(A, "Secret123", LoginUserInfo.class,
                (code, result, e) -> login[0] = result);
        // If the login fails and the result stays null, await throws "timed out" here.
        await(() -> login[0] != null);
        UserCache.getInstance().setAccessToken(login[0].getAccess_token());
    }

    private static void refreshDevices() {
        boolean[] done = new boolean[1];
        // Flag 0 with a callback that only records completion; whether the list changed is
        // ignored.
        DeviceListManager.getDefault().refresh(0, new com.dalvafen.modulelist.listener.ListChangedCallback() {
            @Override
            public void onRefreshCompleted(int flag, boolean changed) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    private void splashAdDue() {
        // The last splash is process-wide; one left by an earlier test would be reused with its
        // screen gate already open, so start from none.
        try {
            java.lang.reflect.Field last = ADFactory.class.getDeclaredField("mSplashAD");
            last.setAccessible(true);
            last.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The splash entry reaches the advert cache only after controlAdShow's fetch completes, so
        // the await below waits for that fetch.
        mCloud.addAdSource("splash", 0, 100, -1, 0, 0);
        mCloud.addSplashAd(0, null);
        CustomSwitchManager.getInstance().controlAdShow();
        await(() -> HabitCache.getAdvertCache().contains("splash"));
    }

    @Test
    public void aSplashAdFromTheCloudCountsDownToTheNextScreen() {
        login();
        splashAdDue();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.skip_tv);
        await(() -> skip.getVisibility() == View.VISIBLE);
        // The countdown starts at 5, and 1100 ms of looper time is enough for exactly one tick,
        // leaving 4.
        assertEquals("5 Skip", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("4 Skip", skip.getText().toString());
        // peek leaves any intent queued; mid-countdown, nothing has started yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Five more seconds outlast the remaining ticks, so the splash has opened the main screen
        // and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X35MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashCountdownOpensNoNextScreenLater() {
        login();
        splashAdDue();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        TextView skip = splash.findViewById(R.id.skip_tv);
        await(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals("5 Skip", skip.getText().toString());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // Destroying the screen after back must cancel the pending countdown; the 6 s below exceed
        // the whole 5 s count, so any post left behind would start a screen.
        controller.pause().stop().destroy();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void theRulesSkipAnAdPastItsDailyLimitWithinGraceDaysAndForAPaidCloudUser() {
        login();
        mCloud.addDevice(A, "100001", "Front door", "admin", "pw1", 1);
        refreshDevices();
        Application app = RuntimeEnvironment.getApplication();
        GlobalCache.ADSetting setting = GlobalCache.getADSetting();
        // With no limit set, a splash is generated.
        assertNotNull(ADFactory.genSplash(app, 3));
        // The limit of 2 is reached by 2 loads two minutes ago, within the same day, so no ad is
        // generated.
        setting.putLimitNumOf("splash", 2);
        setting.putLoadedTimesOf("splash", 2);
        setting.putLoadedTimeOf("splash", System.currentTimeMillis() - 120_000);
        assertNull(ADFactory.genSplash(app, 3));
        // A count from an earlier day no longer holds.
        setting.putLoadedTimeOf("splash", System.currentTimeMillis() - 26 * 3600_000L);
        assertNotNull(ADFactory.genSplash(app, 3));

        // The install time is changed on the package manager's own record so that genSplash reads
        // the new value.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = System.currentTimeMillis() - 24 * 3600_000L;
        // One day after install gets no ad, while eight days after install does.
        assertNull(ADFactory.genSplash(app, 9));
        info.firstInstallTime = System.currentTimeMillis() - 8 * 24 * 3600_000L;
        assertNotNull(ADFactory.genSplash(app, 9));

        setting.putLimitNumOf("splash", -1);
        // After the refresh carries the 30-day plan to the device list, genSplash returns null for
        // this user.
        mCloud.setCloudPlan(A, "100001", 30, false);
        refreshDevices();
        assertNull(ADFactory.genSplash(app, 3));
    }

    @Test
    public void theHotSplashShowsOnReturnFromBackground() throws Exception {
        // The ad manager is process-wide; screens of earlier tests are never stopped, so start
        // from a process with no screen running (splashAdDue drops the last splash).
        java.lang.reflect.Field running = ADManager.class.getDeclaredField("mRunningActivityCount");
        running.setAccessible(true);
        // With the running count at zero, stopping and restarting the one screen below takes it to
        // zero and back, which the test treats as a return from background.
        running.setInt(ADManager.getInstance(), 0);
        login();
        splashAdDue();
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.pause().stop();
        screen.start().resume();
        // The hot splash is added to this plain activity's own views, so skip_tv is null until it
        // appears.
        await(() -> screen.get().findViewById(R.id.skip_tv) != null
                && screen.get().findViewById(R.id.skip_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFreeCloudPanelListsDevicesAndRefusesAnOfflineOne() {
        login();
        mCloud.addDevice(A, "100001", "Front door", "admin", "pw1", 1);
        mCloud.addDevice(A, "100002", "Garden", "admin", "pw2", 1);
        mCloud.addDevice(A, "100003", "NVR", "admin", "pw3", 4);
        mCloud.setCloudPlan(A, "100001", 0, false);
        mCloud.setCloudPlan(A, "100002", 0, false);
        mCloud.setCloudActivity("Free cloud", "Watch to receive", 1, 3, 7, "Rule one", "Rule two");
        JAConnectorV2.removeAllCameras();
        // Only the first device has a camera entry; the second gets none and ends up offline.
        JAConnectorV2.addCamera("100001", "pw1", true);
        refreshDevices();
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        SelectDeviceAdCloudDialog select = new SelectDeviceAdCloudDialog(screen);
        select.show();
        WheelView wheel = select.findViewById(com.bravora.modulemain.R.id.wheel_view);
        // Three devices are added, but the wheel lists two of them.
        assertEquals(2, wheel.getAdapter().getItemsCount());

        DeviceWrapper garden = DeviceListManager.getDefault().findDevice("100002");
        boolean[] queried = new boolean[1];
        // The detail is queried and awaited before the panel is built; the title check at the end
        // shows that the panel uses it.
        garden.getCloud().queryActiveDetail((Integer code, ActivityDetailInfo detail, java.io.IOException e) -> queried[0] = true);
        await(() -> queried[0]);
        ActivePanelDialog panel = new ActivePanelDialog(screen);
        panel.setDeviceWrapper(garden);
        panel.show();
        garden.getDevice().connect();
        // Waiting for a non-zero connect description makes sure the connect attempt has settled
        // before the tap.
        await(() -> garden.getConnectDescription() != 0);
        panel.findViewById(com.bravora.modulemain.R.id.receive_cloud_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping receive on the offline device shows this toast instead of receiving cloud
        // storage.
        assertEquals("当前设备已离线，请重连后再来领取云存", ShadowToast.getTextOfLatestToast());
        assertEquals("Free cloud", ((TextView) panel.findViewById(com.bravora.modulemain.R.id.title_tv)).getText().toString());
    }

    @Test
    public void theAppSwitchesReachCustomSwitchManagerFromTheCloud() {
        mCloud.setAppSwitches(VRCamOpenApi.REAL_APP_BUNDLE, "cloud,4g", 1, "[\"google\"]", 1, 1, 0, 1, 300);
        CustomSwitchManager.getInstance().controlCustom(0);
        // Waiting for the duration of 300 shows that the fetched switches have been stored before
        // the other values are read.
        await(() -> HabitCache.getMaxPreviewDuration() == 300);
        assertTrue(HabitCache.enableCloudStore());
        assertTrue(HabitCache.isSupportHotStart());
        assertEquals(5, HabitCache.getMultiChannelDevEditPwdFlag());
        assertEquals("[\"google\"]", HabitCache.getPayWay());
    }
}
