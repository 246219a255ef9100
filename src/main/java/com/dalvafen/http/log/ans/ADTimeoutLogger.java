package com.dalvafen.http.log.ans;

/**
 * An ad request that got no answer in time.
 */
public class ADTimeoutLogger extends BaseADLogger {

    @Override
    public String getSource() {
        return "AD_Timeout";
    }
}
