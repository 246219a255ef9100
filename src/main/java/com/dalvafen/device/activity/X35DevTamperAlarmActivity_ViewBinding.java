/*
 * Connects X35DevTamperAlarmActivity's annotated fields and click handlers to views found in a
 * source view, and undoes that in unbind. The open and ignore views fill fields and forward
 * clicks, while the cancel view only forwards clicks to onClickCancel. Each click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. The three view fields keep
 * references so unbind can remove the listeners.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35DevTamperAlarmActivity_ViewBinding implements Unbinder {
  private X35DevTamperAlarmActivity target;

  private View view2131362723;

  private View view2131363541;

  private View view2131363555;

  public X35DevTamperAlarmActivity_ViewBinding(X35DevTamperAlarmActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public X35DevTamperAlarmActivity_ViewBinding(final X35DevTamperAlarmActivity target,
      View source) {
    this.target = target;

    View view;
    // When an id is missing from the layout, the lookup throws an exception naming the field
    // instead of leaving it null.
    target.mConsumerTv = Utils.findRequiredViewAsType(source, R.id.consumer_tv, "field 'mConsumerTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_tv, "field 'mOpenTv' and method 'onClickOpen'");
    target.mOpenTv = Utils.castView(view, R.id.open_tv, "field 'mOpenTv'", TextView.class);
    view2131362723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ignore_tv, "field 'mIgnoreTv' and method 'onClickIgnore'");
    target.mIgnoreTv = Utils.castView(view, R.id.ignore_tv, "field 'mIgnoreTv'", TextView.class);
    view2131363541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIgnore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClickCancel'");
    view2131363555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35DevTamperAlarmActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConsumerTv = null;
    target.mContentTv = null;
    target.mOpenTv = null;
    target.mIgnoreTv = null;

    view2131362723.setOnClickListener(null);
    view2131362723 = null;
    view2131363541.setOnClickListener(null);
    view2131363541 = null;
    view2131363555.setOnClickListener(null);
    view2131363555 = null;
  }
}
