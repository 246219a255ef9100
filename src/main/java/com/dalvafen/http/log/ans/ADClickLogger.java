package com.dalvafen.http.log.ans;

/**
 * The first tap on an ad after it showed.
 */
public class ADClickLogger extends BaseADLogger {

    @Override
    public String getSource() {
        return "AD_Click";
    }
}
