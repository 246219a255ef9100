/*
 * Wires the TuyaDevViewHolder card to its item layout. The constructor stores the name, state, id,
 * major frame, scene, share and message views on the holder. It gives the clickable ones debounced
 * listeners that forward to clickMajor, clickScene, clickShare, clickMessage and clickMenu. unbind
 * nulls the holder fields and removes each listener through the view references kept here. The
 * constructor must run first, and unbind may run once.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public class X35DeviceListAdapter$TuyaDevViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.TuyaDevViewHolder target;

  /**
   * Each private view field keeps a clickable child whose listener unbind must later remove.
   */
  private View view7f0c0888;

  private View view7f0c0585;

  private View view7f0c05a9;

  private View view7f0c05a8;

  private View view7f0c0596;

  public X35DeviceListAdapter$TuyaDevViewHolder_ViewBinding(final X35DeviceListAdapter.TuyaDevViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view under any of these ids fails binding with an
    // IllegalStateException naming the quoted field.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.major_fl, "field 'mMajorFl' and method 'clickMajor'");
    target.mMajorFl = Utils.castView(view, R.id.major_fl, "field 'mMajorFl'", FrameLayout.class);
    view7f0c0888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMajor(p0);
      }
    });
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    // Scene taps go to clickScene, a handler the common device card does not bind.
    view = Utils.findRequiredView(source, R.id.scene_tv, "field 'mSceneTv' and method 'clickScene'");
    target.mSceneTv = Utils.castView(view, R.id.scene_tv, "field 'mSceneTv'", ScrollTextView.class);
    view7f0c0585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScene(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'mShareTv' and method 'clickShare'");
    target.mShareTv = Utils.castView(view, R.id.share_tv, "field 'mShareTv'", ScrollTextView.class);
    view7f0c05a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_tv, "field 'mMessageTv' and method 'clickMessage'");
    target.mMessageTv = Utils.castView(view, R.id.message_tv, "field 'mMessageTv'", ScrollTextView.class);
    view7f0c05a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage(p0);
      }
    });
    // The menu icon is bound only for its click, so the holder gets no field for it. The stored
    // view is the only way unbind can reach it, and the error description mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.menu_iv, "method 'clickMenu'");
    view7f0c0596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  /**
   * No field for the menu icon is cleared here because none was assigned, but its listener is
   * still removed below.
   */
  @Override
  public void unbind() {
    X35DeviceListAdapter.TuyaDevViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mStateTv = null;
    target.mMajorFl = null;
    target.mIdTv = null;
    target.mSceneTv = null;
    target.mShareTv = null;
    target.mMessageTv = null;

    // Listeners are removed in the order they were set, and the order has no effect because each
    // removal touches only its own view.
    view7f0c0888.setOnClickListener(null);
    view7f0c0888 = null;
    view7f0c0585.setOnClickListener(null);
    view7f0c0585 = null;
    view7f0c05a9.setOnClickListener(null);
    view7f0c05a9 = null;
    view7f0c05a8.setOnClickListener(null);
    view7f0c05a8 = null;
    view7f0c0596.setOnClickListener(null);
    view7f0c0596 = null;
  }
}
