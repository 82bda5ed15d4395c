/*
 * Wraps one named SharedPreferences file as a string key-value store, where an empty string stands
 * for a missing value.
 */
package com.tordavan.viewer.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class StringDataCache {

    public SharedPreferences prefs;

    public StringDataCache(Context context, String preferenceName) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        prefs = context.getSharedPreferences(preferenceName, 0);
    }

    /**
     * A null key returns null, while a key with no stored value returns an empty string.
     */
    public String getString(String key) {
        if (key == null) {
            return null;
        }
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, "");
    }

    @SuppressWarnings("unused")
    public Map getAll() {
        return prefs.getAll();
    }

    /**
     * A stored empty string counts the same as a missing key.
     */
    public boolean hasValue(final String key) {
        return prefs != null && !TextUtils.isEmpty(prefs.getString(key, ""));
    }

    public void putString2(String key, String value) {
        if (key == null) {
            return;
        }
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // apply updates memory at once and writes to disk in the background, so a failed write is
        // not reported to the caller.
        editor.putString(key, value).apply();
    }

    public void removeValue(String key) {
        if (key == null) {
            return;
        }
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key).apply();
    }

}
