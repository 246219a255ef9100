/*
 * Keeps one RecyclerView of the devices that DeviceListManager holds. showDevices, called from
 * onCreateView and by the host, registers one shared connection callback on each device, connects
 * it and hands the list to the adapter. The callback posts to the main thread and redraws only the
 * changed row. onDestroyView unregisters the callback from the devices then in the list and drops
 * pending posts.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.List;

/**
 * The devices page of the main list: shows DeviceListManager's devices, connects each one and
 * redraws a device's row when its connection state changes.
 */
public class X35DeviceListFragment extends Fragment {

    /**
     * Connection events are redrawn through this main-thread handler, because the adapter must be
     * touched on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private X35DeviceListAdapter mAdapter;

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            mHandler.post(() -> {
                // The device is looked up again by connect key when the post runs; a device
                // removed from the list meanwhile gives null and is skipped.
                DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(device.getConnectKey());
                if (mAdapter != null && wrapper != null) {
                    mAdapter.refreshDevice(wrapper);
                }
            });
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_x35_device_list, container, false);
        RecyclerView listRv = view.findViewById(R.id.main_device_rv);
        listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new X35DeviceListAdapter(getContext());
        listRv.setAdapter(mAdapter);
        showDevices();
        return view;
    }

    /**
     * Shows the manager's current list and connects the devices that are not connected.
     */
    public void showDevices() {
        // Does nothing before onCreateView or after onDestroyView, when there is no adapter.
        if (mAdapter == null) {
            return;
        }
        List<DeviceWrapper> devices = DeviceListManager.getDefault().getList();
        for (DeviceWrapper wrapper : devices) {
            // Registers the callback and calls connect() on each device in the list.
            wrapper.getDevice().registerEventCallback(mDeviceEventCallback);
            wrapper.getDevice().connect();
        }
        mAdapter.updateDevices(devices);
    }

    @Override
    public void onDestroyView() {
        // Only the devices in the list at this moment are unregistered.
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            wrapper.getDevice().unregisterEventCallback(mDeviceEventCallback);
        }
        // Drops redraws still queued for the view being destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mAdapter = null;
        super.onDestroyView();
    }
}
