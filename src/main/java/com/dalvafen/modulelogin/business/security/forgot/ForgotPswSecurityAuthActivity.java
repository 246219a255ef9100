package com.dalvafen.modulelogin.business.security.forgot;

import androidx.lifecycle.ViewModelProvider;

import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.security.SecurityAuthActivity;
import com.dalvafen.modulelogin.util.CountryUtil;
import com.dalvafen.modulelogin.view.JALoginEditText;

/**
 * Forgot password, step one (action 1): the account gets a reset code, then the password settings
 * screen takes the code and the new password. The login screen passes the typed account as
 * "user_name".
 */
public class ForgotPswSecurityAuthActivity extends SecurityAuthActivity<ForgotPswViewModel> {

    @Override
    protected void initView() {
        super.initView();
        // Same rule as hintStringId(): phone input in China, phone or e-mail elsewhere.
        if (CountryUtil.isInChina(this)) {
            mJALoginEditText.setEditType(JALoginEditText.EditType.PHONE);
        } else {
            mJALoginEditText.setEditType(JALoginEditText.EditType.NORMAL);
        }
        String userName = getIntent().getStringExtra("user_name");
        if (userName != null) {
            mJALoginEditText.setText(userName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        ANSPageTitleTool.getInstance().addPageByObjName(this);
    }

    @Override
    protected ForgotPswViewModel initViewModel() {
        return new ViewModelProvider(this).get(ForgotPswViewModel.class);
    }

    @Override
    protected int actionType() {
        return 1;
    }

    @Override
    protected int titleStringId() {
        return R.string.Addevice_forget_password;
    }

    @Override
    protected int editLabelStringId() {
        return R.string.account;
    }

    @Override
    protected int hintStringId() {
        if (CountryUtil.isInChina(this)) {
            return R.string.login_enter_phone_number;
        }
        return R.string.login_enter_phone_email;
    }

    @Override
    protected void onDestroy() {
        uploadAnsExitLog();
        super.onDestroy();
    }
}
