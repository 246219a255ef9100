// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here; no LINE app): called members only. Login always ends cancelled; the API client answers only from a token stored with AccessTokenCache.
package com.linecorp.linesdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineProfile;

/**
 * The LINE session of one channel, as the SDK keeps it after a login: token and, in this
 * stand-in, the profile that LINE's server would answer for it. Tests store one with save().
 */
public class AccessTokenCache {

    private final SharedPreferences prefs;

    public AccessTokenCache(Context context, String channelId) {
        prefs = context.getApplicationContext().getSharedPreferences("com.linecorp.linesdk.accesstoken." + channelId, Context.MODE_PRIVATE);
    }

    public void save(LineAccessToken token, LineProfile profile) {
        prefs.edit()
                .putString("token", token.getTokenString())
                .putLong("expires_in", token.getExpiresInMillis())
                .putLong("issued", token.getIssuedClientTimeMillis())
                .putString("user_id", profile.getUserId())
                .putString("display_name", profile.getDisplayName())
                .apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    /**
     * The stored token, or null.
     */
    public LineAccessToken getAccessToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            return null;
        }
        return new LineAccessToken(token, prefs.getLong("expires_in", 0L), prefs.getLong("issued", 0L));
    }

    public LineProfile getProfile() {
        if (prefs.getString("token", null) == null) {
            return null;
        }
        return new LineProfile(prefs.getString("user_id", ""), prefs.getString("display_name", ""));
    }
}
