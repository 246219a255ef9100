/*
 * Binds the old, new and confirm password fields, the length hint, the SMS tip and the OK button
 * of ModifyPasswordActivity, after the base binding has wired the back icon. unbind clears those
 * fields and the OK listener, then hands off to the base unbind.
 */
package com.bradelor.moduleperson.business.password;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.PasswordEditText;

public class ModifyPasswordActivity_ViewBinding extends BaseModifyPasswordActivity_ViewBinding {
  private ModifyPasswordActivity target;

  private View view176e;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    // The base constructor runs first, so the back icon is bound before these views.
    super(target, source);
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must contain all of them.
    target.mOldPswEdt = Utils.findRequiredViewAsType(source, R.id.old_psw_edt, "field 'mOldPswEdt'", PasswordEditText.class);
    target.mNewPswEdt = Utils.findRequiredViewAsType(source, R.id.new_psw_edt, "field 'mNewPswEdt'", PasswordEditText.class);
    target.mPswTipTv = Utils.findRequiredViewAsType(source, R.id.password_tip_tv, "field 'mPswTipTv'", TextView.class);
    target.mNewPswEnsureEdt = Utils.findRequiredViewAsType(source, R.id.new_psw_ensure_edt, "field 'mNewPswEnsureEdt'", PasswordEditText.class);
    target.mVerifyTipTv = Utils.findRequiredViewAsType(source, R.id.verify_tip_tv, "field 'mVerifyTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClickOk'");
    view176e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws here; the base check is still reached on the first call because it
    // keeps its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPswEdt = null;
    target.mNewPswEdt = null;
    target.mPswTipTv = null;
    target.mNewPswEnsureEdt = null;
    target.mVerifyTipTv = null;

    view176e.setOnClickListener(null);
    view176e = null;

    // Called last so the base class releases the back icon after these fields are cleared.
    super.unbind();
  }
}
