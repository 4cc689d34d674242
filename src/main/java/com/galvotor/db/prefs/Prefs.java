/*
 * Wraps one SharedPreferences file with a single editor made in the constructor; gets read the
 * stored values directly, so a put is not seen by any get until save() commits it.
 */
package com.galvotor.db.prefs;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * One preference file. Puts are collected and written by save().
 */
public class Prefs {
    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor;

    Prefs(SharedPreferences preferences) {
        mPreferences = preferences;
        mEditor = preferences.edit();
    }

    /**
     * The contains check hands back the caller's own default, including null, only when the key is
     * absent; e.g. an unset key with default true gives true.
     */
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return mPreferences.contains(key) ? Boolean.valueOf(mPreferences.getBoolean(key, false)) : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        mEditor.putString(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        mEditor.putLong(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mEditor.putInt(key, value);
    }

    public Set<String> getStringSet(String key) {
        return mPreferences.getStringSet(key, null);
    }

    public void putStringSet(String key, Set<String> value) {
        mEditor.putStringSet(key, value);
    }

    /**
     * Commits every put since the last save synchronously; the editor is kept, so later puts go
     * out with the next save.
     */
    public void save() {
        mEditor.commit();
    }
}
