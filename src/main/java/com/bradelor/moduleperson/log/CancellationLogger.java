package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

/**
 * The account cancellation event: the step reached, whether the account was deleted and the error.
 * The flow keeps one logger in memory from its first screen to the result.
 */
public class CancellationLogger extends CommonStsLog {

    private static CancellationLogger sMemory;

    private int mStep;
    private Boolean mStatus;
    private String mMsg;

    /**
     * Keeps this logger for the later screens of the flow.
     */
    public void saveToMemory() {
        sMemory = this;
    }

    /**
     * The logger kept by saveToMemory, or null when the flow started none.
     */
    public static CancellationLogger restoreFromMemory() {
        return sMemory;
    }

    public void Step(int step) {
        mStep = step;
    }

    public void Status(boolean success) {
        mStatus = success;
    }

    public void Msg(String msg) {
        mMsg = msg;
    }

    @Override
    protected boolean verifySelf() {
        return mStatus != null;
    }

    @Override
    protected void beforeGenContent() {
        put("Step", mStep);
        put("Status", mStatus);
        if (mMsg != null && !mMsg.isEmpty()) {
            put("Msg", mMsg);
        }
    }

    @Override
    public String getSource() {
        return "AccountCancellation";
    }

    @Override
    public void upload() {
        super.upload();
        // The flow ends with its result, so the next flow starts a new logger.
        if (sMemory == this) {
            sMemory = null;
        }
    }
}
