package com.dalvafen.http.log.ans;

/**
 * An ad on the screen.
 */
public class ADShowLogger extends BaseADLogger {

    @Override
    public String getSource() {
        return "AD_Show";
    }
}
