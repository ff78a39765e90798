/*
 * Gives one place to access preferences, with fixed defaults for missing keys.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads and writes one preferences file by key; each write is saved at once. */
public class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the data is saved. Its
        // boolean result is ignored here, as it is in putBoolean.
        prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
