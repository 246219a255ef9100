/*
 * Turns a cloud error code into a localized message for one screen. Each public method first
 * checks the codes that only its screen treats specially, then hands the rest to
 * getCommonErrorMsg. That method handles the codes shared by both screens and otherwise uses the
 * caller's fallback text.
 */
package com.dalvafen.modulelogin.business.util;

import android.content.Context;

import com.dalvafen.modulelogin.R;

/**
 * Texts for the cloud's error codes on the login, registration and verification screens.
 */
public class LoginErrorCodeUtil {

    /**
     * Why a verification code could not be sent.
     */
    public static String getVerifyErrorMsg(Context context, int errorCode) {
        // Only the verify path checks this code; on login, 3207 reaches the shared codes and ends
        // in the login fallback.
        if (errorCode == 3207) {
            return context.getString(R.string.base_error_account_exists);
        }
        return getCommonErrorMsg(context, errorCode, R.string.base_error_get_code_failed);
    }

    /**
     * Why a login failed.
     */
    public static String getLoginErrorMsg(Context context, int errorCode) {
        switch (errorCode) {
            case 3208:
                return context.getString(R.string.base_error_wrong_password);
            case 3209:
                return context.getString(R.string.base_error_account_locked);
            default:
                return getCommonErrorMsg(context, errorCode, R.string.base_error_login_failed);
        }
    }

    /**
     * otherwise is a string resource id that gets errorCode as its format argument. For example,
     * getVerifyErrorMsg with 3208 returns base_error_get_code_failed formatted with 3208, while
     * getLoginErrorMsg with 3208 returns the wrong-password text.
     */
    private static String getCommonErrorMsg(Context context, int errorCode, int otherwise) {
        switch (errorCode) {
            case -999:
                return context.getString(R.string.base_error_network);
            case 3201:
                return context.getString(R.string.base_error_invalid_account);
            case 3011:
                return context.getString(R.string.base_error_account_not_found);
            // Both codes fall through to the same wrong-code text.
            case 624:
            case 3216:
                return context.getString(R.string.base_error_wrong_code);
            case 3217:
                return context.getString(R.string.base_error_code_expired);
            default:
                return context.getString(otherwise, errorCode);
        }
    }
}
