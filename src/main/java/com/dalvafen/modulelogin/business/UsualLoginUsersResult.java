/*
 * Holds the list it is given; the list is stored and returned as the same object, not a copy.
 */
package com.dalvafen.modulelogin.business;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;

import java.util.List;

/**
 * The usual login users, sorted by priority.
 */
public class UsualLoginUsersResult {

    /**
     * Null if the constructor was passed null.
     */
    private final List<UsualLoginUserInfo> mUsualLoginUserList;

    public UsualLoginUsersResult(List<UsualLoginUserInfo> usualLoginUserList) {
        mUsualLoginUserList = usualLoginUserList;
    }

    public List<UsualLoginUserInfo> getUsualLoginUserList() {
        return mUsualLoginUserList;
    }
}
