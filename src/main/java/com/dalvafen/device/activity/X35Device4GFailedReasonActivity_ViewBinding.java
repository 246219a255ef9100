/*
 * Connects the fields of X35Device4GFailedReasonActivity to views in a source view: three
 * sections, each with a layout, a title and a content, plus the contact text. Only the contact
 * view gets a click listener, a DebouncingOnClickListener that forwards to onClickContact and
 * drops rapid repeat clicks. unbind clears every field and that listener, and it can run only
 * once.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35Device4GFailedReasonActivity_ViewBinding implements Unbinder {
  private X35Device4GFailedReasonActivity target;

  private View view2131362718;

  public X35Device4GFailedReasonActivity_ViewBinding(X35Device4GFailedReasonActivity target) {
    // The single-argument form searches the activity's decor view, so setContentView must have run
    // first, as it does in onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  public X35Device4GFailedReasonActivity_ViewBinding(final X35Device4GFailedReasonActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view has another type, so the layout and
    // the fields must stay in step.
    target.mDecLayout1 = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_dec_layout_1, "field 'mDecLayout1'", LinearLayout.class);
    target.mTitle1Tv = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_title_1, "field 'mTitle1Tv'", TextView.class);
    target.mContent1Tv = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_content_1, "field 'mContent1Tv'", TextView.class);
    target.mDecLayout2 = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_dec_layout_2, "field 'mDecLayout2'", LinearLayout.class);
    target.mTitle2Tv = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_title_2, "field 'mTitle2Tv'", TextView.class);
    target.mContent2Tv = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_content_2, "field 'mContent2Tv'", TextView.class);
    target.mDecLayout3 = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_dec_layout_3, "field 'mDecLayout3'", LinearLayout.class);
    target.mTitle3Tv = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_title_3, "field 'mTitle3Tv'", TextView.class);
    target.mContent3Tv = Utils.findRequiredViewAsType(source, R.id.failed_reason_4g_content_3, "field 'mContent3Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_us_tv, "field 'mContactUsTv' and method 'onClickContact'");
    target.mContactUsTv = Utils.castView(view, R.id.contact_us_tv, "field 'mContactUsTv'", TextView.class);
    // Kept so unbind can detach the listener from this view.
    view2131362718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35Device4GFailedReasonActivity target = this.target;
    // Throws on a second call; the activity nulls its Unbinder after unbinding to avoid that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDecLayout1 = null;
    target.mTitle1Tv = null;
    target.mContent1Tv = null;
    target.mDecLayout2 = null;
    target.mTitle2Tv = null;
    target.mContent2Tv = null;
    target.mDecLayout3 = null;
    target.mTitle3Tv = null;
    target.mContent3Tv = null;
    target.mContactUsTv = null;

    view2131362718.setOnClickListener(null);
    view2131362718 = null;
  }
}
