/*
 * Stores config JSON strings by key in a named private SharedPreferences file, plus one expiry
 * time in milliseconds that isExpired compares with the current clock.
 */
package com.velsara.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Config text per key, kept in its own SharedPreferences, with the time at which it expires.
 */
public class ConfigModel {
    private static final String EXPIRE_TIME = "expire_time";
    public final SharedPreferences preferences;

    public ConfigModel(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveConfig(String configKey, String configJson) {
        // The config_ prefix keeps config keys apart from the expire_time key; apply updates
        // memory at once and writes the file later.
        preferences.edit().putString("config_" + configKey, configJson).apply();
    }

    public String loadConfig(String configKey) {
        return preferences.getString("config_" + configKey, null);
    }

    public void setExpireTime(long expireTime) {
        preferences.edit().putLong(EXPIRE_TIME, expireTime).apply();
    }

    public long getExpireTime() {
        // When no expiry has been set this reads 0, so isExpired stays true until a future time is
        // stored.
        return preferences.getLong(EXPIRE_TIME, 0L);
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= getExpireTime();
    }
}
