package com.dalvafen.modulelogin.business.login.mobile.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A phone number that logged in by SMS code, with its area code. Logging in again with the same
 * number replaces the row, so it moves to the top of the history.
 */
@Entity(tableName = "login_phone", primaryKeys = {"area", "phone"})
public class LoginPhoneEntity {

    /** The area code, e.g. "+86". */
    @NonNull
    public String area;

    /** The number without area code. */
    @NonNull
    public String phone;

    /** When the number logged in, in milliseconds. */
    @ColumnInfo(name = "login_time")
    public long loginTime;

    public LoginPhoneEntity(@NonNull String area, @NonNull String phone) {
        this.area = area;
        this.phone = phone;
        this.loginTime = System.currentTimeMillis();
    }
}
