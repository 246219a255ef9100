/*
 * Wires an AlertMessageListLandPopupWindow to the views inside a given root view, in the form
 * ButterKnife generates. The constructor looks up each required id in source, stores typed
 * references in the target's fields, and attaches click listeners that forward to the target's
 * handler methods. Views that get listeners are also kept here so that unbind can detach them
 * later. unbind may be called at most once after construction; it clears the target's fields and
 * every listener set here.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class AlertMessageListLandPopupWindow_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AlertMessageListLandPopupWindow target;

  /**
   * Kept only so unbind can remove the listener; there is one such field for each view given a
   * click handler.
   */
  private View filterIvView;

  private View nextIvView;

  private View previousIvView;

  private View binocularFilterIvView;

  private View titleBackIvView;

  public AlertMessageListLandPopupWindow_ViewBinding(AlertMessageListLandPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from
    // source, so the layout must contain every id used here.
    target.mRecyclerViewLand = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview_land, "field 'mRecyclerViewLand'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_iv, "field 'mFilterIv' and method 'onFilterClicked'");
    target.mFilterIv = Utils.castView(view, R.id.filter_iv, "field 'mFilterIv'", ImageView.class);
    filterIvView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so rapid taps do not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterClicked(clickedView);
      }
    });
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_iv, "field 'mNextIv' and method 'onNextClicked'");
    target.mNextIv = Utils.castView(view, R.id.next_iv, "field 'mNextIv'", ImageView.class);
    nextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClicked(clickedView);
      }
    });
    target.mNoMessageViewLand = Utils.findRequiredViewAsType(source, R.id.no_alert_message_land, "field 'mNoMessageViewLand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.previous_iv, "field 'mPreviousIv' and method 'onPreviousClicked'");
    target.mPreviousIv = Utils.castView(view, R.id.previous_iv, "field 'mPreviousIv'", ImageView.class);
    previousIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPreviousClicked(clickedView);
      }
    });
    target.mMessageFilterLandRl = Utils.findRequiredViewAsType(source, R.id.message_filter_land_rl, "field 'mMessageFilterLandRl'", RelativeLayout.class);
    target.mTitleBinocularLandLl = Utils.findRequiredViewAsType(source, R.id.title_binocular_land_ll, "field 'mTitleBinocularLandLl'", LinearLayout.class);
    // This view is bound only for its click and has no target field; it shares onFilterClicked
    // with filter_iv, so both icons reach the same handler.
    view = Utils.findRequiredView(source, R.id.binocular_filter_iv, "method 'onFilterClicked'");
    binocularFilterIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onBackClicked'");
    titleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AlertMessageListLandPopupWindow target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewLand = null;
    target.mFilterIv = null;
    target.mDateTv = null;
    target.mNextIv = null;
    target.mNoMessageViewLand = null;
    target.mPreviousIv = null;
    target.mMessageFilterLandRl = null;
    target.mTitleBinocularLandLl = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listener classes after unbinding.
    filterIvView.setOnClickListener(null);
    filterIvView = null;
    nextIvView.setOnClickListener(null);
    nextIvView = null;
    previousIvView.setOnClickListener(null);
    previousIvView = null;
    binocularFilterIvView.setOnClickListener(null);
    binocularFilterIvView = null;
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
