package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout x35_main_item_dev_setting_onekeycall_guide_oppo: a plain layout with no variables and no views by id.
 */
public abstract class X35MainItemDevSettingOnekeycallGuideOppoBinding extends ViewDataBinding {
  protected X35MainItemDevSettingOnekeycallGuideOppoBinding(@Nullable Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
