/*
 * Connects BaseResendVerifyActivity's annotated fields and click handlers to views found under a
 * root view, and undoes that wiring in unbind. Each required lookup fails with a message naming
 * the field or method if the view is missing or has the wrong type. Clicks on the result layout
 * and the back arrow go through debouncing listeners to onClickResultLayout and onClickBack.
 * unbind nulls the fields, detaches the listeners and may run only once.
 */
package com.dalvafen.modulelogin.business.security;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public class BaseResendVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private BaseResendVerifyActivity target;

  /**
   * Views that carry click listeners are kept so unbind can detach those listeners.
   */
  private View resultLayoutView;

  private View backView;

  public BaseResendVerifyActivity_ViewBinding(BaseResendVerifyActivity target) {
    // The window's decor view is used as the search root, so every view in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public BaseResendVerifyActivity_ViewBinding(final BaseResendVerifyActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'mSubTitleTv'", TextView.class);
    target.mJAVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mJAVerifyCodeEdt'", JALoginEditText.class);
    target.mJAPswEdt = Utils.findRequiredViewAsType(source, R.id.psw_edt, "field 'mJAPswEdt'", JALoginEditText.class);
    target.mJAPswEnsureEdt = Utils.findRequiredViewAsType(source, R.id.psw_ensure_edt, "field 'mJAPswEnsureEdt'", JALoginEditText.class);
    target.mOKButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'mOKButton'", TextView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", TextView.class);
    View view;
    // The same view serves as both the mResultLayout field and the click source; castView checks
    // that it is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.result_layout, "field 'mResultLayout' and method 'onClickResultLayout'");
    target.mResultLayout = Utils.castView(view, R.id.result_layout, "field 'mResultLayout'", FrameLayout.class);
    resultLayoutView = view;
    // A debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResultLayout(p0);
      }
    });
    // The back arrow is bound only for its click handler and has no field.
    view = Utils.findRequiredView(source, R.id.common_title_back_iv, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseResendVerifyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mJAVerifyCodeEdt = null;
    target.mJAPswEdt = null;
    target.mJAPswEnsureEdt = null;
    target.mOKButton = null;
    target.mResultView = null;
    target.mResultLayout = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    resultLayoutView.setOnClickListener(null);
    resultLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
