package com.dalvafen.bussiness.thirdService.listener;

public interface LoginCallback {

    void onLoginSuccess();

    /**
     * @param logCode 0 when the login may be tried again
     */
    void onLoginFailed(int logCode, String msg);
}
