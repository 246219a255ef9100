/*
 * Binds the landscape event-control fragment's views from a root view into its fields: the
 * date-time bar, two recycler lists, the bottom bar, a loading view, the scale images, the live
 * label and the back frame. It also wires debounced click handlers for back and live. The
 * constructor performs every required lookup at once; unbind clears the fields and then detaches
 * both listeners, and it may be called only once.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35DateTimeBarView;

public class X35EventControl4LandFragment_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; a second unbind call detects this and throws.
   */
  private X35EventControl4LandFragment target;

  private View viewTitleBackFl;

  /**
   * The sole reference to the live row; the fragment keeps no field for it, so unbind needs this
   * copy to remove its listener.
   */
  private View viewDisplayLiveLandLl;

  /**
   * Each required lookup throws if its id is absent under source, which leaves the earlier fields
   * already assigned.
   */
  public X35EventControl4LandFragment_ViewBinding(final X35EventControl4LandFragment target, View source) {
    this.target = target;

    target.mDateTimeBar = Utils.findRequiredViewAsType(source, R.id.playback_time_land_dtv, "field 'mDateTimeBar'", X35DateTimeBarView.class);
    target.mDisplayFunctionEventControlLandRv = Utils.findRequiredViewAsType(source, R.id.display_function_event_control_land_rv, "field 'mDisplayFunctionEventControlLandRv'", JARecyclerView.class);
    target.mPlaybackBottomLandLL = Utils.findRequiredViewAsType(source, R.id.playback_bottom_land_ll, "field 'mPlaybackBottomLandLL'", LinearLayout.class);
    target.mDateLandRv = Utils.findRequiredViewAsType(source, R.id.playback_date_land_rv, "field 'mDateLandRv'", JARecyclerView.class);
    target.mSearchLoadingV = Utils.findRequiredView(source, R.id.playback_search_loading_v, "field 'mSearchLoadingV'");
    target.mScaleImgLeftIv = Utils.findRequiredViewAsType(source, R.id.scale_img_left_iv, "field 'mScaleImgLeftIv'", ImageView.class);
    target.mScaleImgRightIv = Utils.findRequiredViewAsType(source, R.id.scale_img_right_iv, "field 'mScaleImgRightIv'", ImageView.class);
    target.mLiveTv = Utils.findRequiredViewAsType(source, R.id.display_live_land_tv, "field 'mLiveTv'", TextView.class);
    View view;
    // One lookup feeds both the mTitleBackFl field and the back handler; castView throws if the
    // view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    viewTitleBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked(clicked);
      }
    });
    // Looked up only for its click handler, so there is no castView call and no target field.
    view = Utils.findRequiredView(source, R.id.display_live_land_ll, "method 'onLiveClicked'");
    viewDisplayLiveLandLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLiveClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    X35EventControl4LandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above rejects any repeated call.
    this.target = null;

    target.mDateTimeBar = null;
    target.mDisplayFunctionEventControlLandRv = null;
    target.mPlaybackBottomLandLL = null;
    target.mDateLandRv = null;
    target.mSearchLoadingV = null;
    target.mScaleImgLeftIv = null;
    target.mScaleImgRightIv = null;
    target.mLiveTv = null;
    target.mTitleBackFl = null;

    // Both listeners capture target; removing them stops the old views from keeping the fragment
    // reachable.
    viewTitleBackFl.setOnClickListener(null);
    viewTitleBackFl = null;
    viewDisplayLiveLandLl.setOnClickListener(null);
    viewDisplayLiveLandLl = null;
  }
}
