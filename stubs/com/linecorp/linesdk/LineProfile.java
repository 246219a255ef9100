// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here; no LINE app): called members only. Login always ends cancelled; the API client answers only from a token stored with AccessTokenCache.
package com.linecorp.linesdk;

public class LineProfile {

    private final String userId;
    private final String displayName;

    public LineProfile(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
