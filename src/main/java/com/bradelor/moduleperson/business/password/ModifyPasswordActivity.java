/*
 * Screen for changing the password by entering the old one. initView decides whether to show a
 * link to the SMS path and attaches watchers that hide field alerts and colour the length hint.
 * onClickOk validates all three fields in a fixed order before calling modifyByOld. The base class
 * observes the result, and handleError here routes one server code to the old-password field.
 */
package com.bradelor.moduleperson.business.password;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.widget.PasswordEditText;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.security.setting.PasswordStrongUtil;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

/**
 * 修改密码页面
 */
public class ModifyPasswordActivity extends BaseModifyPasswordActivity implements VerifyEvent.OnEventListener {

    @BindView(R2.id.old_psw_edt)
    PasswordEditText mOldPswEdt;

    @BindView(R2.id.new_psw_edt)
    PasswordEditText mNewPswEdt;

    @BindView(R2.id.password_tip_tv)
    TextView mPswTipTv;

    @BindView(R2.id.new_psw_ensure_edt)
    PasswordEditText mNewPswEnsureEdt;

    @BindView(R2.id.verify_tip_tv)
    TextView mVerifyTipTv;

    private int mColorRed;
    private int mColorBlack;

    @Override
    protected int layoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        int loginType = UserCache.getInstance().getLoginType();
        // The SMS link appears only for login type 4 or 5 with a bound mobile; the same flag makes
        // the base class listen for SMS requests in onResume, which runs after this.
        isShowVerityTip = (loginType == 4
                || loginType == 5)
                && !TextUtils.isEmpty(UserCache.getInstance().getBindMobile());
        if (isShowVerityTip) {
            mVerifyTipTv.setVisibility(View.VISIBLE);
            String oldText = getString(R.string.login_forget_password_change_password);
            String newText = getString(R.string.login_change_password);
            SpanText spanText = new SpanText(oldText).setSpanText(newText);
            // The link opens GestureVerifyCodeActivity with 1; LinkMovementMethod is what lets the
            // span receive taps, and the transparent highlight hides the press colour.
            spanText.setClickableUnderline(Color.parseColor("#4D94FF"), view -> {
                GestureVerifyCodeActivity.startActivity(this, 1);
            });
            mVerifyTipTv.setText(spanText);
            mVerifyTipTv.setHighlightColor(getResources().getColor(R.color.src_trans));
            mVerifyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mVerifyTipTv.setVisibility(View.GONE);
        }

        // TextWatcher
        addTextWatcher(mOldPswEdt);
        addTextWatcher(mNewPswEdt);
        addTextWatcher(mNewPswEnsureEdt);

        mColorRed = getResources().getColor(R.color.login_module_red);
        mColorBlack = getResources().getColor(R.color.login_module_black);
        // Within 6..20 characters the hint turns black and the field shows the strength text;
        // outside that range the hint turns red only when hasText is true, e.g. after
        // typing a fifth character.
        mNewPswEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                String newPsw = mNewPswEdt.getText();
                if (6 <= newPsw.length() && newPsw.length() <= 20) {
                    mPswTipTv.setTextColor(mColorBlack);
                    mNewPswEdt.showTip(PasswordStrongUtil.getPasswordStrongText(ModifyPasswordActivity.this, newPsw));
                } else if (hasText) {
                    mPswTipTv.setTextColor(mColorRed);
                }
            }
        });
    }

    /**
     * Any edit in a field hides its alert, so a shown error disappears once the user types again.
     */
    private void addTextWatcher(PasswordEditText pswEdt) {
        pswEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                pswEdt.hideAlertView();
            }
        });
    }

    @OnClick({R2.id.ok_button})
    void onClickOk(View view) {
        // Checks run in a fixed order and stop at the first failure: pending request, new password
        // length, then Chinese, spaces and special characters across all three fields, then the
        // equality rules.
        if (isModifying) {  //是否正在修改密码
            return;
        }
        if (checkLengthInvalid(mNewPswEdt)) {   //新密码  长度要求6-20位
            return;
        }
        if (checkHasChinese(mOldPswEdt)) {  // 旧密码不含中文
            return;
        }
        if (checkHasChinese(mNewPswEdt)) {  // 新密码不含中文
            return;
        }
        if (checkHasChinese(mNewPswEnsureEdt)) {  // 确认新密码不含中文
            return;
        }
        if (checkContainsSpace(mOldPswEdt)) {   //旧密码不含空格
            return;
        }
        if (checkContainsSpace(mNewPswEdt)) {   //新密码不含空格
            return;
        }
        if (checkContainsSpace(mNewPswEnsureEdt)) { //确认新密码不含空格
            return;
        }
        if (checkContainSpecialChar(mOldPswEdt)) {
            return;
        }
        if (checkContainSpecialChar(mNewPswEdt)) {
            return;
        }
        if (checkContainSpecialChar(mNewPswEnsureEdt)) {
            return;
        }
        String oldPsw = mOldPswEdt.getText();
        String newPsw = mNewPswEdt.getText();
        String newPswEnsure = mNewPswEnsureEdt.getText();
        // For example, old 'abc123' and new 'abc123' stop here with the tip on the new-password
        // field.
        if (oldPsw.equals(newPsw)) {    //新旧密码不能相同
            mNewPswEdt.showErrorTip(getString(R.string.person_password_not_same));
            return;
        }
        if (!newPsw.equals(newPswEnsure)) { //两次密码输入不一致
            mNewPswEnsureEdt.showErrorTip(getString(R.string.login_inconsistent_password));
            return;
        }
        // The flag is set before the request so further taps are ignored until the base observer
        // clears it.
        isModifying = true; //正在修改密码
        showLoading();
        mViewModel.modifyByOld(oldPsw, newPsw); //修改密码
    }

    @Override
    protected void clearEditText() {
        mOldPswEdt.setText("");
        mNewPswEdt.setText("");
        mNewPswEnsureEdt.setText("");
    }

    @Override
    protected void handleError(int errorCode, IOException e) {
        // Server code 3208 is shown on the old-password field; every other code falls back to the
        // base toast.
        if (errorCode == 3208) {
            mOldPswEdt.showErrorTip(getString(R.string.device_password_error));
        } else {
            super.handleError(errorCode, e);
        }
    }
}
