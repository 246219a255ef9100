/*
 * Binds a phone number to the signed-in account with a verification code, reusing the
 * BaseResendVerifyActivity screen with its two password fields hidden. requestVerifyCode asks
 * BindPhoneViewModel to send a code, and the token from each successful request is kept. The OK
 * button sends the user name, the typed code and that token to bindPhone. Two LiveData observers
 * turn the view model's results into a countdown, a field error, a network error or a failure
 * panel.
 */
package com.dalvafen.modulelogin.business.bind;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.business.security.BaseResendVerifyActivity;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;

public class BindPhoneActivity extends BaseResendVerifyActivity {

    private BindPhoneViewModel mViewModel;
    /**
     * Starts as the "verify_token" intent extra and is replaced by the token from each successful
     * code request; bindPhone always receives the current value.
     */
    private String mVerifyToken;

    @Override
    protected void initView() {
        super.initView();
        mJAPswEdt.setVisibility(View.GONE);
        mJAPswEnsureEdt.setVisibility(View.GONE);
        mTitleTv.setText(R.string.login_phone_bind);

        mJAVerifyCodeEdt.addTextWatcher(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(boolean hasText) {
                mJAVerifyCodeEdt.hideAlertView();
                String verifyCode = mJAVerifyCodeEdt.getText();
                if(!TextUtils.isEmpty(verifyCode)){
                    showVerifyCodeTip = true;
                }
                boolean enable = true;
                // OK stays disabled and half transparent until at least four characters are typed:
                // "123" leaves it off, "1234" turns it on.
                if (verifyCode.length() < 4){
                    enable = false;
                }
                mOKButton.setEnabled(enable);
                mOKButton.setAlpha(enable ? 1.0f : 0.5f);
            }
        });
    }

    @Override
    protected void initData() {
        mVerifyToken = getIntent().getStringExtra("verify_token");
        // A provider scoped to this activity returns the same view model after a configuration
        // change, so requests already in flight still post to these observers.
        mViewModel = new ViewModelProvider(this).get(BindPhoneViewModel.class);

        mViewModel.getVerifyCodeResult().observe(this, result -> {
            if (result.isSuccess()) {
                mVerifyToken = result.getToken();
                showTimeDown();
            } else {
                onVerifyCodeError(result.getErrorCode());
            }
        });

        mViewModel.getBindPhoneResult().observe(this, result -> {
            // The loading dialog opened in onClickOK is closed for every outcome before that
            // outcome is handled.
            mLoadingDialog.dismiss();
            if(result.isSuccess()){
                onResultSuccess();
            } else{
                if(result.isNetworkError()){
                    showNetworkError();
                } else {
                    onBindError(result.getErrorCode());
                }
            }
        });
    }

    private void onBindError(int errorCode) {
        // Codes 3216 and 3217 show a wrong-code tip on the code field; any other code opens the
        // result panel with a failure text and icon.
        if (errorCode == 3216 || errorCode == 3217) {
            mJAVerifyCodeEdt.showErrorTip(getString(R.string.wrong_verifica_code));
        } else {
            mResultLayout.setVisibility(View.VISIBLE);
            mResultView.setText(getSourceString(R.string.binding_failure));

            Drawable drawable = getResources().getDrawable(R.drawable.login_ic_failed);
            mResultView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    @Override
    protected void requestVerifyCode(String email, int countryCode) {
        mViewModel.getVerifyCode(mUserName, email, countryCode);
    }

    @OnClick(R2.id.ok_button)
    /* package */ void onClickOK(View v) {
        mLoadingDialog.show();
        String verifyCode = mJAVerifyCodeEdt.getText();
        mViewModel.bindPhone(mUserName, verifyCode, mVerifyToken);
    }
}
