package com.custom.photophonedialer.adapter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one preferences file, such as the number the dialer last called.
 */
public class Sharedpref {
    private final SharedPreferences preferences;

    public Sharedpref(Context context) {
        preferences = context.getSharedPreferences("appPreferences", Context.MODE_PRIVATE);
    }

    public void setStringPrefs(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringPrefs(String key) {
        return preferences.getString(key, "");
    }
}
