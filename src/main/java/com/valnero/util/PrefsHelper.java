/*
 * Wraps one private SharedPreferences file per file name. Each wrapper is cached in a static map
 * under a class lock, so repeated calls for the same name share one instance and one Editor.
 * Writes go through that editor and are committed with apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.valnero.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefsHelper {
    private static HashMap<String, PrefsHelper> instances = new HashMap<>();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PrefsHelper(Context context, String fileName) {
        // The first context passed for a file name opens the file; later contexts are ignored.
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PrefsHelper getInstance(Context context, String fileName) {
        PrefsHelper instance;
        synchronized (PrefsHelper.class) {
            instance = instances.get(fileName);
            if (instance == null) {
                instance = new PrefsHelper(context, fileName);
                instances.put(fileName, instance);
            }
        }
        return instance;
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.apply();
    }

    public void put(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Types without a typed setter, such as Double, are stored as their toString text, so
            // 1.5 is read back as the String "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
