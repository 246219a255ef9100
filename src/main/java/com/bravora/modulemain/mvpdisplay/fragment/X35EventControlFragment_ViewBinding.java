/*
 * Connects X35EventControlFragment's fields to the views in its layout and sends clicks on five of
 * those views to the fragment's handler methods. The constructor looks up every view by id in
 * source and casts it to the declared type. If an id is missing or the type differs, it fails and
 * reports the quoted field or method description. It keeps the five clickable views in its own
 * fields. unbind may run once. After it, the fragment's view fields are null and the stored views
 * no longer hold listeners, so the fragment and its handlers cannot be reached through them.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35DateTimeBarView;

public class X35EventControlFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null also marks the
   * bindings as already released.
   */
  private X35EventControlFragment target;

  /**
   * Click-bound views are kept here so unbind can detach their listeners even after the fragment's
   * own fields have been cleared.
   */
  private View liveLlView;

  private View playbackAllTvView;

  private View playbackExpireTipsLlView;

  /**
   * playbackContentFlView and playbackCloudCloseTipsOpenTvView have no matching fragment field, so
   * these references are the only way to reach them when unbinding.
   */
  private View playbackContentFlView;

  private View playbackCloudCloseTipsOpenTvView;

  public X35EventControlFragment_ViewBinding(final X35EventControlFragment target, View source) {
    this.target = target;

    // view is reused for each click-bound lookup. Each view is found once as a plain View, cast
    // for the field, stored for unbinding and then given its listener.
    View view;
    target.mDisplayFunctionControlRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_rv, "field 'mDisplayFunctionControlRv'", JARecyclerView.class);
    target.mPlaybackFunctionLl = Utils.findRequiredViewAsType(source, R.id.playback_function_ll, "field 'mPlaybackFunctionLl'", LinearLayout.class);
    target.mPlaybackRecordTypeRg = Utils.findRequiredViewAsType(source, R.id.playback_record_type_rg, "field 'mPlaybackRecordTypeRg'", RadioGroup.class);
    target.mPlaybackCloudRecordRb = Utils.findRequiredViewAsType(source, R.id.playback_cloud_record_rb, "field 'mPlaybackCloudRecordRb'", RadioButton.class);
    target.mPlaybackTfRecordRb = Utils.findRequiredViewAsType(source, R.id.playback_tf_record_rb, "field 'mPlaybackTfRecordRb'", RadioButton.class);
    target.mPlaybackTimeViewLl = Utils.findRequiredViewAsType(source, R.id.playback_time_view_ll, "field 'mPlaybackTimeViewLl'", LinearLayout.class);
    target.mADCloudBannerMiddleContainerFl = Utils.findRequiredViewAsType(source, R.id.ad_cloud_banner_middle_container_fl, "field 'mADCloudBannerMiddleContainerFl'", FrameLayout.class);
    target.mDateRv = Utils.findRequiredViewAsType(source, R.id.playback_date_rv, "field 'mDateRv'", JARecyclerView.class);
    target.mDateTimeBar = Utils.findRequiredViewAsType(source, R.id.playback_time_dtv, "field 'mDateTimeBar'", X35DateTimeBarView.class);
    // This is a plain View lookup with no cast, so any view type at this id is accepted for
    // mSearchLoadingV.
    target.mSearchLoadingV = Utils.findRequiredView(source, R.id.playback_search_loading_v, "field 'mSearchLoadingV'");
    target.mScaleImgLeftIv = Utils.findRequiredViewAsType(source, R.id.scale_img_left_iv, "field 'mScaleImgLeftIv'", ImageView.class);
    target.mScaleImgRightIv = Utils.findRequiredViewAsType(source, R.id.scale_img_right_iv, "field 'mScaleImgRightIv'", ImageView.class);
    target.mEventType1Tv = Utils.findRequiredViewAsType(source, R.id.playback_event_type1_tv, "field 'mEventType1Tv'", TextView.class);
    target.mHumanoidLayout = Utils.findRequiredViewAsType(source, R.id.humanoid_layout, "field 'mHumanoidLayout'", LinearLayout.class);
    target.mEventType2Tv = Utils.findRequiredViewAsType(source, R.id.playback_event_type2_tv, "field 'mEventType2Tv'", TextView.class);
    // The description names both the field and the handler, so an error for a missing id reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.display_live_ll, "field 'mLiveLl' and method 'onLiveClicked'");
    target.mLiveLl = Utils.castView(view, R.id.display_live_ll, "field 'mLiveLl'", LinearLayout.class);
    liveLlView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap reaches onLiveClicked once.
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
    target.mAdCloudBannerContainerFl = Utils.findRequiredViewAsType(source, R.id.ad_cloud_banner_container_fl, "field 'mAdCloudBannerContainerFl'", FrameLayout.class);
    target.mAdTFBannerContainerFl = Utils.findRequiredViewAsType(source, R.id.ad_tf_banner_container_fl, "field 'mAdTFBannerContainerFl'", FrameLayout.class);
    target.mCloudMovementTipsIv = Utils.findRequiredViewAsType(source, R.id.cloud_movement_tips_iv, "field 'mCloudMovementTipsIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playback_expire_tips_ll, "field 'mPlaybackExpireTipsLl' and method 'clickCloudExpire'");
    target.mPlaybackExpireTipsLl = Utils.castView(view, R.id.playback_expire_tips_ll, "field 'mPlaybackExpireTipsLl'", LinearLayout.class);
    playbackExpireTipsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloudExpire(p0);
      }
    });
    target.mPlaybackExpireTipsTv = Utils.findRequiredViewAsType(source, R.id.playback_expire_tips_tv, "field 'mPlaybackExpireTipsTv'", TextView.class);
    target.mPlaybackCloudCloseTipsLl = Utils.findRequiredViewAsType(source, R.id.playback_cloud_close_tips_ll, "field 'mPlaybackCloudCloseTipsLl'", LinearLayout.class);
    // This view is bound only for its click. No fragment field receives it.
    view = Utils.findRequiredView(source, R.id.playback_content_fl, "method 'onPlayBackContentClicked'");
    playbackContentFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPlayBackContentClicked takes no arguments, unlike the other handlers, so the clicked
        // view is not passed on.
        target.onPlayBackContentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_cloud_close_tips_open_tv, "method 'onCloudCloseGotoOpenClicked'");
    playbackCloudCloseTipsOpenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudCloseGotoOpenClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the method clear this.target first and still null the fragment's fields
    // through it.
    X35EventControlFragment target = this.target;
    // A second unbind fails here, before it can reach the listener views below, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayFunctionControlRv = null;
    target.mPlaybackFunctionLl = null;
    target.mPlaybackRecordTypeRg = null;
    target.mPlaybackCloudRecordRb = null;
    target.mPlaybackTfRecordRb = null;
    target.mPlaybackTimeViewLl = null;
    target.mADCloudBannerMiddleContainerFl = null;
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
    target.mAdCloudBannerContainerFl = null;
    target.mAdTFBannerContainerFl = null;
    target.mCloudMovementTipsIv = null;
    target.mPlaybackExpireTipsLl = null;
    target.mPlaybackExpireTipsTv = null;
    target.mPlaybackCloudCloseTipsLl = null;

    // Removing each listener drops the anonymous listener that captures target, so a view that
    // stays attached no longer keeps the fragment reachable.
    liveLlView.setOnClickListener(null);
    liveLlView = null;
    playbackAllTvView.setOnClickListener(null);
    playbackAllTvView = null;
    playbackExpireTipsLlView.setOnClickListener(null);
    playbackExpireTipsLlView = null;
    playbackContentFlView.setOnClickListener(null);
    playbackContentFlView = null;
    playbackCloudCloseTipsOpenTvView.setOnClickListener(null);
    playbackCloudCloseTipsOpenTvView = null;
  }
}
