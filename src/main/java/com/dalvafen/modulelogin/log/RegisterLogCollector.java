package com.dalvafen.modulelogin.log;

/**
 * Fields of the registration progress event.
 */
public interface RegisterLogCollector {

    /**
     * Forgets the fields of the last registration.
     */
    void clearCache();

    void Action(int action);

    void Step(int step);

    void Account(String account);

    /**
     * 0 phone number, 1 e-mail.
     */
    void AccountType(int accountType);

    void Msg(String msg);

    void upload();
}
