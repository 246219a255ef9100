package com.dalvafen.modulelogin.business.login;

/**
 * A login form with the user-agreement check box.
 */
public interface IAgreeProtocol {

    boolean isAgreed();

    /**
     * Ticks the box, e.g. after the user agreed in the protocol dialog.
     */
    void agreeProtocol();
}
