/*
 * Handles a click by sending the owning display fragment, through ContactBridge, a Bundle flagged
 * with "iot_on_trail_count_play". It then resets the fragment's trial tip counter to the
 * presenter's per-play trial value.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalvafen.bussiness.bus.ContactBridge;

class TrialCountOnClickListener implements View.OnClickListener {
    final X35DisplayFloatFragment fragment;

    /**
     * Creates an instance of {@code TrialCountOnClickListener}.
     *
     * @param fragment fragment that receives the trial play request.
     */
    TrialCountOnClickListener(X35DisplayFloatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("iot_on_trail_count_play", true);
        ContactBridge.send(fragment,bundle);
            // When the tip target is null the counter reset is skipped, but the bridge message has
            // already gone out either way.
            if (fragment.trialTipsTarget != null) {
                fragment.trialTipsTarget.resetCountWithMax(fragment.mFloatWidgetPresenter.getIOTOnTrialPlayOnce ());
            }

    }
}
