/*
 * Binds the fragment's seven annotated views by resource id and connects the retry button to
 * resetLoadClick through ButterKnife. The constructor looks up each view in source and fails if
 * one is missing. unbind clears those fields and the click listener, and it may run only once.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.modulemain.R;

public class X35SystemMessageFragment_ViewBinding implements Unbinder {
  private X35SystemMessageFragment target;

  /**
   * The retry button view, kept so unbind can remove its click listener.
   */
  private View view7134;

  public X35SystemMessageFragment_ViewBinding(final X35SystemMessageFragment target,
      View source) {
    this.target = target;

    View view;
    target.showSystemMessageLl = Utils.findRequiredViewAsType(source, R.id.system_message_ll, "field 'showSystemMessageLl'", LinearLayout.class);
    target.sysMsgRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'sysMsgRecyclerview'", RecyclerView.class);
    target.noSystemMessageLl = Utils.findRequiredViewAsType(source, R.id.no_system_message_ll, "field 'noSystemMessageLl'", LinearLayout.class);
    target.noSystemMessageIv = Utils.findRequiredViewAsType(source, R.id.no_system_message_iv, "field 'noSystemMessageIv'", ImageView.class);
    target.noMessageTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noMessageTv'", TextView.class);
    // Looked up once as a View so the same object gets both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.reset_load_data, "field 'resetLoadData' and method 'resetLoadClick'");
    target.resetLoadData = Utils.castView(view, R.id.reset_load_data, "field 'resetLoadData'", TextView.class);
    view7134 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap sends a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetLoadClick();
      }
    });
    target.mListContentSrl = Utils.findRequiredViewAsType(source, R.id.list_content_srl, "field 'mListContentSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    X35SystemMessageFragment target = this.target;
    // target also serves as the bound flag: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showSystemMessageLl = null;
    target.sysMsgRecyclerview = null;
    target.noSystemMessageLl = null;
    target.noSystemMessageIv = null;
    target.noMessageTv = null;
    target.resetLoadData = null;
    target.mListContentSrl = null;

    view7134.setOnClickListener(null);
    view7134 = null;
  }
}
