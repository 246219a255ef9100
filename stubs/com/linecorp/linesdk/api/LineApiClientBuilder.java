// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here; no LINE app): called members only. Login always ends cancelled; the API client answers only from a token stored with AccessTokenCache.
package com.linecorp.linesdk.api;

import android.content.Context;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.internal.AccessTokenCache;

/**
 * Builds a LineApiClient that reads only the session stored by AccessTokenCache and makes no
 * network call, unlike the LINE SDK, whose client asks LINE's server; verifyToken here just
 * compares issued time plus expires-in against the device clock.
 */
public class LineApiClientBuilder {

    private final Context context;
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
    }

    public LineApiClient build() {
        return new CachedClient(new AccessTokenCache(context, channelId));
    }

    private static class CachedClient implements LineApiClient {

        private final AccessTokenCache cache;

        CachedClient(AccessTokenCache cache) {
            this.cache = cache;
        }

        @Override
        public LineApiResponse<LineCredential> verifyToken() {
            LineAccessToken token = cache.getAccessToken();
            if (token == null) {
                return notLoggedIn();
            }
            long expiresAt = token.getIssuedClientTimeMillis() + token.getExpiresInMillis();
            if (System.currentTimeMillis() >= expiresAt) {
                return LineApiResponse.createAsError(LineApiResponseCode.SERVER_ERROR, new LineApiError("access token expired"));
            }
            return LineApiResponse.createAsSuccess(new LineCredential(token));
        }

        @Override
        public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
            LineAccessToken token = cache.getAccessToken();
            return token == null ? notLoggedIn() : LineApiResponse.createAsSuccess(token);
        }

        @Override
        public LineApiResponse<LineProfile> getProfile() {
            LineProfile profile = cache.getProfile();
            return profile == null ? notLoggedIn() : LineApiResponse.createAsSuccess(profile);
        }

        private static <T> LineApiResponse<T> notLoggedIn() {
            return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR, new LineApiError("access token is not stored"));
        }
    }
}
