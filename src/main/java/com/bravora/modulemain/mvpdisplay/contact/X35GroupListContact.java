package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.List;

/**
 * The contract of the group list: the presenter fetches and deletes groups and builds the bundles
 * of the screens a group opens; the screen shows the results.
 */
public class X35GroupListContact {

    public interface IView extends IBaseView {
        /**
         * The groups to show; isMove is true when only their order changed.
         */
        void handleListData(List<DeviceWrapper> data, boolean isMove);

        /**
         * A group was created or changed elsewhere; the list is to be fetched again.
         */
        void handleGroupAdd();

        void handleGroupDelete(boolean isSuccess);

        void showLoading();

        void dismissLoading();

        /**
         * The item's row is to be redrawn.
         */
        void refreshItem(DeviceWrapper item);

        /**
         * A device share to be sent: the device's id, the share's permission bits, the device's
         * name, the share code, whether to show how the recipient uses it, and when it expires
         * (seconds).
         */
        void handleShareMessage(String deviceId, int permission, String deviceName,
                                String shareID, boolean readMe, long expireTime);
    }

    public interface Presenter extends IBasePresenter<IView> {
        /**
         * Fetches the groups; the answer comes through handleListData.
         */
        void requestListData();

        /**
         * The extras of the rename screen of the group, or null for an item that is no group.
         */
        Bundle editGroup(DeviceWrapper wrapper);

        /**
         * Marks the devices of the group busy (or no longer) while it is played.
         */
        void changeBatteryBusy(DeviceWrapper wrapper, boolean busy);

        /**
         * The extras of the display screen for the group, on live view or on playback; null for an
         * item that is no group.
         */
        Bundle handleGroupPlay(DeviceWrapper wrapper, boolean isPlayback);

        /**
         * Deletes the group on the cloud; the answer comes through handleGroupDelete.
         */
        void deleteGroup(DeviceWrapper wrapper);

        /**
         * The main screen was opened again with intent.
         */
        void onNewIntent(Intent intent);
    }
}
