package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key-value store backed by SharedPreferences. A value stored under another type reads
 * as the default instead of throwing.
 */
public class Prefs {
    private static SharedPreferences prefs;

    private static SharedPreferences get() {
        if (prefs == null) prefs = AppContext.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        return prefs;
    }

    public static boolean hasKey(String key) {
        return get().contains(key);
    }

    public static boolean getBoolean(String key) {
        try {
            return get().getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public static int getInt(String key) {
        try {
            return get().getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public static long getLong(String key) {
        try {
            return get().getLong(key, 0L);
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    public static String getString(String key) {
        try {
            long expiry = get().getLong(key + "_expiry", 0L);
            if (expiry != 0L && expiry < System.currentTimeMillis()) return "";
            return get().getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static void putBoolean(String key, boolean value) {
        get().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        get().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        get().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        get().edit().putString(key, value).apply();
    }

    /** Stores value under key; it reads back as "" once maxAgeSeconds have passed. */
    public static void putWithExpiry(String key, String value, int maxAgeSeconds) {
        putString(key, value);
        putLong(key + "_expiry", System.currentTimeMillis() + maxAgeSeconds * 1000L);
    }
}
