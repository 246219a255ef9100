package com.dalvafen.modulelogin.business;

import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * Outcome of a LINE login; on a server failure it carries the server's answer.
 */
public class JALineLoginResult extends BaseApiResult {

    private LoginUserInfo mLoginUserInfo;

    public JALineLoginResult(boolean isSuccess) {
        super(isSuccess);
    }

    public LoginUserInfo getLoginUserInfo() {
        return mLoginUserInfo;
    }

    public void setLoginUserInfo(LoginUserInfo loginUserInfo) {
        mLoginUserInfo = loginUserInfo;
    }
}
