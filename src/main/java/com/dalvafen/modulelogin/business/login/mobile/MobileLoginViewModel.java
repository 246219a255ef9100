/*
 * Sends the SMS code request and the phone login request through OpenAPIManager's user controller
 * and turns the callbacks into results the fragment observes. A response counts as success only
 * when it is non-null and its ack is "200"; a null response is reported with error code -999. Code
 * requests report through the inherited handleSuccess and handleError and post EVENT_CODE_FAIL on
 * VerifyEvent when they fail; login results are posted to mMobileLoginResult after a successful
 * login has been written to UserCache.
 */
package com.dalvafen.modulelogin.business.login.mobile;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.EmptyDataResp;
import com.dalvafen.modulelogin.bean.user.LoginInfoResp;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

public class MobileLoginViewModel extends BaseVerifyCodeViewModel {

    /**
     * Results are set with postValue, so they may be delivered from the callback's thread.
     */
    private final MutableLiveData<MobileLoginResult> mMobileLoginResult = new MutableLiveData<>();
    private final UserCache mUserCache = UserCache.getInstance();

    public MutableLiveData<MobileLoginResult> getMobileLoginResult() {
        return mMobileLoginResult;
    }

    @Override
    public void getVerifyCode(String phoneNumber, String scene, int activeMode) {
        OpenAPIManager.getInstance().getUserController().sendLoginSmsCode(phoneNumber, scene, activeMode
                , EmptyDataResp.class, new JAResultListener<Integer, EmptyDataResp>() {
                    @Override
                    public void onResultBack(Integer code, EmptyDataResp resp, IOException ioException) {
                        if (resp != null && "200".equals(resp.getAck())) {
                            handleSuccess();
                        } else if (resp != null){
                            // Failure is broadcast to VerifyEvent listeners before the inherited
                            // error result is set.
                            VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, resp.getMsg(), resp.getError());
                            handleError(resp.getError());
                        } else {
                            VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                            handleError(-999);
                        }
                    }
                });
    }

    /**
     * userName is the area code plus number from the fragment, password the typed SMS code.
     */
    public void doLogin(String userName, String password) {
        OpenAPIManager.getInstance().getUserController().regAndLoginByPhone(userName, password, 0
                , LoginInfoResp.class, new JAResultListener<Integer, LoginInfoResp>() {
                    @Override
                    public void onResultBack(Integer code, LoginInfoResp loginResp, IOException ioException) {
                        if (loginResp != null && "200".equals(loginResp.getAck())) {
                            handleLoginSuccess(loginResp, userName);
                        } else if (loginResp != null) {
                            handleLoginError(loginResp.getError());
                            // Each failure is also logged through uploadAnsLoginLog, with the
                            // error code as text, or "ConnectException" when there is no response.
                            uploadAnsLoginLog(9, false, loginResp.getError() + "");
                        } else {
                            handleLoginError(-999);
                            uploadAnsLoginLog(9, false, "ConnectException");
                        }
                    }
                });
    }

    private void handleLoginSuccess(LoginInfoResp resp, String countryCode) {
        // Type 4 is what the fragment checks to show its last-login tag.
        mUserCache.setLoginType(4);
        mUserCache.setUserName(countryCode);
        // 手机登录，密码赋值为空
        mUserCache.setUserPassword("");
        mUserCache.setUserRememberPassword(false);
        mUserCache.setAccessToken(resp.getData().getAccessToken());
        mUserCache.setLoginTime(System.currentTimeMillis());
        // Stored as an absolute time in seconds: an expiresIn of 3600 at a current time of 5000 s
        // gives 8600.
        mUserCache.setExpireIn(resp.getData().getExpiresIn()
                + System.currentTimeMillis() / 1000);
        mUserCache.setUserLoginMode(9);
        mMobileLoginResult.postValue(new MobileLoginResult(true));
    }

    private void handleLoginError(int errorCode) {
        MobileLoginResult result = new MobileLoginResult(false);
        result.setErrorCode(errorCode);
        mMobileLoginResult.postValue(result);
    }
}
