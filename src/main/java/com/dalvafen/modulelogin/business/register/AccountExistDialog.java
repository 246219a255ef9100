package com.dalvafen.modulelogin.business.register;

import android.content.Context;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.dalvafen.modulelogin.R;

/**
 * Tells the user that the entered account is already registered. Confirm means "log in with it",
 * cancel means "use another account"; the caller's ClickListener does both. With isModify the
 * account is one the user tried to change to, so the text says it belongs to another account.
 */
public class AccountExistDialog extends CommonTipDialog {

    public AccountExistDialog(Context context, boolean isModify) {
        super(context);
        mContentTv.setText(isModify ? R.string.login_account_exist_modify : R.string.login_account_exist);
        mCancelBtn.setText(R.string.login_use_other_account);
        mConfirmBtn.setText(isModify ? R.string.login_ok : R.string.login_login);
        mConfirmBtn.setTextColor(context.getResources().getColor(R.color.src_c1));
    }
}
