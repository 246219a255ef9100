// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here; no LINE app): called members only. Login always ends cancelled; the API client answers only from a token stored with AccessTokenCache.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.LineApiResponse;

/**
 * Calls on the LINE API with the stored session.
 */
public interface LineApiClient {

    /**
     * Succeeds while a stored token has not expired.
     */
    LineApiResponse<LineCredential> verifyToken();

    LineApiResponse<LineAccessToken> getCurrentAccessToken();

    LineApiResponse<LineProfile> getProfile();
}
