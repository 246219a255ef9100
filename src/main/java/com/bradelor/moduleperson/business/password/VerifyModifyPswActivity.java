/*
 * Screen for changing the password with an SMS code sent to the bound mobile. initView shows that
 * number, starts a 120-second resend countdown and keeps the OK button disabled until the code,
 * new and confirm fields are all non-empty. Resend goes through GestureVerifyCodeActivity; the
 * base class then receives the SMS request event and calls the view model, and on success calls
 * onGetVerifyCodeSuccess here to restart the countdown. onClickOk validates the new password and
 * calls modifyByVerify, and wrong-code errors appear inline under the code field.
 */
package com.bradelor.moduleperson.business.password;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * 通过短信验证码修改密码页面
 */
public class VerifyModifyPswActivity extends BaseModifyPasswordActivity implements VerifyEvent.OnEventListener {

    @BindView(6938)
    TextView mVerifyTipTv;

    @BindView(5055)
    EditText mVerifyEdt;

    @BindView(R2.id.send_verify_tv)
    TextView mSendVerifyTv;

    @BindView(R2.id.verify_alert_tv)
    TextView mVerifyAlertTv;

    @BindView(R2.id.new_psw_edt)
    PasswordEditText mNewPswEdt;

    @BindView(R2.id.password_tip_tv)
    TextView mPswTipTv;

    @BindView(R2.id.new_psw_ensure_edt)
    PasswordEditText mNewPswEnsureEdt;

    @BindView(R2.id.ok_button)
    Button mOKButton;

    private int mColorRed;
    private int mColorBlack;

    private VerifyCodeCountDown mTimeDown;

    @Override
    protected int layoutId() {
        return R.layout.activity_verify_modify_psw;
    }

    @Override
    protected void initView() {

        // Always true here, so the base class listens for SMS request events whenever this screen
        // is resumed.
        isShowVerityTip = true;
        String bindPhone = UserCache.getInstance().getBindMobile();
        // The bound number is inserted into the message and then coloured as its own span.
        String verifyTip = getString(R.string.login_verifica_sent_atten, bindPhone);
        SpanText spanText = new SpanText(verifyTip);
        spanText.setSpanText(bindPhone)
                .setTextColor(Color.parseColor("#2B79F2"));
        mVerifyTipTv.setText(spanText);

        // One shared watcher on all three fields recomputes the OK state; the button starts
        // disabled because every field begins empty.
        EditTextWatcher textWatcher = new EditTextWatcher();
        mVerifyEdt.addTextChangedListener(textWatcher);
        mNewPswEdt.addTextWatcher(textWatcher);
        mNewPswEnsureEdt.addTextWatcher(textWatcher);
        mOKButton.setEnabled(false);

        mColorRed = getResources().getColor(R.color.login_module_red);
        mColorBlack = getResources().getColor(R.color.login_module_black);
        // Same hint rule as the old-password screen: 6..20 characters gives black text and a
        // strength tip; otherwise red only while the field has text.
        mNewPswEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                String newPsw = mNewPswEdt.getText();
                if (6 <= newPsw.length() && newPsw.length() <= 20) {
                    mPswTipTv.setTextColor(mColorBlack);
                    mNewPswEdt.showTip(PasswordStrongUtil.getPasswordStrongText(VerifyModifyPswActivity.this, newPsw));
                } else if (hasText) {
                    mPswTipTv.setTextColor(mColorRed);
                }
            }
        });
        mNewPswEnsureEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                mNewPswEnsureEdt.hideAlertView();
            }
        });
        // Hides the wrong-code alert as soon as the code is edited.
        mVerifyEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                //去除验证码错误提示
                mVerifyAlertTv.setVisibility(View.GONE);
            }
        });
        // The countdown runs on entry as well as after each successful resend.
        showTimeDown(); //展示定时器(120s)
    }

    @Override
    protected void onGetVerifyCodeSuccess() {
        showTimeDown();
    }

    private void showTimeDown() {
        // A single timer instance is reused; the resend label stays unclickable until onFinish
        // makes it tappable again.
        if (mTimeDown == null) {
            mTimeDown = new VerifyCodeCountDown(120 * 1000, 1000);
        }
        mTimeDown.start();
        mSendVerifyTv.setClickable(false);
    }

    @Override
    protected void clearEditText() {
        mVerifyEdt.setText("");
        mNewPswEdt.setText("");
        mNewPswEnsureEdt.setText("");
    }

    @OnClick({R2.id.ok_button})
    void onClickOk() {
        // Same order of checks as the old-password screen, but only the new and confirm fields are
        // tested and no old password is needed.
        if (checkLengthInvalid(mNewPswEdt)) {   //新密码  长度要求6-20位
            return;
        }
        if (checkHasChinese(mNewPswEdt)) {  // 新密码不含中文
            return;
        }
        if (checkHasChinese(mNewPswEnsureEdt)) {  // 确认新密码不含中文
            return;
        }
        if (checkContainsSpace(mNewPswEdt)) {   //新密码不含空格
            return;
        }
        if (checkContainsSpace(mNewPswEnsureEdt)) { //确认新密码不含空格
            return;
        }
        if (checkContainSpecialChar(mNewPswEdt)) {
            return;
        }
        if (checkContainSpecialChar(mNewPswEnsureEdt)) {
            return;
        }
        // The code itself gets no check here beyond the OK button, which stays disabled while the
        // field is empty.
        String verifyCode = mVerifyEdt.getText().toString();
        String newPsw = mNewPswEdt.getText();
        if (!newPsw.equals(mNewPswEnsureEdt.getText())) {   //两次密码输入不一致
            mNewPswEnsureEdt.showErrorTip(getString(R.string.login_inconsistent_password));
            return;
        }
        isModifying = true; //修改密码中
        showLoading();
        mViewModel.modifyByVerify(verifyCode, newPsw);
    }

    @OnClick({R2.id.send_verify_tv})
    void onClickSendVerify() {
        GestureVerifyCodeActivity.startActivity(this, 1);
    }

    @Override
    protected void handleError(int errorCode, IOException e) {
        // Server codes 3216 and 3217 are shown inline under the code field; any other code falls
        // back to the base toast.
        if (errorCode == 3216 || errorCode == 3217) {
            mVerifyAlertTv.setText(R.string.wrong_verifica_code);
            mVerifyAlertTv.setVisibility(View.VISIBLE);
        } else {
            super.handleError(errorCode, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to the label after the screen
        // is gone.
        if (mTimeDown != null) {
            mTimeDown.cancel();
        }
    }

    /**
     * 发送验证码倒计时效果
     */
    private class VerifyCodeCountDown extends CountDownTimer {

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 119400 ms becomes '119s'.
            String content = millisUntilFinished / 1000 + "s";
            mSendVerifyTv.setText(content);
        }

        @Override
        public void onFinish() {
            // Restores the resend label text and makes it tappable again.
            mSendVerifyTv.setText(getString(R.string.regain));
            mSendVerifyTv.setClickable(true);
        }
    }

    private class EditTextWatcher extends SimpleTextWatcher {

        @Override
        public void onTextChanged(boolean hasText) {
            // Example: code '1234', new 'abc123' and an empty confirm field leave OK disabled;
            // filling the confirm field enables it.
            boolean hasVerifyCode = !TextUtils.isEmpty(mVerifyEdt.getText().toString());
            boolean hasNewPsw = !TextUtils.isEmpty(mNewPswEdt.getText());
            boolean hasNewPswEnsure = !TextUtils.isEmpty(mNewPswEnsureEdt.getText());
            boolean enabled = hasVerifyCode && hasNewPsw && hasNewPswEnsure;
            mOKButton.setEnabled(enabled);
        }
    }

}
