package com.dalvafen.http.log.ans;

/**
 * An ad request sent to a platform.
 */
public class ADLoadLogger extends BaseADLogger {

    @Override
    public String getSource() {
        return "AD_Load";
    }
}
