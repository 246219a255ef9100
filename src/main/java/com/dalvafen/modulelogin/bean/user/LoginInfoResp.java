package com.dalvafen.modulelogin.bean.user;

import com.dalvafen.http.pojo.base.EmptyDataResp;

/**
 * Answer of the phone logins (SMS and one-click): ack "200" with the session in data.
 */
public class LoginInfoResp extends EmptyDataResp {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String accessToken;
        private long expiresIn;

        public String getAccessToken() {
            return accessToken;
        }

        public long getExpiresIn() {
            return expiresIn;
        }
    }
}
