package com.dalvafen.modulelogin.business.security.setting;

import android.content.Context;

import com.dalvafen.modulelogin.R;

public class PasswordStrongUtil {

    /**
     * Rates a password by how many kinds of character it mixes (lower case, upper case, digits,
     * others): one kind is weak, two medium, three or more strong.
     */
    public static String getPasswordStrongText(Context context, String password) {
        int kinds = 0;
        if (password.matches(".*[a-z].*")) kinds++;
        if (password.matches(".*[A-Z].*")) kinds++;
        if (password.matches(".*[0-9].*")) kinds++;
        if (password.matches(".*[^a-zA-Z0-9].*")) kinds++;
        if (kinds >= 3) {
            return context.getString(R.string.login_password_strong);
        }
        return context.getString(kinds == 2 ? R.string.login_password_medium : R.string.login_password_weak);
    }
}
