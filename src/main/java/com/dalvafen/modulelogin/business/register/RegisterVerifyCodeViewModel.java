/*
 * Sends the registration request for an account, password and area code, then turns the
 * asynchronous result into base-class success or error handling. Failures also post
 * VerifyEvent.EVENT_CODE_FAIL so listeners can react.
 */
package com.dalvafen.modulelogin.business.register;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;

import java.io.IOException;

public class RegisterVerifyCodeViewModel extends BaseVerifyCodeViewModel {

    @Override
    public void getVerifyCode(String account, String pwd, int areaCode) {
        // The response body is parsed into LoginUserInfo and handed to the listener along with the
        // result code and any IOException.
        OpenAPIManager.getInstance().getUserController().registerByUserName(account, pwd, areaCode, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, LoginUserInfo loginInfo, IOException e) {
                // Code 1 is success. Code -2 carries a server error in loginInfo. Any other code
                // is reported as a generic failure.
                if (code == JAHttpManager.CODE_SUCCESS) {
                    handleSuccess();
                } else if (code == JAHttpManager.CODE_SERVER_ERROR) {
                    // The failure event with a description is posted only when the server sent
                    // one. handleError runs either way, falling back to -999 if loginInfo is null.
                    if (loginInfo != null && loginInfo.getError_description() != null) {
                        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, loginInfo.getError_description(), loginInfo.getError());
                    }
                    handleError(loginInfo != null ? loginInfo.getError() : -999);
                } else {
                    // This path posts a failure event with no payload and always reports -999.
                    VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                    handleError(-999);
                }
            }
        });
    }

}
