/*
 * Binds AccountLoginFragment's annotated fields to views found under the given root and forwards
 * clicks on the OK button and the agreement text to the fragment's handlers. The constructor does
 * every lookup, and Utils throws if a required view is missing or has the wrong type. unbind
 * reverses the binding: it nulls each field, detaches both click listeners and throws if called a
 * second time.
 */
package com.dalvafen.modulelogin.business.login.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public class AccountLoginFragment_ViewBinding implements Unbinder {
    private AccountLoginFragment target;

    /**
     * The two views that received listeners are kept here so unbind can detach them after the
     * fragment's own fields have been nulled.
     */
    private View viewOkButton;
    private View viewAgreeProtocolTv;

    public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
        this.target = target;

        target.mAccountJAEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'mAccountJAEdt'", JALoginEditText.class);
        target.mPswJAEdt = Utils.findRequiredViewAsType(source, R.id.psw_edt, "field 'mPswJAEdt'", JALoginEditText.class);
        View view  = Utils.findRequiredView(source, R.id.ok_button, "field 'mOkButton' and method 'onClickOK'");
        target.mOkButton = Utils.castView(view, R.id.ok_button, "field 'mOkButton'", TextView.class);
        viewOkButton = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap on OK
        // calls onClickOK only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOK(clickedView);
            }
        });
        target.mProtocolGroup = Utils.findRequiredViewAsType(source, R.id.protocol_group, "field 'mProtocolGroup'", Group.class);
        target.mProtocolCb = Utils.findRequiredViewAsType(source, R.id.protocol_cb, "field 'mProtocolCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.agree_protocol_tv, "field 'mAgreeProtocolTv' and method 'onClickProtocolTv'");
        target.mAgreeProtocolTv = Utils.castView(view, R.id.agree_protocol_tv, "field 'mAgreeProtocolTv'", TextView.class);
        viewAgreeProtocolTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickProtocolTv(clickedView);
            }
        });
        target.mLastLoginTv = Utils.findRequiredViewAsType(source, R.id.last_login_tv, "field 'mLastLoginTv'", TextView.class);

    }

    @Override
    public void unbind() {
        AccountLoginFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountJAEdt = null;
        target.mPswJAEdt = null;
        target.mOkButton = null;
        target.mProtocolGroup = null;
        target.mProtocolCb = null;
        target.mAgreeProtocolTv = null;
        target.mLastLoginTv = null;

        viewOkButton.setOnClickListener(null);
        viewOkButton = null;
        viewAgreeProtocolTv.setOnClickListener(null);
        viewAgreeProtocolTv = null;

    }
}
