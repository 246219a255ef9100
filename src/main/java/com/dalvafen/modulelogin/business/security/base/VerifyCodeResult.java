package com.dalvafen.modulelogin.business.security.base;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * Outcome of a verification-code request; some requests hand back a token that belongs to the
 * code.
 */
public class VerifyCodeResult extends BaseApiResult {

    private final String mToken;

    public VerifyCodeResult(boolean isSuccess) {
        this(isSuccess, null);
    }

    public VerifyCodeResult(boolean isSuccess, String token) {
        super(isSuccess);
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
