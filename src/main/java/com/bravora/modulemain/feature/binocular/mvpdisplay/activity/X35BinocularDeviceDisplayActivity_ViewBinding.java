/*
 * Connects X35BinocularDeviceDisplayActivity to its layout. The constructor fills the activity's
 * view fields by id, checking each type, and attaches debounced click listeners that call the
 * activity's handler methods. Each view with a listener is also kept in a private field so unbind
 * can detach it. unbind may run only once: it clears every field and listener it set and throws if
 * called again.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.activity;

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

public class X35BinocularDeviceDisplayActivity_ViewBinding implements Unbinder {
  private X35BinocularDeviceDisplayActivity target;

  /**
   * One handle per clickable view, kept only so unbind can remove its listener. view13c is the one
   * handle whose view has no matching activity field.
   */
  private View view5ef;

  private View view2de;

  private View view54a;

  private View view34c;

  private View view10c;

  private View view13c;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole view tree
   * can be found.
   */
  public X35BinocularDeviceDisplayActivity_ViewBinding(X35BinocularDeviceDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so it must contain all the ids used below.
   */
  public X35BinocularDeviceDisplayActivity_ViewBinding(
      final X35BinocularDeviceDisplayActivity target, View source) {
    // target is stored first so unbind can reach it. Each lookup below throws if its id is
    // missing, and any fields assigned before that point stay set.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the given class, e.g.
    // if title_bg_fl were not a FrameLayout.
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_bg_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleFlowTv = Utils.findRequiredViewAsType(source, R.id.title_flow_tv, "field 'mTitleFlowTv'", TextView.class);
    // For a view that is both a field and a click target, the view is found once. castView then
    // type-checks it for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.title_setting_iv, "field 'mTitleSettingsIv' and method 'onSettingClicked'");
    target.mTitleSettingsIv = Utils.castView(view, R.id.title_setting_iv, "field 'mTitleSettingsIv'", ImageView.class);
    view5ef = view;
    // DebouncingOnClickListener ignores clicks that land before it resets after a previous click,
    // so rapid repeats call onSettingClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    target.mTitleContentLl = Utils.findRequiredViewAsType(source, R.id.title_content_ll, "field 'mTitleContentLl'", LinearLayout.class);
    target.mTitlePlaybackTabFl = Utils.findRequiredViewAsType(source, R.id.title_playback_tab_fl, "field 'mTitlePlaybackTabFl'", FrameLayout.class);
    target.mTitlePlayback = Utils.findRequiredViewAsType(source, R.id.title_playback_tab_tl, "field 'mTitlePlayback'", TabLayout.class);
    // Looked up without a type, so the field holds a plain View.
    target.mTitlePlaybackTabDivider = Utils.findRequiredView(source, R.id.title_playback_tab_divider, "field 'mTitlePlaybackTabDivider'");
    target.mDisplayAreaFl = Utils.findRequiredViewAsType(source, R.id.display_area_fl, "field 'mDisplayAreaFl'", FrameLayout.class);
    // The gun display area is itself clickable. Its handler takes no argument, so the clicked view
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.display_area_fl_gun, "field 'mDisplayAreaFlGun' and method 'onDisplayAreaGunClicked'");
    target.mDisplayAreaFlGun = Utils.castView(view, R.id.display_area_fl_gun, "field 'mDisplayAreaFlGun'", FrameLayout.class);
    view2de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayAreaGunClicked();
      }
    });
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    // The ball and gun displays use different classes, JAGLSurfaceView and GLTextureView, and the
    // type check fails if the layout swaps them.
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.display_view_ball, "field 'mDisplayView'", JAGLSurfaceView.class);
    target.mDisplayViewGun = Utils.findRequiredViewAsType(source, R.id.display_view_gun, "field 'mDisplayViewGun'", GLTextureView.class);
    target.mPlayLiveControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_float_fl, "field 'mPlayLiveControlFloatFl'", FrameLayout.class);
    target.mPlayEventControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_float_fl, "field 'mPlayEventControlFloatFl'", FrameLayout.class);
    // The portrait and landscape screenshot views both call onScreenshotClicked with the clicked
    // view, so the handler can tell them apart by view or id.
    view = Utils.findRequiredView(source, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnv = Utils.castView(view, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv'", LensLinkageScreenshotNotifyView.class);
    view54a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenshotClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_screenshot_snv_land, "field 'mDisplayScreenshotSnvLand' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnvLand = Utils.castView(view, R.id.display_screenshot_snv_land, "field 'mDisplayScreenshotSnvLand'", LensLinkageScreenshotNotifyView.class);
    view34c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenshotClicked(p0);
      }
    });
    target.mPlayControlFl = Utils.findRequiredViewAsType(source, R.id.play_control_fl, "field 'mPlayControlFl'", FrameLayout.class);
    target.mPlayOneKeyCallControlFl = Utils.findRequiredViewAsType(source, R.id.play_one_key_call_control_fl, "field 'mPlayOneKeyCallControlFl'", FrameLayout.class);
    target.mPlayForceDemolitionControlFl = Utils.findRequiredViewAsType(source, R.id.play_force_demolition_control_fl, "field 'mPlayForceDemolitionControlFl'", FrameLayout.class);
    target.mPlayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_fl, "field 'mPlayLiveControlFl'", FrameLayout.class);
    target.mPlayEventControlFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_fl, "field 'mPlayEventControlFl'", FrameLayout.class);
    target.mLoadingClvBall = Utils.findRequiredViewAsType(source, R.id.loading_clv_ball, "field 'mLoadingClvBall'", LensLinkageLoadingView.class);
    target.mLoadingClvGun = Utils.findRequiredViewAsType(source, R.id.loading_clv_gun, "field 'mLoadingClvGun'", LensLinkageLoadingView.class);
    // This back button and the force-demolition back button bound below share onBackClicked.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onBackClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    view10c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'mRootFl'", OrderFrameLayout.class);
    // Also looked up without a type, so it stays a plain View.
    target.mDiverView = Utils.findRequiredView(source, R.id.diver_view, "field 'mDiverView'");
    target.mGunMcv = Utils.findRequiredViewAsType(source, R.id.gun_mcv, "field 'mGunMcv'", MaterialCardView.class);
    target.mBallMcv = Utils.findRequiredViewAsType(source, R.id.ball_mcv, "field 'mBallMcv'", MaterialCardView.class);
    target.mTitleOneKeyCallTv = Utils.findRequiredViewAsType(source, R.id.title_one_key_call_tv, "field 'mTitleOneKeyCallTv'", TextView.class);
    target.mTitleNormalFl = Utils.findRequiredViewAsType(source, R.id.title_normal_fl, "field 'mTitleNormalFl'", FrameLayout.class);
    target.mTitleForceDemolitionFl = Utils.findRequiredViewAsType(source, R.id.title_force_demolition_fl, "field 'mTitleForceDemolitionFl'", FrameLayout.class);
    target.mForceDemolitionTv = Utils.findRequiredViewAsType(source, R.id.title_force_demolition_tv, "field 'mForceDemolitionTv'", TextView.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.title_force_demolition_back_iv, "method 'onBackClicked'");
    view13c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  /**
   * Leaves the views themselves in place and removes only the references and listeners, so the
   * activity must not use these fields after this call.
   */
  @Override
  public void unbind() {
    X35BinocularDeviceDisplayActivity target = this.target;
    // this.target is nulled before anything is cleared, so a repeated call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there needs a matching
    // line here.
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
    target.mDisplayFloatFl = null;
    target.mDisplayView = null;
    target.mDisplayViewGun = null;
    target.mPlayLiveControlFloatFl = null;
    target.mPlayEventControlFloatFl = null;
    target.mDisplayScreenshotSnv = null;
    target.mDisplayScreenshotSnvLand = null;
    target.mPlayControlFl = null;
    target.mPlayOneKeyCallControlFl = null;
    target.mPlayForceDemolitionControlFl = null;
    target.mPlayLiveControlFl = null;
    target.mPlayEventControlFl = null;
    target.mLoadingClvBall = null;
    target.mLoadingClvGun = null;
    target.mTitleBackIv = null;
    target.mRootFl = null;
    target.mDiverView = null;
    target.mGunMcv = null;
    target.mBallMcv = null;
    target.mTitleOneKeyCallTv = null;
    target.mTitleNormalFl = null;
    target.mTitleForceDemolitionFl = null;
    target.mForceDemolitionTv = null;

    // Each listener is removed so its view no longer holds a reference back to the activity
    // through the anonymous listener.
    view5ef.setOnClickListener(null);
    view5ef = null;
    view2de.setOnClickListener(null);
    view2de = null;
    view54a.setOnClickListener(null);
    view54a = null;
    view34c.setOnClickListener(null);
    view34c = null;
    view10c.setOnClickListener(null);
    view10c = null;
    view13c.setOnClickListener(null);
    view13c = null;
  }
}
