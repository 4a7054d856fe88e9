/*
 * Wraps one fixed-name private SharedPreferences file for reading and writing booleans, strings
 * and longs by key. Each setter opens its own editor and commits with apply, so the value is
 * visible to getters at once while the disk write happens in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * 首选项存储
 */
public class PreferenceStore {

    private final Context context;
    private final SharedPreferences preferences;

    public PreferenceStore(@NonNull Context context) {
        // Holding the application context rather than the caller's keeps a short-lived context
        // such as an Activity from being retained.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("PayPalOTC", Context.MODE_PRIVATE);
    }

    public void setBoolean(String name, boolean value) {
        // apply does not report failure; each call edits and commits one key on its own.
        this.preferences.edit().putBoolean(name, value).apply();
    }

    public void setString(String name, String value) {
        this.preferences.edit().putString(name, value).apply();
    }

    public Context getContext() {
        return this.context;
    }

    public void setLong(String name, long value) {
        this.preferences.edit().putLong(name, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return this.preferences.getBoolean(key, def);
    }

    /**
     * Returns null when the key is absent, since no default can be passed.
     */
    public String getString(String key) {
        return this.preferences.getString(key, null);
    }

    public long getLong(String key, long def) {
        return this.preferences.getLong(key, def);
    }
}
