/*
 * Binds X35ConfigFailedActivity's layout into its fields and click handlers (written by hand in
 * the style of the generated bindings): the reason texts, the add-again and other-way buttons,
 * help, contact and the back arrow. unbind clears the fields and listeners, and throws if it is
 * called a second time.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * Holds the activity only while bound: the constructor fills its fields and listeners, and unbind
 * empties them and clears target, which marks the binding as used up.
 */
public class X35ConfigFailedActivity_ViewBinding implements Unbinder {
  private X35ConfigFailedActivity target;

  /**
   * This and the other view fields below keep each clickable view, so unbind can remove its
   * listener after the activity's own fields are nulled; views bound only for a field need none.
   */
  private View viewDevIvPhotoTitle;

  private View viewDevTvCancel;

  private View viewDevTvOneFailedReasonLessText;

  private View viewDevTvTwoFailedReasonLessText;

  private View viewDevTvThreeFailedReasonLessText;

  private View viewDevTvSecondaryFailedReAdd;

  private View viewDevTvContactEm;

  private View viewDevTvSecFailedReAdd;

  private View viewDevTvReAdd;

  /**
   * Searches under the window's decor view, so every id must be in the activity's content.
   */
  public X35ConfigFailedActivity_ViewBinding(X35ConfigFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final here because each anonymous listener below captures it.
   */
  public X35ConfigFailedActivity_ViewBinding(final X35ConfigFailedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string when the id is
    // absent; this arrow only triggers onClickCancel and sets no field.
    view = Utils.findRequiredView(source, R.id.dev_iv_photo_title, "method 'onClickCancel'");
    viewDevIvPhotoTitle = view;
    // DebouncingOnClickListener ignores any click that comes before the main thread re-enables
    // clicks after the current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    // The view with id dev_tv_cancel becomes mHelpTv and its click goes to onClickHelp; castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.dev_tv_cancel, "field 'mHelpTv' and method 'onClickHelp'");
    target.mHelpTv = Utils.castView(view, R.id.dev_tv_cancel, "field 'mHelpTv'", TextView.class);
    viewDevTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp(p0);
      }
    });
    // Text only, with no click.
    target.mHearTv = Utils.findRequiredViewAsType(source, R.id.dev_tv_hear, "field 'mHearTv'", TextView.class);
    // Each of the three reason texts has its own handler; the third calls onReasonOThreeClick as
    // it is named.
    view = Utils.findRequiredView(source, R.id.dev_tv_one_failed_reason_less_text, "field 'mReason1Tv' and method 'onReasonOneClick'");
    target.mReason1Tv = Utils.castView(view, R.id.dev_tv_one_failed_reason_less_text, "field 'mReason1Tv'", TextView.class);
    viewDevTvOneFailedReasonLessText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonOneClick(p0);
      }
    });
    // The same steps as above: find, cast into mReason2Tv, keep the view, attach the handler.
    view = Utils.findRequiredView(source, R.id.dev_tv_two_failed_reason_less_text, "field 'mReason2Tv' and method 'onReasonTwoClick'");
    target.mReason2Tv = Utils.castView(view, R.id.dev_tv_two_failed_reason_less_text, "field 'mReason2Tv'", TextView.class);
    viewDevTvTwoFailedReasonLessText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_tv_three_failed_reason_less_text, "field 'mReason3Tv' and method 'onReasonOThreeClick'");
    target.mReason3Tv = Utils.castView(view, R.id.dev_tv_three_failed_reason_less_text, "field 'mReason3Tv'", TextView.class);
    viewDevTvThreeFailedReasonLessText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonOThreeClick(p0);
      }
    });
    // dev_tv_secondary_failed_re_add is the other-way button, bound to onClickOtherWay.
    view = Utils.findRequiredView(source, R.id.dev_tv_secondary_failed_re_add, "field 'mOtherWayTv' and method 'onClickOtherWay'");
    target.mOtherWayTv = Utils.castView(view, R.id.dev_tv_secondary_failed_re_add, "field 'mOtherWayTv'", TextView.class);
    viewDevTvSecondaryFailedReAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtherWay(p0);
      }
    });
    // Contact text: field mContactTv, handler onClickContact.
    view = Utils.findRequiredView(source, R.id.dev_tv_contact_em, "field 'mContactTv' and method 'onClickContact'");
    target.mContactTv = Utils.castView(view, R.id.dev_tv_contact_em, "field 'mContactTv'", TextView.class);
    viewDevTvContactEm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact(p0);
      }
    });
    // Taken as a plain View, so no type check is made.
    target.mDividerView = Utils.findRequiredView(source, R.id.dev_v_divider, "field 'mDividerView'");
    // The cast inside findRequiredViewAsType throws if dev_nsv_reason_items is not a
    // NestedScrollView.
    target.mFirstReasonNsv = Utils.findRequiredViewAsType(source, R.id.dev_nsv_reason_items, "field 'mFirstReasonNsv'", NestedScrollView.class);
    // This button and dev_tv_re_add below both call onClickReAdd; only this one is kept as a
    // field.
    view = Utils.findRequiredView(source, R.id.dev_tv_sec_failed_re_add, "field 'mFirstFailedReAddTv' and method 'onClickReAdd'");
    target.mFirstFailedReAddTv = Utils.castView(view, R.id.dev_tv_sec_failed_re_add, "field 'mFirstFailedReAddTv'", TextView.class);
    viewDevTvSecFailedReAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReAdd(p0);
      }
    });
    // These four views of the repeat-failure panel are looked up for their fields only.
    target.mReFailedLl = Utils.findRequiredViewAsType(source, R.id.dev_ll_failed_check_contact, "field 'mReFailedLl'", LinearLayout.class);
    target.mReFailedReasonTv = Utils.findRequiredViewAsType(source, R.id.dev_tv_reason_one, "field 'mReFailedReasonTv'", TextView.class);
    target.mReFailedReason1Tv = Utils.findRequiredViewAsType(source, R.id.dev_tv_one_failed_reason_text, "field 'mReFailedReason1Tv'", TextView.class);
    target.mReFailedReason2Tv = Utils.findRequiredViewAsType(source, R.id.dev_tv_two_failed_reason_text, "field 'mReFailedReason2Tv'", TextView.class);
    // Bound for its click only; no field in the activity refers to it.
    view = Utils.findRequiredView(source, R.id.dev_tv_re_add, "method 'onClickReAdd'");
    viewDevTvReAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReAdd(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    X35ConfigFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, fourteen in all, so the activity keeps no
    // view after unbind.
    target.mHelpTv = null;
    target.mHearTv = null;
    target.mReason1Tv = null;
    target.mReason2Tv = null;
    target.mReason3Tv = null;
    target.mOtherWayTv = null;
    target.mContactTv = null;
    target.mDividerView = null;
    target.mFirstReasonNsv = null;
    target.mFirstFailedReAddTv = null;
    target.mReFailedLl = null;
    target.mReFailedReasonTv = null;
    target.mReFailedReason1Tv = null;
    target.mReFailedReason2Tv = null;

    // Listeners are cleared through the views kept here, nine in all, matching the nine
    // setOnClickListener calls above.
    viewDevIvPhotoTitle.setOnClickListener(null);
    viewDevIvPhotoTitle = null;
    viewDevTvCancel.setOnClickListener(null);
    viewDevTvCancel = null;
    viewDevTvOneFailedReasonLessText.setOnClickListener(null);
    viewDevTvOneFailedReasonLessText = null;
    viewDevTvTwoFailedReasonLessText.setOnClickListener(null);
    viewDevTvTwoFailedReasonLessText = null;
    viewDevTvThreeFailedReasonLessText.setOnClickListener(null);
    viewDevTvThreeFailedReasonLessText = null;
    viewDevTvSecondaryFailedReAdd.setOnClickListener(null);
    viewDevTvSecondaryFailedReAdd = null;
    viewDevTvContactEm.setOnClickListener(null);
    viewDevTvContactEm = null;
    viewDevTvSecFailedReAdd.setOnClickListener(null);
    viewDevTvSecFailedReAdd = null;
    // Clearing the listener drops the anonymous class that holds the final target, so the view no
    // longer reaches the activity.
    viewDevTvReAdd.setOnClickListener(null);
    viewDevTvReAdd = null;
  }
}
