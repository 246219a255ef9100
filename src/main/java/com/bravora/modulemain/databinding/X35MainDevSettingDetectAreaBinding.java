package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout x35_main_dev_setting_detect_area: a plain layout with no variables and no views by id.
 */
public abstract class X35MainDevSettingDetectAreaBinding extends ViewDataBinding {
  protected X35MainDevSettingDetectAreaBinding(@Nullable Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
