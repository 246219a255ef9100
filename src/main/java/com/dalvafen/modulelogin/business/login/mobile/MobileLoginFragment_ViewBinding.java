/*
 * Wires MobileLoginFragment's bound fields to views found by id in the inflated layout and hooks
 * up its two click handlers. The constructor looks up each view as required and type-checked, and
 * routes taps on login_tv and agree_protocol_tv through debouncing listeners to onClickLogin and
 * onClickProtocolTv. unbind reverses this by nulling the fragment's fields and detaching both
 * listeners, and may run only once.
 */
package com.dalvafen.modulelogin.business.login.mobile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public class MobileLoginFragment_ViewBinding implements Unbinder {
  private MobileLoginFragment target;

  /**
   * Kept so unbind can detach the login button's listener; view2b81 does the same for the
   * agreement text.
   */
  private View view2cd0;

  private View view2b81;

  public MobileLoginFragment_ViewBinding(final MobileLoginFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is missing or the view has the wrong type.
    target.mMobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mMobileEdt'", JALoginEditText.class);
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'", JALoginEditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'mLoginButton' and method 'onClickLogin'");
    target.mLoginButton = Utils.castView(view, R.id.login_tv, "field 'mLoginButton'", TextView.class);
    view2cd0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    target.mProtocolCb = Utils.findRequiredViewAsType(source, R.id.protocol_cb, "field 'mProtocolCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agree_protocol_tv, "field 'mAgreeProtocolTv' and method 'onClickProtocolTv'");
    target.mAgreeProtocolTv = Utils.castView(view, R.id.agree_protocol_tv, "field 'mAgreeProtocolTv'", TextView.class);
    view2b81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocolTv(p0);
      }
    });
    target.mLastLoginTv = Utils.findRequiredViewAsType(source, R.id.last_login_tv, "field 'mLastLoginTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileLoginFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileEdt = null;
    target.mVerifyCodeEdt = null;
    target.mLoginButton = null;
    target.mProtocolCb = null;
    target.mAgreeProtocolTv = null;
    target.mLastLoginTv = null;

    view2cd0.setOnClickListener(null);
    view2cd0 = null;
    view2b81.setOnClickListener(null);
    view2b81 = null;
  }
}
