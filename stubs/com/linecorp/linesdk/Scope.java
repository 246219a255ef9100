// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here; no LINE app): called members only. Login always ends cancelled; the API client answers only from a token stored with AccessTokenCache.
package com.linecorp.linesdk;

/**
 * A permission asked for at login.
 */
public class Scope {

    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    public Scope(String code) {
        this.code = code;
    }
}
