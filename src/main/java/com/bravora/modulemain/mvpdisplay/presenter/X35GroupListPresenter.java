/*
 * Every asynchronous result checks for an attached view before touching it. requestListData
 * refreshes only the groups, marks every group with the adapter's group row type and hands over
 * the whole list. When the refresh reports no change, it also shows the network anomaly toast.
 * deleteGroup shows loading and sends the delete with the user's access token. On the main thread
 * it then ends loading and reports whether the code was a success; detachView drops pending posts
 * before the base detach. changeBatteryBusy spreads the busy flag from a group to each member
 * camera found in the device list. editGroup and handleGroupPlay return null for anything that is
 * not a group.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.adapter.X35GroupListAdapter;
import com.bravora.modulemain.mvpdisplay.contact.X35GroupListContact;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.base.EmptyDataResp;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.List;

/**
 * The group list's presenter: groups from GroupListManager, deletion on the cloud, the bundles of
 * the rename and display screens, and what the main screen's new intents bring: a changed group
 * ("intent_group_changed") reloads the list, a device share ("share_id" with "uid_key",
 * "share_permission", "device_name", "share_read_me" and "share_expire_time") is shown.
 */
public class X35GroupListPresenter extends BasePresenter<X35GroupListContact.IView> implements X35GroupListContact.Presenter {

    private static final int REFRESH_FLAG_GROUP = 2;
    /** The display screen's entries: live view and playback. */
    private static final int FROM_LIVE = 4;
    private static final int FROM_PLAYBACK = 5;

    /**
     * Main-thread handler for delete results; detachView removes its pending posts.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void requestListData() {
        GroupListManager.getDefault().refresh(REFRESH_FLAG_GROUP, new ListChangedCallback() {
            @Override
            public void onRefreshCompleted(int flag, boolean isChanged) {
                X35GroupListContact.IView view = getView();
                if (view == null) {
                    return;
                }
                // When isChanged is false the list is still handed to the view, after the toast.
                if (!isChanged) {
                    view.showToast(SrcStringManager.SRC_network_anomalies);
                }
                List<DeviceWrapper> groups = GroupListManager.getDefault().getList();
                for (DeviceWrapper group : groups) {
                    // The view type tells X35GroupListAdapter to draw the wrapper as a group row.
                    group.setViewType(X35GroupListAdapter.TYPE_GROUP);
                }
                view.handleListData(groups, false);
            }
        });
    }

    @Override
    public Bundle editGroup(DeviceWrapper wrapper) {
        // Only groups get a rename bundle; callers must handle null for a device or a null
        // wrapper.
        if (wrapper == null || !wrapper.isGroup()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        return bundle;
    }

    @Override
    public void changeBatteryBusy(DeviceWrapper wrapper, boolean busy) {
        if (wrapper == null) {
            return;
        }
        // A plain device takes the flag itself; a group passes it to each member camera's device
        // wrapper and leaves its own unchanged.
        if (!wrapper.isGroup()) {
            wrapper.setBatteryBusy(busy);
            return;
        }
        List<CameraInfo> cameras = wrapper.getGroupInfo().getCameralist();
        if (cameras == null) {
            return;
        }
        for (CameraInfo camera : cameras) {
            // Members are matched by eseeid in the device list, and a member not found there is
            // skipped.
            DeviceWrapper device = DeviceListManager.getDefault().findDevice(camera.getEseeid());
            if (device != null) {
                device.setBatteryBusy(busy);
            }
        }
    }

    @Override
    public Bundle handleGroupPlay(DeviceWrapper wrapper, boolean isPlayback) {
        if (wrapper == null || !wrapper.isGroup()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        // Both live view and playback open the group at channel 0.
        bundle.putInt("channel", 0);
        bundle.putInt("from", isPlayback ? FROM_PLAYBACK : FROM_LIVE);
        return bundle;
    }

    @Override
    public void deleteGroup(DeviceWrapper wrapper) {
        X35GroupListContact.IView view = getView();
        // Without a view, or for a null or non-group wrapper, no loading is shown and no request
        // is sent.
        if (view == null || wrapper == null || !wrapper.isGroup()) {
            return;
        }
        view.showLoading();
        OpenAPIManager.getInstance().getDeviceController().deleteGroup(UserCache.getInstance().getAccessToken(),
                wrapper.getUID(), EmptyDataResp.class, (code, result, e) -> mHandler.post(() -> {
                    X35GroupListContact.IView v = getView();
                    if (v != null) {
                        v.dismissLoading();
                        v.handleGroupDelete(code == JAHttpManager.CODE_SUCCESS);
                    }
                }));
    }

    @Override
    public void onNewIntent(Intent intent) {
        X35GroupListContact.IView view = getView();
        if (view == null || intent == null) {
            return;
        }
        // The two extras are checked independently, so one intent can both reload the list and
        // show a share message.
        if (intent.getBooleanExtra("intent_group_changed", false)) {
            view.handleGroupAdd();
        }
        String shareId = intent.getStringExtra("share_id");
        if (shareId != null) {
            // Missing extras fall back to permission 0, read-me false and expire time 0; the uid
            // and device name may be null.
            view.handleShareMessage(intent.getStringExtra("uid_key"), intent.getIntExtra("share_permission", 0),
                    intent.getStringExtra("device_name"), shareId, intent.getBooleanExtra("share_read_me", false),
                    intent.getLongExtra("share_expire_time", 0));
        }
    }

    @Override
    public void detachView() {
        // Removing pending posts first stops a queued delete result from running after the detach.
        mHandler.removeCallbacksAndMessages(null);
        super.detachView();
    }
}
