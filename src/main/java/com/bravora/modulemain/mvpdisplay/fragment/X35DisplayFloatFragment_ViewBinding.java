/*
 * Binds the floating-overlay views of X35DisplayFloatFragment from a root view into the fragment's
 * fields and wires three debounced click handlers: play, channel selector and the mobile-data tip
 * close icon. The constructor does every lookup at once, in declaration order, using Butter
 * Knife's required lookups, so every id must exist in the layout under source. unbind reverses the
 * work: it clears every fragment field, then detaches the three listeners through the views kept
 * in this object. unbind may run only once per instance, because it nulls target before clearing
 * anything.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;

public class X35DisplayFloatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as already
   * cleared.
   */
  private X35DisplayFloatFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still reach the view and remove its
   * listener after that field has been nulled.
   */
  private View viewDisplayFloatPlayIv;

  private View viewDisplayFloatChnLl;

  /**
   * The only reference to this view: the fragment has no field for it, so this is the one handle
   * unbind has to detach its listener.
   */
  private View viewCancelMobileDataTipsIv;

  /**
   * Each required lookup throws if its id is missing under source. Binding then stops partway, and
   * the fields assigned before the failure stay set. The quoted string only names the field or
   * method in that error message.
   */
  public X35DisplayFloatFragment_ViewBinding(final X35DisplayFloatFragment target, View source) {
    this.target = target;

    target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.display_float_record_status_v, "field 'mDisplayFloatRecordStatusV'");
    target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    target.mDisplayFloatPageTv = Utils.findRequiredViewAsType(source, R.id.display_float_page_tv, "field 'mDisplayFloatPageTv'", TextView.class);
    target.mDisplayFloatPageLl = Utils.findRequiredViewAsType(source, R.id.display_float_page_ll, "field 'mDisplayFloatPageLl'", LinearLayout.class);
    // One lookup serves both the field and the click handler. Its description names both, so a
    // missing id is reported against either use.
    View view = Utils.findRequiredView(source, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv' and method 'onPlayClicked'");
    // castView checks the found view against ImageView and throws on a mismatch rather than
    // assigning a wrong type.
    target.mDisplayFloatPlayIv = Utils.castView(view, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv'", ImageView.class);
    viewDisplayFloatPlayIv = view;
    // The debounced listener drops repeat taps that arrive before the main thread has handled the
    // first one. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayClicked(clicked);
      }
    });
    target.mDisplayFloatFastRePlayLl = Utils.findRequiredViewAsType(source, R.id.display_float_fast_ll, "field 'mDisplayFloatFastRePlayLl'", LinearLayout.class);
    target.mDisplayFloatFastRePlayIv = Utils.findRequiredViewAsType(source, R.id.display_float_fast_iv, "field 'mDisplayFloatFastRePlayIv'", ImageView.class);
    target.mDisplayFloatBatteryLl = Utils.findRequiredViewAsType(source, R.id.display_float_battery_ll, "field 'mDisplayFloatBatteryLl'", LinearLayout.class);
    target.mDisplayFloatBatteryBv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_bv, "field 'mDisplayFloatBatteryBv'", BatteryView.class);
    target.mDisplayFloatBatteryTv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_tv, "field 'mDisplayFloatBatteryTv'", TextView.class);
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    target.mFloatContainerFl = Utils.findRequiredViewAsType(source, R.id.float_tip_container_fl, "field 'mFloatContainerFl'", FrameLayout.class);
    target.mDisplayFloatSceenZoomTV = Utils.findRequiredViewAsType(source, R.id.display_float_sceen_zoom_tv, "field 'mDisplayFloatSceenZoomTV'", TextView.class);
    target.mMobileDataTipsLl = Utils.findRequiredViewAsType(source, R.id.mobile_data_tips_ll, "field 'mMobileDataTipsLl'", LinearLayout.class);
    target.mMobileDataTipsTv = Utils.findRequiredViewAsType(source, R.id.mobile_data_tips_tv, "field 'mMobileDataTipsTv'", TextView.class);
    // The local view variable is reused for each clickable view. The value saved here is the one
    // unbind later detaches.
    view = Utils.findRequiredView(source, R.id.display_float_chn_ll, "field 'mFloatChnLl' and method 'onChannelClicked'");
    target.mFloatChnLl = Utils.castView(view, R.id.display_float_chn_ll, "field 'mFloatChnLl'", LinearLayout.class);
    viewDisplayFloatChnLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChannelClicked(clicked);
      }
    });
    target.mFloatChnTv = Utils.findRequiredViewAsType(source, R.id.display_float_chn_tv, "field 'mFloatChnTv'", TextView.class);
    target.mRecordTotalTimeLl = Utils.findRequiredViewAsType(source, R.id.display_record_total_time_ll, "field 'mRecordTotalTimeLl'", LinearLayout.class);
    target.mRecordTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.display_record_total_time_tv, "field 'mRecordTotalTimeTv'", TextView.class);
    target.mTimebarMoveTimeLl = Utils.findRequiredViewAsType(source, R.id.display_timebar_move_time_ll, "field 'mTimebarMoveTimeLl'", LinearLayout.class);
    target.mTimebarMoveTimeTv = Utils.findRequiredViewAsType(source, R.id.display_timebar_move_time_tv, "field 'mTimebarMoveTimeTv'", TextView.class);
    target.innerText = Utils.findRequiredViewAsType(source, R.id.innerText, "field 'innerText'", TextView.class);
    target.mOuterCircle = Utils.findRequiredView(source, R.id.outerCircle, "field 'mOuterCircle'");
    target.mInnerCircle = Utils.findRequiredView(source, R.id.innerCircle, "field 'mInnerCircle'");
    target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.digital_zoom_layout, "field 'zoomLayout'", ConstraintLayout.class);
    target.mDisplayFloatSignalNumberLl = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_ll, "field 'mDisplayFloatSignalNumberLl'", LinearLayout.class);
    target.mDisplayFloatSignalNumberIv = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_iv, "field 'mDisplayFloatSignalNumberIv'", ImageView.class);
    target.mDisplayFloatSignalNumberTv = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_tv, "field 'mDisplayFloatSignalNumberTv'", TextView.class);
    // No castView call and no fragment field here: this view is looked up only to receive the
    // close handler.
    view = Utils.findRequiredView(source, R.id.cancel_mobile_data_tips_iv, "method 'onClickedCancelMobileDataTips'");
    viewCancelMobileDataTipsIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no argument, so the clicked view is not passed on, unlike the play and
        // channel handlers.
        target.onClickedCancelMobileDataTips();
      }
    });
  }

  @Override
  public void unbind() {
    X35DisplayFloatFragment target = this.target;
    // A second call reaches this check with target already null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any cleanup, so a later call fails fast even if the clearing below
    // is interrupted.
    this.target = null;

    // Nulling each field leaves the fragment holding no reference into the bound view hierarchy.
    // The order matches the constructor.
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mDisplayFloatPageTv = null;
    target.mDisplayFloatPageLl = null;
    target.mDisplayFloatPlayIv = null;
    target.mDisplayFloatFastRePlayLl = null;
    target.mDisplayFloatFastRePlayIv = null;
    target.mDisplayFloatBatteryLl = null;
    target.mDisplayFloatBatteryBv = null;
    target.mDisplayFloatBatteryTv = null;
    target.mDisplayFloatFl = null;
    target.mFloatContainerFl = null;
    target.mDisplayFloatSceenZoomTV = null;
    target.mMobileDataTipsLl = null;
    target.mMobileDataTipsTv = null;
    target.mFloatChnLl = null;
    target.mFloatChnTv = null;
    target.mRecordTotalTimeLl = null;
    target.mRecordTotalTimeTv = null;
    target.mTimebarMoveTimeLl = null;
    target.mTimebarMoveTimeTv = null;
    target.innerText = null;
    target.mOuterCircle = null;
    target.mInnerCircle = null;
    target.zoomLayout = null;
    target.mDisplayFloatSignalNumberLl = null;
    target.mDisplayFloatSignalNumberIv = null;
    target.mDisplayFloatSignalNumberTv = null;

    // Listeners are removed here because each one captures target; leaving them on the views would
    // keep the fragment reachable from its old views.
    viewDisplayFloatPlayIv.setOnClickListener(null);
    viewDisplayFloatPlayIv = null;
    viewDisplayFloatChnLl.setOnClickListener(null);
    viewDisplayFloatChnLl = null;
    viewCancelMobileDataTipsIv.setOnClickListener(null);
    viewCancelMobileDataTipsIv = null;
  }
}
