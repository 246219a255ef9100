/*
 * Handles the SMS code step of account cancellation. The tip shows the cached user name
 * highlighted. On creation a 120-second countdown starts and makes the resend text unclickable
 * until the countdown finishes. OK sends the cached user name and the typed code through doLogin.
 * A successful mobile login leads to deleteAndClearAccount; a failure dismisses loading and shows
 * a message. Resend opens gesture verification. onEvent turns the returned SMS request event into
 * getVerifyCode, and a successful code request restarts the countdown.
 */
package com.bradelor.moduleperson.business.cancellation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginViewModel;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

public class VerifyCancellationActivity extends BaseCancellationConfirmActivity implements VerifyEvent.OnEventListener {
    @BindView(R2.id.verify_tip)
    TextView mVerifyTipTv;
    @BindView(R2.id.edit_text)
    EditText mVerifyEdt;
    @BindView(R2.id.send_verify_tv)
    TextView mSendVerifyTv;
    @BindView(R2.id.ok_button)
    Button mOKButton;

    private MobileLoginViewModel mMobileLoginViewModel;


    /**
     * Created lazily on the first showTimeDown and reused on every later restart.
     */
    private VerifyCodeCountDown mTimeDown;

    private String mUserName;

    @Override
    protected int layoutId() {
        return R.layout.activity_verify_cancellation;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        showTimeDown();
        initData();
    }

    private void showTimeDown() {
        if (mTimeDown == null) {
            // 120 * 1000 ms is a 120-second countdown, with onTick called about every 1000 ms.
            mTimeDown = new VerifyCodeCountDown(120 * 1000, 1000);
        }
        mTimeDown.start();
        // Resending stays blocked until VerifyCodeCountDown.onFinish makes the text clickable
        // again.
        mSendVerifyTv.setClickable(false);
    }

    private void initView() {
        mUserName = UserCache.getInstance().getUserName();
        String tip = getString(R.string.verify_code_sentAndChect, mUserName);
        SpanText spanText = new SpanText(tip);
        spanText.setSpanText(mUserName).setTextColor(Color.parseColor("#2B79F2"));
        mVerifyTipTv.setText(spanText);

        mVerifyEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                // Unlike the password screen, there is no length check; the button follows the
                // boolean the watcher passes.
                mOKButton.setEnabled(hasText);
            }
        });
    }

    private void initData() {
        mMobileLoginViewModel = new ViewModelProvider(this).get(MobileLoginViewModel.class);
        mMobileLoginViewModel.getVerifyCodeResult().observe(this, result -> {
            if (result.isSuccess()) {
                // A successful resend restarts the same countdown and blocks resending again.
                showTimeDown();
            } else if (result.isNetworkError()) {
                showErrorMsg(-999);
            } else {
                showErrorMsg(result.getErrorCode());
            }
        });

        // Loading is dismissed only on failure; on success it is left up while
        // deleteAndClearAccount runs.
        mMobileLoginViewModel.getMobileLoginResult().observe(this, result -> {
            if (result.isSuccess()) {
                deleteAndClearAccount();
            } else if (result.isNetworkError()) {
                dismissLoading();
                showErrorMsg(-999);
            } else {
                dismissLoading();
                showErrorMsg(result.getErrorCode());
            }
        });
    }

    // -999 stands for a network error
    private void showErrorMsg(int errorCode) {
        JAToast2.makeText(this, errorCode == -999 ? getString(SrcStringManager.SRC_network_anomalies) : ServerErrorCodeToString.getBackString(this, errorCode),
                Toast.LENGTH_LONG).show();
    }


    @OnClick(R2.id.ok_button)
    void onClickOk() {
        showLoading();
        String verfiySms = mVerifyEdt.getText().toString();
        // The code is sent untrimmed, exactly as typed.
        mMobileLoginViewModel.doLogin(mUserName, verfiySms);
    }

    @OnClick(R2.id.send_verify_tv)
    void onClickSendVerify() {
        GestureVerifyCodeActivity.startActivity(VerifyCancellationActivity.this, 4);
    }


    @Override
    public void onEvent(String action, Object... args) {
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, action)) {
            String ticket = (String) args[0];
            int sceneType = (int) args[1];
            mMobileLoginViewModel.getVerifyCode(mUserName, ticket, sceneType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeDown != null) {
            // Cancelling stops further ticks from writing to the views after the activity is
            // destroyed.
            mTimeDown.cancel();
        }
    }

    private class VerifyCodeCountDown extends CountDownTimer {


        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 119500 ms remaining shows "119s".
            String text = (millisUntilFinished / 1000) + "s";
            mSendVerifyTv.setText(text);
        }

        @Override
        public void onFinish() {
            mSendVerifyTv.setText(getString(R.string.regain));
            // Shows the regain text and re-enables the resend click.
            mSendVerifyTv.setClickable(true);
        }
    }

}
