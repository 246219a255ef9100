/*
 * Handles the password step of account cancellation. A 6 to 20 character entry enables the button,
 * which opens the inherited confirm dialog. Confirming sends a login request with the cached user
 * name and the trimmed password. Result code 1 leads to deleteAndClearAccount; any other result
 * dismisses loading, shows an error and logs the error to the inherited collector. For login type
 * 4 a clickable tip opens gesture verification. The SMS request event that comes back through
 * VerifyEvent becomes a getVerifyCode call, and a successful result routes to
 * VerifyCancellationActivity.
 */
package com.bradelor.moduleperson.business.cancellation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.log.CancellationLogger;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginViewModel;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class PswCancellationActivity extends BaseCancellationConfirmActivity implements VerifyEvent.OnEventListener {
    @BindView(R2.id.edit_text)
    EditText mPasswordEdt;
    @BindView(R2.id.verify_tip)
    TextView mVerifyTipTv;
    @BindView(R2.id.ok_button)
    Button mCancellationBtn;

    /**
     * Set once in initVerifyTipView during onCreate and read by onResume, so the VerifyEvent
     * listener is only registered for accounts that are shown the tip.
     */
    private boolean isShowVerityTip = false;

    /**
     * Created in initData during onCreate, before onResume can register the listener, so onEvent
     * always finds it non-null.
     */
    private MobileLoginViewModel mMobileLoginViewModel;


    @Override
    protected int layoutId() {
        return R.layout.activity_psw_cancellation;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // The collector may be null when nothing was restored, so every later use checks for null
        // first.
        collector = CancellationLogger.restoreFromMemory();
        if (collector != null) {
            collector.Step(1);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowVerityTip) {
            // Removing before adding means repeated onResume calls leave at most this one
            // registration, and onStop removes it again, so events are handled only while the
            // screen is visible.
            VerifyEvent.getInstance().removeListener(this);
            VerifyEvent.getInstance().addListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        VerifyEvent.getInstance().removeListener(this);
    }

    //初始化视图
    private void initView() {
        initVerifyTipView();
        // The watcher only fires on text changes, so the button must start disabled to match the
        // empty field.
        mCancellationBtn.setEnabled(false);
        mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPasswordEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasText) {
                Editable editable = mPasswordEdt.getText();
                if (editable == null) {
                    mCancellationBtn.setEnabled(false);
                    return;
                }
                String mPassword = mPasswordEdt.getText().toString();
                boolean enable;
                // The raw, untrimmed length is checked: 5 characters disables the button, 6
                // through 20 enable it, and 21 disables it again; spaces count toward the length.
                if (mPassword.length() < 6 || mPassword.length() > 20) {
                    enable = false;
                } else {
                    enable = true;
                }

                mCancellationBtn.setEnabled(enable);

            }
        });
    }


    private void initVerifyTipView() {
        // Accounts of login type 4 may also cancel through SMS verification
        isShowVerityTip = UserCache.getInstance().getLoginType() == 4;
        mVerifyTipTv.setVisibility(isShowVerityTip ? View.VISIBLE : View.GONE);
        if (isShowVerityTip) {
            String tip = getString(R.string.login_forget_password_log_out_account);
            String span = getString(R.string.login_log_out_account);
            // The span text marks the part of the tip that becomes clickable.
            SpanText spanText = new SpanText(tip).setSpanText(span);
            spanText.setClickableUnderline(Color.parseColor("#4D94FF"),
                    v -> GestureVerifyCodeActivity.startActivity(PswCancellationActivity.this, 4));

            mVerifyTipTv.setText(spanText);
            mVerifyTipTv.setHighlightColor(getResources().getColor(R.color.src_trans));
            // LinkMovementMethod is needed for the clickable span to receive taps at all.
            mVerifyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void initData() {
        mMobileLoginViewModel = new ViewModelProvider(this).get(MobileLoginViewModel.class);
        // The observer is tied to this activity's lifecycle. A success navigates by route string,
        // a network error shows a generic message, and any other result is mapped from its error
        // code.
        mMobileLoginViewModel.getVerifyCodeResult().observe(this, result -> {
            if (result.isSuccess()) {
                Router.build("com.bradelor.moduleperson.business.cancellation.VerifyCancellationActivity").go(this);
            } else if (result.isNetworkError()) {
                JAToast2.makeText(this, getString(SrcStringManager.SRC_network_anomalies),
                        Toast.LENGTH_LONG).show();
            } else {
                onVerifyError(result.getErrorCode());
            }
        });
    }

    private void onVerifyError(int errorCode) {
        JAToast2.makeText(this, ServerErrorCodeToString.getBackString(this, errorCode),
                Toast.LENGTH_LONG).show();
    }


    @Override
    public void onEvent(String action, Object... args) {
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, action)) {
            // The event arguments are expected as a String then an int; any other layout throws
            // ClassCastException.
            String ticket = (String) args[0];
            int sceneType = (int) args[1];
            mMobileLoginViewModel.getVerifyCode(UserCache.getInstance().getUserName(), ticket, sceneType);
        }
    }

    @OnCheckedChanged(R2.id.password_eye_cb)
    void onEyeCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method resets the cursor, so it is moved back to the end of
        // the text.
        mPasswordEdt.setSelection(mPasswordEdt.getText().toString().length());
    }

    @OnClick(R2.id.ok_button)
    void onClickCancellation(View view) {
        // The request itself waits until the user confirms in the dialog, which calls
        // onDialogConfirmClick.
        showConfirmDialog();
    }

    @Override
    protected void onDialogConfirmClick() {
        // Loading stays visible until a failure branch in userLogin dismisses it; the success
        // branch does not dismiss it here.
        showLoading();
        String mUserName = mUserCache.getUserName();
        // Leading and trailing spaces are dropped here even though they counted toward the length
        // check, so " 12345 " enables the button but sends "12345".
        String mPassword = mPasswordEdt.getText().toString().trim();
        userLogin(mUserName, mPassword);
    }

    private void userLogin(String userName, String password) {
        // The inherited mHttpTag holds the handle of the pending login and is cleared to 0 when
        // the callback runs.
        mHttpTag = OpenAPIManager.getInstance().getUserController()
                .login(userName, password, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, LoginUserInfo result, IOException e) {
                        mHttpTag = 0L;
                        if (resultCode == JAHttpManager.CODE_SUCCESS) {
                            deleteAndClearAccount();
                        } else {
                            dismissLoading();
                            // These login errors are reported to the user as a wrong password
                            if (result != null
                                    && (result.getError() == 3208
                                    || result.getError() == 3209
                                    || result.getError() == 3011)) {
                                showPasswordError();
                                if (collector != null) {
                                    collector.Msg(result.getError() + "");
                                }
                            } else {
                                // Other errors are logged too, but only when a result body exists.
                                if (result != null && collector != null) {
                                    collector.Msg(result.getError() + "");
                                }
                                // When no result body came back, -1 is reported as the error code.
                                onCancellationResult(false, result != null ? result.getError() : -1);
                            }

                        }
                    }
                });
    }

    private void showPasswordError() {
        // Called from the login callback, which runs off the main thread.
        runOnUiThread(() -> JAToast2.makeText(this, getString(SrcStringManager.SRC_device_password_error)).show());
    }


}
