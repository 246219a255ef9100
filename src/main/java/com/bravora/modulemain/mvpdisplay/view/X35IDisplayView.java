package com.bravora.modulemain.mvpdisplay.view;

import android.app.Dialog;

import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;

/**
 * A control part of the X35 display screen: it gets the surface's render callbacks as well.
 */
public interface X35IDisplayView extends IDisplayView, OnRenderChangedListener {

    Dialog getCalendarDialog(boolean existingOnly);

    void updateDeviceItemAfterExit();
}
