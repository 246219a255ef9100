/*
 * Provides one Room database, login_phone.db, holding the login_phone table, shared by the process
 * through instance(). Its schema is version 1 and is not exported.
 */
package com.dalvafen.modulelogin.business.login.mobile.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The login module's database: the SMS login phone history.
 */
@Database(entities = {LoginPhoneEntity.class}, version = 1, exportSchema = false)
public abstract class LoginPhoneDB extends RoomDatabase {

    private static final String DB_NAME = "login_phone.db";

    // volatile so that a thread reading it as non-null also sees the fully built database.
    private static volatile LoginPhoneDB sInstance;

    public static LoginPhoneDB instance(Context context) {
        if (sInstance == null) {
            synchronized (LoginPhoneDB.class) {
                if (sInstance == null) {
                    // Built with the application context, so the instance keeps no activity alive.
                    // Room's default forbids queries on the main thread.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), LoginPhoneDB.class, DB_NAME)
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract LoginPhoneDao loginPhoneDao();
}
