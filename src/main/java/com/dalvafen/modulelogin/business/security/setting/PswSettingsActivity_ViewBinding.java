/*
 * Connects the OK button in the activity's layout to onClickOK through a debouncing click
 * listener, on top of the base activity's bindings, and detaches that listener on unbind.
 */
package com.dalvafen.modulelogin.business.security.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.security.BaseResendVerifyActivity_ViewBinding;

public class PswSettingsActivity_ViewBinding extends BaseResendVerifyActivity_ViewBinding {
  private PswSettingsActivity target;

  private View okButtonView;

  public PswSettingsActivity_ViewBinding(PswSettingsActivity target) {
    // Without a given root view, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PswSettingsActivity_ViewBinding(final PswSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClickOK'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOK(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The button's own listener is cleared before super releases the base bindings.
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    super.unbind();
  }
}
