package com.dalvafen.bussiness.thirdService;

import android.text.TextUtils;

import com.dalvafen.bussiness.thirdService.listener.LoginCallback;

/**
 * The session with the third-party IoT channel, opened with the auth code the cloud hands out.
 */
public class ThirdServiceManager {

    private static final ThirdServiceManager sInstance = new ThirdServiceManager();

    private String mAuthCode;

    public static ThirdServiceManager getInstance() {
        return sInstance;
    }

    /**
     * Opens the session with the auth code; an empty code fails with logCode -1 (no retry).
     */
    public void login(String authCode, LoginCallback callback) {
        if (TextUtils.isEmpty(authCode)) {
            if (callback != null) {
                callback.onLoginFailed(-1, "empty auth code");
            }
            return;
        }
        mAuthCode = authCode;
        if (callback != null) {
            callback.onLoginSuccess();
        }
    }
}
