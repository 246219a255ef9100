/*
 * Wires the back arrow of the cancellation screens to onClickBack through ButterKnife, and undoes
 * that wiring in unbind.
 */
package com.bradelor.moduleperson.business.cancellation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BaseCancellationConfirmActivity_ViewBinding implements Unbinder {
  private BaseCancellationConfirmActivity target;

  private View viewBack;

  @UiThread
  public BaseCancellationConfirmActivity_ViewBinding(BaseCancellationConfirmActivity target) {
    // Binding to the activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCancellationConfirmActivity_ViewBinding(final BaseCancellationConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // The view must exist in the layout; the string names the method in the error raised when it
    // is missing.
    view = Utils.findRequiredView(source, R.id.common_title_back_iv, "method 'onClickBack'");
    viewBack = view;
    // The debouncing listener drops rapid repeated taps, so back is not pressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding is allowed only once; the nulled target marks it as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
