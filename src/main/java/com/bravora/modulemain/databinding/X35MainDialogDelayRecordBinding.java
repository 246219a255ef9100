package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout x35_main_dialog_delay_record: a plain layout with no variables and no views by id.
 */
public abstract class X35MainDialogDelayRecordBinding extends ViewDataBinding {
  protected X35MainDialogDelayRecordBinding(@Nullable Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
