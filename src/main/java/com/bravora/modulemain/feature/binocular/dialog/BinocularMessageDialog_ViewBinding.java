/*
 * Binds the sheet's root layout, list, title and bottom button to the dialog's fields and routes
 * debounced clicks on that button to onAddClicked. Unbind clears those fields, detaches the
 * listener and throws if it is called twice.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class BinocularMessageDialog_ViewBinding implements Unbinder {
  private BinocularMessageDialog target;

  private View addTvView;

  @UiThread
  public BinocularMessageDialog_ViewBinding(BinocularMessageDialog target) {
    // With no explicit root given, views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BinocularMessageDialog_ViewBinding(final BinocularMessageDialog target, View source) {
    this.target = target;

    View view;
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", JARecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // This is a required lookup, so a layout without add_tv fails here, and the quoted text names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onAddClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BinocularMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLl = null;
    target.messageRv = null;
    target.titleTv = null;
    target.addTv = null;

    // The binding kept its own reference to the button because the dialog's field for it is
    // already nulled above.
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
