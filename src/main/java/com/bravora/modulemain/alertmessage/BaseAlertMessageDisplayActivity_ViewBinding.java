/*
 * Looks up the shared alarm message views by resource id, stores them in the activity's fields,
 * and attaches click handlers that forward to the activity's methods. The constructor must run on
 * the UI thread after the layout is set. It leaves the target and ten clickable views in fields
 * until unbind() is called. unbind() clears the activity's view fields and removes those
 * listeners, and can run only once per binding.
 */
package com.bravora.modulemain.alertmessage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the views that both alarm message screens have (the display area, its tips, loading and
 * replay views, the play controls and the trial time-out tip) and their click handlers. The
 * screens' own bindings extend it and bind their views after these.
 */
public class BaseAlertMessageDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets it back to null, and that null is how a
   * second unbind() call is detected.
   */
  private BaseAlertMessageDisplayActivity target;

  /**
   * view0 to view9 keep each view that received a click listener, so unbind() can detach the
   * listener even from views that have no field on the activity.
   */
  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  /**
   * view8 and view9 exist only here, because the back and setting icons are bound for their click
   * methods alone.
   */
  private View view8;

  private View view9;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity window.
   */
  @UiThread
  public BaseAlertMessageDisplayActivity_ViewBinding(BaseAlertMessageDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, with the quoted description in its message,
   * when the id is absent or the view has a different type. The layout must therefore contain
   * every id below, or construction fails partway through.
   */
  @UiThread
  public BaseAlertMessageDisplayActivity_ViewBinding(final BaseAlertMessageDisplayActivity target, View source) {
    this.target = target;

    // Temporary that holds each clickable view between the lookup, the cast and the listener
    // setup.
    View view;
    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.alert_message_display_root_fl, "field 'mRootFl'", OrderFrameLayout.class);
    // Same id as mRootFl, so mDisplay and mRootFl end up referring to the same view, typed as View
    // here and as OrderFrameLayout above.
    target.mDisplay = Utils.findRequiredView(source, R.id.alert_message_display_root_fl, "field 'mDisplay'");
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.alert_message_title_fl, "field 'mTitleFl'", FrameLayout.class);
    // The lookup and the cast are split so the untyped view can take the listener after its typed
    // reference is stored. The description names both the field and the click method so a missing
    // id is reported for both.
    view = Utils.findRequiredView(source, R.id.display_area_fl, "field 'mDisplayFl' and method 'onDisplayAreaClicked'");
    target.mDisplayFl = Utils.castView(view, R.id.display_area_fl, "field 'mDisplayFl'", FrameLayout.class);
    view0 = view;
    // Butter Knife's debouncing listener drops a click while clicks are disabled after another
    // debounced click. The flag is shared by all such listeners and is reset by a post to the main
    // thread, so two taps on any bound views within one pass are handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the listener keeps calling this activity
        // even after unbind() has cleared this.target; only removing the listener stops it.
        target.onDisplayAreaClicked();
      }
    });
    target.mContainerMcv = Utils.findRequiredViewAsType(source, R.id.display_area_mcv, "field 'mContainerMcv'", MaterialCardView.class);
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.alert_message_gl_view, "field 'mDisplayView'", JAGLSurfaceView.class);
    target.mDisplayAreaFlFloat = Utils.findRequiredViewAsType(source, R.id.display_area_fl_gun, "field 'mDisplayAreaFlFloat'", FrameLayout.class);
    target.mFloatMcv = Utils.findRequiredViewAsType(source, R.id.display_area_float_mcv, "field 'mFloatMcv'", MaterialCardView.class);
    target.mDisplayViewFloat = Utils.findRequiredViewAsType(source, R.id.alert_message_gl_float_view, "field 'mDisplayViewFloat'", GLTextureView.class);
    target.mDisplayScreenshotSnv = Utils.findRequiredViewAsType(source, R.id.alert_message_screenshot_snv, "field 'mDisplayScreenshotSnv'", LensLinkageScreenshotNotifyView.class);
    target.mDisplayScreenshotSnvBinocular = Utils.findRequiredViewAsType(source, R.id.alert_message_screenshot_snv_binocular, "field 'mDisplayScreenshotSnvBinocular'", LensLinkageScreenshotNotifyView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.alert_message_tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.alert_message_tips_tv, "field 'mTipsTv'", TextView.class);
    // The tips button gets a click handler, but the tips layout and text above it are only looked
    // up.
    view = Utils.findRequiredView(source, R.id.alert_message_tips_btn, "field 'mTipsBtn' and method 'onClickedTipsBtn'");
    target.mTipsBtn = Utils.castView(view, R.id.alert_message_tips_btn, "field 'mTipsBtn'", TextView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTipsBtn();
      }
    });
    // Whole reload row is the click target, so a tap anywhere in the LinearLayout reaches
    // onClickedReload.
    view = Utils.findRequiredView(source, R.id.alert_message_reload_ll, "field 'mReloadLl' and method 'onClickedReload'");
    target.mReloadLl = Utils.castView(view, R.id.alert_message_reload_ll, "field 'mReloadLl'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedReload();
      }
    });
    target.mLoadingLL = Utils.findRequiredViewAsType(source, R.id.alert_message_loading_ll, "field 'mLoadingLL'", LinearLayout.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.alert_message_loading_tv, "field 'mLoadingTv'", TextView.class);
    target.mDisplayLoadingLl = Utils.findRequiredViewAsType(source, R.id.alert_message_display_loading_ll, "field 'mDisplayLoadingLl'", LinearLayout.class);
    target.mDisplayLoadingIv = Utils.findRequiredViewAsType(source, R.id.alert_message_display_loading_iv, "field 'mDisplayLoadingIv'", ImageView.class);
    target.mPlayEndLL = Utils.findRequiredViewAsType(source, R.id.alert_message_play_end_ll, "field 'mPlayEndLL'", LinearLayout.class);
    // Replay text sits inside the play-end layout bound just above; only the text carries the
    // click.
    view = Utils.findRequiredView(source, R.id.alert_message_replay_tv, "field 'mReplayTv' and method 'onReplayClicked'");
    target.mReplayTv = Utils.castView(view, R.id.alert_message_replay_tv, "field 'mReplayTv'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_pause_iv, "field 'mPauseIv' and method 'onClickedPause'");
    target.mPauseIv = Utils.castView(view, R.id.alert_message_pause_iv, "field 'mPauseIv'", ImageView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPause();
      }
    });
    // Both progress bars are only looked up here; any seek handling is attached elsewhere, not by
    // this binding.
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.alert_message_progress_sb, "field 'mProgressSb'", SeekBar.class);
    target.mProgressSbHide = Utils.findRequiredViewAsType(source, R.id.alert_message_progress_sb_hide, "field 'mProgressSbHide'", SeekBar.class);
    target.mPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.alert_message_play_time_tv, "field 'mPlayTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_message_full_screen_iv, "field 'mFullScreenIv' and method 'onFullScreenClicked'");
    target.mFullScreenIv = Utils.castView(view, R.id.alert_message_full_screen_iv, "field 'mFullScreenIv'", ImageView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenClicked();
      }
    });
    // Portrait and landscape sound icons are bound without listeners, unlike the full-screen and
    // download icons around them.
    target.mSoundIv = Utils.findRequiredViewAsType(source, R.id.alert_message_voice_iv, "field 'mSoundIv'", ImageView.class);
    target.mSoundLandIv = Utils.findRequiredViewAsType(source, R.id.alert_message_voice_land_iv, "field 'mSoundLandIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alert_message_download_iv, "field 'mDownloadIv' and method 'onDownloadClicked'");
    target.mDownloadIv = Utils.castView(view, R.id.alert_message_download_iv, "field 'mDownloadIv'", ImageView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_stretching_iv, "field 'mStretchingIv' and method 'onStretchingClicked'");
    target.mStretchingIv = Utils.castView(view, R.id.alert_message_stretching_iv, "field 'mStretchingIv'", ImageView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStretchingClicked();
      }
    });
    // Record checkboxes are only found and typed as CheckBox; no check-change listener is attached
    // in this class.
    target.mRecordCb = Utils.findRequiredViewAsType(source, R.id.alert_message_record_cb, "field 'mRecordCb'", CheckBox.class);
    target.mRecordLandCb = Utils.findRequiredViewAsType(source, R.id.alert_message_record_land_cb, "field 'mRecordLandCb'", CheckBox.class);
    // Three trial time-out views are plain lookups; the button gets no click handler here.
    target.mOnTrialTimeOutTipsLayout = Utils.findRequiredViewAsType(source, R.id.alert_message_trial_timeout_ll, "field 'mOnTrialTimeOutTipsLayout'", LinearLayout.class);
    target.mOnTrialTimeOutTipsTitle = Utils.findRequiredViewAsType(source, R.id.alert_message_trial_timeout_title_tv, "field 'mOnTrialTimeOutTipsTitle'", TextView.class);
    target.mOnTrialTimeOutTipsBtn = Utils.findRequiredViewAsType(source, R.id.alert_message_trial_timeout_btn, "field 'mOnTrialTimeOutTipsBtn'", TextView.class);
    // Description names only the method, since no activity field receives the back icon.
    view = Utils.findRequiredView(source, R.id.alert_message_title_back_iv, "method 'onBackClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The setting icon is handled the same way as the back icon: listener only, no field.
    view = Utils.findRequiredView(source, R.id.alert_message_title_setting_iv, "method 'onSettingClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAlertMessageDisplayActivity target = this.target;
    // A second call, or a call after a subclass already cleared the target, fails here before
    // anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the guard above catches any later call even while the
    // clearing below is still running.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so code in the
    // activity that reads these fields after unbind() sees null.
    target.mRootFl = null;
    target.mDisplay = null;
    target.mTitleFl = null;
    target.mDisplayFl = null;
    target.mContainerMcv = null;
    target.mDisplayView = null;
    target.mDisplayAreaFlFloat = null;
    target.mFloatMcv = null;
    target.mDisplayViewFloat = null;
    target.mDisplayScreenshotSnv = null;
    target.mDisplayScreenshotSnvBinocular = null;
    target.mTipsLl = null;
    target.mTipsTv = null;
    target.mTipsBtn = null;
    target.mReloadLl = null;
    target.mLoadingLL = null;
    target.mLoadingTv = null;
    target.mDisplayLoadingLl = null;
    target.mDisplayLoadingIv = null;
    target.mPlayEndLL = null;
    target.mReplayTv = null;
    target.mPauseIv = null;
    target.mProgressSb = null;
    target.mProgressSbHide = null;
    target.mPlayTimeTv = null;
    target.mFullScreenIv = null;
    target.mSoundIv = null;
    target.mSoundLandIv = null;
    target.mDownloadIv = null;
    target.mStretchingIv = null;
    target.mRecordCb = null;
    target.mRecordLandCb = null;
    target.mOnTrialTimeOutTipsLayout = null;
    target.mOnTrialTimeOutTipsTitle = null;
    target.mOnTrialTimeOutTipsBtn = null;

    // Each listener is detached before its reference is dropped, so later taps on these views no
    // longer reach the activity. Nulling viewN then releases the binding's own hold on the view.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}
