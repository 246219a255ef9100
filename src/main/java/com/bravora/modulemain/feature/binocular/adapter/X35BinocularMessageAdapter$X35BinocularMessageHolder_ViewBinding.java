/*
 * Binds the views of one message row to its holder: each required view is looked up under the row
 * root, cast to the field's type and stored on the holder. The row container and the send label
 * also get click listeners that both forward to the holder's onClick. The binding keeps its own
 * references to those two clickable views so that unbind can detach their listeners. Unbind then
 * clears every holder field and can run only once.
 */
package com.bravora.modulemain.feature.binocular.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.adapter.X35BinocularMessageAdapter.X35BinocularMessageHolder;

public class X35BinocularMessageAdapter$X35BinocularMessageHolder_ViewBinding implements Unbinder {
  private X35BinocularMessageHolder target;

  private View systemMessageItemLlView;

  private View sendTvView;

  @UiThread
  public X35BinocularMessageAdapter$X35BinocularMessageHolder_ViewBinding(
      final X35BinocularMessageHolder target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks this view, and the quoted text names the field and
    // the method in the error.
    view = Utils.findRequiredView(source, R.id.system_message_item_ll, "field 'systemMessageItemLl' and method 'onClick'");
    target.systemMessageItemLl = Utils.castView(view, R.id.system_message_item_ll, "field 'systemMessageItemLl'", LinearLayout.class);
    systemMessageItemLlView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, which then
    // decides by view id what the tap means.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.arrowRightIv = Utils.findRequiredViewAsType(source, R.id.arrow_right_iv, "field 'arrowRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35BinocularMessageHolder target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemMessageItemLl = null;
    target.titleTv = null;
    target.playIv = null;
    target.arrowRightIv = null;
    target.sendTv = null;

    systemMessageItemLlView.setOnClickListener(null);
    systemMessageItemLlView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
