/*
 * Sets the description view and puts debouncing click listeners on the confirm button and the
 * close icon, which call onConfirmClick and onNextTimeClick on the dialog. The two clicked views
 * are kept so unbind can remove their listeners, and unbind may run only once.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds DeviceBindSuccessDialog's text and its confirm and close buttons, which both dismiss.
 */
public class DeviceBindSuccessDialog_ViewBinding implements Unbinder {
  private DeviceBindSuccessDialog target;

  private View view15b6;

  private View view1505;

  public DeviceBindSuccessDialog_ViewBinding(DeviceBindSuccessDialog target) {
    // The one-argument form searches the dialog's whole decor view, so the dialog's content has to
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBindSuccessDialog_ViewBinding(final DeviceBindSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // A required view that is missing makes binding throw.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClick'");
    view15b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onNextTimeClick'");
    view1505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBindSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;

    // Removing the listeners stops late clicks from reaching the dialog after unbind.
    view15b6.setOnClickListener(null);
    view15b6 = null;
    view1505.setOnClickListener(null);
    view1505 = null;
  }
}
