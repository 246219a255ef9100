/*
 * Wires the add-device row holder to its item layout by looking up the card and the add row inside
 * the given root view and storing them on the holder. Taps on the add row reach the holder's
 * clickAdd through a debounced listener. unbind reverses this and may be called only once per
 * constructed binding.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DeviceListAdapter$AddDevViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.AddDevViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0c001f;

  public X35DeviceListAdapter$AddDevViewHolder_ViewBinding(final X35DeviceListAdapter.AddDevViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mContentCv = Utils.findRequiredViewAsType(source, R.id.content_cv, "field 'mContentCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'mAddLl' and method 'clickAdd'");
    target.mAddLl = Utils.castView(view, R.id.add_ll, "field 'mAddLl'", LinearLayout.class);
    view7f0c001f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35DeviceListAdapter.AddDevViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call throws here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentCv = null;
    target.mAddLl = null;

    view7f0c001f.setOnClickListener(null);
    view7f0c001f = null;
  }
}
