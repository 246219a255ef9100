/*
 * Contract between the alarm-message screen and its presenter. The presenter requests device
 * messages by mode, device ids, event types and a time range, marks messages read, checks share
 * permission and device passwords, and reports back through IView. Results arrive asynchronously:
 * messageArrived delivers a list flagged as cached or fetched, together with the start time it was
 * asked for, and updateDayTabDot sets the per-day markers.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.List;

/**
 * The alarm message centre: each device's messages of a day, unread totals, reading them, and
 * which of the last 7 days hold messages.
 */
public class X35AlertMessageContact {

    public interface Presenter extends IBasePresenter<IView> {
        void requestDevMessage(String mode, String[] uids, String[] eventTypes, int start_time, int end_time, int total_count);

        void requestDevCacheMessage(String[] uids, int start_time, int time_mills);

        Bundle getBundle(AlertMessageList messageList, int position);

        List<String> getAllSupportDevID();

        boolean isNoSharePermissionDev(String device_id);

        void handleModifyPwdToServer(DeviceWrapper wrapper, String new_pwd);

        /**
         * The callback receives the list that was passed in to be marked read.
         */
        void readAllMessage(List<AlertMessageList> messages, RequestCallback<List<AlertMessageList>> callback);

        void readMessage(AlertMessageList messageList, int position, RequestCallback<AlertMessageList> callback);

        boolean requestTimeAllow(int time);

        void requestMsgDot(int start_time);
    }

    public interface IView extends IBaseView {
        void deviceListEmpty();

        /**
         * noNetwork separates a missing connection from other request failures.
         */
        void requestFailed(boolean noNetwork);

        void updateUnreadCount(int count);

        /**
         * isCache tells cached results from fetched ones; startTime is the start of the time range
         * they belong to.
         */
        void messageArrived(List<AlertMessageList> messages, boolean isCache, int startTime);

        void updateDayTabDot(int[] dots);

        void receiveDevStatusChange(DeviceWrapper wrapper);

        void showDevPwdIncorrect(DeviceWrapper wrapper);

        void shouldInputNewPwdForDev(DeviceWrapper wrapper);
    }
}
