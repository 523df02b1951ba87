/*
 * Stores values through SharedPreferencesUtils using the app context. String, Integer, Boolean,
 * Float and Long values are stored as they are. Any other value becomes a JSON string through Gson
 * and is read back with decodeObject.
 */
package com.dorverel.app.lib_base.util;

import android.text.TextUtils;

import com.dorverel.app.lib_base.global.ApplicationGlobals;
import com.google.gson.Gson;

/**
 * 键值存储（存于SharedPreferences）：简单类型按类型存，对象存为Json
 */
public class MmkvUtils {
    private static MmkvUtils mmkvUtils;

    public static MmkvUtils getInstance() {
        if (mmkvUtils == null) {
            synchronized (MmkvUtils.class) {
                if (mmkvUtils == null) {
                    mmkvUtils = new MmkvUtils();
                }
            }
        }
        return mmkvUtils;
    }

    /**
     * A null value, or a type not listed such as Double, goes through Gson. Null is stored as the
     * text null, and 1.5 as the text 1.5.
     */
    public void encode(String key, Object value) {
        if (value instanceof String || value instanceof Integer || value instanceof Boolean
                || value instanceof Float || value instanceof Long) {
            SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), key, value);
        } else {
            SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), key, new Gson().toJson(value));
        }
    }

    /**
     * The class of defValue picks the getter, so it must match the stored type. For example, a key
     * written as an Integer and read with a String default makes SharedPreferences throw
     * ClassCastException.
     */
    public Object decode(String key, Object defValue) {
        return SharedPreferencesUtils.get(ApplicationGlobals.getApplication(), key, defValue);
    }

    public <T> T decodeObject(String key, Class<T> cls) {
        String json = (String) SharedPreferencesUtils.get(ApplicationGlobals.getApplication(), key, "");
        // An absent or empty entry gives null without calling Gson; otherwise the JSON must fit
        // cls, or Gson throws.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, cls);
    }
}
