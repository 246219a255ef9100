/*
 * Result of an SMS-code login, holding only the success flag passed to BaseApiResult.
 */
package com.dalvafen.modulelogin.business.login.mobile;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * Outcome of an SMS-code login.
 */
public class MobileLoginResult extends BaseApiResult {

    public MobileLoginResult(boolean isSuccess) {
        super(isSuccess);
    }
}
