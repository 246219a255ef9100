/*
 * Adds the calls that finish the flow to the forgot-password view model: setting a password for a
 * new account, resetting one with a verification code, and requesting a registration code.
 * Password outcomes go to their own LiveData, while code requests reuse the inherited verify-code
 * result. Successful password calls store credentials in UserCache. Outcomes are reported through
 * uploadAnsRegPWDLog with type 0 for the account and registration calls and 1 for the reset.
 */
package com.dalvafen.modulelogin.business.security.setting;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.business.security.forgot.ForgotPswViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;

import java.io.IOException;

public class PswSettingsViewModel extends ForgotPswViewModel {
    private static final String TAG = "PswSettingsViewModel";
    private final MutableLiveData<PswSettingResult> mPswSettingResult = new MutableLiveData<>();
    private final UserCache mUserCache = UserCache.getInstance();
    public MutableLiveData<PswSettingResult> getPswSettingResult() {
        return mPswSettingResult;
    }

    /**
     * 设置用户密码
     * @param psw 密码
     */
    public void setUserPassword(String userName , String verifyCode, String psw)
    {
        OpenAPIManager.getInstance().getUserController().setUserPassword(
                userName,
                psw,
                verifyCode,
                LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer status, LoginUserInfo loginUserInfo, IOException e) {
                // On success the account is saved as the current login before the result is
                // posted.
                if (status == JAHttpManager.CODE_SUCCESS) {
                    mUserCache.setUserName(userName);
                    mUserCache.setUserPassword(psw);
                    mUserCache.setAccessToken(loginUserInfo.getAccess_token());
                    // Turns the server's relative expiry into absolute seconds. For example,
                    // expire_in 7200 with a clock of 1000 seconds stores 8200.
                    mUserCache.setExpireIn(loginUserInfo.getExpire_in() + System.currentTimeMillis()/1000);
                    mUserCache.setLoginType(0);
                    // Login mode 3 for a mobile number, 2 for an email address, 1 otherwise.
                    if (RegularUtil.isMobilePhoneNumber(userName)) {
                        mUserCache.setUserLoginMode(3);
                    } else if (RegularUtil.checkMailFormat(userName)) {
                        mUserCache.setUserLoginMode(2);
                    } else {
                        mUserCache.setUserLoginMode(1);
                    }

                    //存储数据到数据库
                    OpenAPIManager.getInstance().getUserController().addLoginUser(userName, psw, 7, BaseInfo.class, null);
                    // The stored-user call above passes a null listener, so success is posted
                    // without waiting on it.
                    handlePswSetSuccess();
                    uploadAnsRegPWDLog(userName ,0, true, "");
                } else if (status == JAHttpManager.CODE_SERVER_ERROR) {
                    handlePswSetError(loginUserInfo.getError());
                    // The numeric error becomes the log message; non-server failures log the label
                    // "ConnectException" instead.
                    uploadAnsRegPWDLog(userName ,0, false, "" + loginUserInfo.getError());
                } else {
                    handleNetWorkError();
                    uploadAnsRegPWDLog(userName , 0, false, "ConnectException");
                }
            }
        });
    }

    /**
     * 忘记密码
     */
    public void resetPwdByVerifyCode(String userName ,String verifyCode,String psw) {
        OpenAPIManager.getInstance().getUserController().resetPwdByVerifyCode(
                userName,
                verifyCode,
                psw,
                LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() { //状态码使用Integer
                    @Override
                    public void onResultBack(Integer status, LoginUserInfo loginUserInfo, IOException e) {
                        if (status == JAHttpManager.CODE_SUCCESS) {
                            mUserCache.setUserName(userName);
                            mUserCache.setUserPassword(psw);
                            // Unlike setUserPassword, only name and password are cached, and the
                            // stored-user copy is written only when remember-password is on.
                            if (mUserCache.isUserRememberPassword()) {
                                //存储数据到数据库
                                OpenAPIManager.getInstance().getUserController().addLoginUser(userName, psw, 7, BaseInfo.class, null);
                            }
                            handlePswSetSuccess();
                            // Always logs type 1, so resets started from activity mode 2 are
                            // logged as forgot-password.
                            uploadAnsRegPWDLog(userName ,1, true, "");
                        } else if (status == JAHttpManager.CODE_SERVER_ERROR) {
                            handlePswSetError(loginUserInfo.getError());
                            uploadAnsRegPWDLog(userName ,1, false, "" + loginUserInfo.getError());
                        } else {
                            handleNetWorkError();
                            uploadAnsRegPWDLog(userName ,1, false, "ConnectException");
                        }
                    }
                }
        );
    }

    private void handlePswSetSuccess(){
        PswSettingResult pswSettingResult = new PswSettingResult(true);
        mPswSettingResult.postValue(pswSettingResult);
    }

    private void handlePswSetError(int error){
        PswSettingResult pswSettingResult = new PswSettingResult(false);
        pswSettingResult.setErrorCode(error);
        mPswSettingResult.postValue(pswSettingResult);
    }

    private void handleNetWorkError(){
        // -999 is the code used for every non-server failure of the password calls.
        handlePswSetError(-999);
    }

    /**
     * 获取注册验证码
     * @param username 用户名
     * @param accountPrefix 账号前缀
     */
    public void getRegisterCode(String username , String accountPrefix , int type)
    {
        OpenAPIManager.getInstance().getUserController().resendRegisterVerifyCode(
            username,
            accountPrefix,
            type,
            LoginUserInfo.class,
            new JAResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer status, LoginUserInfo loginUserInfo, IOException e) {
                    if (status == JAHttpManager.CODE_SUCCESS) {
                        handleSuccess();
                    } else if (status == JAHttpManager.CODE_SERVER_ERROR) {
                        // -1 stands for a server error with no body, kept apart from the -999 used
                        // for other failures.
                        int error = -1;
                        if (loginUserInfo != null) {
                            error = loginUserInfo.getError();
                        }
                        handleError(error);
                        uploadAnsRegPWDLog(username ,0 , false, "" + error);
                    } else {
                        handleError(-999);
                        uploadAnsRegPWDLog(username ,0, false, "ConnectException");
                    }
                }
            }
        );
    }

    @Override
    protected void handleError(int errorCode) {
        // Runs for every error from the base handlers, including inherited getVerifyCode, so a
        // fail event with a null message always precedes the LiveData error.
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL,null,errorCode);
        super.handleError(errorCode);
    }

}
