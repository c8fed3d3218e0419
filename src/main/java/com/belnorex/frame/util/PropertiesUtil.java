/*
 * Reads and writes strings in one private preferences file, keyed by SpKey constant names.
 * getInstance takes its context from BaseApplication, so onCreate must have run first.
 */
package com.belnorex.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnorex.frame.base.BaseApplication;

/**
 * Saved settings, in the app's SharedPreferences.
 */
public class PropertiesUtil {
    private final SharedPreferences sp;

    public enum SpKey {
        USER, SEARCH_TAG_HISTORY, SEARCH_HOT
    }

    private PropertiesUtil(Context context) {
        sp = context.getSharedPreferences("lovelygirl12", Context.MODE_PRIVATE);
    }

    public static PropertiesUtil getInstance() {
        return new PropertiesUtil(BaseApplication.getInstance());
    }

    public String getString(SpKey key, String defValue) {
        // Keys are enum names, so renaming a constant orphans its saved value.
        return sp.getString(key.name(), defValue);
    }

    public void setString(SpKey key, String value) {
        // apply writes to disk asynchronously, but the new value is readable at once.
        sp.edit().putString(key.name(), value).apply();
    }

    public void remove(SpKey key) {
        sp.edit().remove(key.name()).apply();
    }
}
