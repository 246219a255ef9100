/*
 * Binds the landscape event-control fragment's views. The constructor finds each required id under
 * the source view and assigns the date bar, lists, loading view, scale arrows and text views to
 * the fragment's fields. It also wires taps on back and live to onBackClicked and onLiveClicked.
 * unbind reverses this once, nulling the fields and detaching both listeners.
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

public class X35LensLinkageDeviceEventControl4LandFragment_ViewBinding implements Unbinder {
  private X35LensLinkageDeviceEventControl4LandFragment target;

  private View titleBackFlView;

  private View liveLlView;

  public X35LensLinkageDeviceEventControl4LandFragment_ViewBinding(final X35LensLinkageDeviceEventControl4LandFragment target,
      View source) {
    this.target = target;

    View view;
    target.mDateTimeBar = Utils.findRequiredViewAsType(source, R.id.playback_time_land_dtv, "field 'mDateTimeBar'", X35DateTimeBarView.class);
    target.mDisplayFunctionEventControlLandRv = Utils.findRequiredViewAsType(source, R.id.display_function_event_control_land_rv, "field 'mDisplayFunctionEventControlLandRv'", JARecyclerView.class);
    target.mPlaybackBottomLandLL = Utils.findRequiredViewAsType(source, R.id.playback_bottom_land_ll, "field 'mPlaybackBottomLandLL'", LinearLayout.class);
    target.mDateLandRv = Utils.findRequiredViewAsType(source, R.id.playback_date_land_rv, "field 'mDateLandRv'", JARecyclerView.class);
    // mSearchLoadingV stays a plain View, so no type check happens for it.
    target.mSearchLoadingV = Utils.findRequiredView(source, R.id.playback_search_loading_v, "field 'mSearchLoadingV'");
    target.mScaleImgLeftIv = Utils.findRequiredViewAsType(source, R.id.scale_img_left_iv, "field 'mScaleImgLeftIv'", ImageView.class);
    target.mScaleImgRightIv = Utils.findRequiredViewAsType(source, R.id.scale_img_right_iv, "field 'mScaleImgRightIv'", ImageView.class);
    target.mLiveTv = Utils.findRequiredViewAsType(source, R.id.display_live_land_tv, "field 'mLiveTv'", TextView.class);
    // castView throws if the view under title_back_fl is not a FrameLayout, so the layout and the
    // field type must change together.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // display_live_land_ll has no field on the fragment; only its click is bound, so the view is
    // held here just to clear that listener later.
    view = Utils.findRequiredView(source, R.id.display_live_land_ll, "method 'onLiveClicked'");
    liveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35LensLinkageDeviceEventControl4LandFragment target = this.target;
    // A null target means unbind already ran, and calling it again is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    titleBackFlView.setOnClickListener(null);
    titleBackFlView = null;
    // Dropping the listener cuts the view's reference to the fragment, which the anonymous
    // listener captures.
    liveLlView.setOnClickListener(null);
    liveLlView = null;
  }
}
