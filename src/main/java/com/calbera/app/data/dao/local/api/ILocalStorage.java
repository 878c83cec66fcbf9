/*
 * Declares a key-value store for int, long, String and boolean settings, each with a put and a
 * get; booleans also accept a caller-supplied default.
 */
package com.calbera.app.data.dao.local.api;

public interface ILocalStorage {
    void    putInt(String key, int value);
    int     getInt(String key);

    void    putLong(String key, long value);
    long    getLong(String key);

    void    putString(String key, String value);
    String  getString(String key);

    void    putBoolean(String key, boolean value);
    boolean getBoolean(String key);
    boolean getBoolean(String key, boolean defaultValue);
}
