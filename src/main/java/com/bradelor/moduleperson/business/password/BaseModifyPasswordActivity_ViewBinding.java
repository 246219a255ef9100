/*
 * Connects the back icon in the title bar to onClickBack through a debouncing click listener, and
 * removes that link again on unbind.
 */
package com.bradelor.moduleperson.business.password;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BaseModifyPasswordActivity_ViewBinding implements Unbinder {
  private BaseModifyPasswordActivity target;

  private View view12a2;

  @UiThread
  public BaseModifyPasswordActivity_ViewBinding(BaseModifyPasswordActivity target) {
    // Uses the window's decor view as the root to search for the icon.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseModifyPasswordActivity_ViewBinding(final BaseModifyPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_back_iv, "method 'onClickBack'");
    view12a2 = view;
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
    // A second unbind throws; clearing the listener means the icon no longer holds a reference to
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view12a2.setOnClickListener(null);
    view12a2 = null;
  }
}
