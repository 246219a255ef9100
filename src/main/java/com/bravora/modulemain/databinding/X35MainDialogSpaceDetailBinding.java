/*
 * Declares the memory-card detail dialog's views and its one variable, an X35DevSettingStorageVM.
 * The subclass reads the model's status, total, used and free strings into the four text views and
 * keeps them current.
 */
package com.bravora.modulemain.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.x350.model.X35DevSettingStorageVM;

/**
 * Binding of layout x35_main_dialog_space_detail: the memory card's status and space from the
 * storage view model.
 */
public abstract class X35MainDialogSpaceDetailBinding extends ViewDataBinding {
  /**
   * This view is kept by id only and no expression writes to it.
   */
  @NonNull
  public final LinearLayout statusLl;

  /**
   * This is mapped by id only, and no listener or text is bound to it here.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUsed;

  /**
   * The model set through setModel. It is null until one is given, and the four text views then
   * receive null text.
   */
  protected X35DevSettingStorageVM mModel;

  protected X35MainDialogSpaceDetailBinding(@Nullable Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout statusLl, TextView tvCancel, TextView tvFree, TextView tvStatus, TextView tvTotal, TextView tvUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusLl = statusLl;
    this.tvCancel = tvCancel;
    this.tvFree = tvFree;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvUsed = tvUsed;
  }

  public abstract void setModel(@Nullable X35DevSettingStorageVM model);

  @Nullable
  public X35DevSettingStorageVM getModel() {
    return mModel;
  }
}
