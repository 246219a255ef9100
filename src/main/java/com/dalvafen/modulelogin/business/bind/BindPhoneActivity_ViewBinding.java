/*
 * Wires BindPhoneActivity's OK button to onClickOK through ButterKnife, on top of the bindings its
 * base class sets up. The debouncing listener drops taps that come in quick succession. unbind
 * clears this listener and its view reference before the base class releases its own, and throws
 * if it is called a second time.
 */
package com.dalvafen.modulelogin.business.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.security.BaseResendVerifyActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseResendVerifyActivity_ViewBinding {
  private BindPhoneActivity target;

  private View okButton;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Binds against the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClickOK'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOK(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null here, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButton.setOnClickListener(null);
    okButton = null;

    super.unbind();
  }
}
