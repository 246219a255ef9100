/*
 * Binds the event-control fragment's views. The constructor looks up every required id under the
 * source view and fills the fragment's list, date, event-type, live, cloud and package fields. It
 * attaches debounced listeners that route taps on live, all-recordings, calendar and playback
 * content to the fragment, and holds those four views here so unbind can detach their listeners.
 * Construct once after inflation and unbind once at teardown; afterwards every listed fragment
 * field is null.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35DateTimeBarView;

public class X35LensLinkageDeviceEventControlFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state is how a repeated unbind is detected.
   */
  private X35LensLinkageDeviceEventControlFragment target;

  /**
   * Only views with listeners are kept; two of them, the calendar and the content views, have no
   * fragment field at all.
   */
  private View liveLlView;

  private View playbackAllTvView;

  private View calendarIvView;

  private View playbackContentFlView;

  public X35LensLinkageDeviceEventControlFragment_ViewBinding(final X35LensLinkageDeviceEventControlFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent, or, for the typed
    // variant, if the view is of another class, so a mismatched layout fails as soon as binding
    // starts.
    target.mDisplayFunctionControlRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_rv, "field 'mDisplayFunctionControlRv'", JARecyclerView.class);
    target.mPlaybackFunctionLl = Utils.findRequiredViewAsType(source, R.id.playback_function_ll, "field 'mPlaybackFunctionLl'", LinearLayout.class);
    target.mDateRv = Utils.findRequiredViewAsType(source, R.id.playback_date_rv, "field 'mDateRv'", JARecyclerView.class);
    target.mDateTimeBar = Utils.findRequiredViewAsType(source, R.id.playback_time_dtv, "field 'mDateTimeBar'", X35DateTimeBarView.class);
    target.mSearchLoadingV = Utils.findRequiredView(source, R.id.playback_search_loading_v, "field 'mSearchLoadingV'");
    target.mScaleImgLeftIv = Utils.findRequiredViewAsType(source, R.id.scale_img_left_iv, "field 'mScaleImgLeftIv'", ImageView.class);
    target.mScaleImgRightIv = Utils.findRequiredViewAsType(source, R.id.scale_img_right_iv, "field 'mScaleImgRightIv'", ImageView.class);
    target.mEventType1Tv = Utils.findRequiredViewAsType(source, R.id.playback_event_type1_tv, "field 'mEventType1Tv'", TextView.class);
    target.mHumanoidLayout = Utils.findRequiredViewAsType(source, R.id.humanoid_layout, "field 'mHumanoidLayout'", LinearLayout.class);
    target.mEventType2Tv = Utils.findRequiredViewAsType(source, R.id.playback_event_type2_tv, "field 'mEventType2Tv'", TextView.class);
    // display_live_ll is both stored in mLiveLl and given a click listener, so it is looked up
    // once and then cast separately.
    view = Utils.findRequiredView(source, R.id.display_live_ll, "field 'mLiveLl' and method 'onLiveClicked'");
    target.mLiveLl = Utils.castView(view, R.id.display_live_ll, "field 'mLiveLl'", LinearLayout.class);
    liveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked(p0);
      }
    });
    target.mLiveTv = Utils.findRequiredViewAsType(source, R.id.display_live_tv, "field 'mLiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playback_total_tv, "field 'mPlaybackAllTv' and method 'onAllRecClicked'");
    target.mPlaybackAllTv = Utils.castView(view, R.id.playback_total_tv, "field 'mPlaybackAllTv'", TextView.class);
    playbackAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllRecClicked(p0);
      }
    });
    target.mFreeCloudLl = Utils.findRequiredViewAsType(source, R.id.free_cloud_ll, "field 'mFreeCloudLl'", LinearLayout.class);
    target.mDownTimeTv = Utils.findRequiredViewAsType(source, R.id.down_time_tv, "field 'mDownTimeTv'", TextView.class);
    target.mPackageContentTv = Utils.findRequiredViewAsType(source, R.id.package_content_tv, "field 'mPackageContentTv'", TextView.class);
    // The calendar icon gets only a listener, which is why the description names the method alone.
    view = Utils.findRequiredView(source, R.id.playback_calendar_iv, "method 'onDateClicked'");
    calendarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_content_fl, "method 'onPlayBackContentClicked'");
    playbackContentFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPlayBackContentClicked takes no argument, so the clicked view is dropped here.
        target.onPlayBackContentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    X35LensLinkageDeviceEventControlFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayFunctionControlRv = null;
    target.mPlaybackFunctionLl = null;
    target.mDateRv = null;
    target.mDateTimeBar = null;
    target.mSearchLoadingV = null;
    target.mScaleImgLeftIv = null;
    target.mScaleImgRightIv = null;
    target.mEventType1Tv = null;
    target.mHumanoidLayout = null;
    target.mEventType2Tv = null;
    target.mLiveLl = null;
    target.mLiveTv = null;
    target.mPlaybackAllTv = null;
    target.mFreeCloudLl = null;
    target.mDownTimeTv = null;
    target.mPackageContentTv = null;

    // The listeners capture target, so clearing them stops these views from holding the fragment
    // after unbind.
    liveLlView.setOnClickListener(null);
    liveLlView = null;
    playbackAllTvView.setOnClickListener(null);
    playbackAllTvView = null;
    calendarIvView.setOnClickListener(null);
    calendarIvView = null;
    playbackContentFlView.setOnClickListener(null);
    playbackContentFlView = null;
  }
}
