package com.dalvafen.http.log.ans;

/**
 * Why no ad was requested (the rule that held it back), as its message.
 */
public class ADSkipLoadReasonLogger extends BaseADLogger {

    @Override
    public String getSource() {
        return "AD_SkipLoadReason";
    }
}
