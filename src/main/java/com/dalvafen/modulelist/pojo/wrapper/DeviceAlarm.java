/*
 * Asks the cloud for one device's alarm messages by day, marks them read and asks which days have
 * messages; each call takes the user's access token and the wrapper's id. refreshAlertMessage is
 * the only place that fills the day cache and sets the unread count, so getCacheMessage and
 * getUnreadCount show nothing new until a refresh has succeeded. Callbacks run in the HTTP layer's
 * reply callback, not on a thread chosen here.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.absInterface.AlarmAPI;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A device's alarm messages on the cloud. The unread count is the last one the cloud gave for the
 * device's newest day.
 */
class DeviceAlarm implements AlarmAPI {

    /**
     * The owning wrapper, read for its id, nickname and whether it is a demo or a group.
     */
    private final DeviceWrapper mWrapper;
    /**
     * Set only by an unfiltered first page of a day; updateUnreadCount and clearUnreadCount put it
     * back to 0 locally without telling the cloud.
     */
    private int mUnread;
    /** The last list of each day, by the day's start time. */
    private final Map<Integer, AlertMessageList> mCache = new HashMap<>();

    /**
     * Reply shape of the message-dots query; dots is passed to the caller as it came.
     */
    private static class Dots extends BaseInfo {
        int[] dots;
    }

    DeviceAlarm(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    @Override
    public int getUnreadCount() {
        return mUnread;
    }

    @Override
    public void updateUnreadCount() {
        mUnread = 0;
    }

    @Override
    public boolean isSupport() {
        // Demos and groups have no cloud id of their own for alarm messages.
        return !mWrapper.isDemo() && !mWrapper.isGroup();
    }

    @Override
    public String getPMNode() {
        return OpenAPIManager.url("");
    }

    @Override
    public void updatePMNodeIfNeed() {
        // The cloud answers for every device itself: there is no node to look up.
    }

    @Override
    public void refreshAlertMessage(String startTimeText, int startTime, int endTime, int cursor, String[] types,
                                    java.util.List<Integer> channels, RequestCallback<AlertMessageList> callback) {
        OpenAPIManager.getInstance().getDeviceController().getAlarmMessageList(
                UserCache.getInstance().getAccessToken(), mWrapper.getUID(), startTime, endTime, cursor, types, channels,
                AlertMessageList.class, (code, result, e) -> {
                    // A page with no messages is answered as none, so callers fall back to their empty list.
                    boolean ok = code == JAHttpManager.CODE_SUCCESS && result != null && result.getList() != null
                            && !result.getList().isEmpty();
                    if (ok) {
                        result.setDevName(mWrapper.getNickname());
                        result.setFromNode(true);
                        // Only the unfiltered page whose cursor sits at the range's end counts:
                        // for startTime S, endTime E and cursor E it is stored and its unread
                        // count kept, while a later page with a smaller cursor, or a page filtered
                        // by type or channel, is passed on only. A new store for S replaces the
                        // earlier one.
                        if (types == null && channels == null && cursor == endTime) {
                            mUnread = result.getUnread_count();
                            synchronized (mCache) {
                                mCache.put(startTime, result);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.result(ok, ok ? result : null);
                    }
                });
    }

    @Override
    public void getCacheMessage(int startTime, int timeMills, RequestCallback<AlertMessageList> callback) {
        // Answers at once from the cache, with success only when a refresh stored a list for this
        // start time.
        AlertMessageList list;
        synchronized (mCache) {
            list = mCache.get(startTime);
        }
        callback.result(list != null, list);
    }

    @Override
    public void readMessage(AlertMessageInfo info) {
        // A message without an id cannot be named to the cloud, so nothing is sent.
        if (info.getMessageId() == null) {
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().readAlarmMessages(UserCache.getInstance().getAccessToken(),
                mWrapper.getUID(), Collections.singletonList(info.getMessageId()), 0, 0, BaseInfo.class, null);
    }

    @Override
    public void readAllMessage(AlertMessageList list) {
        // Marks the whole day read: from the list's start to one second before the same time on
        // the next calendar day. For a start of 1000 on a day of 86,400 seconds the range ends at
        // 87399; on a day that gains or loses an hour the range follows the calendar.
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTimeInMillis(list.getStart() * 1000L);
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        OpenAPIManager.getInstance().getDeviceController().readAlarmMessages(UserCache.getInstance().getAccessToken(),
                mWrapper.getUID(), null, list.getStart(), (int) (nextDay.getTimeInMillis() / 1000) - 1, BaseInfo.class, null);
    }

    @Override
    public void clearUnreadCount(AlertMessageList list) {
        mUnread = 0;
    }

    @Override
    public void checkExistMessage(int startTime, String deviceIds, RequestCallback<int[]> callback) {
        // The device ids go to the cloud as the caller joined them; a reply without a dots array
        // counts as a failure.
        OpenAPIManager.getInstance().getDeviceController().getAlarmMessageDots(UserCache.getInstance().getAccessToken(),
                deviceIds, startTime, Dots.class, (code, result, e) -> {
                    boolean ok = code == JAHttpManager.CODE_SUCCESS && result != null && result.dots != null;
                    callback.result(ok, ok ? result.dots : null);
                });
    }
}
