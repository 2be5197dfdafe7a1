/*
 * Wraps the application's default SharedPreferences in a lazily created singleton with typed
 * get/save pairs. Saves go through apply(), so they return before the write reaches disk, while
 * later reads in the process already see the new value.
 */
package com.altevia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读写
 */
public class SharedPreUtils {

    private static SharedPreUtils instance;
    private Context appContext;
    private SharedPreferences sp;

    private SharedPreUtils(Context appContext) {
        this.appContext = appContext;
        sp = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static synchronized SharedPreUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Keying on the application context, not the caller's Activity, keeps no Activity alive;
        // the instance is rebuilt only when a different application context arrives.
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPreUtils(appContext);
        }
        return instance;
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void saveValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void saveValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void saveValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
