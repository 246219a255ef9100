/*
 * Attaches the verify-code tip activity's views. The constructor fills the title and button fields
 * on the target. For the "know it", action and back views it stores each view and sets a debounced
 * listener that forwards to the matching handler. unbind nulls the target first, so a second call
 * throws, and then clears the fields and listeners.
 */
package com.dalvafen.modulelogin.business.tip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class VerifyCodeTipActivity_ViewBinding implements Unbinder {
  private VerifyCodeTipActivity target;

  private View knowItView;

  private View actionView;

  private View backView;

  @UiThread
  public VerifyCodeTipActivity_ViewBinding(VerifyCodeTipActivity target) {
    // Looks up views under the decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeTipActivity_ViewBinding(final VerifyCodeTipActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.verify_code_tip_title, "field 'mTitleTv'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView and throws with the field name otherwise.
    view = Utils.findRequiredView(source, R.id.know_it_tv, "field 'mKnowItTv' and method 'onKnowItClick'");
    target.mKnowItTv = Utils.castView(view, R.id.know_it_tv, "field 'mKnowItTv'", TextView.class);
    knowItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowItClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_tv, "field 'mActionTv' and method 'onPswLoginClick'");
    target.mActionTv = Utils.castView(view, R.id.action_tv, "field 'mActionTv'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPswLoginClick(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable for clearing its fields after this.target is nulled.
    VerifyCodeTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mKnowItTv = null;
    target.mActionTv = null;

    knowItView.setOnClickListener(null);
    knowItView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
