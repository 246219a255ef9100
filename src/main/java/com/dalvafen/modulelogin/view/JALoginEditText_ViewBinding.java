/*
 * Fills the view fields of JALoginEditText from the views found under source, and clears them
 * again on unbind(). The constructor looks up each id and assigns it to its field. unbind() nulls
 * those same fifteen fields and drops the target, so one binding can be unbound once.
 */
package com.dalvafen.modulelogin.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

/**
 * Binds the views of view_ja_login_edittext to JALoginEditText's fields. Written by hand in the
 * generated style.
 */
public class JALoginEditText_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings are already cleared.
   */
  private JALoginEditText target;

  @UiThread
  public JALoginEditText_ViewBinding(JALoginEditText target) {
    // The target itself is the source, so the ids are searched in the view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public JALoginEditText_ViewBinding(JALoginEditText target, View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw when an id is missing under source, naming the
    // field in the message. The AsType variants also cast the view to the given class.
    target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'mLabelTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEditText'", EditText.class);
    target.mInputLineView = Utils.findRequiredViewAsType(source, R.id.cb_input_line, "field 'mInputLineView'", CheckBox.class);
    // This field and mActionLayout and mHistoryView are bound as plain Views, without a cast.
    target.mClearView = Utils.findRequiredView(source, R.id.iv_input_clear, "field 'mClearView'");
    target.mActionLayout = Utils.findRequiredView(source, R.id.layout_action, "field 'mActionLayout'");
    target.mEyeView = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'mEyeView'", CheckBox.class);
    target.mAreaGroup = Utils.findRequiredViewAsType(source, R.id.area_group, "field 'mAreaGroup'", Group.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    target.mHistoryView = Utils.findRequiredView(source, R.id.view_history, "field 'mHistoryView'");
    target.mAlertIcon = Utils.findRequiredViewAsType(source, R.id.alert_icon, "field 'mAlertIcon'", ImageView.class);
    target.mAlertTv = Utils.findRequiredViewAsType(source, R.id.alert_tv, "field 'mAlertTv'", TextView.class);
    target.mInnerActionLayout = Utils.findRequiredViewAsType(source, R.id.inner_action_layout, "field 'mInnerActionLayout'", LinearLayout.class);
    target.mBottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottom_tip_tv, "field 'mBottomTipTv'", TextView.class);
    target.mBottomLeftActionTv = Utils.findRequiredViewAsType(source, R.id.bottom_left_action_tv, "field 'mBottomLeftActionTv'", TextView.class);
    target.mBottomRightActionTv = Utils.findRequiredViewAsType(source, R.id.bottom_right_action_tv, "field 'mBottomRightActionTv'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this, or the fields bound here stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    JALoginEditText target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a new binding above needs a
    // matching null line.
    target.mLabelTv = null;
    target.mEditText = null;
    target.mInputLineView = null;
    target.mClearView = null;
    target.mActionLayout = null;
    target.mEyeView = null;
    target.mAreaGroup = null;
    target.mAreaTv = null;
    target.mHistoryView = null;
    target.mAlertIcon = null;
    target.mAlertTv = null;
    target.mInnerActionLayout = null;
    target.mBottomTipTv = null;
    target.mBottomLeftActionTv = null;
    target.mBottomRightActionTv = null;
  }
}
