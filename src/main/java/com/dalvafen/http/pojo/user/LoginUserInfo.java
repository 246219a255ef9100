package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Login answer: the session token and its lifetime in seconds. After a wrong password, times is
 * the number of tries left; -1 when the server did not send it.
 */
public class LoginUserInfo extends BaseInfo {
    private String access_token;
    private long expire_in;
    private int times = -1;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpire_in() {
        return expire_in;
    }

    public int getTimes() {
        return times;
    }
}
