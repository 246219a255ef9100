/*
 * Wires ReceiveAdCloudSuccessDialog ButterKnife-style. The constructor stores desc_tv in the
 * dialog's descTv field and puts a debounced click listener on confirm_btn that calls
 * onReceiveBenefitsClick, keeping that button so unbind can detach it. unbind clears the field and
 * the listener, and may run only once.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class ReceiveAdCloudSuccessDialog_ViewBinding implements Unbinder {
    private ReceiveAdCloudSuccessDialog target;

    private View view15b6;

    public ReceiveAdCloudSuccessDialog_ViewBinding(ReceiveAdCloudSuccessDialog target) {
        // Searches from the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiveAdCloudSuccessDialog_ViewBinding(final ReceiveAdCloudSuccessDialog target, View source) {
        this.target = target;

        View view;
        // findRequired lookups throw when the id is absent from the tree instead of leaving the
        // field null.
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onReceiveBenefitsClick'");
        view15b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReceiveBenefitsClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveAdCloudSuccessDialog target = this.target;
        // A second unbind throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descTv = null;

        // Detaching the listener drops the button's reference back to the dialog.
        view15b6.setOnClickListener(null);
        view15b6 = null;
    }
}
