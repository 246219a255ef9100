package com.dalvafen.http.pojo.device.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The system messages of each account that the list has stored, and how far each account has read
 * them (see ReadSystemMessageInfo). Unread are the stored messages newer than the read mark.
 */
public class SystemMessageDatabase extends SQLiteOpenHelper {
    private static final String NAME = "system_message.db";
    private static volatile SystemMessageDatabase sInstance;

    public static SystemMessageDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SystemMessageDatabase.class) {
                if (sInstance == null) {
                    sInstance = new SystemMessageDatabase(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private SystemMessageDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE system_message (account TEXT NOT NULL, message_id INTEGER NOT NULL, "
                + "create_time INTEGER NOT NULL, PRIMARY KEY (account, message_id))");
        db.execSQL("CREATE TABLE read_system_message (account TEXT PRIMARY KEY, message_id INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a message once; storing it again changes nothing.
     */
    public void saveMessage(String account, int messageId, int createTime) {
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO system_message (account, message_id, create_time) VALUES (?, ?, ?)",
                new Object[]{account, messageId, createTime});
    }

    /**
     * Marks read every message of the account created up to info's time; the mark never moves back.
     */
    public void markRead(String account, ReadSystemMessageInfo info) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO read_system_message (account, message_id) VALUES (?, 0)", new Object[]{account});
        db.execSQL("UPDATE read_system_message SET message_id = MAX(message_id, ?) WHERE account = ?",
                new Object[]{info.getMessageId(), account});
    }

    public int getUnreadCount(String account) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM system_message WHERE account = ? AND create_time > "
                + "IFNULL((SELECT message_id FROM read_system_message WHERE account = ?), 0)", new String[]{account, account})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
