package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The logged-in user's session and login habits, kept in SharedPreferences.
 */
public class UserCache {

    private static final String PREFS = "user_cache";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_REMEMBER_PASSWORD = "remember_password";
    private static final String KEY_USUAL_LOGIN_NAME = "usual_login_name";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_USER_LOGIN_MODE = "user_login_mode";
    private static final String KEY_LOGIN_TIME = "login_time";
    private static final String KEY_EXPIRE_IN = "expire_in";
    private static final String KEY_LOCK_TIME = "lock_time";
    private static final String KEY_AUTH_CODE = "auth_code";
    private static final String KEY_BIND_MOBILE = "bind_mobile";
    private static final String KEY_WECHAT_BINDING = "wechat_binding";
    private static final String KEY_SHOW_EXPERIENCE_MODE = "show_experience_mode";
    private static volatile UserCache sInstance;
    private volatile String mUserPassword;

    public static UserCache getInstance() {
        if (sInstance == null) {
            synchronized (UserCache.class) {
                if (sInstance == null) {
                    sInstance = new UserCache();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAccessToken() {
        return prefs().getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        prefs().edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        prefs().edit().putString(KEY_USER_NAME, userName).apply();
    }

    /**
     * Kept in memory only, so that the password is never written to storage in plain text.
     */
    public void setUserPassword(String password) {
        mUserPassword = password;
    }

    public boolean isUserRememberPassword() {
        return prefs().getBoolean(KEY_REMEMBER_PASSWORD, false);
    }

    public void setUserRememberPassword(boolean remember) {
        prefs().edit().putBoolean(KEY_REMEMBER_PASSWORD, remember).apply();
    }

    /**
     * The account last picked from the usual login users; "" when none was picked.
     */
    public String getUsualLoginName() {
        return prefs().getString(KEY_USUAL_LOGIN_NAME, "");
    }

    public void setUsualLoginName(String name) {
        prefs().edit().putString(KEY_USUAL_LOGIN_NAME, name).apply();
    }

    /**
     * How the user logged in last (0 password, 3 LINE, 4 SMS code, 5 one-click); -1 before any
     * login.
     */
    public int getLoginType() {
        return prefs().getInt(KEY_LOGIN_TYPE, -1);
    }

    public void setLoginType(int loginType) {
        prefs().edit().putInt(KEY_LOGIN_TYPE, loginType).apply();
    }

    /**
     * The login mode reported to analytics (0 experience mode, 1 account, 2 e-mail, 3 phone,
     * third-party types, 7 LINE, 8 one-click, 9 SMS); 0 before any login.
     */
    public int getUserLoginMode() {
        return prefs().getInt(KEY_USER_LOGIN_MODE, 0);
    }

    public void setUserLoginMode(int mode) {
        prefs().edit().putInt(KEY_USER_LOGIN_MODE, mode).apply();
    }

    /**
     * In milliseconds.
     */
    public void setLoginTime(long time) {
        prefs().edit().putLong(KEY_LOGIN_TIME, time).apply();
    }

    /**
     * When the access token expires, in epoch seconds.
     */
    public void setExpireIn(long expireIn) {
        prefs().edit().putLong(KEY_EXPIRE_IN, expireIn).apply();
    }

    /**
     * When the account was locked after too many wrong passwords, in milliseconds; 0 when never.
     */
    public long getLockTime() {
        return prefs().getLong(KEY_LOCK_TIME, 0L);
    }

    public void setLockTime(long lockTime) {
        prefs().edit().putLong(KEY_LOCK_TIME, lockTime).apply();
    }

    public void setAuthCode(String authCode) {
        prefs().edit().putString(KEY_AUTH_CODE, authCode).apply();
    }

    /**
     * The phone bound to the account; "" when none.
     */
    public String getBindMobile() {
        return prefs().getString(KEY_BIND_MOBILE, "");
    }

    public void setBindMobile(String phone) {
        prefs().edit().putString(KEY_BIND_MOBILE, phone).apply();
    }

    public void setWeChatBinding(boolean binding) {
        prefs().edit().putBoolean(KEY_WECHAT_BINDING, binding).apply();
    }

    /**
     * Whether the login screen still has to say that experience mode ended.
     */
    public boolean IsShowExperienceMode() {
        return prefs().getBoolean(KEY_SHOW_EXPERIENCE_MODE, false);
    }

    public void setIsShowExperienceMode(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_EXPERIENCE_MODE, show).apply();
    }

    /**
     * Forgets everything kept about the user, e.g. after the account was deleted.
     */
    public void clear() {
        prefs().edit().clear().apply();
    }

    /**
     * The user's ad switch: false when the user turned the ads off.
     */
    public boolean isAdEnabled() {
        return prefs().getBoolean("ad_enabled", true);
    }

    /**
     * The phone maker's push service this app registered with ("huawei", "vivo", "oppo"), "" when
     * none: then MQTT carries the call alarms.
     */
    public String getPushPlatform() {
        return prefs().getString("push_platform", "");
    }
}
