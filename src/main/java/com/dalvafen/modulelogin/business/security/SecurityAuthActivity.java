/*
 * Base screen for verifying an account by code, where subclasses supply the view model, action
 * type and string ids. onCreate binds the views, fills them in initView and then observes the view
 * model's result in initData, so the abstract hooks must work before onCreate returns. Tapping OK
 * checks the typed account and opens the gesture verification screen with the action type. While
 * the screen is visible it listens on the shared VerifyEvent bus, where EVENT_REQUEST_SMS makes
 * the view model request a code. A success opens password settings with the account; a failure
 * shows an inline tip, logs it and posts EVENT_CODE_FAIL back on the bus.
 */
package com.dalvafen.modulelogin.business.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.text.TextUtilsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.http.log.ans.ExitLogger;
import com.dalvafen.http.log.ans.UserLogger;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.register.AccountExistDialog;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.business.security.base.VerifyCodeResult;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

/**
 * VM is the concrete view model returned by initViewModel; its verify-code result drives both
 * navigation and error display.
 */
public abstract class SecurityAuthActivity<VM extends BaseVerifyCodeViewModel> extends BaseActivity implements VerifyEvent.OnEventListener {
    private static final String TAG = "SecurityAuthActivity";

    @BindView(R2.id.title_tv)
    protected TextView mTitleTv;

    @BindView(R2.id.tips_tv)
    protected TextView mTipsTv;
    @BindView(R2.id.login_edt)
    protected JALoginEditText mJALoginEditText;
    @BindView(R2.id.ok_button)
    protected TextView mOKButton;
    @BindView(R2.id.protocol_group)
    protected Group mProtocolGroup;
    @BindView(R2.id.protocol_cb)
    protected CheckBox mProtocolCb;
    @BindView(R2.id.agree_protocol_tv)
    protected TextView mProtocolTv;

    /**
     * Read only by onVerifyCodeError to decide whether the phone-only error message applies.
     */
    private boolean mIsSupportEmail = true;
    private boolean mIsSupportMobile = true;
    protected VM mViewModel;
    /**
     * Set from the edit text on each OK tap and later reused for the code request, the next
     * screen's user_name and the log's account type; it stays null until the first tap.
     */
    protected String mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_auth);
        ButterKnife.bind(this);

        // In right-to-left locales the back arrow is turned 180 degrees so it still points
        // backwards.
        boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            View backIv = findViewById(R.id.common_title_back_iv);
            backIv.setRotation(180);
        }

        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));

        initView();
        initData();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps the listener from being registered twice. Because onStop
        // removes it again, bus events reach this screen only between onResume and onStop.
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
    }

    protected void initView() {
        mTitleTv.setText(getString(titleStringId()));
        mJALoginEditText.setLabelText(getString(editLabelStringId()));
        mJALoginEditText.setHint(getString(hintStringId()));
        // Any edit clears the error under the field. OK is enabled only when the field has text
        // and, if the protocol row is shown, the box is also ticked; alpha 0.5 marks it as
        // disabled.
        mJALoginEditText.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                mJALoginEditText.hideAlertView();
                if (mProtocolGroup.getVisibility() == View.VISIBLE) {
                    boolean isActive= mProtocolCb.isChecked()&&hasText;
                    mOKButton.setEnabled(isActive);
                    mOKButton.setAlpha(isActive?1f:0.5f);
                }else {
                    mOKButton.setEnabled(hasText);
                    mOKButton.setAlpha(hasText?1f:0.5f);
                }
            }
        });
        // OK starts disabled because the field starts empty; the watcher and the checkbox handler
        // enable it later.
        mOKButton.setEnabled(false);
        mOKButton.setAlpha(0.5f);
        mOKButton.setText(getString(okButtonStringId()));
    }

    protected void initData() {
        mViewModel = initViewModel();
        // Results are delivered against this screen's lifecycle. A success navigates on, a network
        // error shows a toast and logs "ConnectException", and any other failure passes the server
        // error code to onVerifyCodeError.
        mViewModel.getVerifyCodeResult().observe(this, verifyCodeResult -> {
            if (verifyCodeResult.isSuccess()) {
                toNextActivity(verifyCodeResult);
            } else if (verifyCodeResult.isNetworkError()) {
                showNetworkError();
                uploadAnsUserLog(false,"ConnectException");
            } else {
                onVerifyCodeError(verifyCodeResult.getErrorCode());
            }
        });
    }

    protected void onVerifyCodeError(int errorCode) {
        String tipsEdtString = "";
        // The phone-only message replaces the mapped one only when email is unsupported and the
        // code is 3201; any other combination goes through LoginErrorCodeUtil.
        if (mIsSupportMobile && !mIsSupportEmail && errorCode == 3201) {
            //只支持手机的情况
            tipsEdtString = getSourceString(SrcStringManager.SRC_login_invailid_phone_number);
        } else {
            tipsEdtString = LoginErrorCodeUtil.getVerifyErrorMsg(this, errorCode);
        }
        uploadAnsUserLog(false,""+errorCode);
        mJALoginEditText.showErrorTip(tipsEdtString);

        // Posting the same message and code lets other bus listeners react to the failure as well.
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, tipsEdtString, errorCode);
    }

    /**
     * Confirm sends the typed text as user_name, with login_type 0, to the main login screen,
     * reusing it through the clear-top flags, and closes this screen. Cancel empties the field and
     * hides its alert.
     */
    protected void showAccountExistDialog(boolean isModify) {

        AccountExistDialog accountExistDialog = new AccountExistDialog(this, isModify);
        accountExistDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                String inputAccount = mJALoginEditText.getText();
                Router.build("com.dalvafen.modulelogin.business.MainLoginActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .with("user_name", inputAccount)
                        .with("login_type", 0)
                        .go(SecurityAuthActivity.this);
                finish();
            }

            @Override
            public void cancel(View view) {
                mJALoginEditText.setText("");
                mJALoginEditText.hideAlertView();
            }

            @Override
            public void dismiss(boolean confirmed) {
            }
        });

        accountExistDialog.show();
    }

    /**
     * Only the subclass action type and the account from the last OK tap are passed on; the verify
     * result itself is not forwarded.
     */
    protected void toNextActivity(VerifyCodeResult verifyCodeResult) {
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", actionType());
        bundle.putString("user_name", mAccount);
        Router.build("com.dalvafen.modulelogin.business.security.setting.PswSettingsActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .with(bundle)
                .go(SecurityAuthActivity.this);
    }

    @Override
    public void onEvent(String type, Object... k) {
        // For EVENT_REQUEST_SMS the payload must hold the phone at k[0] and an Integer action type
        // at k[1]; any other layout throws a ClassCastException or an
        // ArrayIndexOutOfBoundsException. The account sent along is getAccount(), not the phone.
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, type)) {
            //请求验证码
            int actionType = (int) k[1];
            String phone = (String) k[0];
            mViewModel.getVerifyCode(getAccount(), phone, actionType);
        } else if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_CANCEL, type)) {
            onVerifyRequestCancel();
        }
    }

    @OnClick(R2.id.common_title_back_iv)
    void onClickBack(View view) {
        finish();
    }

    @OnClick(R2.id.ok_button)
    void onClickOK(View view) {
        onOkClick();
    }

    protected String getAccount() {
        return mAccount;
    }

    @Override
    protected void onStop() {
        super.onStop();
        VerifyEvent.getInstance().removeListener(this);
    }

    protected void showNetworkError() {
        Toast.makeText(this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds one user log: type 0 for action type 0 and 1 otherwise, account type 0 when mAccount
     * is a mobile number and 1 otherwise, plus the status flag and message. Any exception while
     * building or uploading is swallowed, so logging cannot break the screen.
     */
    protected void uploadAnsUserLog(boolean isUrlStatus,String errorMsg){
        try {
            UserLogger userLogger = new UserLogger();
            if (actionType() == 0) {
                userLogger.setType(0);
            } else {
                userLogger.setType(1);
            }
            if (RegularUtil.isMobilePhoneNumber(mAccount)){
                userLogger.AccountType(0);
            }else {
                userLogger.AccountType(1);
            }
            userLogger.Status(isUrlStatus);
            userLogger.Msg(errorMsg);
            userLogger.upload();
        }catch (Exception e){

        }

    }

    /**
     * Looks up the page titles under a label chosen by whether the action type is 0, and returns
     * without logging when the lookup yields null. The exit type follows the same 0/1 split.
     */
    protected void uploadAnsExitLog(){
        try {
            List<String> pageEvent = ANSPageTitleTool.getInstance().getPageEvent(
                    actionType() == 0
                            ? "\u6ce8\u518c"
                            : "\u5fd8\u8bb0\u5bc6\u7801", true);
            if (pageEvent == null){
                return;
            }
            ExitLogger exitLogger = new ExitLogger();
            if (actionType() == 0) {
                exitLogger.exitType(0);
            } else {
                exitLogger.exitType(1);
            }
            exitLogger.PageTitleArray(pageEvent);
            exitLogger.upload();
        } catch (Exception e) {

        }

    }




    /////////////////////////////////////////////////////////////////////////
    //region: 子类需要重写
    ////////////////////////////////////////////////////////////////////////
    protected int okButtonStringId() {
        return R.string.login_send_verifica_code;
    }

    /**
     * mAccount is read before any check, so it keeps the text without a prefix even when the check
     * below rewrites the field.
     */
    protected void onOkClick(){
        mJALoginEditText.hideAlertView();
        mAccount = mJALoginEditText.getText();

        //如果是注册或者忘记密码
        if(actionType() ==0||
                actionType() ==1){
            // For action types 0 and 1, an entry made only of digits that is not an email is
            // treated as a phone number with no country code. The default country prefix is
            // written into the field, a toast asks the user to confirm, and the user must tap OK
            // again.
            if(!RegularUtil.checkMailFormat(mAccount)&&RegularUtil.isNumberPure(mAccount)){
                //没有国际码
                mJALoginEditText.setText(LoginDataCache.getDefaultCountry(this) + mAccount);
                JAToast2.makeText(this,getString(R.string.log_make_sure_phone_number), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reached for every other entry and for any other action type.
        GestureVerifyCodeActivity.startActivity(this, actionType());
    }
    protected abstract VM initViewModel();

    /**
     * Action types 0 and 1 enable the country-code check in onOkClick; 0 versus any other value
     * also picks the user and exit log types.
     */
    protected abstract int actionType();

    protected abstract int titleStringId();

    protected abstract int editLabelStringId();

    protected abstract int hintStringId();

    private void onVerifyRequestCancel() {
    }



    @OnCheckedChanged(R2.id.protocol_cb)
    void onProtocolCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Follows the same rule as the text watcher: OK is enabled only when the field has text
        // and the box is ticked.
        boolean isActive= !TextUtils.isEmpty(mJALoginEditText.getText())&&isChecked;
        mOKButton.setEnabled(isActive);
        mOKButton.setAlpha(isActive?1f:0.5f);
    }

}
