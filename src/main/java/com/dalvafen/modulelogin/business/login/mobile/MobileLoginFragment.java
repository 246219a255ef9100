/*
 * Drives the phone-number login screen: the user picks an area code, enters a number, requests an
 * SMS code, types it and logs in. Requesting a code first validates the number and opens
 * GestureVerifyCodeActivity; the SMS request itself is sent only when an EVENT_REQUEST_SMS event
 * reaches onEvent, and a sent code starts a 120-second resend countdown. Login goes through
 * MobileLoginViewModel.doLogin, and on success the number is saved to a local history, all
 * activities are finished and the main screen opens. The history LiveData is capped at seven
 * entries and fills the phone field. mPhoneNumber, captured at each send or login click, is shared
 * by both requests.
 */
package com.dalvafen.modulelogin.business.login.mobile;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.http.log.ans.UserLoginBtnClickLogger;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.BaseFragment;
import com.dalvafen.modulelogin.business.login.IAgreeProtocol;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDao;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.dalvafen.modulelogin.business.login.mobile.history.LoginPhoneDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class MobileLoginFragment extends BaseFragment implements VerifyEvent.OnEventListener, IAgreeProtocol {

    private static final String TAG = "MobileLoginFragment";

    public static MobileLoginFragment newInstance() {
        return new MobileLoginFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mobile_login;
    }

    @BindView(R2.id.mobile_edt)
    JALoginEditText mMobileEdt;
    @BindView(R2.id.verify_code_edt)
    JALoginEditText mVerifyCodeEdt;
    @BindView(R2.id.login_tv)
    TextView mLoginButton;
    @BindView(R2.id.protocol_cb)
    CheckBox mProtocolCb;
    @BindView(R2.id.agree_protocol_tv)
    TextView mAgreeProtocolTv;
    @BindView(R2.id.last_login_tv)
    TextView mLastLoginTv;

    /**
     * Number without area code, read from the phone field at each send-code or login click;
     * getPhoneNumberWithAreaCode prefixes it with the area text.
     */
    private String mPhoneNumber;
    /**
     * Created on the first successful code request and then reused; cancelled in onDestroyView.
     */
    private VerifyCodeCountDown mTimeDown;
    private MobileLoginViewModel mViewModel;
    /**
     * Built once, on the first non-empty history emission.
     */
    private LoginPhoneDialog mLoginPhoneDialog;
    private LoginPhoneDao mLoginPhoneDao;
    /**
     * Maximum number of history entries kept; extras are deleted from the database whenever the
     * history list is observed.
     */
    private static final int PHONE_HISTORY_LIMIT = 7;

    @Override
    protected void initView() {
        // Login starts disabled at half opacity; the text watchers in initEditText enable it only
        // when both fields have text.
        mLoginButton.setEnabled(false);
        mLoginButton.setAlpha(0.5f);
        // Removing before adding keeps a single registration when this runs again; onResume and
        // onHiddenChanged follow the same pattern.
        VerifyEvent.getInstance().removeListener(MobileLoginFragment.this);
        VerifyEvent.getInstance().addListener(MobileLoginFragment.this);

        UserCache userCache = UserCache.getInstance();
        // 4 is the login type MobileLoginViewModel stores after a successful phone login, so the
        // tag marks this method as the one used last.
        boolean isLastLogin = userCache.getLoginType() == 4;
        mLastLoginTv.setVisibility(isLastLogin ? View.VISIBLE : View.GONE);
        // Any non-negative stored login type pre-checks the agreement box.
        if (userCache.getLoginType() >= 0) {
            mProtocolCb.setChecked(true);
        }
        initEditText();
        initProtocol();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Events are handled only while the fragment is visible.
        VerifyEvent.getInstance().removeListener(MobileLoginFragment.this);
        if (!hidden) {
            VerifyEvent.getInstance().addListener(MobileLoginFragment.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VerifyEvent.getInstance().removeListener(MobileLoginFragment.this);
        VerifyEvent.getInstance().addListener(MobileLoginFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onResume, so no events are handled while the fragment is stopped.
        VerifyEvent.getInstance().removeListener(MobileLoginFragment.this);
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(MobileLoginViewModel.class);
        mViewModel.getVerifyCodeResult().observe(this, result -> {
            // Every outcome clears the loading dialog before branching.
            showLoadingDialog(false);
            if (result.isSuccess()) {
                mVerifyCodeEdt.hideAlertView();
                // A sent code clears any error on the code field and starts the resend countdown.
                showTimeDown();
            } else if (result.isNetworkError()) {
                showNetworkError(result.getIOException());
            } else {
                onVerifyCodeError(result.getErrorCode());
            }
        });
        mViewModel.getMobileLoginResult().observe(this, result -> {
            showLoadingDialog(false);
            if (result.isSuccess()) {
                onLoginSuccess();
                // History is saved on a worker thread while every activity is finished and the
                // main screen opened.
                ApplicationHelper.getInstance().finishAllActivity();
                LoginActivityUtils.goMainActivity(requireContext());
            } else if (result.isNetworkError()) {
                showNetworkError(result.getIOException());
            } else {
                onLoginError(result.getErrorCode());
            }
        });

        mLoginPhoneDao = LoginPhoneDB.instance(getContext()).loginPhoneDao();
        // Each emission trims the history, then puts the entry at index 0 into the phone field.
        mLoginPhoneDao.getPhoneHistory().observe(this, list -> {
            // 筛选掉多余的登录记录
            List<LoginPhoneEntity> limitedItems = new ArrayList<>();
            // With 10 entries, indexes 7 to 9 go into limitedItems, are removed from the shown
            // list and deleted in the background, leaving 7.
            if (list.size() > PHONE_HISTORY_LIMIT) {
                limitedItems = new ArrayList<>(list.subList(PHONE_HISTORY_LIMIT, list.size()));
            }
            if (!limitedItems.isEmpty()) {
                list.removeAll(limitedItems);
                deletePhoneHistory(limitedItems);
            }

            if (!list.isEmpty()) {
                showPhoneHistory(list);
            } else {
                // An empty history clears the phone field and hides the history button.
                mMobileEdt.setText("");
                mMobileEdt.hideHistoryAction();
            }
        });
    }

    /**
     * 删除超过记录限制次数的手机号历史
     *
     * @param list 超出限制的数据集
     */
    private void deletePhoneHistory(List<LoginPhoneEntity> list) {
        // Deletes on a ThreadManager worker, like the insert in onLoginSuccess.
        ThreadManager.getInstance().execute(() -> mLoginPhoneDao.delete(list));
    }

    /**
     * Clears the code field too, so a code typed for the earlier number is not submitted with the
     * new one.
     */
    public void setMobilePhone(String phoneNumber) {
        mMobileEdt.setText(phoneNumber);
        mVerifyCodeEdt.setText("");
    }

    private void showTimeDown() {
        if (mTimeDown == null) {
            // 120000 ms total with a tick every 1000 ms, giving a 120-second countdown shown in
            // whole seconds.
            mTimeDown = new VerifyCodeCountDown(120000, 1000);
        }
        // Calling start on the reused timer restarts the full 120 seconds.
        mTimeDown.start();
    }

    private void resetTimeDown() {
        if (mTimeDown != null) {
            mTimeDown.cancel();
        }
    }

    private void showPhoneHistory(List<LoginPhoneEntity> items) {
        // Index 0 goes into the field on every emission, replacing whatever was typed.
        showHistoryInput(items.get(0));
        // Only the first emission builds the dialog and attaches the history button; later
        // emissions just refill the field.
        if (mLoginPhoneDialog == null) {
            mLoginPhoneDialog = new LoginPhoneDialog(requireContext(), items,
                    entity -> showHistoryInput(entity));
            mMobileEdt.showHistoryAction(view -> mLoginPhoneDialog.show());
        }
    }

    private void showHistoryInput(LoginPhoneEntity entity) {
        mMobileEdt.setAreaText(entity.area);
        mMobileEdt.setText(entity.phone);
    }

    private void onVerifyCodeError(int errorCode) {
        String verifyErrorMsg;
        // 3201 is shown as a phone-number problem on the phone field; other codes go to the code
        // field with a message from LoginErrorCodeUtil.
        if (errorCode == 3201) {
            verifyErrorMsg = getSourceString(SrcStringManager.SRC_login_invailid_phone_number);
            mMobileEdt.showErrorTip(verifyErrorMsg);
        } else {
            verifyErrorMsg = LoginErrorCodeUtil.getVerifyErrorMsg(getContext(), errorCode);
            mVerifyCodeEdt.showErrorTip(verifyErrorMsg);
        }
        // Other VerifyEvent listeners receive the message and code as well.
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, verifyErrorMsg, errorCode);
    }

    private void onLoginSuccess() {
        // The area text and mPhoneNumber are read inside the worker task, when it runs.
        ThreadManager.getInstance().execute(() -> {
            String areaText = mMobileEdt.getAreaText();
            LoginPhoneEntity loginPhoneEntity = new LoginPhoneEntity(areaText, mPhoneNumber);
            mLoginPhoneDao.insert(loginPhoneEntity);
        });
    }

    private void onLoginError(int errorCode) {
        // 624 shows a wrong-code message under the code field; any other error becomes a toast.
        if (errorCode == 624) {
            String errorMsg = getString(R.string.wrong_verifica_code);
            mVerifyCodeEdt.showErrorTip(errorMsg);
        } else {
            String errorMsg = LoginErrorCodeUtil.getLoginErrorMsg(requireContext(), errorCode);
            JAToast2.makeText(getContext(), errorMsg, 0).show();
        }
    }

    private void initEditText() {
        // 初始化手机验证登录控件
        mMobileEdt.setEditType(JALoginEditText.EditType.PHONE);
        mMobileEdt.showAreaText();
        mMobileEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                // Login needs a non-empty phone and a non-empty code, so each watcher also checks the
                // other field.
                boolean enabled = hasText && !TextUtils.isEmpty(mVerifyCodeEdt.getText());
                mLoginButton.setEnabled(enabled);
                mLoginButton.setAlpha(enabled ? 1f : 0.5f);
                mVerifyCodeEdt.hideAlertView();
                // Only a non-empty phone clears the phone field's error, while the code field's
                // error clears on any change.
                if (hasText) {
                    mMobileEdt.hideAlertView();
                }
            }
        });

        mVerifyCodeEdt.setLabelText(getString(R.string.code));
        mVerifyCodeEdt.setHint(getString(R.string.enter_verify_code));
        mVerifyCodeEdt.setEditType(JALoginEditText.EditType.VERIFY_CODE);
        String clickText = getString(R.string.obtain_code);
        // Tapping the code field's action requests a code; the countdown later replaces this
        // action.
        mVerifyCodeEdt.setBottomRightAction(clickText, view -> onClickSendVerifyCode());
        mVerifyCodeEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                // 清除了内容也需要隐藏错误提示
                mVerifyCodeEdt.hideAlertView();
                boolean enabled = hasText && !TextUtils.isEmpty(mMobileEdt.getText());
                mLoginButton.setEnabled(enabled);
                mLoginButton.setAlpha(enabled ? 1f : 0.5f);
            }
        });
    }

    private void onClickSendVerifyCode() {
        UserLoginBtnClickLogger.clickAndUpload(5);
        // Captured here so the SMS request made later in onEvent uses the number typed at the time
        // of the tap.
        mPhoneNumber = mMobileEdt.getText();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            mMobileEdt.showErrorTip(getString(R.string.login_enter_number_first));
            return;
        }
        // Only the +86 area gets a format check before requesting a code; other areas pass with
        // any non-empty number.
        if ("+86".equals(mMobileEdt.getAreaText())
                && !RegularUtil.isChinaPhoneNumber(mPhoneNumber)) {
            mMobileEdt.showErrorTip(getString(R.string.login_enter_correct_number));
            return;
        }
        // No SMS is sent here; GestureVerifyCodeActivity is opened with 4, and the request follows
        // from onEvent.
        GestureVerifyCodeActivity.startActivity(this
                , 4);
    }

    /**
     * 包括显示用户协议跟隐私协议
     */
    private void initProtocol() {
        Context context = requireContext();
        // Joins the lead-in sentence and both policy texts into one span text; LinkMovementMethod
        // makes its links respond to taps.
        SpanText spanText = ProtocolUtil.getProtocolSpanText(context
                , getString(R.string.login_to_agree)
                        + ProtocolUtil.getUserPolicy(context)
                        + ProtocolUtil.getPrivacyPolicy(context));
        mAgreeProtocolTv.setText(spanText);
        mAgreeProtocolTv.setHighlightColor(getResources().getColor(R.color.src_trans));
        mAgreeProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R2.id.agree_protocol_tv)
    void onClickProtocolTv(View v) {
        mProtocolCb.setChecked(!mProtocolCb.isChecked());
    }

    @OnClick(R2.id.login_tv)
    void onClickLogin(View v) {
        mPhoneNumber = mMobileEdt.getText();
        // Without agreement a tip dialog opens; its confirm callback checks the box and logs in
        // directly, without the number checks below.
        if (!mProtocolCb.isChecked()) {
            new ProtocolTipDialog(getContext(), null, view -> {
                mProtocolCb.setChecked(true);
                doLogin();
            }).show();
            return;
        }
        // +86 numbers must pass the China format check, and every number must then also pass the
        // general mobile check.
        if ("+86".equals(mMobileEdt.getAreaText())
                && !RegularUtil.isChinaPhoneNumber(mPhoneNumber)) {
            mMobileEdt.showErrorTip(getString(R.string.login_enter_correct_number));
            return;
        }
        if (!RegularUtil.isMobilePhoneNumber(mPhoneNumber)) {
            mMobileEdt.showErrorTip(getString(R.string.login_enter_correct_number));
            return;
        }

        doLogin();
    }

    private void doLogin() {
        // The loading dialog is hidden by the login result observer in initData.
        showLoadingDialog(true);
        String verifyCode = mVerifyCodeEdt.getText();
        mViewModel.doLogin(getPhoneNumberWithAreaCode(), verifyCode);
    }

    /**
     * Set once the countdown has shown the no-code tip and stays true, so onTick shows that tip at
     * most once per fragment instance.
     */
    protected boolean showVerifyCodeTip = false;

    public String getPhoneNumberWithAreaCode() {
        // Plain concatenation with no separator: area text "+86" and number "12345" give
        // "+8612345".
        return mMobileEdt.getAreaText() + mPhoneNumber;
    }

    @Override
    public void onEvent(String key, Object... params) {
        // params[0] must be the scene String and params[1] an int active mode, or the casts throw.
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, key)) {
            String scene = (String) params[0];
            int activeMode = (int) params[1];
            mViewModel.getVerifyCode(getPhoneNumberWithAreaCode(), scene, activeMode);
        } else if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_CANCEL, key)) {
            onVerifyRequestCancel();
        }
    }

    private void onVerifyRequestCancel() {

    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view goes, so its callbacks no longer update the code
        // field.
        resetTimeDown();
        VerifyEvent.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /**
     * Backs IAgreeProtocol with the agreement checkbox, as isAgreed does.
     */
    @Override
    public boolean isAgreed() {
        return mProtocolCb.isChecked();
    }

    @Override
    public void agreeProtocol() {
        mProtocolCb.setChecked(true);
    }

    /**
     * Counts down the resend wait, showing remaining seconds in place of the send action, then
     * turns that action into a resend button.
     */
    private class VerifyCodeCountDown extends CountDownTimer {
        private final long millisInFuture;

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time is total minus remaining: at 104000 ms left, 120000 - 104000 = 16000 >
            // 15000, so the no-code tip appears.
            if (!showVerifyCodeTip && (millisInFuture - millisUntilFinished) > 15 * 1000) {
                showVerifyCodeActionTip();
                showVerifyCodeTip = true;
            }
            // Integer division shows 104999 ms as "104s".
            String remainSeconds = millisUntilFinished / 1000 + "s";
            // A null listener keeps the label from requesting a code during the wait.
            mVerifyCodeEdt.setBottomRightAction(remainSeconds, null);
        }

        @Override
        public void onFinish() {
            // The tip is shown again when the wait ends, even if onTick already showed it.
            showVerifyCodeActionTip();
            String regainText = getString(R.string.regain);
            mVerifyCodeEdt.setBottomRightAction(regainText, view -> {
                UserLoginBtnClickLogger.clickAndUpload(6);
                // Offline taps only get a toast; otherwise the normal send path checks the number
                // again.
                if (!NetworkUtil.isNetworkConnected(requireContext())) {
                    JAToast.show(requireContext()
                            , getSourceString(SrcStringManager.SRC_network_anomalies));
                    return;
                }
                onClickSendVerifyCode();
            });
        }

        private void showVerifyCodeActionTip() {
            // The tip opens a screen found by route name, passing action type 4.
            String tipText = getSourceString(R.string.login_No_verifica_received);
            mVerifyCodeEdt.showActionTip(tipText, view -> {
                UserLoginBtnClickLogger.clickAndUpload(7);
                Router.build("com.dalvafen.modulelogin.business.tip.VerifyCodeTipActivity")
                        .with("action_type", 4)
                        .go(requireContext());
            });
        }
    }
}
