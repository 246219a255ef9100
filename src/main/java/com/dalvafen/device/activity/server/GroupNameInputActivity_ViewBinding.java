/*
 * Wires GroupNameInputActivity's fields to views found under a root view and connects three of
 * those views to the activity's click handlers; unbind() undoes both. Every lookup is required, so
 * the activity's layout must already be in place when the constructor runs. The three clickable
 * views are also kept in private fields, so unbind() can still remove their listeners after it has
 * cleared the activity's own fields.
 */
package com.dalvafen.device.activity.server;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * Binds GroupNameInputActivity's views and its three click handlers: complete (title right),
 * clear and manage group.
 */
public class GroupNameInputActivity_ViewBinding implements Unbinder {
  private GroupNameInputActivity target;

  private View viewCommonTitleRightFl;

  private View viewClearIv;

  private View viewGroupManagerLl;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set first, or
   * the required lookups below find nothing and fail.
   */
  public GroupNameInputActivity_ViewBinding(GroupNameInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupNameInputActivity_ViewBinding(final GroupNameInputActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View so a listener can be
    // attached, then cast to the field's declared type.
    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    // findRequiredView throws an IllegalStateException when the id is not under source; the
    // description string only names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onCompleteClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    viewCommonTitleRightFl = view;
    // A debouncing listener drops a second click that arrives in quick succession, so a double tap
    // calls onCompleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteClicked();
      }
    });
    target.mGroupNameEdt = Utils.findRequiredViewAsType(source, R.id.group_name_edt, "field 'mGroupNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'onClearClicked'");
    target.mClearIv = Utils.castView(view, R.id.clear_iv, "field 'mClearIv'", ImageView.class);
    viewClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_manager_ll, "field 'mGroupManagerLl' and method 'onGroupManageClicked'");
    target.mGroupManagerLl = Utils.castView(view, R.id.group_manager_ll, "field 'mGroupManagerLl'", LinearLayout.class);
    viewGroupManagerLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupManageClicked();
      }
    });
    target.mGroupManagerTv = Utils.findRequiredViewAsType(source, R.id.group_manager_tv, "field 'mGroupManagerTv'", TextView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
  }

  /**
   * Works only once: a second call finds target null and throws. The reference to the activity is
   * dropped before the fields are cleared.
   */
  @Override
  public void unbind() {
    GroupNameInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mGroupNameEdt = null;
    target.mClearIv = null;
    target.mGroupManagerLl = null;
    target.mGroupManagerTv = null;
    target.mPromptTv = null;

    // The anonymous listeners capture the activity, so they are detached here; the saved view
    // references are what make this possible after the activity's fields are already null.
    viewCommonTitleRightFl.setOnClickListener(null);
    viewCommonTitleRightFl = null;
    viewClearIv.setOnClickListener(null);
    viewClearIv = null;
    viewGroupManagerLl.setOnClickListener(null);
    viewGroupManagerLl = null;
  }
}
