/*
 * Wraps the recently used accounts; the list starts as an empty ArrayList, not null.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class UsualLoginUserList extends BaseInfo {
    private List<UsualLoginUserInfo> list = new ArrayList<>();

    public List<UsualLoginUserInfo> getList() {
        return list;
    }
}
