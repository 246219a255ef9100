/*
 * Declares the views and five plain variables of the motion-level dialog layout. The variables are
 * a cancel click listener, a stop-tracking callback, the level, an image resource and a
 * description text. Subclasses store each value through the abstract setters and push it to the
 * matching view when bindings execute.
 */
package com.bravora.modulemain.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 * Binding of layout x35_main_dialog_move_detection_level_setting.
 */
public abstract class X35MainDialogMoveDetectionLevelSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDes;

  /**
   * Applied as the click listener of tvCancel.
   */
  protected View.OnClickListener mOnClickCancel;

  /**
   * Passed as the only callback when the seekBar's change listener is installed.
   */
  protected SeekBarBindingAdapter.OnStopTrackingTouch mOnStopTrackingTouch;

  /**
   * Written to seekBar as its progress.
   */
  protected int mLevel;

  /**
   * This is a drawable resource id. A value of 0 is skipped, so the image is not changed.
   */
  protected int mImage;

  /**
   * Shown in tvDes, and null is passed straight to the text adapter.
   */
  protected String mDesText;

  protected X35MainDialogMoveDetectionLevelSettingBinding(@Nullable Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, SeekBar seekBar, TextView tvCancel, TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.seekBar = seekBar;
    this.tvCancel = tvCancel;
    this.tvDes = tvDes;
  }

  public abstract void setOnClickCancel(@Nullable View.OnClickListener onClickCancel);

  public abstract void setOnStopTrackingTouch(@Nullable SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch);

  public abstract void setLevel(int level);

  public abstract void setImage(int image);

  public abstract void setDesText(@Nullable String desText);
}
