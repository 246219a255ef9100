package com.dalvafen.modulelist.manager;

import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's camera groups, fetched from the cloud, each as a wrapper whose uid is the
 * group's id.
 */
public class GroupListManager {
    private static final GroupListManager sDefault = new GroupListManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<DeviceWrapper> mList = new ArrayList<>();

    public static GroupListManager getDefault() {
        return sDefault;
    }

    /**
     * Fetches the groups again; the callback runs on the main thread. isChanged is true when the
     * cloud answered and the list was rebuilt, false when it was not (the list is then unchanged).
     */
    public void refresh(int flag, ListChangedCallback callback) {
        OpenAPIManager.getInstance().getDeviceController().getGroupList(UserCache.getInstance().getAccessToken(),
                DeviceGroupListInfo.class, (code, result, e) -> {
                    boolean success = code == JAHttpManager.CODE_SUCCESS;
                    if (success) {
                        update(result.getList());
                    }
                    mHandler.post(() -> {
                        if (callback != null) {
                            callback.onRefreshCompleted(flag, success);
                        }
                    });
                });
    }

    private synchronized void update(List<DeviceGroupInfo> groups) {
        mList.clear();
        for (DeviceGroupInfo group : groups) {
            mList.add(new DeviceWrapper(group));
        }
    }

    public synchronized List<DeviceWrapper> getList() {
        return new ArrayList<>(mList);
    }

    public synchronized DeviceWrapper findGroup(String uid) {
        for (DeviceWrapper wrapper : mList) {
            if (wrapper.getUID().equals(uid)) {
                return wrapper;
            }
        }
        return null;
    }
}
