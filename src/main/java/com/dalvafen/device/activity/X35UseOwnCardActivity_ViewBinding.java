/*
 * Binds X35UseOwnCardActivity's layout into its fields and click handlers (written by hand in the
 * style of the generated bindings): the instruction text, next, and the check row with its box
 * and reminder. unbind clears the fields and listeners, and throws if it is called a second time.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * Each instance binds one X35UseOwnCardActivity, and target stays set until unbind.
 */
public class X35UseOwnCardActivity_ViewBinding implements Unbinder {
  private X35UseOwnCardActivity target;

  /**
   * nextView and checkView keep the two clickable views so unbind can take their listeners off.
   */
  private View nextView;

  private View checkView;

  /**
   * Looks up all ids under the window's decor view.
   */
  public X35UseOwnCardActivity_ViewBinding(X35UseOwnCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listeners below can call into it.
   */
  public X35UseOwnCardActivity_ViewBinding(final X35UseOwnCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with its description string if the id is missing or
    // the view has the wrong type.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.src_device_tv_content, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'clickNext'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext(p0);
      }
    });
    // The whole check row, not the box, takes the click and calls clickCheck; mCheckIv and
    // mRemindTv below are bound only as fields.
    view = Utils.findRequiredView(source, R.id.check_ll, "field 'mCheckLl' and method 'clickCheck'");
    target.mCheckLl = Utils.castView(view, R.id.check_ll, "field 'mCheckLl'", LinearLayout.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCheck(p0);
      }
    });
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'mCheckIv'", ImageView.class);
    target.mRemindTv = Utils.findRequiredViewAsType(source, R.id.remind_tv, "field 'mRemindTv'", TextView.class);
  }

  @Override
  public void unbind() {
    X35UseOwnCardActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mNextTv = null;
    target.mCheckLl = null;
    target.mCheckIv = null;
    target.mRemindTv = null;

    // Both debounced listeners are removed so the views stop referencing the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
