/*
 * Looks up the row's icon and text views in the source view and stores them on the holder. unbind
 * clears both fields, and a second unbind throws.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds a benefit row of CloudExpirePromptDialog: its icon and its text.
 */
public class CloudExpirePromptDialog$BenefitsAdapter$Holder_ViewBinding implements Unbinder {
  private CloudExpirePromptDialog.BenefitsAdapter.Holder target;

  public CloudExpirePromptDialog$BenefitsAdapter$Holder_ViewBinding(CloudExpirePromptDialog.BenefitsAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the row layout lacks either view, so a mismatched layout fails at binding time.
    target.benefitsIv = Utils.findRequiredViewAsType(source, R.id.benefits_iv, "field 'benefitsIv'", ImageView.class);
    target.benefitsTv = Utils.findRequiredViewAsType(source, R.id.benefits_tv, "field 'benefitsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudExpirePromptDialog.BenefitsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.benefitsIv = null;
    target.benefitsTv = null;
  }
}
