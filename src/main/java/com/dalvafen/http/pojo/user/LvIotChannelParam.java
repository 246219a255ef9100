package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of the third-party IoT channel login: the auth code to sign in there with.
 */
public class LvIotChannelParam extends BaseInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String authCode;

        public String getAuthCode() {
            return authCode;
        }
    }
}
