/*
 * Binds the views of a password screen, with a verification code field and new-password fields, to
 * the activity's fields, and routes two clicks to activity methods. The constructor runs the
 * parent binding first, then looks up each required view in the source tree, failing if one is
 * absent. The send and OK views are also kept here so unbind can detach their listeners. unbind
 * clears everything once; a second call throws.
 */
package com.bradelor.moduleperson.business.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.PasswordEditText;

public class VerifyModifyPswActivity_ViewBinding extends BaseModifyPasswordActivity_ViewBinding {
  private VerifyModifyPswActivity target;

  private View view1351;

  private View view1070;

  public VerifyModifyPswActivity_ViewBinding(VerifyModifyPswActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyModifyPswActivity_ViewBinding(final VerifyModifyPswActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mVerifyTipTv = Utils.findRequiredViewAsType(source, R.id.verify_tip, "field 'mVerifyTipTv'", TextView.class);
    target.mVerifyEdt = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mVerifyEdt'", EditText.class);
    target.mVerifyAlertTv = Utils.findRequiredViewAsType(source, R.id.verify_alert_tv, "field 'mVerifyAlertTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_verify_tv, "field 'mSendVerifyTv' and method 'onClickSendVerify'");
    target.mSendVerifyTv = Utils.castView(view, R.id.send_verify_tv, "field 'mSendVerifyTv'", TextView.class);
    // Kept so unbind can remove the listener from this view.
    view1351 = view;
    // The debouncing listener filters rapid repeat clicks, so the activity method runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'mOKButton' and method 'onClickOk'");
    target.mOKButton = Utils.castView(view, R.id.ok_button, "field 'mOKButton'", Button.class);
    view1070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    target.mNewPswEdt = Utils.findRequiredViewAsType(source, R.id.new_psw_edt, "field 'mNewPswEdt'", PasswordEditText.class);
    target.mPswTipTv = Utils.findRequiredViewAsType(source, R.id.password_tip_tv, "field 'mPswTipTv'", TextView.class);
    target.mNewPswEnsureEdt = Utils.findRequiredViewAsType(source, R.id.new_psw_ensure_edt, "field 'mNewPswEnsureEdt'", PasswordEditText.class);
  }

  @Override
  public void unbind() {
    VerifyModifyPswActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyTipTv = null;
    target.mVerifyEdt = null;
    target.mVerifyAlertTv = null;
    target.mSendVerifyTv = null;
    target.mOKButton = null;
    target.mNewPswEdt = null;
    target.mPswTipTv = null;
    target.mNewPswEnsureEdt = null;

    // Dropping the listeners stops the views holding the activity through the anonymous classes.
    view1351.setOnClickListener(null);
    view1351 = null;
    view1070.setOnClickListener(null);
    view1070 = null;

    // Parent fields are cleared only after this class's own.
    super.unbind();
  }
}
