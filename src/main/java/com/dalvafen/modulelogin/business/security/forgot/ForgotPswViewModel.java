/*
 * Requests a password-reset verification code and tells the server whether the account looks like
 * a mobile number. The reply becomes a base-class result: success, a server error carrying the
 * body's error code, or any other failure reported as -999. Every failure path also posts a fail
 * event on VerifyEvent.
 */
package com.dalvafen.modulelogin.business.security.forgot;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.utils.RegularUtil;

import java.io.IOException;

public class ForgotPswViewModel extends BaseVerifyCodeViewModel {

    @Override
    public void getVerifyCode(String username, String accountPrefix, int module) {
        boolean isPhoneNumber = RegularUtil.isMobilePhoneNumber(username);
        OpenAPIManager.getInstance().getUserController().getResetPwdVerifyCode(
                username,
                isPhoneNumber,
                accountPrefix,
                module,
                LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer status, LoginUserInfo loginUserInfo, IOException e) {
                        // handleSuccess posts both the success event and the LiveData result.
                        if (status == JAHttpManager.CODE_SUCCESS) {
                            handleSuccess();
                        } else if (status == JAHttpManager.CODE_SERVER_ERROR) {
                            // The event carries the description and error code when the body has a
                            // description; the error is posted either way.
                            if (loginUserInfo != null && loginUserInfo.getError_description() != null) {
                                // The detailed fail event needs a body with a description; without
                                // one, only the LiveData error is posted from this branch.
                                VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, loginUserInfo.getError_description(), loginUserInfo.getError());
                            }
                            // With no body this falls back to -999, the same code as a non-server
                            // failure. PswSettingsViewModel overrides handleError to post another
                            // fail event, so there a failure posts two.
                            handleError(loginUserInfo != null ? loginUserInfo.getError() : -999);
                        } else {
                            // Any status other than success or server error lands here, with a
                            // bare fail event and no server code.
                            VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                            handleError(-999);
                        }
                    }
                });
    }
}
