/*
 * Holds one login attempt's mode, result and message and logs them with the wall-clock time at
 * which the content is built. An attempt whose mode was never set fails verifySelf.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

/**
 * The login event, one per attempt.
 */
public class UserLoginLogger extends CommonStsLog implements UserLoginCollector {

    private Integer mMode;
    private boolean mStatus;
    private String mMsg;

    @Override
    public void UserLoginMode(int mode) {
        mMode = mode;
    }

    @Override
    public void Status(boolean success) {
        mStatus = success;
    }

    @Override
    public void Msg(String msg) {
        mMsg = msg;
    }

    @Override
    protected boolean verifySelf() {
        return mMode != null;
    }

    @Override
    protected void beforeGenContent() {
        put("UserLoginMode", mMode);
        put("Status", mStatus);
        // Epoch milliseconds, taken when the content is built rather than when Status was set.
        put("Userlogintime", System.currentTimeMillis());
        // An empty message is still sent; only null is left out.
        if (mMsg != null) {
            put("Msg", mMsg);
        }
    }

    @Override
    public String getSource() {
        return "Userlogin";
    }
}
