/*
 * Links the tip activity's two clickable views to its handlers: the constructor looks up each view
 * by id and installs a debounced listener that calls the matching method, and unbind detaches
 * those listeners and drops every reference. unbind may run only once.
 */
package com.dalvafen.modulelogin.business.tip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class LoginTipActivity_ViewBinding implements Unbinder {
  private LoginTipActivity target;

  private View backView;

  private View knowItView;

  @UiThread
  public LoginTipActivity_ViewBinding(LoginTipActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTipActivity_ViewBinding(final LoginTipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.common_title_back_iv, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.know_it_tv, "method 'onKnowItClick'");
    knowItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowItClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    knowItView.setOnClickListener(null);
    knowItView = null;
  }
}
