/*
 * Binds the lens-linkage display activity's views to its fields and wires six of them to click
 * handlers, following ButterKnife's Unbinder pattern. The constructor looks up each view by
 * resource id under a root view, checks its type, and writes it straight into the activity's
 * fields, so the layout must already be inflated. The clickable views are also kept in this object
 * so unbind() can still detach their listeners after the activity's fields are cleared. A binding
 * can be unbound only once: unbind() clears target and throws if it is called again.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LensLinkageLoadingView;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;

public class X35LensLinkageDeviceDisplayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and that null is what makes a second unbind()
   * throw.
   */
  private X35LensLinkageDeviceDisplayActivity target;

  /**
   * Clickable views are held here as well as in the activity so unbind() can still remove their
   * listeners once the activity's fields are null.
   */
  private View titleSettingsView;

  private View displayAreaGunView;

  private View screenshotView;

  private View screenshotLandView;

  private View titleBackView;

  private View cancelMobileDataTipsView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view; otherwise the ids are not found and the required lookups below throw.
   */
  public X35LensLinkageDeviceDisplayActivity_ViewBinding(X35LensLinkageDeviceDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequired call throws IllegalStateException when the id is absent from source or
   * the view has the wrong type, and the quoted field text only feeds that error message. A single
   * missing or mistyped view in the layout therefore aborts the whole binding.
   */
  public X35LensLinkageDeviceDisplayActivity_ViewBinding(X35LensLinkageDeviceDisplayActivity target,
      View source) {
    this.target = target;

    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_bg_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleFlowTv = Utils.findRequiredViewAsType(source, R.id.title_flow_tv, "field 'mTitleFlowTv'", TextView.class);
    View view;
    // A clickable view is fetched once and then cast with castView, so the instance stored in the
    // field is the same one that receives the listener.
    view = Utils.findRequiredView(source, R.id.title_setting_iv, "field 'mTitleSettingsIv' and method 'onSettingClicked'");
    target.mTitleSettingsIv = Utils.castView(view, R.id.title_setting_iv, "field 'mTitleSettingsIv'", ImageView.class);
    titleSettingsView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onSettingClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClicked(v);
      }
    });
    target.mTitleContentLl = Utils.findRequiredViewAsType(source, R.id.title_content_ll, "field 'mTitleContentLl'", LinearLayout.class);
    target.mTitlePlaybackTabFl = Utils.findRequiredViewAsType(source, R.id.title_playback_tab_fl, "field 'mTitlePlaybackTabFl'", FrameLayout.class);
    target.mTitlePlayback = Utils.findRequiredViewAsType(source, R.id.title_playback_tab_tl, "field 'mTitlePlayback'", TabLayout.class);
    target.mTitlePlaybackTabDivider = Utils.findRequiredView(source, R.id.title_playback_tab_divider, "field 'mTitlePlaybackTabDivider'");
    target.mDisplayAreaFl = Utils.findRequiredViewAsType(source, R.id.display_area_fl, "field 'mDisplayAreaFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.display_area_fl_gun, "field 'mDisplayAreaFlGun' and method 'onDisplayAreaGunClicked'");
    target.mDisplayAreaFlGun = Utils.castView(view, R.id.display_area_fl_gun, "field 'mDisplayAreaFlGun'", FrameLayout.class);
    displayAreaGunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onDisplayAreaGunClicked takes no arguments, so the clicked view is not passed on.
        target.onDisplayAreaGunClicked();
      }
    });
    target.mDisplayAreaLinkageView = Utils.findRequiredViewAsType(source, R.id.display_area_linkage_view, "field 'mDisplayAreaLinkageView'", FrameLayout.class);
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.display_view_ball, "field 'mDisplayView'", JAGLSurfaceView.class);
    target.mDisplayViewGun = Utils.findRequiredViewAsType(source, R.id.display_view_gun, "field 'mDisplayViewGun'", GLTextureView.class);
    target.mPlayLiveControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_float_fl, "field 'mPlayLiveControlFloatFl'", FrameLayout.class);
    target.mPlayEventControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_float_fl, "field 'mPlayEventControlFloatFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnv = Utils.castView(view, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv'", LensLinkageScreenshotNotifyView.class);
    screenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The portrait and land screenshot views both call this same handler, and passing v lets
        // onScreenshotClicked tell which one was tapped.
        target.onScreenshotClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_screenshot_snv_land, "field 'mDisplayScreenshotSnvLand' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnvLand = Utils.castView(view, R.id.display_screenshot_snv_land, "field 'mDisplayScreenshotSnvLand'", LensLinkageScreenshotNotifyView.class);
    screenshotLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenshotClicked(v);
      }
    });
    target.mPlayControlFl = Utils.findRequiredViewAsType(source, R.id.play_control_fl, "field 'mPlayControlFl'", FrameLayout.class);
    target.mPlayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_fl, "field 'mPlayLiveControlFl'", FrameLayout.class);
    target.mPlayEventControlFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_fl, "field 'mPlayEventControlFl'", FrameLayout.class);
    target.mLoadingClvBall = Utils.findRequiredViewAsType(source, R.id.loading_clv_ball, "field 'mLoadingClvBall'", LensLinkageLoadingView.class);
    target.mLoadingClvGun = Utils.findRequiredViewAsType(source, R.id.loading_clv_gun, "field 'mLoadingClvGun'", LensLinkageLoadingView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onBackClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'mRootFl'", OrderFrameLayout.class);
    target.mDiverView = Utils.findRequiredView(source, R.id.diver_view, "field 'mDiverView'");
    target.mLinkageView = Utils.findRequiredViewAsType(source, R.id.linkage_view, "field 'mLinkageView'", X35LensLinkageView.class);
    target.mLinkageSensorView = Utils.findRequiredViewAsType(source, R.id.display_linkage_sensor, "field 'mLinkageSensorView'", X35LensLinkageSensor.class);
    target.mGunMcv = Utils.findRequiredViewAsType(source, R.id.gun_mcv, "field 'mGunMcv'", MaterialCardView.class);
    target.mBallMcv = Utils.findRequiredViewAsType(source, R.id.ball_mcv, "field 'mBallMcv'", MaterialCardView.class);
    target.mDisplayGunPlayErrorView = Utils.findRequiredView(source, R.id.display_gun_play_error_view, "field 'mDisplayGunPlayErrorView'");
    target.mMobileDataTipsLl = Utils.findRequiredViewAsType(source, R.id.mobile_data_tips_ll_gun, "field 'mMobileDataTipsLl'", LinearLayout.class);
    // Bound only for its click: no activity field receives this view, so cancelMobileDataTipsView
    // is the only reference unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.cancel_mobile_data_tips_iv_gun, "method 'onClickedCancelMobileDataTips'");
    cancelMobileDataTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedCancelMobileDataTips();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a repeated call
    // fails at the check instead of clearing an already unbound activity again.
    X35LensLinkageDeviceDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later and uses
    // them without a null check will throw NullPointerException.
    target.mTitleFl = null;
    target.mTitleTv = null;
    target.mTitleFlowTv = null;
    target.mTitleSettingsIv = null;
    target.mTitleContentLl = null;
    target.mTitlePlaybackTabFl = null;
    target.mTitlePlayback = null;
    target.mTitlePlaybackTabDivider = null;
    target.mDisplayAreaFl = null;
    target.mDisplayAreaFlGun = null;
    target.mDisplayAreaLinkageView = null;
    target.mDisplayFloatFl = null;
    target.mDisplayView = null;
    target.mDisplayViewGun = null;
    target.mPlayLiveControlFloatFl = null;
    target.mPlayEventControlFloatFl = null;
    target.mDisplayScreenshotSnv = null;
    target.mDisplayScreenshotSnvLand = null;
    target.mPlayControlFl = null;
    target.mPlayLiveControlFl = null;
    target.mPlayEventControlFl = null;
    target.mLoadingClvBall = null;
    target.mLoadingClvGun = null;
    target.mTitleBackIv = null;
    target.mRootFl = null;
    target.mDiverView = null;
    target.mLinkageView = null;
    target.mLinkageSensorView = null;
    target.mGunMcv = null;
    target.mBallMcv = null;
    target.mDisplayGunPlayErrorView = null;
    target.mMobileDataTipsLl = null;

    // Listeners are removed through this object's own references because the activity fields were
    // just nulled. Removing them drops each view's listener, and with it the listener's reference
    // to target.
    titleSettingsView.setOnClickListener(null);
    titleSettingsView = null;
    displayAreaGunView.setOnClickListener(null);
    displayAreaGunView = null;
    screenshotView.setOnClickListener(null);
    screenshotView = null;
    screenshotLandView.setOnClickListener(null);
    screenshotLandView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    cancelMobileDataTipsView.setOnClickListener(null);
    cancelMobileDataTipsView = null;
  }
}
