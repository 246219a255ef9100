/*
 * At start-up, ApplicationHelper is set up first with the application, then the native library,
 * analytics, OAID and the ad manager. That ad manager is both handed to ADService and registered
 * for activity lifecycle events. A second callback keeps ApplicationHelper's activity list in step
 * with activities being created and destroyed. Last, the push notification setup runs and a
 * receiver is registered for MQTT messages arriving as local broadcasts.
 */
package com.dalvafen.eseecloud30;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.Jagles;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.eseecloud30.push.pusher.PushNotificationManager;
import com.dalvafen.eseecloud30.receiver.PushHandleReceiver;
import com.dalvafen.http.utils.AnalysysAgentUtil;
import com.dalvafen.http.utils.PackageListHelper;
import com.dalvafen.modulelogin.ad.ADManager;
import com.dalvafen.modulelogin.util.OAIDUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHelper.getInstance().init(this);
        Jagles.initialize(this);
        Jagles.initializeFile(this);
        AnalysysAgentUtil.initAnalysys(this);
        OAIDUtil.getInstance().init(this);
        PackageListHelper.report();
        ADManager adManager = ADManager.initialize(this);
        ADService.init(adManager);
        // From here on the ad manager receives the lifecycle events of every activity the app
        // starts.
        registerActivityLifecycleCallbacks(adManager);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ApplicationHelper.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ApplicationHelper.getInstance().removeActivity(activity);
            }

            // Only creation and destruction change the activity list, so the other callbacks do
            // nothing.
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
        // Pushes: the call and tamper channels with their sounds, and the alarm and call messages
        // that MqttHelper forwards.
        PushNotificationManager.createNotificationBuilderOneKeyCall(this);
        PushNotificationManager.createNotificationBuilderDemolishAlarm(this);
        // Registered once for the application's lifetime; only broadcasts with this action sent
        // through this app's LocalBroadcastManager reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(new PushHandleReceiver(),
                new IntentFilter(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION));
    }
}
