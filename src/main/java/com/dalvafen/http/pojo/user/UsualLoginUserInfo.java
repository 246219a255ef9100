package com.dalvafen.http.pojo.user;

/**
 * An account recently used on this app. Priority 0 is the most recent.
 */
public class UsualLoginUserInfo {
    private String name;
    private String password;
    private int priority;

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public int getPriority() {
        return priority;
    }
}
