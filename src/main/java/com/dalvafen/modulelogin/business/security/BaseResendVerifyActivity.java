/*
 * Base screen for entering a verification code and a password after a code has been sent to
 * mUserName. onCreate reads the action_type and user_name extras, binds the views, runs initView,
 * then the subclass initData, and last starts a 120-second countdown. The countdown shows the
 * remaining seconds and finally offers a resend link. While resumed, the activity listens on
 * VerifyEvent and forwards SMS requests to the subclass's requestVerifyCode. onResultSuccess shows
 * a result overlay for two seconds, then closes all activities and routes according to the action
 * type.
 */
package com.dalvafen.modulelogin.business.security;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public abstract class BaseResendVerifyActivity extends BaseActivity implements VerifyEvent.OnEventListener {

    @BindView(R2.id.title_tv)
    protected TextView mTitleTv;
    @BindView(R2.id.sub_title_tv)
    protected TextView mSubTitleTv;
    @BindView(R2.id.verify_code_edt)
    protected JALoginEditText mJAVerifyCodeEdt;
    @BindView(R2.id.psw_edt)
    protected JALoginEditText mJAPswEdt;
    @BindView(R2.id.psw_ensure_edt)
    protected JALoginEditText mJAPswEnsureEdt;
    @BindView(R2.id.ok_button)
    protected TextView mOKButton;
    @BindView(R2.id.result_view)
    protected TextView mResultView;
    @BindView(R2.id.result_layout)
    protected FrameLayout mResultLayout;
    /**
     * Set once the "no code received" tip has been shown, so that onTick shows it only once per
     * screen.
     */
    protected boolean showVerifyCodeTip = false;
    protected String mUserName;
    protected int mActionType;
    /**
     * After onVerifyCodeError it holds the code-prefixed form of the last error message.
     */
    protected String mErrorMsg;
    protected LoadingDialog mLoadingDialog;

    /**
     * Created lazily in showTimeDown and reused on later calls, and cancelled in onDestroy.
     */
    private VerifyCodeCountDown mTimeDown;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_settings);
        // Binding must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);

        //如果是RTL，反转返回箭头图标
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.common_title_back_iv).setRotation(180f);
        }
        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));
        // action_type defaults to 0 when the extra is absent; mUserName is null in that case.
        mActionType = getIntent().getIntExtra("action_type", 0);
        mUserName = getIntent().getStringExtra("user_name");
        // The countdown starts last because its ticks write to mJAVerifyCodeEdt, which must
        // already be bound.
        initView();
        initData();
        showTimeDown();
    }

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps a repeated onResume from registering twice. onStop removes
        // the listener again.
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
    }

    protected void initView() {
        String text = getResources().getString(SrcStringManager.SRC_verify_code_sentAndChect);
        // mUserName is inserted into the template; if formatting throws, the unformatted template
        // is kept.
        try {
            text = String.format(text, mUserName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the user name inside the subtitle is coloured with src_c1.
        SpanText subTitle = new SpanText(text).setSpanText(mUserName).setTextColor(getResources().getColor(R.color.src_c1));
        mSubTitleTv.setText(subTitle);
        // The OK button starts disabled and drawn at half opacity.
        mOKButton.setEnabled(false);
        mOKButton.setAlpha(0.5f);
        mLoadingDialog = new LoadingDialog(this);
    }

    protected abstract void requestVerifyCode(String account, int area);

    protected void onVerifyCodeError(int code){
        mErrorMsg = LoginErrorCodeUtil.getVerifyErrorMsg(this, code);
        mJAVerifyCodeEdt.showErrorTip(mErrorMsg);
        // The field shows the plain message, but the stored form carries the code with a
        // full-width colon; for example, code 5 with message "X" becomes "5：X".
        mErrorMsg = code + "：" + mErrorMsg;
    }

    protected void showNetworkError() {
        Toast.makeText(this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
    }

    protected void onResultSuccess() {
        String result = "";
        // Types 0 and 1 show the "set" text and type 2 shows the "binding" text; any other value
        // leaves the result text empty.
        switch (mActionType) {
            case 0:
            case 1:
                result = getSourceString(R.string.Set_successfully);
                break;
            case 2:
                result = getSourceString(R.string.binding_success);
                break;
        }
        mResultLayout.setVisibility(View.VISIBLE);
        mResultView.setText(result);
        Drawable drawable = getResources().getDrawable(R.drawable.login_ic_success);
        mResultView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // After 2000 ms the overlay hides. Types 0 and 2 disable the local API, close all
        // activities and open the main screen. Every other type closes all activities and opens
        // MainLoginActivity with SINGLE_TOP and CLEAR_TOP.
        mHandler.postDelayed(() -> {
            mResultLayout.setVisibility(View.GONE);
            if (mActionType == 0 || mActionType == 2) {
                OpenAPIManager.getInstance().enableLocalAPI(false);
                ApplicationHelper.getInstance().finishAllActivity();
                LoginActivityUtils.goMainActivity(BaseResendVerifyActivity.this);
            } else {
                ApplicationHelper.getInstance().finishAllActivity();
                Router.build("com.dalvafen.modulelogin.business.MainLoginActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .go(BaseResendVerifyActivity.this);
            }
        }, 2000);
    }

    protected void showTimeDown() {
        if (mTimeDown == null) {
            // A 120000 ms run with 1000 ms ticks gives about 120 onTick calls.
            mTimeDown = new VerifyCodeCountDown(120000, 1000);
        }
        // Calling start on the existing timer restarts it from the full 120 seconds.
        mTimeDown.start();
    }

    private class VerifyCodeCountDown extends CountDownTimer {

        /**
         * The total duration is kept because CountDownTimer does not expose it, and onTick needs
         * it to compute elapsed time.
         */
        private final long millisInFuture;

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
        }

        @Override
        public void onTick(long l) {
            // The elapsed time is millisInFuture minus the remaining time; for example, l = 104000
            // gives 16000 elapsed, which passes the 15000 threshold.
            if (!showVerifyCodeTip && (millisInFuture - l) > 15000) {
                showVerifyCodeActionTip();
                showVerifyCodeTip = true;
            }
            // Integer division truncates the value, so 119500 ms remaining shows as "119s".
            String time = l / 1000 + "s";
            mJAVerifyCodeEdt.setBottomRightAction(time, null);
        }

        @Override
        public void onFinish() {
            // The tip is shown again here regardless of the flag, and the countdown text is
            // replaced by a resend action.
            showVerifyCodeActionTip();
            String text = getString(R.string.regain);
            mJAVerifyCodeEdt.setBottomRightAction(text, v -> {
                // Without a network the action only shows a toast. Otherwise it opens
                // GestureVerifyCodeActivity with the current action type.
                if (!NetworkUtil.isNetworkConnected(BaseResendVerifyActivity.this)) {
                    JAToast.show(BaseResendVerifyActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies));
                    return;
                }
                GestureVerifyCodeActivity.startActivity(BaseResendVerifyActivity.this, mActionType);
            });
        }

        private void showVerifyCodeActionTip() {
            // Tapping the tip opens VerifyCodeTipActivity and passes the action type along.
            mJAVerifyCodeEdt.showActionTip(getSourceString(R.string.login_No_verifica_received), view -> {
                Router.build("com.dalvafen.modulelogin.business.tip.VerifyCodeTipActivity")
                        .with("action_type", Integer.valueOf(mActionType))
                        .go(BaseResendVerifyActivity.this);
            });
        }
    }

    @OnClick(R2.id.common_title_back_iv)
    void onClickBack(View view) {
        finish();
    }

    @OnClick(R2.id.result_layout)
    void onClickResultLayout(View view) {
        mResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(String event, Object... args) {
        if (VerifyEvent.EVENT_REQUEST_SMS.equals(event)) {
            // args[0] must be the account String and args[1] an Integer area; other types throw
            // ClassCastException.
            requestVerifyCode((String) args[0], (Integer) args[1]);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        VerifyEvent.getInstance().removeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeDown != null) {
            // Cancelling stops pending ticks from updating views after the activity is destroyed.
            mTimeDown.cancel();
        }
    }
}
