/*
 * Builds and posts push notifications on the app's channels, and routes a tapped push to the
 * matching screen. showNotification wraps the raw push message in a one-shot broadcast to
 * PushHandleReceiver, and the Intent overload of handleOpenNotification reads that action and
 * extra back. JSON payloads open a support-center, store or H5 page. Colon-separated payloads are
 * split into device, type, channel and time fields. The device is looked up in DeviceListManager,
 * and the list is refreshed when the device is missing. The result is stored in mWrapper, where
 * the call, forced-demolition and alert-message helpers read it afterward. Separately,
 * handlePushNotify looks at the foreground activity to decide whether an incoming push is ignored
 * or reported through PushCallback as sendNotify or pushNotify.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.huawei.android.hms.push.HWPushActivity;
import com.dalvafen.eseecloud30.R;
import com.dalvafen.eseecloud30.receiver.PushHandleReceiver;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.TutkOpenAPpi;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.X35BaseDisplayActivity;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity;
import com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35LensLinkageDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singleton that keeps the posted notification ids and the device looked up for the push being
 * opened; its instance methods are reached through getInstance.
 */
public class PushNotificationManager {

    private static final String TAG = "PushNotificationManager";
    private Context mContext;
    /**
     * Channel ids. The create methods below leave an existing channel untouched, so changing its
     * name, sound or importance here has no effect where the channel was already created.
     */
    private final static String CHANNEL_ID = "push";
    private final static String CHANNEL_ID_ONE_KEY_CALL = "high_custom_1";
    private final static String CHANNEL_ID_DEMOLISH_ALARM = "demolish_alarm";
    /**
     * Device of the push being opened. handleOpenNotification writes it, including from the
     * asynchronous refresh callback, and handleJumpMessageDisplay reads it, so each open
     * overwrites the previous value.
     */
    private DeviceWrapper mWrapper;

    private static PushNotificationManager instance;

    /**
     * Cached on the first showNotification call; clearAllNotification cancels through it.
     */
    private NotificationManager manager;

    /**
     * Ids posted by showNotification, created lazily. clearAllNotification cancels exactly these
     * and then empties the list.
     */
    private List<Integer> notifyList;

    /**
     * Next notification id. It starts at 0 and is post-incremented for each posted notification,
     * so every notification gets a distinct id and a later one does not replace an earlier one.
     */
    private int mNotifyToken = 0;
    /**
     * When true, showNotification returns before posting anything. It is volatile so that a write
     * made on another thread is seen by the posting thread.
     */
    private volatile boolean isUnbind = false;

    private PushNotificationManager() {
        mContext = ApplicationHelper.getInstance().getContext();
    }

    /**
     * Lazily creates the single instance. The unlocked null check avoids taking the class lock
     * once the instance exists, and the second check inside the lock stops two racing threads from
     * both constructing one.
     */
    public static PushNotificationManager getInstance() {
        if (instance == null) {
            synchronized (PushNotificationManager.class) {
                if (instance == null) {
                    instance = new PushNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shortcut that uses the app logo as the small icon.
     */
    public static Notification.Builder createNotificationBuilder(Context context) {
        return createNotificationBuilder(context, R.mipmap.icon_logo);
    }

    /**
     * On Android O and later, returns a builder bound to the default push channel, creating that
     * channel with default importance the first time. Below O channels do not exist, so a builder
     * without a channel is returned.
     */
    public static Notification.Builder createNotificationBuilder(Context context, int icon) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context.getApplicationContext());
        } else {
            NotificationManager manager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // getNotificationChannel returns null until the channel is created, so the channel is
            // created once and later calls reuse it along with any settings the user has changed.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getResources().getString(SrcStringManager.SRC_push),
                        NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }

            builder = new Notification.Builder(context.getApplicationContext(),
                    CHANNEL_ID);
        }

        // A non-positive icon leaves the small icon unset here. The caller must set one before
        // posting, because Android rejects a notification without a valid small icon.
        if (icon > 0) {
            builder.setSmallIcon(icon);
        }
        return builder;
    }


    /**
     * Registers the high-importance channel for call pushes with a bundled sound and vibration;
     * below O it does nothing. Any notification posted to CHANNEL_ID_ONE_KEY_CALL then takes these
     * settings.
     */
    public static void createNotificationBuilderOneKeyCall(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (manager.getNotificationChannel(CHANNEL_ID_ONE_KEY_CALL) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID_ONE_KEY_CALL,
                        context.getString(SrcStringManager.SRC_devicelist_Call),
                        NotificationManager.IMPORTANCE_HIGH);
                Uri defaultSoundUri =
                        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                                "://" + AppVersionUtil.getAppPackageName(context) + "/raw/one_key_call");
                channel.setSound(defaultSoundUri, null);
                channel.enableVibration(true);
                // The pattern is in milliseconds and starts with a delay: wait 1000, vibrate 500,
                // then stay off for 1000.
                channel.setVibrationPattern(new long[]{1000, 500, 1000});
                // Secret visibility keeps these notifications off the secure lock screen.
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                manager.createNotificationChannel(channel);
                new Notification.Builder(context.getApplicationContext(),
                        CHANNEL_ID_ONE_KEY_CALL).setSmallIcon(R.mipmap.icon_logo);
            }
        }
    }

    /**
     * Works like the call channel but is for demolition alarm pushes and uses its own raw sound,
     * demolish_alarm. It also does nothing below O or once the channel exists.
     */
    public static void createNotificationBuilderDemolishAlarm(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (manager.getNotificationChannel(CHANNEL_ID_DEMOLISH_ALARM) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID_DEMOLISH_ALARM,
                        context.getString(SrcStringManager.SRC_message_demoli_alarm),
                        NotificationManager.IMPORTANCE_HIGH);
                Uri defaultSoundUri =
                        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                                "://" + AppVersionUtil.getAppPackageName(context) + "/raw/demolish_alarm");
                channel.setSound(defaultSoundUri, null);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 500, 1000});
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                manager.createNotificationChannel(channel);
                new Notification.Builder(context.getApplicationContext(),
                        CHANNEL_ID_DEMOLISH_ALARM).setSmallIcon(R.mipmap.icon_logo);
            }
        }
    }


    /**
     * Posts one notification for a received push. It returns without posting when push is unbound,
     * context is null, or content or msgId is empty; msgId is only checked for emptiness. The raw
     * message travels in the tap intent so that opening the notification can redo the routing.
     */
    public void showNotification(Context context, String title, String content, String message, String msgId, Bitmap icon) {
        if (isUnbind) { // 解绑push推送后，不在处理推送通知显示
            return;
        }
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(msgId)) {
            return;
        }
        // The id is taken after all early returns, so only notifications that actually get posted
        // consume an id.
        int id = mNotifyToken++;
        if (manager == null) {
            manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Tapping sends this broadcast to PushHandleReceiver with the raw message under
        // BUNDLE_KEY_CONTENT. handleOpenNotification(Context, Intent) accepts exactly this action
        // and reads that extra.
        Intent intent = new Intent();
        intent.setClass(context, PushHandleReceiver.class);
        intent.setAction(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION);
        intent.putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, message);
        PendingIntent pendingIntent;
        // A random request code in 0 to 9999 keeps PendingIntents for different messages apart.
        // The system matches PendingIntents by code, action and component, not by extras.
        int requestCode = new Random().nextInt(10000);
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_ONE_SHOT lets each tap intent be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }

        Notification.Builder builder = createNotificationBuilder(context, R.mipmap.icon_logo);

        // An empty title falls back to the app name.
        if (TextUtils.isEmpty(title)) {
            title = AppVersionUtil.getAppName(context);
        }

        // DEFAULT_ALL asks for the default sound, vibration and lights. On O and later the
        // channel's settings govern these instead.
        builder.setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon_logo)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis());

        // With a picture, the content is set as text beside a big-picture style. Without one, the
        // content is given only through BigTextStyle.bigText.
        if (icon != null) {
            builder.setLargeIcon(icon).setContentText(content);
            builder.setStyle(new Notification.BigPictureStyle()
                    .bigPicture(icon)
                    .bigLargeIcon(icon));
        } else {
            builder.setStyle(new Notification.BigTextStyle().bigText(content));
        }
        builder.setShowWhen(true);

        // The notification is posted first and its id recorded after, so notifyList holds only ids
        // that were passed to notify.
        manager.notify(id, builder.build());
        if (notifyList == null) {
            notifyList = new ArrayList<>();
        }
        notifyList.add(id);
    }

    /**
     * Returns the id the next notification will use, which equals the number posted so far, not
     * the last id used.
     */
    public int getNotifyId() {
        return mNotifyToken;
    }

    /**
     * Cancels only the notifications this instance posted and recorded; other notifications from
     * the app stay. Does nothing when none were recorded.
     */
    public void clearAllNotification() {
        if (notifyList == null || notifyList.isEmpty()) {
            return;
        }

        for (int id : notifyList) {
            manager.cancel(id);
        }

        notifyList.clear();
    }

    /**
     * Entry point for the tap broadcast. Intents with any other action are ignored. The content
     * extra is forwarded, and the notification flag defaults to false when absent, as it is in
     * intents built by showNotification.
     */
    public void handleOpenNotification(Context context, Intent intent) {
        String action = intent.getAction();
        if (ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION.equals(action)) {
            String content = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
            boolean isTypeNotification = intent.getBooleanExtra(ApplicationHelper.BUNDLE_KEY_IS_TYPE_NOTIFICATION, false);
            handleOpenNotification(context, content, isTypeNotification);
        }
    }

    /**
     * Routes a tapped push by its content, in this order. Local mode without isSupportTutkPush, a
     * null context or empty content stops here. With no access token it goes to login. If the main
     * activity is not running, it starts that activity and stops. Otherwise JSON content opens a
     * help, store or H5 page, and colon-separated device content opens a call, demolition or alert
     * screen.
     */
    public void handleOpenNotification(Context context, String content, boolean isTypeNotification){
        if((OpenAPIManager.getInstance().isLocalMode() && !TutkOpenAPpi.isSupportTutkPush)) return;
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }

        // With no access token, login is opened only when isSupportTutkPush is false; in both
        // cases nothing further happens.
        if (TextUtils.isEmpty(UserCache.getInstance().getAccessToken())) {
            if (!TutkOpenAPpi.isSupportTutkPush) {
                Router.build("com.dalvafen.modulelogin.business.MainLoginActivity").go(context);
            }
            return;
        }

        //验证主页面是否打开
        boolean isMainAbsent = ApplicationHelper.getInstance().findActivityWithClassName("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity") == null;

        // When the main activity is absent, it is started with the content in its bundle, and this
        // method ends. For call and demolition types, taken from the second colon field,
        // setCallPush(true) is also raised. Example: 'dev1:one_key_call:0' splits into three parts
        // with type one_key_call, so the flag is set.
        if (isMainAbsent) {
            Bundle bundle = new Bundle();
            bundle.putString(ApplicationHelper.BUNDLE_KEY_CONTENT, content);
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                    .with(bundle).go(context);
            if(ApplicationHelper.getInstance() != null){
                if (content.contains(":") && content.split(":").length >=3) {
                    String type = content.split(":")[1];
                    if("one_key_call".equals(type) || "doorbell_call".equals(type)
                    || "forced_demolition".equals(type)){
                        ApplicationHelper.getInstance().setCallPush(true);
                    }
                }
            }
            return;
        }

        //解析跳转DeviceDisplayActivity
        String tempUri = "#Intent;scheme=eseescheme;launchFlags=0x10000000;end";
        // This intent-URI suffix may be appended to the content. Stripping it leaves the bare
        // payload for the JSON and colon checks below.
        if (content.contains(tempUri)) {
            content = content.replace(tempUri,"");
        }

        // Content wrapped in braces is treated as JSON and never reaches the device branch. A chat
        // message is detected by a substring match before any parsing.
        if (content.startsWith("{") && content.endsWith("}")) {
            // 到售后中心，或是其他H5页面
            Log.i(TAG, "handleOpenNotification: ==> " + content);

            if (content.contains("\"type\":\"zd.chat.msg\"")) {
                // 跳转应用内H5售后中心（在线客服）
                Intent supportCenterIntent =
                        SupportCenterActivity.intentMessagePush(
                                context,
                                null,
                                "HelpCenter_Chat",
                                true);
                supportCenterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(supportCenterIntent);
                return;
            }

            // 解析数据，跳转后的数据
            SystemMessageInfo.DataBean.ListBean.GoInterfaceBean goInterfaceBeans =
                    JAGson.getInstance().fromJson(content, SystemMessageInfo.DataBean.ListBean.GoInterfaceBean.class);


            // A null parse result ends handling with no navigation.
            if (goInterfaceBeans != null) {
                String goUri = goInterfaceBeans.getGoUri();
                int goType = goInterfaceBeans.getGoType();

                // Help-center targets open SupportCenterActivity, passing the companyId from
                // goParam when present. NEW_TASK is added because context may not be an Activity,
                // and starting an activity from a non-Activity context requires that flag.
                if ("HelpCenter_Ticket".equals(goUri) ||
                        "HelpCenter_Chat".equals(goUri)) {
                    // 跳转应用内H5售后中心（提交工单、查看进度）
                    String companyId = null;
                    if (goInterfaceBeans.getGoParam() != null) {
                        companyId = goInterfaceBeans.getGoParam().getCompanyId();
                    }
                    Log.i(TAG, "handleOpenNotification: "
                            + goUri + "  id: " + companyId);
                    Intent supportCenterIntent =
                            SupportCenterActivity.intentMessagePush(
                                    context,
                                    companyId,
                                    goUri,
                                    false);
                    supportCenterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(supportCenterIntent);
                } else {
                    // goType 2 opens in-app pages. cloudstore (skipped in local mode) and iotstore
                    // each return after routing, and any other goUri falls through to the
                    // broadcast. goType 1 opens goUri as an H5 page from the current activity, and
                    // it also falls through when there is no current activity.
                    if (goType == 2) {
                        // 跳转II级页面
                        String btnUrl;
                        String ese_id = null;
                        if (goInterfaceBeans.getGoParam() != null) {
                            ese_id = goInterfaceBeans.getGoParam().getEseeid();
                        }
                        if ("cloudstore".equals(goUri)) {
                            if (OpenAPIManager.getInstance().isLocalMode()) return;
                            IRouter router = Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03");

                            // With an ese id, the store opens for that device with from 24;
                            // without one it uses from 12. iotstore always passes from 22 and adds
                            // the id only when present.
                            if (!TextUtils.isEmpty(ese_id)) {
                                btnUrl = ese_id;
                                router.with("uid_key", btnUrl)
                                        .with("from", 24);
                            } else {
                                router.with("from", 12);
                            }

                            router.go(context);
                            return;

                        } else if ("iotstore".equals(goUri)) {
                            IRouter router = Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                                    .with("from", 22);
                            if (!TextUtils.isEmpty(ese_id)) {
                                btnUrl = ese_id;
                                router.with("uid_key", btnUrl);
                            }
                            router.go(context);

                            return;
                        }
                    } else if (goType == 1 && !TextUtils.isEmpty(goUri)) {
                        // 跳转H5页面
                        Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
                        if (currentActivity != null && !TextUtils.isEmpty(goUri)) {
                            BaseCommonH5Activity.startActivityFromSales(currentActivity, goUri);
                            return;
                        }
                    }

                    // 发送系统推送广播
                    Intent mIntent = new Intent("system_push_action");
                    // Fallback for JSON pushes not routed above: a local broadcast inside this
                    // process with action system_push_action and no extras.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
                }
            }
            return;
        }

        // Device pushes are colon-separated as uid:type:channel:time:deviceTime:timezone:DST.
        // Example: 'dev1:motion:2:1000:1005:UTC:60#x' gives uid dev1, type motion, channel '2',
        // time 1000, device time 1005, timezone UTC and DST '60'.
        if (!content.contains(":")) {
            return;
        }

        String[] arrays = content.split(":");
        if (arrays.length < 3) {
            return;
        }

        String deviceUid = arrays[0].trim();
        String messageType = arrays[1].trim();
        // The channel stays a string here. str2Int converts it later and turns any non-digit value
        // into 0.
        String channelPushInfo = arrays[2].trim();

        String timeInfo = "";
        String deviceTime = "";
        String timeZone = "";
        String DSTVar = "";
        // All seven fields are needed; shorter content is dropped.
        if (arrays.length > 6) {
            timeInfo = arrays[3].trim();
            deviceTime = arrays[4].trim();
            // The timezone field is URL-decoded, so an encoded value such as UTC%2B8 becomes
            // UTC+8. An empty field stays empty.
            try {
                if (arrays[5].length() > 0) {
                    timeZone = URLDecoder.decode(arrays[5].trim(), "UTF-8");
                }else{
                    timeZone = "";
                }
            } catch (UnsupportedEncodingException e) {
                timeZone = "";
                e.printStackTrace();
            }

            if (arrays[6] != null){
                DSTVar = arrays[6];
            }else{
                DSTVar = "";
            }
            // Everything from the first '#' on is cut from the DST field, so '60#x' becomes '60'.
            int id = DSTVar.indexOf("#");
            if (id != -1){
                DSTVar = DSTVar.substring(0,id);
            }
            DSTVar = DSTVar.trim();
        } else {
            return;
        }

        // Makes sure the device list is initialised before looking up the uid; the result goes
        // into mWrapper for the helpers below.
        DeviceListManager.initialize(context);
        mWrapper = DeviceListManager.getDefault().findDevice(deviceUid);

        // Copied into final locals so the refresh callback can capture them.
        final String finalMessage = content;
        final String finalTimeInfo = timeInfo;
        final String finalDeviceTime = deviceTime;
        final String finalTimeZone = timeZone;
        final String finalDSTVar = DSTVar;

        // For an unknown device, the list is refreshed and the decision is made inside the
        // callback, which runs after this method has returned. If the uid is still missing then,
        // handleJumpMessageDisplay sees a null mWrapper and does nothing.
        if (mWrapper == null) {//设备不在设备列表
            // 刷新设备列表
            DeviceListManager.getDefault().refresh(8, new ListChangedCallback() {
                @Override
                public void onRefreshCompleted(int flag, boolean isChanged) {
                    super.onRefreshCompleted(flag, isChanged);
                    // The value 8 is both the refresh flag passed above and the bit tested here;
                    // completions without that bit are ignored.
                    if ((flag & 8) > 0) {
                        mWrapper = DeviceListManager.getDefault().findDevice(deviceUid);
                        if (mWrapper != null) {
                            // A call push for a device whose connection failed with a wrong user
                            // name or password goes straight to the alert message. Otherwise the
                            // call screen is tried, and the alert message is the fallback when it
                            // declines.
                            if (("one_key_call".equals(messageType) || "doorbell_call".equals(messageType))
                            ) {
                                if (mWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                                    handleJumpMessageDisplay(deviceUid, messageType, channelPushInfo, finalTimeInfo, finalDeviceTime, finalTimeZone, finalDSTVar, context);
                                }else{
                                    if(!gotoOneKeyCallActivity(finalMessage, context, deviceUid, finalTimeInfo)){
                                        handleJumpMessageDisplay(deviceUid, messageType, channelPushInfo, finalTimeInfo, finalDeviceTime, finalTimeZone, finalDSTVar, context);
                                    }
                                }
                                return;
                            } else if ("forced_demolition".equals(messageType) && mWrapper != null) {
                                // Forced demolition opens its screen unless the credentials are
                                // wrong; in that case it falls through to the alert message below.
                                if (mWrapper.getConnectDescription() != SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                                    gotoForcedDemolitionActivity(finalMessage, context, deviceUid, finalTimeInfo);
                                    return;
                                }
                            }
                        }
                        handleJumpMessageDisplay(deviceUid, messageType, channelPushInfo, finalTimeInfo, finalDeviceTime, finalTimeZone, finalDSTVar, context);
                    }
                }
            });
        } else {//设备在设备列表
            // The same decision for a device already in the list, made synchronously. A call push
            // with wrong credentials, or one the call screen declines, falls through to the alert
            // message.
            if (("one_key_call".equals(messageType) || "doorbell_call".equals(messageType))
            ) {
                if (mWrapper.getConnectDescription() != SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                    if(gotoOneKeyCallActivity(finalMessage, context, deviceUid, timeInfo)) {
                        return;
                    }
                }
            } else if ("forced_demolition".equals(messageType) && mWrapper != null) {
                if (mWrapper.getConnectDescription() != SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                    gotoForcedDemolitionActivity(finalMessage, context, deviceUid, timeInfo);
                    return;
                }
            }
            handleJumpMessageDisplay(deviceUid, messageType, channelPushInfo, finalTimeInfo, finalDeviceTime, finalTimeZone, finalDSTVar, context);
        }
    }

    /**
     * Tries to open the call screen and returns whether the push was handled; false tells the
     * caller to show the alert message instead. It returns true without routing in three cases: an
     * open display activity is in a talk call, that activity already has a one-key call on the
     * same device, or the message repeats the last cached call.
     */
    private boolean gotoOneKeyCallActivity(String finalMessage, Context context, String deviceUid, String timeInfo) {
        //通话页面实例
        Activity deviceDisplayActivity = ApplicationHelper.getInstance().findActivity(X35CommonDisplayActivity.class);
        //双目设备页面实例
        Activity bindDeviceActivity = ApplicationHelper.getInstance().findActivity(X35BinocularDeviceDisplayActivity.class);
        //镜头连动页面实例
        Activity fourLensLinkDeviceDisplayActivity = ApplicationHelper.getInstance().findActivity(X35LensLinkageDeviceDisplayActivity.class);

        // The display activity is picked in order: common display, then binocular, then lens
        // linkage. The first one found is used.
        X35BaseDisplayActivity displayActivity = (X35BaseDisplayActivity) (deviceDisplayActivity == null ? bindDeviceActivity : deviceDisplayActivity);
        displayActivity = (X35BaseDisplayActivity) (displayActivity == null ? fourLensLinkDeviceDisplayActivity : displayActivity);
        boolean isOpenDisplay = displayActivity != null;
        boolean isSameDev = false;
        if (isOpenDisplay) {
            if (displayActivity.isTalkCalling()) {
                return true;
            }
            isSameDev = displayActivity.getCurrentDeviceId().equals(deviceUid);
            if (isSameDev) {
                if (displayActivity.isOneKeyCalling()) {
                    return true;
                }
            }
        }

        // timeInfo is in seconds and is compared with the phone clock. With now at 1000 and a time
        // of 950, the difference is 50, which exceeds 40, so it returns false and the alert
        // message is shown. An unparsable time skips this check.
        try {
            long timeLong = Long.parseLong(timeInfo);
            long curTime = System.currentTimeMillis() / 1000;
            if (Math.abs(curTime - timeLong) > 40L) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断当前推送信息是否需要启动TempActivity
        if (!shouldOpenOneKeyCallDisplay(finalMessage)) {
            return true;
        }
        // The call screen is reached through TempActivity with from 37. Flags tell it whether a
        // display activity is open and whether that activity shows the same device.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", deviceUid);
        bundle.putInt("channel", 0);
        bundle.putInt("from", 37);
        bundle.putBoolean("is_same_device", isSameDev);
        bundle.putBoolean("is_open", isOpenDisplay);
        Router.build("com.bravora.modulemain.activity.TempActivity").with(bundle).go(context);
        return true;
    }

    /**
     * Opens the demolition screen through TempActivity with from 39. Unlike the call case it never
     * declines: there is no talk-call, one-key-call, age or duplicate check. Its lookup prefers
     * the binocular display over the common one, then lens linkage.
     */
    private void gotoForcedDemolitionActivity(String finalMessage, Context context, String deviceUid, String timeInfo) {

        Activity bindDeviceActivity = ApplicationHelper.getInstance().findActivity(X35BinocularDeviceDisplayActivity.class);
        Activity deviceDisplayActivity = ApplicationHelper.getInstance().findActivity(X35CommonDisplayActivity.class);
        //镜头连动页面实例
        Activity fourLensLinkDeviceDisplayActivity = ApplicationHelper.getInstance().findActivity(X35LensLinkageDeviceDisplayActivity.class);

        X35BaseDisplayActivity displayActivity = (X35BaseDisplayActivity) (bindDeviceActivity == null ? deviceDisplayActivity : bindDeviceActivity);
        displayActivity = (X35BaseDisplayActivity) (displayActivity == null ? fourLensLinkDeviceDisplayActivity : displayActivity);

        boolean isOpenDisplay = displayActivity != null;
        boolean isSameDev = false;
        if (isOpenDisplay) {
            isSameDev = displayActivity.getCurrentDeviceId().equals(deviceUid);
        }

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", deviceUid);
        bundle.putInt("channel", 0);
        bundle.putInt("from", 39);
        bundle.putBoolean("is_same_device", isSameDev);
        bundle.putBoolean("is_open", isOpenDisplay);
        Router.build("com.bravora.modulemain.activity.TempActivity").with(bundle).go(context);
    }

    /**
     * Opens the alert-message view for the device in mWrapper, building an AlertMessageInfo from
     * the parsed push fields. It does nothing when mWrapper is null or being removed. For a shared
     * device whose share disallows 16, it shows a no-permission toast instead.
     */
    private void handleJumpMessageDisplay(String deviceUid, String messageType, String channelPushInfo,
                                          String timeInfo, String deviceTime, String timeZone, String DSTVar, Context context) {
        if (mWrapper == null || mWrapper.isRemoving()) return;
        // 处理点击推送通知打开对应设备的告警消息
        if (!mWrapper.isFromShare() || !mWrapper.getShare().isNotAllow(16)) {
            Activity activity;
            activity = ApplicationHelper.getInstance().getCurrentActivity();
            if (null != activity) {
                if (activity instanceof X35BaseDisplayActivity) {
                    if (!((X35BaseDisplayActivity) activity).isRecording()) {
                        return;
                    }
                } else if (activity instanceof PushAlertMessageDisplayActivity) {
                    // If the push alert view on top is already recording, a toast asks the user to
                    // stop recording and nothing opens.
                    if (((PushAlertMessageDisplayActivity) activity).isRecording()) {
                        //已经在录像
                        JAToast.show(activity, activity.getString(SrcStringManager.SRC_preview_close_recording_operate),
                                Gravity.CENTER, 0);
                        return;
                    }
                }
            }

            Bundle bundle = new Bundle();
            AlertMessageInfo alertMessageInfo = new AlertMessageInfo();

            // For example, '2' becomes 2, while '2a' or an empty field becomes 0.
            int channel = str2Int(channelPushInfo);

            alertMessageInfo.setEseeid(deviceUid);
            alertMessageInfo.setDev_time(Long.parseLong(deviceTime));
            alertMessageInfo.setTime(Long.parseLong(timeInfo));
            alertMessageInfo.setTimezone(timeZone);
            // An empty DST field means an offset of 0.
            alertMessageInfo.setDSTOffset(!DSTVar.isEmpty() ? Integer.parseInt(DSTVar) : 0);
            alertMessageInfo.setChannel(channel);
            alertMessageInfo.setType(messageType);

            bundle.putString("uid_key", deviceUid);
            bundle.putInt("channel", channel);
            bundle.putSerializable("extra", alertMessageInfo);

            // When the context is an HWPushActivity, routing uses the running X35MainActivity
            // instead, if one exists.
            if (context instanceof HWPushActivity) {
                Activity hostActivity = ApplicationHelper.getInstance().findActivity(X35MainActivity.class);
                if (hostActivity != null) {
                    context = hostActivity;
                }
            }
            // A binocular device opens its live display when the push time is within 40 seconds of
            // the phone clock. Older pushes, or a time that fails to parse, go to the alert
            // message view. CLEAR_TOP brings an existing instance forward and closes the
            // activities above it.
            if (mWrapper.isBinocularDevice()) {
                try {
                    long timeLong = Long.parseLong(timeInfo);
                    long curTime = System.currentTimeMillis() / 1000;
                    if (Math.abs(curTime - timeLong) <= 40L) {
                        Router.build("com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularDeviceDisplayActivity")
                                .with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(context);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Router.build("com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity")
                    .with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(context);
        } else {
            JAToast.show(context, context.getString(SrcStringManager.SRC_devicelist_no_permissions_view_message),
                    Gravity.CENTER, 0);
        }
    }

    /**
     * Returns the int value of an all-digit string, else 0. Matching \d+ first rejects signs,
     * spaces and letters, so '-1' gives 0. A digit run beyond int range, such as '3000000000',
     * passes the match but fails parseInt, and also gives 0.
     */
    private int str2Int(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return 0;
        }

        int temp = 0;
        try {
            temp = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Outcomes handlePushNotify reports for an incoming push. pushNotify is used in must-push
     * cases, such as calls on most screens and demolition. sendNotify is used otherwise; its
     * isSame is true only when the alert list on screen shows the same device. ignore is used when
     * the push is dropped.
     */
    public interface PushCallback {
        void sendNotify(final String deviceUid, final String type, final String content, Object extra,
                        boolean isSame);

        void pushNotify(final String deviceUid, final String type, final String content, Object extra);

        void ignore(final String deviceUid, final String type, final String content, Object extra);
    }

    /**
     * Decides how a newly received push is reported, based on the foreground screen. Nothing is
     * reported at all when X35MainActivity is not running. callback may be null, in which case the
     * decision is made but not reported.
     */
    public void handlePushNotify(final String deviceUid, final String type, final String content,
                                 PushCallback callback, Object extra) {

        // 首先需要判断是否启动首页 X35MainActivity
        final String className = "com.bravora.modulemain.mvpdisplay.activity." +
                "X35MainActivity";
        Activity mainActivity = null;
        mainActivity = ApplicationHelper.getInstance().findActivityWithClassName(className);
        if (mainActivity != null) {
            Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
            // When the splash screen is on top, every push is ignored, calls included.
            boolean isSplash = currentActivity instanceof SplashActivity;
            boolean isBaseDisplay = currentActivity instanceof X35BaseDisplayActivity;
            boolean isCloudStore = currentActivity instanceof CloudStoreActivity03;

            boolean isMessageDisplay = currentActivity instanceof AlertMessageDisplayActivity;
            boolean isPushMessageDisplay = currentActivity instanceof PushAlertMessageDisplayActivity;
            //正处在启动页面
            if (isSplash) {
                //忽略消息
                if (callback != null) {
                    callback.ignore(deviceUid, type, content, extra);
                }
                return;
            }
            boolean mustPush = false;
            boolean isCallPush = "one_key_call".equals(type)
                    || "doorbell_call".equals(type);
            // On a display screen, a call push must be pushed unless a one-key call is running for
            // a different, known device. A non-call push for the device currently being
            // live-played is ignored.
            if (isBaseDisplay) {
                X35BaseDisplayActivity baseDisplayActivity = (X35BaseDisplayActivity) currentActivity;
                //设备预览，必须推送通知
                if (isCallPush) {
                    if (!baseDisplayActivity.isOneKeyCalling()
                            || TextUtils.isEmpty(baseDisplayActivity.getCurrentDeviceId())
                            || baseDisplayActivity.getCurrentDeviceId().equals(deviceUid)) {
                        mustPush = true;
                    }
                } else if (baseDisplayActivity.isLivePlay()
                        && !TextUtils.isEmpty(baseDisplayActivity.getCurrentDeviceId())) {
                    if (baseDisplayActivity.getCurrentDeviceId().equals(deviceUid)) {
                        //忽略消息
                        if (callback != null) {
                            callback.ignore(deviceUid, type, content, extra);
                        }
                        return;
                    }
                }

            } else {
                // On other screens, the store screen ignores non-call pushes. The alert list
                // reports them as sendNotify, with isSame when it shows this device. A push alert
                // screen ignores them for the same device and ends in sendNotify for another
                // device. On any remaining screen, only call pushes must be pushed.
                boolean isNotCallPush = !"one_key_call".equals(type)
                        && !"doorbell_call".equals(type);
                if (isCloudStore && isNotCallPush) {
                    //停留在商城页面，一键通话需要正常推送通知
                    //忽略消息
                    if (callback != null) {
                        callback.ignore(deviceUid, type, content, extra);
                    }
                    return;
                } else if (isMessageDisplay && isNotCallPush) {
                    String currentDevId = ((AlertMessageDisplayActivity) currentActivity).getCurrentDeviceUid();
                    if (callback != null) {
                        callback.sendNotify(deviceUid, type, content, extra,
                                deviceUid != null && deviceUid.equals(currentDevId));
                    }
                    return;
                } else if (isPushMessageDisplay && isNotCallPush) {
                    String currentDevId = ((PushAlertMessageDisplayActivity) currentActivity).getCurrentDeviceUid();
                    if (deviceUid != null && deviceUid.equals(currentDevId)) {
                        if (callback != null) {
                            callback.ignore(deviceUid, type, content, extra);
                        }
                        return;
                    }
                } else {
                    mustPush = isCallPush;
                }
            }
            // Forced demolition is pushed whenever it gets this far, even on a display screen;
            // pushes ignored or reported above never reach this point.
            if ("forced_demolition".equals(type)) {
                mustPush = true;
            }

            if (mustPush) {
                if (callback != null) {
                    callback.pushNotify(deviceUid, type, content, extra);
                }
            } else {
                if (callback != null) {
                    callback.sendNotify(deviceUid, type, content, extra, false);
                }
            }
        }
    }

    /**
     * Returns false when message repeats the last call cached in HabitCache, comparing fields 0,
     * 1, 2 and 4 and ignoring field 3. Otherwise it returns true and, for call types, caches
     * message as the new last call. Example: 'd:one_key_call:a:1000:u' after a cached
     * 'd:one_key_call:a:1005:u' gives false. A message with fewer than five fields never counts as
     * a repeat.
     */
    private boolean shouldOpenOneKeyCallDisplay(String message) {
        if (message != null && message.contains(":")) {
            String[] arrays = message.split(":");
            String mAlterUid = null;
            String mAlterType = null, mAlterAck = null, mAlterUrl = null;
            String mUid = null;
            String mType = null, mAlterClientAck = null, mUrl = null;
            if (arrays.length >= 5) {
                mUid = arrays[0];
                mType = arrays[1];
                mAlterClientAck = arrays[2];
                mUrl = arrays[4];
            }
            String lastMessage = HabitCache.getLastCallInfo();
            if (lastMessage != null && lastMessage.contains(":")) {
                String[] alertArray = lastMessage.split(":");
                if (arrays.length >= 5 && alertArray.length >= 5) {
                    mAlterUid = alertArray[0];
                    mAlterType = alertArray[1];
                    mAlterAck = alertArray[2];
                    mAlterUrl = alertArray[4];
                }
            }

            if (mUid != null && mUid.equals(mAlterUid) && mType != null && mType.equals(mAlterType)
                    && mAlterClientAck != null && mAlterClientAck.equals(mAlterAck)
                    && mUrl != null && mUrl.equals(mAlterUrl)) {
                return false;
            }
            if ("one_key_call".equals(mType) || "doorbell_call".equals(mType)) {
                HabitCache.cacheLastCallInfo(message);
            }
        }
        return true;
    }
}
