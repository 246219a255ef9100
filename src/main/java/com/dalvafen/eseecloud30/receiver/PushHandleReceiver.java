package com.dalvafen.eseecloud30.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.eseecloud30.push.pusher.PushNotificationManager;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Opens the screen of a tapped push notification (HANDLE_PUSH_MESSAGE_ACTION), and takes the alarm
 * and call messages that come over MQTT (HANDLE_MQTT_MESSAGE_ACTION, a local broadcast that the App
 * registers it for): PushNotificationManager decides whether each is shown as a notification, opened
 * at once or ignored.
 */
public class PushHandleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationManager manager = PushNotificationManager.getInstance();
        if (!ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION.equals(intent.getAction())) {
            manager.handleOpenNotification(context, intent);
            return;
        }
        String content = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
        String[] fields = content.split(":");
        manager.handlePushNotify(fields[0], fields[1], content, new PushNotificationManager.PushCallback() {
            @Override
            public void sendNotify(String deviceUid, String type, String content, Object extra, boolean isSame) {
                // The alarm message screen of that device shows its new-message banner instead.
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent("notification_arrived").putExtra("uid_key", deviceUid));
                if (!isSame) {
                    show(context, deviceUid, type, content, extra);
                }
            }

            @Override
            public void pushNotify(String deviceUid, String type, String content, Object extra) {
                manager.handleOpenNotification(context, content, false);
            }

            @Override
            public void ignore(String deviceUid, String type, String content, Object extra) {
            }
        }, intent.getStringExtra(ApplicationHelper.HANDLE_MQTT_MESSAGE_CONTENT));
    }

    /**
     * Titled with the device's name; the text is the message's own, or "Call" for a call.
     */
    private static void show(Context context, String deviceUid, String type, String content, Object extra) {
        DeviceListManager list = DeviceListManager.getDefault();
        DeviceWrapper device = list == null ? null : list.findDevice(deviceUid);
        String text = extra != null ? extra.toString() : context.getString(SrcStringManager.SRC_devicelist_Call);
        PushNotificationManager.getInstance().showNotification(context, device == null ? null : device.getNickname(),
                text, content, content, null);
    }
}
