/*
 * Runs the login screen: it swaps a password-login fragment and a verification-code-login fragment
 * in one container, and starts the email, WeChat, Google and LINE logins offered by
 * ThirdpartyLoginView. onCreate binds the views, handles first install and version checks,
 * registers the MainLoginViewModel observers and then requests the usual-login-user list. Choosing
 * the default fragment waits for that list through the loadingUsualLoginUsers and changeOtherWays
 * flags. Each of the four third-party click handlers runs its action through checkAgreeAndRun,
 * which asks for protocol agreement first. LINE login goes through the ViewModel, can fall back to
 * the LINE SDK auth screen, and reports back through onActivityResult and the LINE result
 * observer.
 */
package com.dalvafen.modulelogin.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.app.AppService;
import com.dalvafen.bussiness.app.IApp;
import com.dalvafen.bussiness.push.PushService;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.log.ans.UserLoginBtnClickLogger;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.login.IAgreeProtocol;
import com.dalvafen.modulelogin.business.login.account.AccountLoginFragment;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginFragment;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.dialog.CancelExperienceModeDialog;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.dalvafen.modulelogin.util.CountryUtil;
import com.dalvafen.modulelogin.util.VersionDownloadHelper;
import com.dalvafen.modulelogin.view.SpanText;
import com.dalvafen.modulelogin.view.ThirdpartyLoginView;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.BadgeUtils;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainLoginActivity extends BaseActivity implements WXLoginEvent.WXLoginListener, ThirdpartyLoginView.OnThirdpartyLoginClickListener {

    /**
     * Intent extra key and the value that marks a launch from the splash screen; a match sets
     * isFromSplash.
     */
    public static final String FROM_REGISTER_CLASS_KEY = "from_register_class_key";
    public static final String FROM_REGISTER_CLASS_VALUE = "com.dalvafen.modulelogin.activity.SplashActivity";

    private static final String TAG = "MobileLoginActivity";

    @BindView(R2.id.login_root)
    ConstraintLayout mLoginRootLayout;

    @BindView(R2.id.third_login_title)
    TextView mThirdLoginTitleTv;

    @BindView(R2.id.third_login_layout)
    ThirdpartyLoginView mThirdLoginLayout;

    @BindView(R2.id.login_experience_tv)
    TextView mLoginExperienceTv;

    @BindView(R2.id.verify_code_login_tv)
    View mVerifyLoginTv;

    @BindView(R2.id.psw_login_tv)
    View mPswLoginTv;

    @BindView(R2.id.login_problem_tv)
    TextView mLoginProblemTv;

    @BindView(R2.id.title_welcome)
    TextView mTitleWelcomeTv;

    @BindView(R2.id.login_tab_layout)
    RadioGroup mLoginRadioGroup;

    /**
     * Both fragments are created on first use and reused, so switching tabs keeps their input.
     */
    private AccountLoginFragment mAccountLoginFragment;
    private MobileLoginFragment  mMobileLoginFragment;

    /**
     * mCurrentFragment is the fragment now shown; mCurrentProtocol is the last shown fragment that
     * implements IAgreeProtocol and is left unchanged by fragments that don't.
     */
    private Fragment       mCurrentFragment;
    private IAgreeProtocol mCurrentProtocol;

    private Dialog mLoadingDialog;

    private MainLoginViewModel mViewModel;

    /**
     * isFromSplash is passed to AccountLoginFragment and as "check_locked" to the account login
     * activity.
     */
    private boolean isFromSplash                = false;
    private final UserCache mUserCache          = UserCache.getInstance();
    private boolean         isInChina           = true;
    /**
     * loadingUsualLoginUsers stays true until the usual-login-user observer first fires;
     * changeOtherWays records a changeOtherWayLogin call made before that, so it can be replayed.
     */
    private boolean         loadingUsualLoginUsers = true;
    private boolean         changeOtherWays     = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);
        ButterKnife.bind(this);

        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));

        if (null != getIntent() && FROM_REGISTER_CLASS_VALUE.equals(getIntent().getStringExtra(FROM_REGISTER_CLASS_KEY))) {
            isFromSplash = true;
        }

        // On a fresh start, show the cancellation toast if requested. On recreation, remove every
        // restored fragment: the fragment fields start null in a new instance, so restored copies
        // would otherwise stay in the container beside newly created ones.
        if (savedInstanceState == null) {
            boolean isCancellation = null != getIntent() && getIntent().getBooleanExtra("is_cancellation", false);
            if (isCancellation) {
                JAToast2.makeText(this, getString(R.string.login_Account_cancelled), Toast.LENGTH_LONG).show();
            }
        } else {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment f : fragments) {
                    transaction.remove(f);
                }
                transaction.commitNowAllowingStateLoss();
            }
        }

        // isInChina also decides the experience entry, the third-party buttons and the WeChat
        // phone-binding step.
        isInChina = CountryUtil.isInChina(this);
        if (!isInChina) {
            mLoginProblemTv.setVisibility(View.GONE);
        }

        // Builds "welcome to" text with the app name coloured.
        String appName = getString(R.string.app_name);
        String welcomeTo = getString(R.string.login_welcome_to, appName);
        SpanText spanText = new SpanText(welcomeTo);
        spanText.setSpanText(appName).setTextColor(getResources().getColor(R.color.src_c1));
        mTitleWelcomeTv.setText(spanText);

        // On first install the version check is deferred until the privacy dialog is accepted,
        // which calls checkVersionUpdate(null).
        if (!HabitCache.isFirstInstall()) {
            // 检查是否有OTA
            checkVersionUpdate(savedInstanceState);
        }

        // The ViewModel must exist before initData, which observes its LiveData.
        mViewModel = new ViewModelProvider(this).get(MainLoginViewModel.class);
        BadgeUtils.setBadgeNumber(this,0);
        PushService.clearBadge();
        // 处理国家区域数据
        LoginDataCache.initCountryAreaData(this);

        mLoadingDialog = ListConstants.X35_STYLE_ENABLED
                ? new X35LoadingDialog(this) : new LoadingDialog(this);

        // One-shot dialog: the flag is cleared right after showing it.
        if (mUserCache.IsShowExperienceMode()) {
            CancelExperienceModeDialog dialog = new CancelExperienceModeDialog(this);
            dialog.show();
            mUserCache.setIsShowExperienceMode(false);
        }

        // Order matters: initData starts loading usual users, so an initLoginType call that
        // reaches changeOtherWayLogin is deferred until the list arrives. On first install no
        // fragment is chosen until the privacy dialog is accepted.
        initData();
        checkShowExperience();
        if (!HabitCache.isFirstInstall()) {
            initLoginType();
        }
        initThirdPartyView();
    }

    /**
     * Passing an empty Bundle stops saved view state from being restored, matching the fragment
     * removal in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // 忽略保存的状态，传入空Bundle
        super.onRestoreInstanceState(new Bundle());
    }

    /**
     * The experience entry is shown only outside China and while the stored login mode is 0.
     */
    private void checkShowExperience() {
        if (!isInChina && mUserCache.getUserLoginMode() == 0) {
            mLoginExperienceTv.setVisibility(View.VISIBLE);
        } else {
            mLoginExperienceTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(com.dalvafen.modulelogin.R.color.src_c93);
    }

    /**
     * A new intent can switch tabs and prefill the field: login_type 0 opens password login with
     * the account, 1 opens code login with the phone, and any other value is ignored. The show
     * call creates the fragment first, so the field is not null when it is used.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && !HabitCache.isFirstInstall()) {
            int loginType = intent.getIntExtra("login_type", -1);
            String userName = intent.getStringExtra("user_name");
            if (loginType == 0) {
                showPswLoginFragment();
                mAccountLoginFragment.setAccount(userName);
            } else if (loginType == 1) {
                showVerifyCodeLoginFragment();
                mMobileLoginFragment.setMobilePhone(userName);
            }
        }
    }

    /**
     * Stored login type 4 opens code login, 0 opens password login, and any other value lets the
     * usual-user list decide.
     */
    private void initLoginType() {
        int loginType = mUserCache.getLoginType();
        if (loginType == 4) {
            showVerifyCodeLoginFragment();
        } else if (loginType == 0) {
            showPswLoginFragment();
        } else {
            changeOtherWayLogin();
        }
    }

    /**
     * Registers for WeChat results (cleared in onDestroy) and builds the button list from the
     * configured third-party types; a null or empty configuration leaves the view as it is.
     */
    private void initThirdPartyView() {
        WXLoginEvent.getInstance().setWXLoginListener(this);

        List<JAGeneral.UserSettingsBean.ThirdpartyBean> list = mODMManager.getJaGeneral().getUserSettings().getThirdparty();
        if (list == null || list.isEmpty()) {
            return;
        }

        List<Integer> thirdPartyList = new ArrayList<>();
        for (JAGeneral.UserSettingsBean.ThirdpartyBean thirdpartyBean : list) {
            thirdPartyList.add(thirdpartyBean.getType());
        }
        mThirdLoginLayout.showView(thirdPartyList, isInChina, this);
        mThirdLoginLayout.showLastLoginView();
    }

    private void initData() {
        // LINE result: success goes to the main screen; error code 9999 starts the LINE SDK auth
        // screen; any other failure uploads a log with the error and its description, then shows a
        // toast.
        mViewModel.getLineLoginResult().observe(this, loginResult -> {
            showLoadingDialog(false);
            if (loginResult.isSuccess()) {
                LoginActivityUtils.goMainActivity(this);
                finish();
            } else if (loginResult.getErrorCode() == 9999) {
                callLineAuth();
            } else {
                LoginUserInfo loginUserInfo = loginResult.getLoginUserInfo();
                if (null != loginUserInfo) {
                    this.mViewModel.uploadAnsLoginLog(ThirdpartyLoginView.TYPE_LINE, false, (loginUserInfo.getError() + loginUserInfo.getError_description()));
                }
                JAToast.show(this, "LOGIN FAIL");
            }
        });

        // The cache is written before the deferred changeOtherWayLogin replays, so that call sees
        // the new list. An empty list on first install brings up the privacy dialog; a non-empty
        // list refreshes the account fragment if it exists.
        mViewModel.getUsualLoginUserResult().observe(this, result -> {
            loadingUsualLoginUsers = false;
            List<UsualLoginUserInfo> usualLoginUserList = result.getUsualLoginUserList();
            LoginDataCache.setUsualLoginUserList(usualLoginUserList);
            if (changeOtherWays) {
                changeOtherWays = false;
                changeOtherWayLogin();
            }
            if (usualLoginUserList == null || usualLoginUserList.isEmpty()) {
                if (HabitCache.isFirstInstall()) {
                    showPrivateDialog();
                }
            } else {
                if (mAccountLoginFragment != null) {
                    mAccountLoginFragment.updateUsualLoginUserData();
                }
            }
        });

        mViewModel.getUsualLoginUsers();
    }

    /**
     * Requests only the profile scope; request code 9999 is matched in onActivityResult. A failure
     * to build the intent is only printed.
     */
    private void callLineAuth() {
        try {
            LineAuthenticationParams params = new LineAuthenticationParams.Builder()
                    .scopes(Collections.singletonList(Scope.PROFILE)).build();
            Intent loginIntent = LineLoginApi.getLoginIntent(this, ApplicationHelper.LINE_CHANNELID, params);
            startActivityForResult(loginIntent, 9999);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tabs become INVISIBLE so they keep their layout space, while the third-party title and
     * buttons become GONE.
     */
    private void showOtherWayLoginView(boolean show) {
        mLoginRadioGroup.setVisibility(show? View.VISIBLE : View.INVISIBLE);
        mThirdLoginTitleTv.setVisibility(show? View.VISIBLE : View.GONE);
        mThirdLoginLayout.setVisibility(show? View.VISIBLE : View.GONE);
        if (show) {
            checkShowExperience();
        } else {
            mLoginExperienceTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.psw_login_tv})
    void onClickPswLogin(View view) {
        showPswLoginFragment();
    }

    @OnClick(R2.id.verify_code_login_tv)
    void onClickVerifyCodeLogin(View view) {
        showVerifyCodeLoginFragment();
    }

    /**
     * If the usual-user list is still loading, the call is recorded and replayed by the observer.
     */
    public void changeOtherWayLogin() {
        if (loadingUsualLoginUsers) {
            changeOtherWays = true;
            return;
        }
        // 推荐登录方式：有常用登录用户时推荐密码登录，否则推荐验证码登录
        if (LoginDataCache.getUsualLoginUserList().isEmpty()) {
            showVerifyCodeLoginFragment();
        } else {
            showPswLoginFragment();
        }
    }

    public void showPswLoginFragment() {
        // The radio tab is checked before the fragment is shown, so the tab and the content stay
        // in step.
        mLoginRadioGroup.check(mPswLoginTv.getId());
        showOtherWayLoginView(true);
        if (null == mAccountLoginFragment) {
            mAccountLoginFragment = AccountLoginFragment.newInstance(isFromSplash);
        }
        showLoginFragment(mAccountLoginFragment);
    }

    private void showVerifyCodeLoginFragment() {
        mLoginRadioGroup.check(mVerifyLoginTv.getId());
        showOtherWayLoginView(true);
        if (mMobileLoginFragment == null) {
            mMobileLoginFragment = MobileLoginFragment.newInstance();
        }
        showLoginFragment(mMobileLoginFragment);
    }

    /**
     * No-op when the target is already shown. The fragment is added only once and the previous one
     * is hidden rather than removed. The commit runs at once, so isAdded is accurate next time and
     * callers such as onNewIntent can use the fragment right away.
     */
    private void showLoginFragment(Fragment targetLoginFragment) {
        if (targetLoginFragment.equals(mCurrentFragment)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetLoginFragment.isAdded()) {
            transaction.add(R.id.login_content_fl, targetLoginFragment);
        }
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        transaction.show(targetLoginFragment).commitNowAllowingStateLoss();
        mCurrentFragment = targetLoginFragment;

        if (targetLoginFragment instanceof IAgreeProtocol) {
            mCurrentProtocol = (IAgreeProtocol) targetLoginFragment;
        }
    }

    /**
     * Logs the click, then opens the login tip screen by route name with CLEAR_TOP.
     */
    @OnClick(R2.id.login_problem_tv)
    void onClickLoginProblem(View view) {
        UserLoginBtnClickLogger.clickAndUpload(3);
        Router.build("com.dalvafen.modulelogin.business.tip.LoginTipActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(MainLoginActivity.this);
    }

    /**
     * Experience mode: records the login time, turns the local API on and sets login mode 0, the
     * value checkShowExperience tests, then leaves for the main screen.
     */
    @OnClick(R2.id.login_experience_tv)
    void onClickExperience() {
        mUserCache.setLoginTime(System.currentTimeMillis());
        OpenAPIManager.getInstance().enableLocalAPI(true);
        mUserCache.setUserLoginMode(0);
        LoginActivityUtils.goMainActivity(this);
        finish();
    }

    @Override
    public void onClickEmailLogin() {
        checkAgreeAndRun(() -> goAccountLoginActivity());
    }

    private void goAccountLoginActivity() {
        Router.build("com.dalvafen.modulelogin.business.login.account.AccountLoginActivity")
                .with("check_locked", isFromSplash)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
    }

    @Override
    public void onClickWechatLogin() {
        // Checks that WeChat is installed before any agreement dialog appears.
        if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_test_noInstallation_Wechat), Toast.LENGTH_SHORT).show();
            return;
        }
        checkAgreeAndRun(() -> goWechatLogin());
    }

    /**
     * Clears the WeChat-binding flag and sends an auth request whose state is this app's package
     * name; the result comes back through the WXLoginEvent callbacks.
     */
    private void goWechatLogin() {
        UserCache.getInstance().setWeChatBinding(false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = AppVersionUtil.getAppPackageName(this);
        ApplicationHelper.getInstance().getWXApi().sendReq(req);
    }

    @Override
    public void onClickGoogleLogin() {
        // Google and LINE check the network before asking for agreement.
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(this, SrcStringManager.SRC_network_anomalies);
            return;
        }
        checkAgreeAndRun(() -> Router.build("com.dalvafen.modulelogin.activity.ThirdLoginActivity").go(this));
    }

    @Override
    public void onClickLineLogin() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(this, SrcStringManager.SRC_network_anomalies);
            return;
        }
        checkAgreeAndRun(() -> {
            showLoadingDialog(true);
            mViewModel.startLineLogin(this);
        });
    }

    /**
     * With no protocol fragment shown, or no agreement yet, the action runs only from the
     * ProtocolTipDialog click callback, which first marks the current fragment as agreed if there
     * is one. Otherwise the action runs at once.
     */
    private void checkAgreeAndRun(Runnable runnable) {
        if (mCurrentProtocol == null || !mCurrentProtocol.isAgreed()) {
            new ProtocolTipDialog(this, null, v -> {
                if (mCurrentProtocol != null) {
                    mCurrentProtocol.agreeProtocol();
                }
                runnable.run();
            }).show();
        } else {
            runnable.run();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LINE SDK result: on SUCCESS the access token and display name go to lineLogin, and its
        // outcome arrives in the LINE result observer. CANCEL does nothing. Any other code uploads
        // a log with the response code's ordinal followed by the error message.
        if (requestCode == 9999) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {
                case SUCCESS:
                    try {
                        String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                        String displayName = result.getLineProfile().getDisplayName();
                        showLoadingDialog(true);
                        mViewModel.lineLogin(displayName, accessToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CANCEL:
                    break;
                default:
                    this.mViewModel.uploadAnsLoginLog(ThirdpartyLoginView.TYPE_LINE, false, (result.getResponseCode().ordinal() + result.getErrorData().getMessage()));
                    break;
            }
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread; the dialog is not shown again
     * while it is already showing.
     */
    private void showLoadingDialog(boolean show) {
        if (mLoadingDialog == null) {
            return;
        }
        runOnUiThread(() -> {
            if (show) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            } else {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Third-party success turns the local API off and stores the login type as the login mode.
     * Only a WeChat login in China that needs binding goes to phone binding, and this screen stays
     * open.
     */
    @Override
    public void wxLoginSuccessCallback(int type, boolean needBind) {
        OpenAPIManager.getInstance().enableLocalAPI(false);
        UserCache.getInstance().setUserLoginMode(type);
        if (isInChina && type == ThirdpartyLoginView.TYPE_WECHAT && needBind) {
            goBindPhone();
        } else {
            LoginActivityUtils.goMainActivity(this);
            finish();
        }
    }

    private void goBindPhone() {
        Router.build("com.dalvafen.modulelogin.business.bind.BindPhoneSecurityAuthActivity").go(MainLoginActivity.this);
    }

    /**
     * Expects objs[0] and objs[1] to be present, with objs[1] a String; the WeChat type also reads
     * objs[2].
     */
    @Override
    public void wxLoginFailCallback(int type, Object... objs) {
        if (ThirdpartyLoginView.TYPE_WECHAT == type) {
            Object errorDesc = objs[2];
        }
        this.mViewModel.uploadAnsLoginLog(type, false, (objs[0] + (String) objs[1]));
    }

    /**
     * Accepting clears the first-install flag, runs the app's second init step, picks the login
     * fragment and checks for updates; any other button closes the login screen.
     */
    private void showPrivateDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this, (dialog, which) -> {
            if (which == Dialog.BUTTON_POSITIVE) {
                HabitCache.setFirstInstall(false);
                IApp app = AppService.getAPP();
                if (app != null) {
                    app.initSecondStep();
                }
                initLoginType();
                checkVersionUpdate(null);
            } else {
                finish();
            }
        });
        privacyDialog.show();
    }

    /**
     * FileUtil is initialised before the helper runs; the second flag tells the helper whether the
     * activity is being restored.
     */
    private void checkVersionUpdate(Bundle savedInstanceState) {
        FileUtil.initialize(this);
        new VersionDownloadHelper(this, getSupportFragmentManager())
                .check(false, savedInstanceState != null);
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if this activity is still the registered listener, so a newer instance
        // keeps its registration.
        if (this.equals(WXLoginEvent.getInstance().getWXLoginListener())) {
            WXLoginEvent.getInstance().setWXLoginListener(null);
        }
        dismissLoadingDialog();
    }
}
