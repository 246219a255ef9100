/*
 * Finds the device from the "uid_key" argument and reports its 4G trial play length, or -1 when
 * there is no device or the device has no LTE support.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The device behind the layer over the video: its 4G trial play length.
 */
public class FloatWidgetPresenter extends BasePresenter<IBaseView> implements FloatWidgetContact.Presenter {

    private DeviceWrapper mWrapper;

    @Override
    public void setArguments(Bundle args) {
        // A missing DeviceListManager leaves mWrapper null instead of failing, and
        // getIOTOnTrialPlayOnce then returns -1.
        mWrapper = DeviceListManager.getDefault() == null ? null
                : DeviceListManager.getDefault().findDevice(args.getString("uid_key"));
    }

    @Override
    public int getIOTOnTrialPlayOnce() {
        if (mWrapper == null) {
            return -1;
        }
        LTEAPI lte = mWrapper.getLTE();
        return lte.isSupport() ? lte.getIOTOnTrialPlayOnce() : -1;
    }
}
