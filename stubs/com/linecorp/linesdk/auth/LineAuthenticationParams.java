// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here; no LINE app): called members only. Login always ends cancelled; the API client answers only from a token stored with AccessTokenCache.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;

public class LineAuthenticationParams {

    private final List<Scope> scopes;

    private LineAuthenticationParams(Builder builder) {
        scopes = builder.scopes;
    }

    public static class Builder {

        private List<Scope> scopes = new ArrayList<>();

        public Builder scopes(List<Scope> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(this);
        }
    }
}
