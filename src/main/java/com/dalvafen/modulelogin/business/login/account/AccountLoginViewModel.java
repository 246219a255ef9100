/*
 * Runs account-and-password login for a screen and reports every outcome through one LiveData.
 * login sends the credentials. On success it caches the token, credentials and expiry in the
 * shared UserCache, and handleLoginSuccess then records the login mode, turns off the local API,
 * logs the user and posts a success result. Failures go through handleLoginError, which may stamp
 * a lock time that checkAccountLocked later reads, and are uploaded as error logs; the
 * firstStartLockTime flag links the two steps.
 */
package com.dalvafen.modulelogin.business.login.account;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.LoginCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.UserLoginCollector;
import com.dalvafen.http.log.ans.UserLoginLogger;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.LvIotChannelParam;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;

import java.io.IOException;

public class AccountLoginViewModel extends ViewModel {

    private static final String TAG = "AccountLoginViewModel";
    /**
     * Single channel for login outcomes; every success and failure path posts one
     * AccountLoginResult here with postValue, so it may be called off the main thread.
     */
    private final MutableLiveData<AccountLoginResult> mLoginResult = new MutableLiveData<>();

    /**
     * 连续登录失败，只在第一次LiveData发送时记录时间
     */
    private boolean firstStartLockTime = true;
    /**
     * 账号锁定时长（毫秒）
     */
    private static final float WAIT_TIME = 5 * 60 * 1000;

    /**
     * Process-wide cache that holds credentials, token, expiry, lock time and login mode.
     */
    private final UserCache mUserCache;

    public AccountLoginViewModel() {
        mUserCache = UserCache.getInstance();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public LiveData<AccountLoginResult> getLoginResult() {
        return mLoginResult;
    }

    /**
     * Returns true only when no usual login name is cached and at most WAIT_TIME has passed since
     * the stored lock time; e.g. lock at 1,000,000 ms and now 1,200,000 ms gives 200,000 <=
     * 300,000, so the account is locked. Any cached name returns false at once.
     */
    public boolean checkAccountLocked() {
        String loginName = mUserCache.getUsualLoginName();
        if (!TextUtils.isEmpty(loginName)) {
            return false;
        }

        long lockTime = mUserCache.getLockTime();
        boolean locked = System.currentTimeMillis() - lockTime <= WAIT_TIME;
        // While the account is locked, the flag is cleared so further failures do not restart the
        // lock window; once the window has passed, the flag is re-armed.
        firstStartLockTime = !locked;
        return locked;
    }

    public void login(final String userName, final String userPwd) {
        // The result code picks the branch: success caches the session, a server error takes the
        // error code and remaining times from the body, and any other code is treated as a
        // connection failure.
        OpenAPIManager.getInstance().getUserController().login(userName, userPwd, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, LoginUserInfo log, IOException e) {

                if (code == JAHttpManager.CODE_SUCCESS) {
                    mUserCache.setLoginType(0);
                    mUserCache.setUserName(userName);
                    mUserCache.setUserPassword(userPwd);
                    mUserCache.setUserRememberPassword(true);
                    mUserCache.setAccessToken(log.getAccess_token());
                    mUserCache.setLoginTime(System.currentTimeMillis());
                    // Stored as an absolute time in seconds: an expire_in of 7200 when now is
                    // 1,000,000 s stores 1,007,200.
                    mUserCache.setExpireIn(log.getExpire_in() + System.currentTimeMillis() / 1000);

                    handleLoginSuccess(userName, userPwd);
                } else if (code == JAHttpManager.CODE_SERVER_ERROR) {
                    handleLoginError(log.getError(), log.getTimes(), null);
                    uploadLoginErrLog(getLoginMode(userName), log.getError(), log.getError_description());
                } else {
                    // -999 and -1 mark a transport failure, and the IOException is passed on in
                    // the result.
                    handleLoginError(-999, -1, e);
                    uploadLoginErrLog(getLoginMode(userName), -1, "ConnectException");
                }
            }
        });
    }

    /**
     * Mapping: phone number gives 3, email gives 2, anything else gives 1. The phone check runs
     * first, so input that matches both patterns gives 3.
     */
    private int getLoginMode(String userName) {
        int loginMode;
        if (RegularUtil.isMobilePhoneNumber(userName)) {
            loginMode = 3;
        } else if (RegularUtil.checkMailFormat(userName)) {
            loginMode = 2;
        } else {
            loginMode = 1;
        }

        return loginMode;
    }

    /**
     * Requests a third-channel auth code with the cached access token and retries once (count 0 to
     * 1) on a failed response. After a second failure, or if reading the code throws, the login
     * still completes as a success.
     */
    private void getLvAuthCodeAndLogin(final String userName, final String userPwd, final int count) {
        OpenAPIManager.getInstance().getDeviceController().iotThirdChannelLogin(2, mUserCache.getAccessToken(),
                LvIotChannelParam.class, new JAResultListener<Integer, LvIotChannelParam>() {
                    @Override
                    public void onResultBack(Integer code,
                                             LvIotChannelParam result, IOException reason) {

                        if (code == JAHttpManager.CODE_SUCCESS && result != null) {
                            String authCode;
                            try {
                                authCode = result.getData().getAuthCode();
                                loginWithLv(authCode, userName, userPwd, 0);
                            } catch (Exception e) {
                                handleLoginSuccess(userName, userPwd);
                            }
                            return;
                        }

                        if (count == 0) {
                            getLvAuthCodeAndLogin(userName, userPwd, count + 1);
                        } else {
                            handleLoginSuccess(userName, userPwd);
                        }
                    }
                });
    }

    private void loginWithLv(final String authCode, final String userName, final String userPwd, final int count) {
        ThirdServiceManager.getInstance().login(authCode,
                new LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        mUserCache.setAuthCode(authCode);
                        handleLoginSuccess(userName, userPwd);
                    }

                    @Override
                    public void onLoginFailed(int logCode, String msg) {
                        // Only a first attempt that failed with logCode 0 is retried; every other
                        // failure falls through and still finishes the login as successful.
                        if (count == 0 && logCode == 0) {
                            try {
                                loginWithLv(authCode, userName, userPwd, count + 1);
                                return;
                            } catch (Exception ignore) {
                            }
                        }

                        handleLoginSuccess(userName, userPwd);
                    }
                });
    }

    private void handleLoginSuccess(String username, String password) {
        // Re-arms the lock stamp so the next failure streak records a fresh lock time.
        firstStartLockTime = true;
        handleLoginMode(username);
        OpenAPIManager.getInstance().enableLocalAPI(false);

        /*用户操作日志写入*/
        OpenAPIManager.getInstance().getUserController().addLoginUser(username,
                password, 7, BaseInfo.class, null);
        AccountLoginResult result = new AccountLoginResult(true);
        result.setUserName(username);
        result.setUserPwd(password);
        mLoginResult.postValue(result);

    }

    private void handleLoginError(int errorCode, int times, IOException e) {
        // Example: error 3208 with times 0 triggers the lock stamp, while 3208 with times 2 does
        // not; 3011 triggers it whatever times is.
        boolean shouldResetLockTime = (errorCode == 3208
                || errorCode == 3209) && times == 0;
        if (shouldResetLockTime || errorCode == 3011) {
            // Only the first qualifying failure writes the time, so repeated failures keep the
            // original start of the lock window.
            if (firstStartLockTime) {
                long lockTime = System.currentTimeMillis();
                mUserCache.setLockTime(lockTime);
            }
            firstStartLockTime = false;
        }
        AccountLoginResult result = new AccountLoginResult(false);
        result.setErrorCode(errorCode);
        result.setTimes(times);
        result.setIOException(e);
        mLoginResult.postValue(result);
    }

    private void handleLoginMode(String username) {
        if (RegularUtil.isMobilePhoneNumber(username)) {
            mUserCache.setUserLoginMode(3);
        } else if (RegularUtil.checkMailFormat(username)) {
            mUserCache.setUserLoginMode(2);
        } else {
            mUserCache.setUserLoginMode(1);
        }
    }

    /**
     * Builds and uploads one failed-login record with the message formatted as [code：description],
     * e.g. [-1：ConnectException].
     */
    private void uploadLoginErrLog(final int loginMode, final int errCode, final String des) {
        UserLoginCollector userLoginCollector = new UserLoginLogger();
        userLoginCollector.UserLoginMode(loginMode);
        userLoginCollector.Status(false);
        userLoginCollector.Msg("[" + errCode + "：" + des + "]");
        userLoginCollector.upload();
    }
}
