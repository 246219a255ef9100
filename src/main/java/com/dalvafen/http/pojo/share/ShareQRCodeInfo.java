package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer carrying a token, e.g. the verify token issued with a bind-phone code.
 */
public class ShareQRCodeInfo extends BaseInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
