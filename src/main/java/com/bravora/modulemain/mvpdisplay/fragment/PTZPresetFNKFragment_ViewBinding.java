/*
 * Connects PTZPresetFNKFragment's view fields and click handlers to its inflated layout through
 * ButterKnife. The constructor looks up each view in source by id and assigns it to the fragment
 * field. For clickable views it also installs a DebouncingOnClickListener that calls the matching
 * fragment method, and keeps those five views in this object. unbind reverses this: it clears the
 * fragment fields, then removes the listeners from the kept views. Construction needs the layout
 * already in place, and unbind may run only once per binding.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class PTZPresetFNKFragment_ViewBinding implements Unbinder {
  private PTZPresetFNKFragment target;

  /**
   * The clickable views are kept here because unbind nulls the fragment fields before it removes
   * the listeners.
   */
  private View deleteView;

  private View settingView;

  private View callView;

  private View backView;

  private View modeView;

  /**
   * Every lookup is a required-view call, so if the layout is missing any of these ids,
   * construction throws IllegalStateException with the quoted field or method text in the message.
   */
  public PTZPresetFNKFragment_ViewBinding(final PTZPresetFNKFragment target, View source) {
    this.target = target;

    View view;
    target.mDisplayPtzPresetRootLl = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_root_ll, "field 'mDisplayPtzPresetRootLl'", LinearLayout.class);
    target.mDisplayPtzPresetTitleTv = Utils.findRequiredViewAsType(source, R.id.ptz_preset_title_tv, "field 'mDisplayPtzPresetTitleTv'", TextView.class);
    target.mDisplayPtzPresetModeTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_mode_tv, "field 'mDisplayPtzPresetModeTv'", TextView.class);
    target.mCurrentModeTv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_current_mode_tv, "field 'mCurrentModeTv'", TextView.class);
    target.mDisplayPtzPresetModeIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_preset_mode_iv, "field 'mDisplayPtzPresetModeIv'", ImageView.class);
    target.mDisplayPtzConvenientPresetNumEdt = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_num_edt, "field 'mDisplayPtzConvenientPresetNumEdt'", EditText.class);
    // The delete text is both a field and a click target. It is looked up once untyped, cast for
    // the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_delete_tv, "field 'mDisplayPtzConvenientPresetDeleteTv' and method 'onConvenientDeleteClicked'");
    target.mDisplayPtzConvenientPresetDeleteTv = Utils.castView(view, R.id.display_ptz_convenient_preset_delete_tv, "field 'mDisplayPtzConvenientPresetDeleteTv'", TextView.class);
    deleteView = view;
    // Debouncing ignores clicks until a runnable posted to the main thread re-enables them.
    // ButterKnife shares that flag among all such listeners, so a tap on any other bound button in
    // that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConvenientDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_setting_tv, "field 'mDisplayPtzConvenientPresetSettingTv' and method 'onConvenientSettingClicked'");
    target.mDisplayPtzConvenientPresetSettingTv = Utils.castView(view, R.id.display_ptz_convenient_preset_setting_tv, "field 'mDisplayPtzConvenientPresetSettingTv'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConvenientSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_convenient_preset_call_tv, "field 'mDisplayPtzConvenientPresetCallTv' and method 'onConvenientCallClicked'");
    target.mDisplayPtzConvenientPresetCallTv = Utils.castView(view, R.id.display_ptz_convenient_preset_call_tv, "field 'mDisplayPtzConvenientPresetCallTv'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConvenientCallClicked();
      }
    });
    target.mDisplayPtzConvenientPresetSv = Utils.findRequiredViewAsType(source, R.id.display_ptz_convenient_preset_sv, "field 'mDisplayPtzConvenientPresetSv'", ScrollView.class);
    target.mDisplayPtzNormalPresetRv = Utils.findRequiredViewAsType(source, R.id.display_ptz_normal_preset_rv, "field 'mDisplayPtzNormalPresetRv'", JARecyclerView.class);
    // mDivider stays a plain View, so no cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.display_ptz_divider, "field 'mDivider'");
    // The back image has no fragment field and only its click handler is bound. After construction
    // it can be reached only through backView, and the mode frame below only through modeView.
    view = Utils.findRequiredView(source, R.id.ptz_preset_back_iv_right, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_ptz_preset_mode_fl, "method 'onModeClicked'");
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PTZPresetFNKFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the bound views.
    target.mDisplayPtzPresetRootLl = null;
    target.mDisplayPtzPresetTitleTv = null;
    target.mDisplayPtzPresetModeTv = null;
    target.mCurrentModeTv = null;
    target.mDisplayPtzPresetModeIv = null;
    target.mDisplayPtzConvenientPresetNumEdt = null;
    target.mDisplayPtzConvenientPresetDeleteTv = null;
    target.mDisplayPtzConvenientPresetSettingTv = null;
    target.mDisplayPtzConvenientPresetCallTv = null;
    target.mDisplayPtzConvenientPresetSv = null;
    target.mDisplayPtzNormalPresetRv = null;
    target.mDivider = null;

    // Listeners are removed through the kept references because the fragment fields were just
    // cleared. This also drops the anonymous listeners' hold on the fragment they captured.
    deleteView.setOnClickListener(null);
    deleteView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    callView.setOnClickListener(null);
    callView = null;
    backView.setOnClickListener(null);
    backView = null;
    modeView.setOnClickListener(null);
    modeView = null;
  }
}
