/*
 * Connects the popup to its inflated content. It puts the required recycler view into the popup's
 * field and routes clicks on add_tv to onClick through a debouncing listener; unbind undoes both.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class BinocularMessageLandPopupWindow_ViewBinding implements Unbinder {
  private BinocularMessageLandPopupWindow target;

  private View view2be;

  /**
   * findRequiredView throws if the source lacks the id, so the layout must contain both
   * recycler_view and add_tv.
   */
  public BinocularMessageLandPopupWindow_ViewBinding(final BinocularMessageLandPopupWindow target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "method 'onClick'");
    // Kept so unbind can detach the listener.
    view2be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BinocularMessageLandPopupWindow target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2be.setOnClickListener(null);
    view2be = null;
  }
}
