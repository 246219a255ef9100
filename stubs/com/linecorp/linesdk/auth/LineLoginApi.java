// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here; no LINE app): called members only. Login always ends cancelled; the API client answers only from a token stored with AccessTokenCache.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public class LineLoginApi {

    /**
     * Opens the LINE login screen; here it ends at once as a cancelled login, since no LINE app or
     * LINE server is reachable.
     */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        Intent intent = new Intent(context, LineAuthenticationActivity.class);
        intent.putExtra(LineAuthenticationActivity.EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return LineLoginResult.internalError("Callback intent is null");
        }
        return LineLoginResult.canceled();
    }
}
