/*
 * Binds CloudSimQuestionActivity's layout into its fields (written by hand in the style of the
 * generated bindings): the action tip and the APN and cloud SIM link texts. unbind clears them
 * and throws if it is called a second time.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class CloudSimQuestionActivity_ViewBinding implements Unbinder {
  private CloudSimQuestionActivity target;

  public CloudSimQuestionActivity_ViewBinding(CloudSimQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudSimQuestionActivity_ViewBinding(CloudSimQuestionActivity target, View source) {
    this.target = target;

    target.mActionTips = Utils.findRequiredViewAsType(source, R.id.action_tips, "field 'mActionTips'", TextView.class);
    target.mConfigApnTv = Utils.findRequiredViewAsType(source, R.id.config_apn_tv, "field 'mConfigApnTv'", TextView.class);
    target.mConfigSimTv = Utils.findRequiredViewAsType(source, R.id.config_sim_tv, "field 'mConfigSimTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudSimQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionTips = null;
    target.mConfigApnTv = null;
    target.mConfigSimTv = null;
  }
}
