/*
 * Butter Knife binding for X35GroupListFragment: the constructor sets the fragment's mListRv to
 * the RecyclerView with id main_group_lv in the given view, and unbind clears both that field and
 * the held fragment.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds X35GroupListFragment's list view. unbind can be called once.
 */
public class X35GroupListFragment_ViewBinding implements Unbinder {
  private X35GroupListFragment target;

  public X35GroupListFragment_ViewBinding(X35GroupListFragment target, View source) {
    this.target = target;

    // Butter Knife throws here, naming the field, if the id is missing or has another view type.
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.main_group_lv, "field 'mListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    X35GroupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
  }
}
