/*
 * Runs a one-key login with a token and publishes the outcome through `LiveData`. A response whose
 * ack is "200" stores the session in `UserCache` and posts a success result. Any other response,
 * or a missing one, posts a failure with an error code and uploads a failure log. `postValue` lets
 * the result be set from whatever thread the callback runs on.
 */
package com.dalvafen.modulelogin.business.login.oneclick;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.UserLoginCollector;
import com.dalvafen.http.log.ans.UserLoginLogger;
import com.dalvafen.modulelogin.bean.user.LoginInfoResp;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

public class OneClickLoginViewModel extends ViewModel {

    private final MutableLiveData<OneClickLoginResult> mOneClickLoginResult = new MutableLiveData<>();

    public MutableLiveData<OneClickLoginResult> getOneClickLoginResult() {
        return mOneClickLoginResult;
    }

    public void doOneKeyLogin(String phone, String ageToken) {
        // The callback decides success or failure and then calls exactly one of the handle
        // methods.
        OpenAPIManager.getInstance().getUserController().oneKeyLogin(ageToken, 0, LoginInfoResp.class, new JAResultListener<Integer, LoginInfoResp>() {
            @Override
            public void onResultBack(Integer code, LoginInfoResp response, IOException exception) {
                //未发生连接异常，且状态码为200则标记已登录状态
                if (response != null && "200".equals(response.getAck())) {
                    handleLoginSuccess(phone, response);
                } else {
                    if (response != null) {
                        // The server's error code is both posted and sent as the log message.
                        handleLoginError(response.getError());
                        uploadAnsLoginLog(8, false, "" + response.getError());
                    } else {
                        // A null response means no usable answer arrived, so -999 is posted and
                        // the log message says "ConnectException".
                        handleLoginError(-999);
                        uploadAnsLoginLog(8, false, "ConnectException");
                    }
                }
            }
        });
    }

    /**
     * Records the account as logged in with an empty password, remember-password turned off, login
     * type 5 and login mode 8.
     */
    private void handleLoginSuccess(String account, LoginInfoResp response) {
        UserCache userCache = UserCache.getInstance();
        userCache.setLoginType(5);
        userCache.setUserName(account);
        userCache.setUserPassword("");
        userCache.setUserRememberPassword(false);
        userCache.setAccessToken(response.getData().getAccessToken());
        userCache.setLoginTime(System.currentTimeMillis());
        // The expiry is stored as an absolute time in seconds: `expiresIn` plus the current epoch
        // seconds. For example, 7200 + 1000 = 8200.
        userCache.setExpireIn((response.getData().getExpiresIn() + (System.currentTimeMillis() / 1000)));
        userCache.setUserLoginMode(8);
        mOneClickLoginResult.postValue(new OneClickLoginResult(true));
    }

    private void handleLoginError(int error) {
        // A failure result carries the error code so observers can tell causes apart.
        OneClickLoginResult oneClickLoginResult = new OneClickLoginResult(false);
        oneClickLoginResult.setErrorCode(error);
        mOneClickLoginResult.postValue(oneClickLoginResult);
    }

    /**
     * 给 ans 上传登录日志
     *
     * @param loginMode 登录方式
     * @param isSuccess 登录是否成功
     * @param msg       具体的失败原因
     */
    public void uploadAnsLoginLog(int loginMode, boolean isSuccess, String msg) {
        // Any exception from the logger is swallowed, so a failed upload never affects the login
        // result.
        try {
            UserLoginCollector collector = new UserLoginLogger();
            collector.UserLoginMode(loginMode);
            collector.Status(isSuccess);
            // A message is attached only to failures that have non-empty text.
            if (!isSuccess && !TextUtils.isEmpty(msg)) {
                collector.Msg(msg + "");
            }
            collector.upload();
        } catch (Exception e) {
            // 上传日志失败时忽略
        }
    }
}
