/*
 * Binds SelectDeviceAdCloudDialog's views. The constructor stores the wheel in the dialog's
 * wheelView field, then puts debounced click listeners on confirm_btn and close_iv that call
 * onConfirmClick and onCloseClick. Both buttons are kept so that unbind can clear the field and
 * detach both listeners. unbind throws if called a second time.
 */
package com.bravora.modulemain.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.bravora.modulemain.R;

public class SelectDeviceAdCloudDialog_ViewBinding implements Unbinder {
    private SelectDeviceAdCloudDialog target;

    private View view15b6;
    private View view1505;

    public SelectDeviceAdCloudDialog_ViewBinding(SelectDeviceAdCloudDialog target) {
        // Searches from the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectDeviceAdCloudDialog_ViewBinding(final SelectDeviceAdCloudDialog target, View source) {
        this.target = target;

        View view;
        // Throws if wheel_view is missing or is not a WheelView.
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClick'");
        view15b6 = view;
        // The debouncing wrapper suppresses rapid repeat clicks, on top of the loading-dialog
        // check in canSupport.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseClick'");
        view1505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectDeviceAdCloudDialog target = this.target;
        // A second unbind throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelView = null;

        // Removing both listeners drops the buttons' references back to the dialog.
        view15b6.setOnClickListener(null);
        view15b6 = null;
        view1505.setOnClickListener(null);
        view1505 = null;
    }
}
