/*
 * Holds a screen's back button, title text and content list as final non-null fields, each set
 * once by the constructor.
 */
package com.bravora.modulemain.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout x35_main_activity_common_list: the title bar and the settings rows.
 */
public abstract class X35MainActivityCommonListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  protected X35MainActivityCommonListBinding(@Nullable Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBack, RecyclerView rvContent, TextView tvTitle) {
    // The binding component, root and local field count go unchanged to ViewDataBinding; the three
    // views are stored after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }
}
