/*
 * Shared base for the password-change screens: it inflates the subclass layout, binds views, then
 * wires two view models whose LiveData results drive the UI. A subclass submit sets isModifying
 * and calls mViewModel. The observer here clears that flag. On success it wipes the fields and
 * shows a blocking dialog whose dismissal logs out and routes to login, while failures go to the
 * overridable handleError. SMS requests arrive as VerifyEvent callbacks while the screen is
 * visible and go to mForgotPswViewModel, whose result either calls onGetVerifyCodeSuccess or shows
 * a toast.
 */
package com.bradelor.moduleperson.business.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.widget.PasswordEditText;
import com.dalvafen.modulelogin.business.security.forgot.ForgotPswViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 修改密码页面基类
 */
public abstract class BaseModifyPasswordActivity extends BaseActivity implements VerifyEvent.OnEventListener {

    /**
     * Set by subclasses in initView; onResume reads it to decide whether this screen listens for
     * VerifyEvent SMS requests.
     */
    protected boolean isShowVerityTip = false;

    /**
     * Becomes true only when a modify result succeeds; showModifyDialog attaches its logout
     * listener only then.
     */
    protected boolean mSuccess;

    protected ModifyPasswordViewModel mViewModel;
    protected ForgotPswViewModel mForgotPswViewModel;

    /**
     * Blocks a second submit while a request is pending; the result observer clears it whatever
     * the outcome.
     */
    protected boolean isModifying;

    protected abstract int layoutId();

    protected abstract void initView();

    protected abstract void clearEditText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must follow setContentView so the layout's views exist.
        ButterKnife.bind(this);
        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c56));

        // initView runs before initData, so subclasses may use bound views there but not
        // mViewModel, which is still null at that point.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps a single registration even when the screen resumes
        // repeatedly; onStop removes it again, so SMS events reach only a visible screen.
        if (isShowVerityTip) {
            VerifyEvent.getInstance().removeListener(this);
            VerifyEvent.getInstance().addListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        VerifyEvent.getInstance().removeListener(this);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    private void initData() {
        mViewModel = new ViewModelProvider(this).get(ModifyPasswordViewModel.class);
        // Both observers are bound to this activity's lifecycle; each modify result first hides
        // the loading indicator and releases the submit guard.
        mViewModel.getModifyPasswordResult().observe(this, result -> {
            dismissLoading();
            isModifying = false;
            if (result.isSuccess()) {
                mSuccess = true;
                clearEditText();
                showModifyDialog();
            } else {
                handleError(result.getErrorCode(), result.getIOException());
            }
        });
        mForgotPswViewModel = new ViewModelProvider(this).get(ForgotPswViewModel.class);
        // A network failure gets a generic toast; any other failure has its server code mapped to
        // text by onVerifyError.
        mForgotPswViewModel.getVerifyCodeResult().observe(this, result -> {
            if (result.isSuccess()) {
                onGetVerifyCodeSuccess();
            } else if (result.isNetworkError()) {
                JAToast2.makeText(this, getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_LONG).show();
            } else {
                onVerifyError(result.getErrorCode());
            }
        });
    }

    /**
     * Default reaction to a sent SMS code opens the code-entry screen; VerifyModifyPswActivity
     * overrides it to restart its countdown instead.
     */
    protected void onGetVerifyCodeSuccess() {
        Router.build("com.bradelor.moduleperson.business.password.VerifyModifyPswActivity")
                .go(this);
    }

    //获取验证码失败
    private void onVerifyError(int errorCode) {
        JAToast2.makeText(this, ServerErrorCodeToString.getBackString(this, errorCode), Toast.LENGTH_LONG).show();
    }

    @OnClick({R2.id.common_title_back_iv})
    void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Fallback toast for any failure a subclass does not handle itself.
     */
    protected void handleError(int errorCode, IOException exception) {
        showImageToast(R.mipmap.equipment_tip_1, R.string.person_setup_failed_try);
    }

    // 提示用户，需要重新登录
    private void showModifyDialog() {
        CommonTipDialog dialog = new CommonTipDialog(this);
        dialog.show();
        String text = getString(R.string.person_new_password_next);
        // Both the ASCII and the full-width comma become line breaks, so the message wraps the
        // same way in either language.
        text = text.replace(",", "\n");
        text = text.replace("，", "\n");
        dialog.mContentTv.setText(text);
        dialog.mConfirmBtn.setText(R.string.newbie_guide_text_1);
        dialog.hideCancelBtn();

        if (mSuccess) {
            // The dialog cannot be left by back or an outside touch, so the only way out is this
            // listener: it logs out, finishes every activity and opens login, and the new-task
            // flag lets that start after all activities are gone.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void dismiss(boolean confirmed) {
                    mViewModel.logout(true);
                    ApplicationHelper.getInstance().finishAllActivity();

                    Router.build("com.dalvafen.modulelogin.business.MainLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .go(BaseModifyPasswordActivity.this);
                }

                @Override
                public void confirm(View view) {

                }

                @Override
                public void cancel(View view) {

                }
            });
        }
    }

    //检查长度是否合法
    protected boolean checkLengthInvalid(PasswordEditText pswEdt) {
        // Valid lengths are 6 to 20 inclusive: 5 or 21 characters return true, 6 and 20 return
        // false. Unlike the other checks it writes no error tip.
        String psw = pswEdt.getText();
        return psw.length() < 6 || psw.length() > 20;
    }

    /**
     * Each check below returns true and puts its tip on the field when the text fails; callers
     * stop at the first true.
     */
    protected boolean checkHasChinese(PasswordEditText pswEdt) {
        String psw = pswEdt.getText();
        if (RegularUtil.isContainChinese(psw)) {
            pswEdt.showErrorTip(getString(R.string.cannot_contain_chinese));
            return true;
        }
        return false;
    }

    protected boolean checkContainsSpace(PasswordEditText pswEdt) {
        // Trimming first means only spaces between other characters are tested here.
        String psw = pswEdt.getText().trim();
        if (RegularUtil.isContainSpace(psw)) {
            pswEdt.showErrorTip(getString(R.string.contain_space));
            return true;
        }
        return false;
    }

    protected boolean checkContainSpecialChar(PasswordEditText pswEdt) {
        String text = pswEdt.getText();
        if (isContainSpecialChar(text)) {
            pswEdt.showErrorTip(getString(R.string.password_cannot_special_characters));
            return true;
        }
        return false;
    }

    //检查是否包含特殊字符
    private boolean isContainSpecialChar(String text) {
        // Any char outside 32..126 counts: 'é' (233) or a tab (9) returns true, while '~' (126)
        // and a plain space (32) pass.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch < 32 || ch > 126) {  //不是字母、数字和其他可见字符
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEvent(String eventName, Object... datas) {
        // The event carries the country code at index 0 and an int type at index 1; the phone
        // comes from the cached bound mobile, and the outcome returns through the verify-code
        // observer set up in initData.
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, eventName)) {
           String countryCode = (String) datas[0];
           int type = (int) datas[1];
           //请求短信
           String phone = UserCache.getInstance().getBindMobile();
           mForgotPswViewModel.getVerifyCode(phone, countryCode, type);
        }
    }
}
