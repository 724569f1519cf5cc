package com.zalvezo.piano.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class Pref {
    private final SharedPreferences preferences;

    public Pref(Context context) {
        preferences = context.getSharedPreferences("piano", Context.MODE_PRIVATE);
    }

    public String getUserID() {
        return preferences.getString("user_id", "");
    }

    public void setUserID(String userID) {
        preferences.edit().putString("user_id", userID).apply();
    }

    // Stands in for the ad service's advertising id.
    public String getGAID() {
        if (!preferences.contains("gaid"))
            preferences.edit().putString("gaid", UUID.randomUUID().toString()).apply();
        return preferences.getString("gaid", "");
    }
}
