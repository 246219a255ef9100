/*
 * Account-and-password login screen: two edit fields enable the OK button only while both hold
 * text, and OK validates the input, asks for protocol agreement if the box is unticked, then hands
 * the credentials to AccountLoginViewModel. The view model's result LiveData drives the outcome:
 * success opens the main activity and finishes this one, a network error is shown, and other
 * errors become a tip dialog or a toast by error code. The fields are pre-filled from the first
 * entry of LoginDataCache's usual-login list, and a history dialog lets the user pick another
 * entry or clear the input.
 */
package com.dalvafen.modulelogin.business.login.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.BaseFragment;
import com.dalvafen.modulelogin.business.login.IAgreeProtocol;
import com.dalvafen.modulelogin.business.login.account.usual.UsualLoginUserDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

public class AccountLoginFragment extends BaseFragment implements IAgreeProtocol {

    private static final String TAG = "AccountLoginFragment";

    @BindView(R2.id.account_edt)
    JALoginEditText mAccountJAEdt;
    @BindView(R2.id.psw_edt)
    JALoginEditText mPswJAEdt;
    @BindView(R2.id.ok_button)
    TextView mOkButton;
    @BindView(R2.id.protocol_group)
    Group mProtocolGroup;
    @BindView(R2.id.protocol_cb)
    CheckBox mProtocolCb;
    @BindView(R2.id.agree_protocol_tv)
    TextView mAgreeProtocolTv;
    @BindView(R2.id.last_login_tv)
    TextView mLastLoginTv;      //上次登录

    private AccountLoginViewModel mViewModel;

    private UsualLoginUserDialog mLoginUserDialog;

    private CommonTipDialog mDialog;

    /**
     * The flag is read once in initData; when it is true and the view model reports the account
     * locked, the abnormal-account dialog appears as soon as the data is set up.
     */
    public static AccountLoginFragment newInstance(boolean checkAccountLocked) {
        AccountLoginFragment fragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("check_locked", checkAccountLocked);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_account_login;
    }

    @Override
    protected void initView() {
        // Starts disabled at half opacity; the two text watchers below keep the enabled state and
        // alpha in step.
        mOkButton.setEnabled(false);
        mOkButton.setAlpha(0.5f);

        UserCache userCache = UserCache.getInstance();
        // Login type 0 shows the last-login label, and any non-negative login type starts with the
        // protocol box ticked.
        boolean lastLogin = userCache.getLoginType() == 0;
        mLastLoginTv.setVisibility(lastLogin ? View.VISIBLE : View.GONE);

        if (userCache.getLoginType() >= 0) {
            mProtocolCb.setChecked(true);
        }

        mAccountJAEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                boolean enable = hasText && !TextUtils.isEmpty(mPswJAEdt.getText());
                mOkButton.setEnabled(enable);
                mOkButton.setAlpha(enable ? 1f : 0.5f);
                // 账号在常用登录用户列表中时，自动填充其缓存的密码
                mPswJAEdt.setText("");
                String account = mAccountJAEdt.getText();
                for (UsualLoginUserInfo loginUser : LoginDataCache.getUsualLoginUserList()) {
                    if (account.equals(loginUser.getName())) {
                        mPswJAEdt.setText(loginUser.getPassword());
                        break;
                    }
                }
            }
        });

        mPswJAEdt.setEditType(JALoginEditText.EditType.PASSWORD);
        mPswJAEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                boolean enable = hasText && !TextUtils.isEmpty(mAccountJAEdt.getText());
                mOkButton.setEnabled(enable);
                mOkButton.setAlpha(enable ? 1f : 0.5f);
            }
        });
        // Register and forgot-password links sit under the password field; the forgot-password
        // handler is also reached from the tip dialog's cancel button.
        mPswJAEdt.setBottomLeftAction(getString(R.string.register), this::onClickRegister);
        mPswJAEdt.setBottomRightAction(getString(R.string.Addevice_forget_password), this::onClickForgotPsw);
        //协议
        initProtocol();
        // Called after both watchers are added, so any text it fills in is set with them already
        // attached.
        updateUsualLoginUserData();
    }

    /**
     * Joins the "login to agree" prefix with the user and privacy policy texts into one span text;
     * LinkMovementMethod makes its spans clickable, and the transparent highlight colour hides the
     * tap highlight.
     */
    private void initProtocol() {
        mProtocolGroup.setVisibility(View.VISIBLE);
        Context context = requireContext();
        SpanText spanText = ProtocolUtil.getProtocolSpanText(context, getString(R.string.login_to_agree)
                + ProtocolUtil.getUserPolicy(context) + ProtocolUtil.getPrivacyPolicy(context));
        mAgreeProtocolTv.setText(spanText);
        mAgreeProtocolTv.setHighlightColor(getResources().getColor(R.color.src_trans));
        mAgreeProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs once, when the shared dialog is created. Cancel, labelled forgot password, leads to
     * password recovery; confirm clears the password and focuses it for another try.
     */
    private void initAlertDialog() {
        mDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {
                mDialog.dismiss();
                onClickForgotPsw(view);
            }

            @Override
            public void confirm(View view) {
                mDialog.dismiss();
                mPswJAEdt.setText("");
                mPswJAEdt.requestFocus();
            }

            @Override
            public void dismiss(boolean confirmed) { }
        });
    }

    @Override
    protected void initData() {
        // The view model is scoped to this fragment. Every result first hides the loading dialog
        // that doLogin showed.
        mViewModel = new ViewModelProvider(this).get(AccountLoginViewModel.class);
        mViewModel.getLoginResult().observe(this, accountLoginResult -> {
            showLoadingDialog(false);
            if (accountLoginResult.isSuccess()) {
                onLoginSuccess();
            } else if (accountLoginResult.isNetworkError()) {
                showNetworkError(accountLoginResult.getIOException());
            } else {
                onLoginError(accountLoginResult);
            }
        });

        // Short-circuiting means checkAccountLocked only runs when the argument flag is set.
        if (getArguments() != null && getArguments().getBoolean("check_locked")
                && mViewModel.checkAccountLocked()) {
            showTipDialog(getSourceString(SrcStringManager.SRC_login_wrong_password_abnormal), true);
        }

    }

    /**
     * Finishing the host activity removes the login screen from the back stack once the main
     * screen opens.
     */
    private void onLoginSuccess() {
        Activity activity = requireActivity();
        LoginActivityUtils.goMainActivity(activity);
        activity.finish();
    }

    private void onLoginError(AccountLoginResult loginResult) {
        int errorCode = loginResult.getErrorCode();
        int times = loginResult.getTimes();
        // Codes 3208 and 3209 with times 0, and code 3011, show the abnormal-account dialog. Codes
        // 3208 and 3209 with any other times, including the default -1, show the wrong-password
        // message with the count. Every other code becomes a toast from LoginErrorCodeUtil.
        switch (errorCode) {
            case 3208:
            case 3209:
                if (times == 0) {   //显示账号异常提示
                    showTipDialog(getSourceString(SrcStringManager.SRC_login_wrong_password_abnormal), true);
                } else {    //显示密码错误及剩余输入次数
                    String message = getSourceString(SrcStringManager.SRC_login_wrong_password_enter);
                    // The localized string is expected to hold a format specifier for the count;
                    // if formatting throws, the unformatted message is shown instead.
                    try {
                        message = String.format(message, times);
                    } catch (Exception e) {
                        // Ignore
                    }
                    showTipDialog(message, false);
                }
                break;
            case 3011:
                showTipDialog(getSourceString(SrcStringManager.SRC_login_wrong_password_abnormal), true);
                break;
            default:
                String errorDesc = LoginErrorCodeUtil.getLoginErrorMsg(getContext(), errorCode);
                showToast2(errorDesc);
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a running instance of the target activity in the task and
     * closes the activities above it.
     */
    void onClickRegister(View view) {
        Router.build("com.dalvafen.modulelogin.business.register.RegisterSecurityAuthActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
    }

    void onClickForgotPsw(View view) {
        // The current account text is passed along so the recovery screen can start with it.
        Router.build("com.dalvafen.modulelogin.business.security.forgot.ForgotPswSecurityAuthActivity")
                .with("user_name", mAccountJAEdt.getText())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
    }

    /**
     * The dialog is built lazily and reused, so every call resets the cancel label, the message
     * and the confirm label. hasCancel only picks the confirm label; the cancel button is made
     * visible either way.
     */
    private void showTipDialog(String msg, boolean hasCancel) {
        showLoadingDialog(false);
        if (mDialog == null) {
            mDialog = new CommonTipDialog(requireContext());
            initAlertDialog();
        }
        mDialog.show();
        mDialog.mCancelBtn.setVisibility(View.VISIBLE);
        mDialog.mCancelBtn.setText(getResources().getString(R.string.Addevice_forget_password));
        mDialog.mContentTv.setText(msg);
        if (hasCancel) {
            mDialog.mConfirmBtn.setText(getResources().getString(R.string.newbie_guide_text_1));
        } else {
            mDialog.mConfirmBtn.setText(getResources().getString(R.string.login_wrong_password_enter_again));
        }
        mDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
    }

    // region Protocol
    @Override
    public boolean isAgreed() {
        return mProtocolCb.isChecked();
    }

    @Override
    public void agreeProtocol() {
        mProtocolCb.setChecked(true);
    }

    @OnClick(R2.id.agree_protocol_tv)
    void onClickProtocolTv(View view) {
        // Tapping the agreement text toggles the checkbox, as tapping the box itself would.
        mProtocolCb.setChecked(!mProtocolCb.isChecked());
    }
    // endregion Protocol

    // region Normal Login

    @OnClick(R2.id.ok_button)
    void onClickOK(View view) {
        // Both values are trimmed before the checks, so leading or trailing spaces pass and only
        // inner spaces trigger the space warning.
        String userName = mAccountJAEdt.getText().trim();
        String userPwd = mPswJAEdt.getText().trim();
        if (RegularUtil.isContainChinese(userName) || RegularUtil.isContainChinese(userPwd)) {
            showToast2(R.string.cannot_contain_chinese);
            return;
        }

        if (RegularUtil.isContainSpace(userName) || RegularUtil.isContainSpace(userPwd)) {
            showToast2(R.string.contain_space);
            return;
        }

        // Agreement is only demanded while the protocol group is visible. Accepting the prompt
        // ticks the box and logs in with the already-checked values that the lambda captured.
        if (mProtocolGroup.getVisibility() == View.VISIBLE && !mProtocolCb.isChecked()) {
            ProtocolTipDialog dialog = new ProtocolTipDialog(getContext(), null, v -> {
                mProtocolCb.setChecked(true);
                doLogin(userName, userPwd);
            });
            dialog.show();
        } else {
            doLogin(userName, userPwd);
        }
    }

    private void doLogin(String userName, String userPwd) {
        // The loading dialog stays up until the result observer set in initData hides it.
        showLoadingDialog(true);
        mViewModel.login(userName, userPwd);
    }
    // endregion Normal Login

    // region History

    private void onHistoryClick(View view) {
        // The keyboard is hidden first so it does not cover the history dialog.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Built once and reused. Its callback receives null to mean the input should be cleared;
        // otherwise the chosen user fills the fields.
        if (mLoginUserDialog == null) {
            mLoginUserDialog = new UsualLoginUserDialog(getContext(), userInfo -> {
                if (userInfo == null) {
                    clearInput();
                } else {
                    updateUserInfoView(userInfo);
                }
            });
        }
        mLoginUserDialog.show();
    }
    // endregion History

    public void setAccount(String account) {
        // The password is cleared before the account is set, so no old password stays beside the
        // new name.
        mPswJAEdt.setText("");
        mAccountJAEdt.setText(account);
    }

    public void updateUsualLoginUserData() {
        // The first usual-login entry is the default. With an empty list both fields are emptied
        // and the keyboard opens on the account field.
        if (LoginDataCache.getUsualLoginUserList().isEmpty()) {
            clearInput();
        } else {
            UsualLoginUserInfo userInfo = LoginDataCache.getUsualLoginUserList().get(0);
            updateUserInfoView(userInfo);
        }
    }

    private void clearInput() {
        mAccountJAEdt.setText("");
        mAccountJAEdt.hideHistoryAction();

        mPswJAEdt.setText("");
        showSoftInput(mAccountJAEdt);
    }

    private void updateUserInfoView(UsualLoginUserInfo userInfo) {
        String loginName = userInfo.getName();
        // The chosen name is recorded in UserCache before the fields are filled, and the history
        // action is shown for it. A cached password is filled in; without one, the keyboard opens
        // on the empty password field.
        UserCache.getInstance().setUsualLoginName(loginName);
        mAccountJAEdt.setText(loginName);
        mAccountJAEdt.showHistoryAction(this::onHistoryClick);
        if (!TextUtils.isEmpty(userInfo.getPassword())) {
            mPswJAEdt.setText(userInfo.getPassword());
        } else {
            showSoftInput(mPswJAEdt);
        }
    }

    private void showSoftInput(View view) {
        // Deferred by 60 ms through mHandler. Focus is requested before showSoftInput because the
        // keyboard is only shown for a focused view.
        mHandler.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }, 60L);
    }


}
