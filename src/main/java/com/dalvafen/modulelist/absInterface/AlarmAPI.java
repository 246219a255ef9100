package com.dalvafen.modulelist.absInterface;

import com.bravora.commonutils.base.RequestCallback;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;

import java.util.List;

/**
 * The device's alarm messages: how many are unread, the lists of a day from the cloud, reading
 * them, and which days hold any.
 */
public interface AlarmAPI {

    int getUnreadCount();

    /**
     * The unread messages were opened: the count starts again from 0.
     */
    void updateUnreadCount();

    /** Whether the device keeps alarm messages on the cloud. */
    boolean isSupport();

    /** The address of the server that holds the device's messages. */
    String getPMNode();

    void updatePMNodeIfNeed();

    /**
     * The messages with startTime <= time <= endTime and time < cursor (seconds; cursor = endTime for the first page), newest first, of
     * the types and channels given (all when null). startTimeText is not used by the cloud list.
     */
    void refreshAlertMessage(String startTimeText, int startTime, int endTime, int cursor, String[] types,
                             List<Integer> channels, RequestCallback<AlertMessageList> callback);

    /** The last list loaded for the day that starts at startTime, answered at once. */
    void getCacheMessage(int startTime, int timeMills, RequestCallback<AlertMessageList> callback);

    void readMessage(AlertMessageInfo info);

    void readAllMessage(AlertMessageList list);

    void clearUnreadCount(AlertMessageList list);

    /** How many messages the devices (a JSON list of ids) hold on each of 7 days from startTime. */
    void checkExistMessage(int startTime, String deviceIds, RequestCallback<int[]> callback);
}
