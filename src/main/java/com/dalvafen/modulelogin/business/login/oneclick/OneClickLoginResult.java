/*
 * Result of a one-tap login, holding only the success flag passed to BaseApiResult.
 */
package com.dalvafen.modulelogin.business.login.oneclick;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * Outcome of a one-tap login.
 */
public class OneClickLoginResult extends BaseApiResult {

    public OneClickLoginResult(boolean isSuccess) {
        super(isSuccess);
    }
}
