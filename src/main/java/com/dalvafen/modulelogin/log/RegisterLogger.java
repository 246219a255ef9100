/*
 * Collects the fields of one account-registration log entry through setter calls and writes them
 * into the base log's key-value content just before that content is produced. A single shared
 * instance is used, so clearCache should run between registrations. Entries always pass
 * self-verification, report as not uploaded, and give "UserReg" as their source.
 */
package com.dalvafen.modulelogin.log;

import com.dalvafen.http.log.CommonStsLog;

/**
 * 云平台账号注册日志
 */
public class RegisterLogger extends CommonStsLog implements RegisterLogCollector {

    private static final String LOG_REGISTER = "UserReg";

    /**
     * volatile lets the double-checked lazy creation publish a fully built instance to other
     * threads.
     */
    private static volatile RegisterLogger mInstance;

    public static RegisterLogger getInstance() {
        if (mInstance == null) {
            synchronized (RegisterLogger.class) {
                if (mInstance == null) {
                    mInstance = new RegisterLogger();
                }
            }
        }
        return mInstance;
    }

    private int mAction;
    private int mStep;
    private String mAccount;
    private Integer mAccountType;
    private String mMsg;

    @Override
    public void clearCache() {
        // Resets the per-registration fields before the next entry.
        mAction = 0;
        mStep = 0;
        mAccount = null;
        mAccountType = null;
        mMsg = null;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
        // Action and Step are always written, as 0 when unset. The optional fields are put when
        // set and otherwise removed, so a value from an earlier entry does not carry over.
        put("Action", mAction);
        put("Step", mStep);
        if (mAccount != null) {
            put("Account", mAccount);
        } else {
            remove("Account");
        }
        if (mAccountType != null) {
            put("AccountType", mAccountType);
        } else {
            remove("AccountType");
        }
        if (mMsg != null) {
            put("Msg", mMsg);
        } else {
            remove("Msg");
        }
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public void Action(int action) {
        mAction = action;
    }

    @Override
    public void Step(int step) {
        mStep = step;
    }

    @Override
    public void Account(String account) {
        mAccount = account;
    }

    @Override
    public void AccountType(int accountType) {
        mAccountType = accountType;
    }

    @Override
    public void Msg(String msg) {
        mMsg = msg;
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ALI";
    }

    @Override
    public String getSource() {
        return LOG_REGISTER;
    }

}
