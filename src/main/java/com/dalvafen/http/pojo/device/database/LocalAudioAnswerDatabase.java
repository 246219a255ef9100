/*
 * Stores the user's recorded voice replies as one JSON array under a single preferences key. Each
 * add reads the whole list, appends the reply and writes the array back.
 */
package com.dalvafen.http.pojo.device.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice replies the user recorded, in the order recorded, kept as JSON in SharedPreferences.
 */
public class LocalAudioAnswerDatabase {
    private static final String PREFS = "local_audio_answer";
    private static final String KEY_LIST = "list";

    private final SharedPreferences mPrefs;

    public LocalAudioAnswerDatabase(Context context) {
        // MODE_PRIVATE keeps the file to this app.
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The list as JSON, "" when none was recorded.
     */
    public synchronized String getAllJson() {
        return mPrefs.getString(KEY_LIST, "");
    }

    public synchronized List<LocalAudioAnswerInfo> getAll() {
        String json = getAllJson();
        // An empty string is never handed to Gson, and a null parse result also becomes an empty
        // list on the next line.
        List<LocalAudioAnswerInfo> list = json.isEmpty() ? null
                : new Gson().fromJson(json, new TypeToken<List<LocalAudioAnswerInfo>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public synchronized void add(LocalAudioAnswerInfo info) {
        List<LocalAudioAnswerInfo> list = getAll();
        list.add(info);
        // apply() updates the in-memory preferences at once and writes to disk later. Because the
        // method is synchronized, two adds on this object cannot read the same old list.
        mPrefs.edit().putString(KEY_LIST, new Gson().toJson(list)).apply();
    }
}
