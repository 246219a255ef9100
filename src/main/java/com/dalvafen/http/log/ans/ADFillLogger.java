package com.dalvafen.http.log.ans;

/**
 * A platform's answer to an ad request: status success, or failure with the reason.
 */
public class ADFillLogger extends BaseADLogger {

    @Override
    public String getSource() {
        return "AD_Fill";
    }
}
