/*
 * Carries the outcome of an account login. On top of BaseApiResult's success flag, error code and
 * network-error data, it adds the user name, the password and a remaining-attempt count.
 */
package com.dalvafen.modulelogin.business.login.account;

import com.dalvafen.modulelogin.base.BaseApiResult;

class AccountLoginResult extends BaseApiResult {

    /**
     * -1 means no count was set. The fragment treats only 0 as the abnormal-account case, so -1
     * falls into the wrong-password branch for codes 3208 and 3209.
     */
    private int mTimes = -1;
    private String mUserName;
    private String mUserPwd;

    AccountLoginResult(boolean isSuccess) {
        super(isSuccess);
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserPwd() {
        return mUserPwd;
    }

    public void setUserPwd(String userPwd) {
        this.mUserPwd = userPwd;
    }

    public int getTimes() {
        return mTimes;
    }

    public void setTimes(int times) {
        this.mTimes = times;
    }

}
