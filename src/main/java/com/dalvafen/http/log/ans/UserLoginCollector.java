package com.dalvafen.http.log.ans;

/**
 * Fields of the login event.
 */
public interface UserLoginCollector {

    /**
     * How the user logged in (1 account, 2 e-mail, 3 phone, 7 LINE, 8 one-click, 9 SMS, ...).
     */
    void UserLoginMode(int mode);

    void Status(boolean success);

    void Msg(String msg);

    void upload();
}
