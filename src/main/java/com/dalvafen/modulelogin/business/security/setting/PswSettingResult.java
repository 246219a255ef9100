package com.dalvafen.modulelogin.business.security.setting;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * Outcome of setting or resetting the password.
 */
public class PswSettingResult extends BaseApiResult {

    public PswSettingResult(boolean isSuccess) {
        super(isSuccess);
    }
}
