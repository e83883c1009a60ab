package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanedor.jesus.application.QUANEDORApplication;

/**
 * The settings store: one SharedPreferences file of the application. Each put is applied at once;
 * EventTracker reads the values back into AppUtils.
 */
public final class Preferences {
    private static Preferences instance;

    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    // Taken from the application context on each call, so a new start sees what was stored.
    public SharedPreferences getPrefs() {
        return QUANEDORApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }
}
