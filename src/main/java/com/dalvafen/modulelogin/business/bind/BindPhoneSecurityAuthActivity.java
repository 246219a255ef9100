package com.dalvafen.modulelogin.business.bind;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.bravora.commonutils.utils.RegularUtil;
import com.chenenyu.router.Router;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.security.SecurityAuthActivity;
import com.dalvafen.modulelogin.business.security.base.VerifyCodeResult;
import com.dalvafen.modulelogin.view.JALoginEditText;

/**
 * Bind phone, step one (action 2): the logged-in account asks for a code to a phone number with
 * its area code. The code's token goes on to BindPhoneActivity as "verify_token", which binds the
 * number with the code.
 */
public class BindPhoneSecurityAuthActivity extends SecurityAuthActivity<BindPhoneViewModel> {

    @Override
    protected void initView() {
        super.initView();
        mJALoginEditText.setEditType(JALoginEditText.EditType.PHONE);
        mJALoginEditText.showAreaText();
    }

    @Override
    protected BindPhoneViewModel initViewModel() {
        return new ViewModelProvider(this).get(BindPhoneViewModel.class);
    }

    /**
     * Checks the number (the China pattern for +86), then takes the area-prefixed number as the
     * account and opens the gesture check.
     */
    @Override
    protected void onOkClick() {
        mJALoginEditText.hideAlertView();
        String phone = mJALoginEditText.getText().trim();
        String area = mJALoginEditText.getAreaText();
        boolean valid = "+86".equals(area) ? RegularUtil.isChinaPhoneNumber(phone)
                : RegularUtil.isMobilePhoneNumber(phone);
        if (TextUtils.isEmpty(phone) || !valid) {
            mJALoginEditText.showErrorTip(getString(R.string.login_enter_correct_number));
            return;
        }
        mAccount = area + phone;
        GestureVerifyCodeActivity.startActivity(this, actionType());
    }

    @Override
    protected void toNextActivity(VerifyCodeResult verifyCodeResult) {
        Router.build("com.dalvafen.modulelogin.business.bind.BindPhoneActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .with("action_type", actionType())
                .with("user_name", mAccount)
                .with("verify_token", verifyCodeResult.getToken())
                .go(this);
    }

    @Override
    protected int actionType() {
        return 2;
    }

    @Override
    protected int titleStringId() {
        return R.string.login_phone_bind;
    }

    @Override
    protected int editLabelStringId() {
        return R.string.login_phone;
    }

    @Override
    protected int hintStringId() {
        return R.string.login_enter_phone_number;
    }
}
