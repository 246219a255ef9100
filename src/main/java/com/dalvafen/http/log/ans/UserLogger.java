/*
 * Collects a registration or password-reset result through setters and logs it under a source
 * chosen by the type. Only types 0 and 1 pass verifySelf.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

/**
 * The result of a registration (type 0) or password reset (type 1).
 */
public class UserLogger extends CommonStsLog {

    private int mType;
    private Integer mAccountType;
    private boolean mStatus;
    private String mMsg;

    public void setType(int type) {
        mType = type;
    }

    /**
     * 0 phone number, 1 e-mail.
     */
    public void AccountType(int accountType) {
        mAccountType = accountType;
    }

    public void Status(boolean success) {
        mStatus = success;
    }

    public void Msg(String msg) {
        mMsg = msg;
    }

    @Override
    protected boolean verifySelf() {
        return mType == 0 || mType == 1;
    }

    @Override
    protected void beforeGenContent() {
        if (mAccountType != null) {
            // AccountType is left out when it was never set. A value of 0 gives the first label
            // and any other value gives the second.
            put("AccountType", mAccountType == 0 ? "手机" : "邮箱");
        }
        put("Status", mStatus);
        // Msg is left out when it is null or empty. Status is always sent and is false if it was
        // never set.
        if (mMsg != null && !mMsg.isEmpty()) {
            put("Msg", mMsg);
        }
    }

    @Override
    public String getSource() {
        return mType == 0 ? "UserReg" : "ForgetPsWord";
    }
}
