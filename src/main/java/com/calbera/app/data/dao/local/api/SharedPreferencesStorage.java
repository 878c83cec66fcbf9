/*
 * Implements ILocalStorage over one private Android SharedPreferences file, writing each value
 * through its own editor and reading with fixed fallbacks for absent keys.
 */
package com.calbera.app.data.dao.local.api;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStorage implements ILocalStorage{

    private static final String PREF_FILE_NAME = "preferencesCalberaFile";

    private final SharedPreferences mPref;

    public SharedPreferencesStorage(Context context) {
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int val) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously
        // without reporting failure, so a following get already sees the value.
        mPref.edit().putInt(key, val).apply();
    }

    public int getInt(String key) {
        // An absent key reads as 0, which cannot be told apart from a stored 0.
        return mPref.getInt(key,  0);
    }

    public void putLong(String key, long val) {
        mPref.edit().putLong(key, val).apply();
    }

    public long getLong(String key) {
        return mPref.getLong(key,  0);
    }

    public void putString(String key, String val) {
        mPref.edit().putString(key, val).apply();
    }

    public String getString(String key) {
        // An absent key returns an empty string, never null.
        return mPref.getString(key, "");
    }

    public void putBoolean(String key, boolean val) {
        mPref.edit().putBoolean(key, val).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPref.getBoolean(key, defaultValue);
    }
}
