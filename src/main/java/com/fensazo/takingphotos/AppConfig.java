/*
 * Keeps local settings in the private "app_config" preferences file behind one shared instance.
 * getInstance builds a new instance when none exists or when a different application context is
 * passed, so callers share one SharedPreferences handle. setConfig writes strings with apply,
 * which saves to disk in the background. getConfigInt reads ints and returns 0 by default.
 */
package com.fensazo.takingphotos;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置，存在SharedPreferences里
 */
public class AppConfig {
    private static AppConfig instance;
    private Context context;
    private SharedPreferences sp;

    private AppConfig(Context context) {
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    /**
     * 未保存时为0
     */
    public int getConfigInt(String key) {
        return sp.getInt(key, 0);
    }

    public void setConfig(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
