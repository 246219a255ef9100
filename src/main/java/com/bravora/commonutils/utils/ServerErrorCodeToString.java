package com.bravora.commonutils.utils;

import android.content.Context;

import com.dalvafen.eseecloud30.R;

/**
 * Texts for the cloud's error codes on the account screens.
 */
public class ServerErrorCodeToString {

    public static String getBackString(Context context, int errorCode) {
        switch (errorCode) {
            case -999:
            case -1:
                return context.getString(R.string.base_error_network);
            case 401:
                return context.getString(R.string.person_error_login_expired);
            case 3011:
                return context.getString(R.string.base_error_account_not_found);
            case 3201:
                return context.getString(R.string.base_error_invalid_account);
            case 3208:
                return context.getString(R.string.base_error_wrong_password);
            case 3209:
                return context.getString(R.string.base_error_account_locked);
            case 624:
            case 3216:
                return context.getString(R.string.base_error_wrong_code);
            case 3217:
                return context.getString(R.string.base_error_code_expired);
            default:
                return context.getString(R.string.person_error_failed, errorCode);
        }
    }
}
