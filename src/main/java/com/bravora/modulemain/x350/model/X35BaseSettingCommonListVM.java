/*
 * Keeps an ordered list of settings rows that subclasses build and edit directly, and publishes a
 * copy through LiveData when postItems is called. initData must run first: it finds the device
 * from the uid_key extra and reads the channel. withOptions shows loading, then runs a task on a
 * single worker thread with the device's loaded options. When the channel is not connected, it
 * first connects and waits for a connect status callback. Pending callbacks are tracked so
 * onCleared can unregister them and stop the worker.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.mvvmbase.BaseViewModel;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * View model of a device settings list. The rows are edited in place and reach the screen when
 * postItems runs. The device is the one named by the "uid_key" extra; its settings are read and
 * written through withOptions, which connects first when needed.
 */
public class X35BaseSettingCommonListVM extends BaseViewModel {

    protected DeviceWrapper mDeviceWrapper;
    protected int mChannel;

    private final List<X35SettingItem> mSettingItems = new ArrayList<>();
    private final MutableLiveData<List<X35SettingItem>> mItems = new MutableLiveData<>();
    /**
     * One thread, so tasks run one at a time in the order they were submitted, and their row edits
     * never interleave.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Connect callbacks still waiting, each with the device it was registered on; every access
     * synchronizes on the map itself.
     */
    private final Map<DeviceEventCallback, MonitorDevice> mConnectCallbacks = new HashMap<>();

    /**
     * Work on the device's settings; runs on a worker thread.
     */
    public interface OptionsTask {
        void run(Options options);
    }

    public X35BaseSettingCommonListVM(@NonNull Application application) {
        super(application);
    }

    public void initData(Intent intent) {
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(intent.getStringExtra("uid_key"));
        // Channel 0 when the extra is absent.
        mChannel = intent.getIntExtra("channel", 0);
    }

    public MutableLiveData<List<X35SettingItem>> getItems() {
        return mItems;
    }

    public List<X35SettingItem> getSettingItemsData() {
        return mSettingItems;
    }

    public X35SettingItem addSection(String title) {
        // Section headers are neither clickable nor show the next arrow.
        return addItem(new X35SettingItem(X35SettingItem.TYPE_SECTION, title, null, null).withClickable(false).withShowNext(false));
    }

    public X35SettingItem addCommonItem(String title) {
        return addCommonItem(title, null, null);
    }

    public X35SettingItem addCommonItem(String title, String subTitle, String rightText) {
        return addItem(new X35SettingItem(X35SettingItem.TYPE_COMMON, title, subTitle, rightText));
    }

    public X35SettingItem addSwitchItem(String title, boolean checked) {
        return addItem(new X35SettingItem(X35SettingItem.TYPE_SWITCH, title, null, null).withChecked(checked).withShowNext(false));
    }

    public X35SettingItem addItem(X35SettingItem item) {
        // There is no duplicate check; an item added twice appears twice.
        mSettingItems.add(item);
        return item;
    }

    public X35SettingItem getItemByTag(String tag) {
        for (X35SettingItem item : mSettingItems) {
            // Returns the first row whose tag matches, or null. TextUtils.equals lets a null tag
            // match a row that has no tag.
            if (TextUtils.equals(tag, item.getItemTag())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The list position of the section header with this title, or -1.
     */
    public int getSectionPositionByName(String title) {
        for (int i = 0; i < mSettingItems.size(); i++) {
            X35SettingItem item = mSettingItems.get(i);
            if (item.getItemType() == X35SettingItem.TYPE_SECTION && TextUtils.equals(title, item.getTitle())) {
                return i;
            }
        }
        return -1;
    }

    public void removeItems(List<X35SettingItem> items) {
        // Rows are matched by equals, and the screen sees the change only after postItems.
        mSettingItems.removeAll(items);
    }

    /**
     * Publishes the rows as they are now.
     */
    public void postItems() {
        // The list is copied but its rows are the same objects. postValue allows the call from the
        // worker thread.
        mItems.postValue(new ArrayList<>(mSettingItems));
    }

    /**
     * Runs the task with the device's settings, connecting to the device first when it is not
     * connected. The loading dialog shows meanwhile; a device that cannot be reached shows the
     * offline message and the task does not run.
     */
    protected void withOptions(OptionsTask task) {
        MonitorDevice device = mDeviceWrapper == null ? null : mDeviceWrapper.getDevice();
        // With no device nothing happens: no loading is shown and the task is dropped.
        if (device == null) {
            return;
        }
        showLoading();
        if (device.isConnected(mChannel)) {
            runTask(device, task);
            return;
        }
        DeviceEventCallback callback = new DeviceEventCallback() {
            @Override
            public void onConnectChanged(MonitorDevice dev, int status, int channel) {
                // Status 6 runs the task. It runs only if remove finds the entry, so it runs at
                // most once and never after onCleared has emptied the map.
                if (status == 6) {
                    dev.unregisterEventCallback(this);
                    synchronized (mConnectCallbacks) {
                        if (mConnectCallbacks.remove(this) != null) {
                            runTask(dev, task);
                        }
                    }
                } else if (status == 10 || status == 11) {
                    dev.unregisterEventCallback(this);
                    synchronized (mConnectCallbacks) {
                        mConnectCallbacks.remove(this);
                    }
                    dismissLoading();
                    showErrorMsg(getString(mDeviceWrapper.getConnectDescription() == 0
                            ? SrcStringManager.SRC_myDevice_offline : mDeviceWrapper.getConnectDescription()));
                }
            }
        };
        // The entry is recorded before registering and connecting, so a status that arrives at
        // once still finds it.
        synchronized (mConnectCallbacks) {
            mConnectCallbacks.put(callback, device);
        }
        device.registerEventCallback(callback);
        device.connect();
    }

    private void runTask(MonitorDevice device, OptionsTask task) {
        mExecutor.execute(() -> {
            // Options are loaded on the worker, before the task, for each task. Loading closes
            // only after the task returns.
            Options options = device.loadOptions();
            task.run(options);
            dismissLoading();
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Map<DeviceEventCallback, MonitorDevice> pending;
        synchronized (mConnectCallbacks) {
            // Copying and clearing under the lock makes a later status 6 find no entry, so its
            // task never runs. shutdown lets queued tasks finish but accepts no new ones.
            pending = new HashMap<>(mConnectCallbacks);
            mConnectCallbacks.clear();
            mExecutor.shutdown();
        }
        for (Map.Entry<DeviceEventCallback, MonitorDevice> entry : pending.entrySet()) {
            // Unregistering works on the copy, outside the lock.
            entry.getValue().unregisterEventCallback(entry.getKey());
        }
    }
}
