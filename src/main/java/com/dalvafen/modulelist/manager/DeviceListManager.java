package com.dalvafen.modulelist.manager;

import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bravora.commonutils.cache.HabitCache;

/**
 * The logged-in user's devices, fetched from the cloud. A device that stays in the list unchanged
 * keeps its wrapper and connection; one that leaves it is disconnected.
 */
public class DeviceListManager {
    private static final DeviceListManager sDefault = new DeviceListManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<DeviceWrapper> mList = new ArrayList<>();
    private final DemoManager mDemo = new DemoManager();
    /** Devices outside the list (e.g. one being added), by id. */
    private final Map<String, DeviceWrapper> mTemporary = new HashMap<>();

    public static DeviceListManager getDefault() {
        return sDefault;
    }

    /**
     * The list is made with the class; a push that may come before any screen calls this first.
     */
    public static void initialize(android.content.Context context) {
    }

    /**
     * Fetches the list again; the callback runs on the main thread, also when the cloud did not
     * answer (the list is then unchanged).
     */
    public void refresh(int flag, ListChangedCallback callback) {
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(),
                DeviceListInfo.class, (code, result, e) -> {
                    boolean changed = code == JAHttpManager.CODE_SUCCESS && update(result.getList());
                    mHandler.post(() -> {
                        if (callback != null) {
                            callback.onRefreshCompleted(flag, changed);
                        }
                    });
                });
    }

    private synchronized boolean update(List<DeviceInfo> infos) {
        List<DeviceWrapper> list = new ArrayList<>();
        for (DeviceInfo info : infos) {
            DeviceWrapper wrapper = findDevice(info.getEseeid());
            // A device whose details changed on the cloud (name, password, channels) gets a new
            // wrapper and connection.
            boolean same = wrapper != null && JAGson.getInstance().toJson(wrapper.getInfo()).equals(JAGson.getInstance().toJson(info));
            list.add(same ? wrapper : new DeviceWrapper(info));
        }
        boolean changed = !list.equals(mList);
        for (DeviceWrapper wrapper : mList) {
            if (!list.contains(wrapper)) {
                wrapper.getDevice().disconnect();
            }
        }
        mList.clear();
        mList.addAll(list);
        saveHabits(infos, list);
        return changed;
    }

    public synchronized List<DeviceWrapper> getList() {
        return new ArrayList<>(mList);
    }

    public synchronized int getListSize() {
        return mList.size();
    }

    /**
     * The demo centre's sections and demos.
     */
    public DemoManager getDemo() {
        return mDemo;
    }

    public synchronized DeviceWrapper findDevice(String uid) {
        for (DeviceWrapper wrapper : mList) {
            if (wrapper.getUID().equals(uid)) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Keeps what the ad rules and the self-hosted ads ask about the list: the list itself, whether
     * it holds one device, a 4G device, a cloud storage device, and paid cloud storage in service.
     */
    private static void saveHabits(List<DeviceInfo> infos, List<DeviceWrapper> list) {
        boolean lte = false;
        boolean cloud = false;
        boolean bought = false;
        for (DeviceWrapper wrapper : list) {
            lte |= wrapper.getInfo().getLte() != null;
            cloud |= wrapper.getInfo().getCloud() != null;
            bought |= wrapper.getCloud().hasBought(0) && !wrapper.getCloud().activeFreeAllow(0);
        }
        HabitCache.setDeviceListCache(infos.isEmpty() ? "" : JAGson.getInstance().toJson(infos));
        HabitCache.setSingleDevice(infos.size() == 1);
        HabitCache.setSupport4GDevice(lte);
        HabitCache.setSupportCloudDevice(cloud);
        HabitCache.setAvailableCloudStorage(bought);
    }

    /**
     * A device outside the list, e.g. one being added: the steps that ask for the same id share one
     * wrapper and so one connection.
     */
    /**
     * A device of its own for trying info out: replace drops the one made before for the same
     * id, so the new info is the one connected.
     */
    public synchronized DeviceWrapper createTemporaryDevice(DeviceInfo info, boolean replace) {
        if (replace) {
            mTemporary.remove(info.getEseeid());
        }
        return createTemporaryDevice(info);
    }

    public synchronized DeviceWrapper createTemporaryDevice(DeviceInfo info) {
        DeviceWrapper wrapper = mTemporary.get(info.getEseeid());
        if (wrapper == null) {
            wrapper = new DeviceWrapper(info);
            mTemporary.put(info.getEseeid(), wrapper);
        }
        return wrapper;
    }
}
