package com.bravora.commonutils.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ApplicationHelper {

    /** The app's LINE Login channel. */
    public static final String LINE_CHANNELID = "1656012345";
    /** The app's id on the WeChat open platform. */
    public static final String WX_APP_ID = "wx5a1c2b3d4e5f6a7b";

    /** Local broadcast of an alarm message that came over MQTT; its text is under BUNDLE_KEY_CONTENT. */
    public static final String HANDLE_MQTT_MESSAGE_ACTION = "com.dalvafen.eseecloud30.action.HANDLE_MQTT_MESSAGE";
    /** Extra: the text to show for an MQTT alarm message. */
    public static final String HANDLE_MQTT_MESSAGE_CONTENT = "mqtt_message_content";
    /** Extra: a push's content, uid:type:channel:time:devTime:timeZone:DST or a JSON object. */
    public static final String BUNDLE_KEY_CONTENT = "content";
    /** Broadcast to PushHandleReceiver when a push notification is tapped; content under BUNDLE_KEY_CONTENT. */
    public static final String HANDLE_PUSH_MESSAGE_ACTION = "com.dalvafen.eseecloud30.action.HANDLE_PUSH_MESSAGE";
    /** Extra: true when the push came as a notification of the phone maker's push service. */
    public static final String BUNDLE_KEY_IS_TYPE_NOTIFICATION = "is_type_notification";

    private static final ApplicationHelper sInstance = new ApplicationHelper();

    private Context mContext;
    private IWXAPI mWXApi;
    /** The app's open activities, oldest first. */
    private final List<Activity> mActivities = new ArrayList<>();
    private volatile boolean mCallPush;

    public static ApplicationHelper getInstance() {
        return sInstance;
    }

    /**
     * Called from Application.onCreate; keeps the application context for the helpers.
     */
    public void init(Application app) {
        mContext = app.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The most recently opened open activity of exactly this class, or null.
     */
    public synchronized Activity findActivity(Class<? extends Activity> cls) {
        return findActivityWithClassName(cls.getName());
    }

    public synchronized Activity findActivityWithClassName(String className) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (mActivities.get(i).getClass().getName().equals(className)) {
                return mActivities.get(i);
            }
        }
        return null;
    }

    /**
     * Set when a tapped call or tamper push starts the main screen, which then opens the call.
     */
    public void setCallPush(boolean callPush) {
        mCallPush = callPush;
    }

    public boolean isCallPush() {
        return mCallPush;
    }

    /**
     * The most recently opened activity of the app that is still open, or null.
     */
    public synchronized Activity getCurrentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * Finishes every open activity of the app, e.g. before the main or login screen starts anew.
     */
    public void finishAllActivity() {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<>(mActivities);
            mActivities.clear();
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The WeChat open SDK entry, registered with the app id on first use.
     */
    public synchronized IWXAPI getWXApi() {
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
            mWXApi.registerApp(WX_APP_ID);
        }
        return mWXApi;
    }
}
