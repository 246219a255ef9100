/*
 * Looks up each of the display screen's required views under a source view, casts it to its
 * field's type and stores it on the target activity. It also sets debounced click listeners on the
 * back, settings and screenshot views that call the activity's handlers. The one-argument
 * constructor uses the activity window's decor view as the source. The three clickable views are
 * kept in fields so that unbind() can remove their listeners after clearing the target's fields. A
 * second unbind() throws, because target is already null.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.CustomLoadingView;

/**
 * Binds the display screen's views into its fields and wires the back, settings and screenshot
 * clicks. unbind() undoes both and may run only once.
 */
public class X35CommonDisplayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private X35CommonDisplayActivity target;
  /**
   * Views that got click listeners, held so unbind can detach them.
   */
  private View view_title_back_iv;
  private View view_title_settings_iv;
  private View view_display_screenshot_snv;

  public X35CommonDisplayActivity_ViewBinding(X35CommonDisplayActivity target) {
    // Views are searched under the window's decor view, so the content view must be set before
    // this runs; Utils.findRequiredView throws when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public X35CommonDisplayActivity_ViewBinding(final X35CommonDisplayActivity target, View source) {
    this.target = target;

    // view is reused for each view that both fills a field and takes a click, so it can be cast
    // for the field and also kept for unbind.
    View view;
    target.mDisplayAreaFl = Utils.findRequiredViewAsType(source, R.id.display_rl, "field 'mDisplayAreaFl'", FrameLayout.class);
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.display_sv, "field 'mDisplayView'", JAGLSurfaceView.class);
    // The description string goes into the exception message when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onBackClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    view_title_back_iv = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleFlowTv = Utils.findRequiredViewAsType(source, R.id.title_flow_tv, "field 'mTitleFlowTv'", TextView.class);
    target.mTitleNormalFl = Utils.findRequiredViewAsType(source, R.id.title_normal_fl, "field 'mTitleNormalFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_settings_iv, "field 'mTitleSettingsIv' and method 'onSettingClicked'");
    target.mTitleSettingsIv = Utils.castView(view, R.id.title_settings_iv, "field 'mTitleSettingsIv'", ImageView.class);
    view_title_settings_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    target.mTitleOneKeyCallTv = Utils.findRequiredViewAsType(source, R.id.toolbar_one_key_call_tv, "field 'mTitleOneKeyCallTv'", TextView.class);
    target.mLoadingClv = Utils.findRequiredViewAsType(source, R.id.display_loading_clv, "field 'mLoadingClv'", CustomLoadingView.class);
    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'mRootFl'", FrameLayout.class);
    target.mPlayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_fl, "field 'mPlayLiveControlFl'", FrameLayout.class);
    target.mPlayLiveControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_float_fl, "field 'mPlayLiveControlFloatFl'", FrameLayout.class);
    target.mPlayEventControlFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_fl, "field 'mPlayEventControlFl'", FrameLayout.class);
    target.mPlayEventControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_float_fl, "field 'mPlayEventControlFloatFl'", FrameLayout.class);
    target.mPlayControlFl = Utils.findRequiredViewAsType(source, R.id.play_control_fl, "field 'mPlayControlFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnv = Utils.castView(view, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv'", ScreenshotNotifyView.class);
    view_display_screenshot_snv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, onScreenshotClicked takes no view argument.
        target.onScreenshotClicked();
      }
    });
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    target.mPlayOneKeyCallControlFl = Utils.findRequiredViewAsType(source, R.id.play_one_key_call_control_fl, "field 'mPlayOneKeyCallControlFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    X35CommonDisplayActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes every later unbind call fail at the guard above.
    this.target = null;

    // Fields are nulled so the activity keeps no references to its views after unbind.
    target.mDisplayAreaFl = null;
    target.mDisplayView = null;
    target.mTitleBackIv = null;
    target.mTitleFl = null;
    target.mTitleFlowTv = null;
    target.mTitleNormalFl = null;
    target.mTitleTv = null;
    target.mTitleSettingsIv = null;
    target.mTitleOneKeyCallTv = null;
    target.mLoadingClv = null;
    target.mRootFl = null;
    target.mPlayLiveControlFl = null;
    target.mPlayLiveControlFloatFl = null;
    target.mPlayEventControlFl = null;
    target.mPlayEventControlFloatFl = null;
    target.mPlayControlFl = null;
    target.mDisplayScreenshotSnv = null;
    target.mDisplayFloatFl = null;
    target.mPlayOneKeyCallControlFl = null;

    // The anonymous listeners capture target, so removing them also drops their references to the
    // activity.
    view_title_back_iv.setOnClickListener(null);
    view_title_back_iv = null;
    view_title_settings_iv.setOnClickListener(null);
    view_title_settings_iv = null;
    view_display_screenshot_snv.setOnClickListener(null);
    view_display_screenshot_snv = null;
  }
}
