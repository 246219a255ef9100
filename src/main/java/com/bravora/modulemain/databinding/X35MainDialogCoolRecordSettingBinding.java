package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout x35_main_dialog_cool_record_setting: a plain layout with no variables and no views by id.
 */
public abstract class X35MainDialogCoolRecordSettingBinding extends ViewDataBinding {
  protected X35MainDialogCoolRecordSettingBinding(@Nullable Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
