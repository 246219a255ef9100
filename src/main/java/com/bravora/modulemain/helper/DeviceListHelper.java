package com.bravora.modulemain.helper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.ViewCommand;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Device jobs that a list screen starts and hears the end of through its ListViewListener.
 */
public class DeviceListHelper {

    private ListViewListener mListener;

    public void init(AppCompatActivity activity, FragmentManager fragmentManager, ListViewListener listener) {
        mListener = listener;
    }

    /**
     * Stores the device's new password on the cloud and in the device's info. The screen hears a
     * ViewCommand of type 17 (result 1 when stored, 0 when not) on its listener, then callback
     * hears the same.
     */
    public void modifyServerPassword(DeviceWrapper wrapper, String password, int from, ListViewListener callback) {
        OpenAPIManager.getInstance().getDeviceController().modifyDevicePassword(UserCache.getInstance().getAccessToken(),
                wrapper.getUID(), password, BaseInfo.class, (code, result, e) -> {
                    boolean ok = code == JAHttpManager.CODE_SUCCESS;
                    if (ok) {
                        wrapper.getInfo().setDevice_password(password);
                    }
                    ViewCommand command = new ViewCommand(17, ok ? 1 : 0);
                    if (mListener != null) {
                        mListener.onListViewCallback(command);
                    }
                    if (callback != null) {
                        callback.onListViewCallback(command);
                    }
                });
    }

    public void destroy() {
        mListener = null;
    }
}
