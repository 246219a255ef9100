/*
 * getData replaces the shared DemoManager's list only on success, then always gives the view the
 * sections that DemoManager holds, adding a network toast on failure. playDemo remembers the demo
 * it opens. When the screen comes back, onNewIntent asks the view to refresh that one item and
 * then forgets it. getMoreDemo packs one device type's demos for another screen under the KEY_
 * constants.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCenterContact;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.device.DemoListInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.manager.DemoManager;
import com.dalvafen.modulelist.manager.DeviceListManager;

import java.util.ArrayList;

/**
 * Loads the demo sections from the cloud into DeviceListManager's demo list and answers on the
 * main thread. A demo with a video address plays in a video player, any other opens as a demo
 * device in the display screen.
 */
public class X35DemoCenterPresenter extends BasePresenter<X35DemoCenterContact.IView> implements X35DemoCenterContact.Presenter {

    /**
     * playDemo fills KEY_DEMO_TITLE and KEY_DEMO_INFO for the demo device screen; getMoreDemo
     * fills KEY_DEVICE_TYPE and KEY_DEMO_LIST.
     */
    public static final String KEY_DEMO_TITLE = "demo_title";
    public static final String KEY_DEMO_INFO = "demo_info";
    public static final String KEY_DEVICE_TYPE = "device_type";
    public static final String KEY_DEMO_LIST = "demo_list";

    /**
     * View calls from the cloud callback are posted here so they run on the main thread, whatever
     * thread the callback uses.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The demo whose player is open, until the screen comes back. */
    private DemosInfo mPlayingDemo;

    @Override
    public void getData() {
        // Taken once before the request, so both the callback and the posted task work on the same
        // DemoManager.
        DemoManager demo = DeviceListManager.getDefault().getDemo();
        OpenAPIManager.getInstance().getDeviceController().getDemoList(DemoListInfo.class, (code, result, e) -> {
            boolean success = code == JAHttpManager.CODE_SUCCESS;
            if (success) {
                // Only a successful answer replaces the stored list; after a failure the view
                // still gets whatever sections DemoManager already held.
                demo.update(result.getList());
            }
            mHandler.post(() -> {
                X35DemoCenterContact.IView view = getView();
                // The view may have been detached while the request was running.
                if (view == null) {
                    return;
                }
                if (!success) {
                    view.showToast(SrcStringManager.SRC_network_anomalies);
                }
                view.onDataResult(demo.getVideoSections());
            });
        });
    }

    @Override
    public void playDemo(String title, DemosInfo demosInfo) {
        X35DemoCenterContact.IView view = getView();
        if (view == null) {
            return;
        }
        // Set before either branch, so returning from the URL player or from the demo device
        // screen both refresh this item in onNewIntent.
        mPlayingDemo = demosInfo;
        if (!TextUtils.isEmpty(demosInfo.getUrl())) {
            view.playDemoWithUrl(demosInfo.getUrl());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_DEMO_TITLE, title);
            bundle.putSerializable(KEY_DEMO_INFO, demosInfo);
            view.playDemoWithBundle(bundle);
        }
    }

    @Override
    public Bundle getMoreDemo(String deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_TYPE, deviceType);
        // Copied into an ArrayList, which is Serializable, so the bundle carries its own list.
        bundle.putSerializable(KEY_DEMO_LIST, new ArrayList<>(DeviceListManager.getDefault().getDemo().getVideoSectionDemos(deviceType)));
        return bundle;
    }

    @Override
    public void onNewIntent(Intent intent) {
        X35DemoCenterContact.IView view = getView();
        if (view != null && mPlayingDemo != null) {
            view.refreshItem(mPlayingDemo);
        }
        // Cleared in every case, so a later intent with no new playDemo call refreshes nothing.
        mPlayingDemo = null;
    }
}
