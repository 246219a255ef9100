package com.dalvafen.modulelogin.business.bind;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * Outcome of binding a phone number by verification code.
 */
public class BindPhoneResult extends BaseApiResult {

    public BindPhoneResult(boolean isSuccess) {
        super(isSuccess);
    }
}
