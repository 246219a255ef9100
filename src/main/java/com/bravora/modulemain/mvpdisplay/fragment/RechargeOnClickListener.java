package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalvafen.bussiness.bus.ContactBridge;

class RechargeOnClickListener implements View.OnClickListener {
    final X35DisplayFloatFragment fragment;

    /**
     * Creates an instance of {@code RechargeOnClickListener}.
     *
     * @param fragment fragment that receives the recharge request.
     */
    RechargeOnClickListener(X35DisplayFloatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only signals the fragment. The key must match the receiver's spelling exactly, including
        // "trail".
        Bundle bundle = new Bundle();
        bundle.putBoolean("iot_on_trail_recharge", true);
        ContactBridge.send(fragment,bundle);
    }
}
