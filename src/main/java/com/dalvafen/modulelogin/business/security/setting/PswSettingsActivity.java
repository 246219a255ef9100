/*
 * Screen where the user enters a verify code and a new password twice. It serves registration
 * (mActionType 0), forgot password (1) or a mode 2 that only changes the failure text. A shared
 * text watcher enables the OK button once the code and both passwords have valid lengths. The
 * click runs character checks, compares the two passwords and calls the view model, whose LiveData
 * results this activity observes from initData. Each validation failure shows a tip on its field
 * and is passed to uploadAnsRegPWDLog.
 */
package com.dalvafen.modulelogin.business.security.setting;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.business.security.BaseResendVerifyActivity;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.RegularUtil;

public class PswSettingsActivity extends BaseResendVerifyActivity implements VerifyEvent.OnEventListener{
    private static final String TAG = "PswSettingsActivity";
    private PswSettingsViewModel mViewModel;
    private SpanText mPswTip;

    @Override
    protected void initView(){
        super.initView();
        // Mode 2 keeps the inherited title and registers no page name.
        switch (mActionType) {
            case 0:
                ANSPageTitleTool.getInstance().addPageByObjName(this,"_reg");
                mTitleTv.setText(getSourceString(R.string.setting_password));
                break;
            case 1:
                ANSPageTitleTool.getInstance().addPageByObjName(this,"_pwd");
                mTitleTv.setText(getSourceString(R.string.Addevice_forget_password));
                break;
            case 2:
                break;
        }

        String tips = getSourceString(R.string.register_password_tips);
        mPswTip = new SpanText(tips).setSpanText(tips);
        mJAPswEdt.setEditType(JALoginEditText.EditType.PASSWORD);
        mJAPswEdt.showBottomTip(mPswTip);
        // 20 matches the upper bound in isPwdValid, so typing cannot go past the range that
        // enables OK.
        mJAPswEdt.setMaxLength(20);
        mJAPswEnsureEdt.setEditType(JALoginEditText.EditType.PASSWORD);
        mJAPswEnsureEdt.setMaxLength(20);

        // One watcher serves all three fields and re-reads every field on each change, so the
        // button state always reflects the whole form.
        InputTextWatcher mTextWatcher = new InputTextWatcher();
        mJAVerifyCodeEdt.addTextWatcher(mTextWatcher);
        mJAPswEdt.addTextWatcher(mTextWatcher);
        mJAPswEnsureEdt.addTextWatcher(mTextWatcher);
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(PswSettingsViewModel.class);
        mViewModel.getPswSettingResult().observe(this, pswSettingResult -> {
            // Every password result closes the dialog opened in onClickOK before branching.
            mLoadingDialog.dismiss();
            if (pswSettingResult.isSuccess()) {
                onResultSuccess();
            } else if (pswSettingResult.isNetworkError()) {
                showNetworkError();
            } else {
                onPswSettingError(pswSettingResult.getErrorCode());
            }
        });
        mViewModel.getVerifyCodeResult().observe(this, verifyCodeResult -> {
            if (verifyCodeResult.isSuccess()) {
                // A code was sent, so the resend countdown starts.
                showTimeDown();
            } else {
                onVerifyCodeError(verifyCodeResult.getErrorCode());
            }
        });
    }

    private void onPswSettingError(int errorCode) {
        // 3216 and 3217 are shown as a wrong-code tip under the code field; every other code shows
        // the full failure layout.
        switch (errorCode){
            case 3216:
            case 3217:
                mJAVerifyCodeEdt.showErrorTip(getString(R.string.wrong_verifica_code));
                break;
            default:
                String showMsg = "";
                // Modes 0 and 1 share one message and mode 2 uses the binding-failure text; any
                // other value leaves the text empty.
                switch (mActionType) {
                    case 0:
                    case 1:
                        showMsg = getSourceString(R.string.Setup_failed);
                        break;
                    case 2:
                        showMsg = getSourceString(R.string.binding_failure);
                        break;
                }
                mResultLayout.setVisibility(View.VISIBLE);
                mResultView.setText(showMsg);
                Drawable drawable = getResources().getDrawable(R.drawable.login_ic_failed);
                mResultView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
        }
    }

    /**
     * 点击下一步
     */
    @OnClick(R2.id.ok_button)
    void onClickOK(View view){
        // Checks run in a fixed order and each returns after showing its tip, so only the first
        // broken rule is reported. For example, a space in the new password plus Chinese in the
        // confirmation shows the Chinese tip on the confirmation field.
        if(checkHasChinese(mJAPswEdt)){
            return;
        }

        if(checkHasChinese(mJAPswEnsureEdt)){
            return;
        }

        if(checkContainsSpace(mJAPswEdt)){
            return;
        }

        if(checkContainsSpace(mJAPswEnsureEdt)){
            return;
        }

        if(checkContainSpecialChar(mJAPswEdt)){
            return;
        }

        if(checkContainSpecialChar(mJAPswEnsureEdt)){
            return;
        }

        String verifyCode = mJAVerifyCodeEdt.getText();
        String newPsw = mJAPswEdt.getText();
        String ensurePsw = mJAPswEnsureEdt.getText();

        // With mActionType 2, this failure is not logged because uploadAnsRegPWDLog returns early
        // for that value.
        if(!newPsw.equals(ensurePsw)){
            mErrorMsg = getString(R.string.login_inconsistent_password);
            mJAPswEnsureEdt.showErrorTip(mErrorMsg);
            mViewModel.uploadAnsRegPWDLog(mUserName , mActionType, false, mErrorMsg);
        } else {
            mLoadingDialog.show();
            // Only mode 0 sets a new account password; modes 1 and 2 both go through
            // resetPwdByVerifyCode.
            if (mActionType == 0) {
                mViewModel.setUserPassword(mUserName, verifyCode, newPsw);
            } else {
                mViewModel.resetPwdByVerifyCode(mUserName, verifyCode, newPsw);
            }
        }
    }

    /**
     * 检查是否含有中文
     */
    protected boolean checkHasChinese(JALoginEditText ples){
        if(RegularUtil.isContainChinese(ples.getText())){
            mErrorMsg = getString(R.string.cannot_contain_chinese);
            ples.showErrorTip(mErrorMsg);
            mViewModel.uploadAnsRegPWDLog(mUserName , mActionType, false, mErrorMsg);
            return true;
        }
        return false;
    }

    private boolean checkContainsSpace(JALoginEditText ple){
        // trim drops leading and trailing characters up to space, so only characters inside the
        // password are tested.
        if(RegularUtil.isContainSpace(ple.getText().trim())){
            mErrorMsg = getString(R.string.contain_space);
            ple.showErrorTip(mErrorMsg);
            mViewModel.uploadAnsRegPWDLog(mUserName ,mActionType, false, mErrorMsg);
            return true;
        }
        return false;
    }

    /**
     * 判断是否包含特殊字符
     */
    private boolean checkContainSpecialChar(JALoginEditText ples){
        if(isContainSpecialChar(ples.getText())){
            mErrorMsg = getString(R.string.password_cannot_special_characters);
            ples.showErrorTip(mErrorMsg);
            mViewModel.uploadAnsRegPWDLog(mUserName ,mActionType ,false, mErrorMsg);
            return true;
        }
        return false;
    }

    /**
     * Only printable ASCII from space (32) to tilde (126) passes. For example, a tab (9) or 'é'
     * (233) returns true, and an empty string returns false.
     */
    private boolean isContainSpecialChar(String pwd){
        for(int i=0;i<pwd.length();i++){
            char ch = pwd.charAt(i);
            //特殊字符的判断
            if(ch<' '||ch>'~'){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void requestVerifyCode(String accountPrefix ,int moduleType) {
        // Mode 0 asks for a registration code; other modes use the inherited reset-code request.
        if (mActionType == 0) {
            mViewModel.getRegisterCode(mUserName , accountPrefix , moduleType);
        } else {
            mViewModel.getVerifyCode(mUserName , accountPrefix, moduleType);
        }
    }

    private class InputTextWatcher extends SimpleTextWatcher {

        @Override
        public void onTextChanged(boolean hasText) {
            String code = mJAVerifyCodeEdt.getText();
            String newPsw = mJAPswEdt.getText();
            String ensurePsw = mJAPswEnsureEdt.getText();
            // showVerifyCodeTip is set once the code field has text and is not cleared here.
            if (!TextUtils.isEmpty(code)) {
                showVerifyCodeTip = true;
            }
            // For example, code "123" with valid passwords keeps OK disabled at half opacity; a
            // fourth character enables it.
            boolean fitCode = code.length() >= 4;
            mJAVerifyCodeEdt.hideAlertView();
            boolean fitPsw = isPwdValid(newPsw);
            boolean fitPwdEnsure = isPwdValid(ensurePsw);
            boolean isEnableNextStep = fitCode && fitPsw && fitPwdEnsure;
            mOKButton.setEnabled(isEnableNextStep);
            mOKButton.setAlpha(isEnableNextStep ? 1.0f : 0.5f);
            // Clears the confirmation tip, such as a mismatch message, as soon as both texts
            // match.
            if (newPsw.equals(ensurePsw)) {
                mJAPswEnsureEdt.showTip("");
            }
            // A valid length turns the rule text black and shows the strength; a non-empty invalid
            // length turns it red and clears the strength; an empty field leaves both unchanged.
            if (fitPsw) {
                mPswTip.setTextColor(getResources().getColor(R.color.login_module_black));
                mJAPswEdt.showBottomTip(mPswTip);
                mJAPswEdt.showTip(PasswordStrongUtil.getPasswordStrongText(PswSettingsActivity.this, newPsw));
            } else if (!TextUtils.isEmpty(newPsw)) {
                mPswTip.setTextColor(getResources().getColor(R.color.login_module_red));
                mJAPswEdt.showBottomTip(mPswTip);
                mJAPswEdt.showTip("");
            }
        }

        private boolean isPwdValid(String mPwd){
            // Bounds are inclusive: 6 and 20 characters both pass, while 5 or 21 fail.
            return 6 <= mPwd.length() && mPwd.length() <= 20;
        }
    }
}
