/*
 * Wires the tutorial card holder to its layout. The constructor stores the content frame and the
 * title, and sends debounced taps on the frame to clickContent. unbind clears both fields and
 * detaches the listener, and a second unbind call throws.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DeviceListAdapter$TeachViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.TeachViewHolder target;

  private View view7f0c03b6;

  public X35DeviceListAdapter$TeachViewHolder_ViewBinding(final X35DeviceListAdapter.TeachViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The whole content frame is the tap target, while the title view only displays text.
    view = Utils.findRequiredView(source, R.id.content_fl, "field 'mContentFl' and method 'clickContent'");
    target.mContentFl = Utils.castView(view, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
    view7f0c03b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    X35DeviceListAdapter.TeachViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentFl = null;
    target.mTitleTv = null;

    // The listener is removed from the stored view because the holder's own frame field was
    // already nulled above.
    view7f0c03b6.setOnClickListener(null);
    view7f0c03b6 = null;
  }
}
