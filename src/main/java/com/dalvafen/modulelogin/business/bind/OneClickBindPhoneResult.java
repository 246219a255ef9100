package com.dalvafen.modulelogin.business.bind;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * Outcome of binding a phone number with a one-tap token.
 */
public class OneClickBindPhoneResult extends BaseApiResult {

    public OneClickBindPhoneResult(boolean isSuccess) {
        super(isSuccess);
    }
}
