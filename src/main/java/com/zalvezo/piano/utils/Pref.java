/*
 * Wraps the private SharedPreferences file named piano. Sign-in stores the user id there, and
 * readers get the empty string until one is stored.
 */
package com.zalvezo.piano.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in SharedPreferences. */
public class Pref {
    private final SharedPreferences preferences;

    public Pref(Context context) {
        preferences = context.getSharedPreferences("piano", Context.MODE_PRIVATE);
    }

    public String getUserID() {
        return preferences.getString("user_id", "");
    }

    public void setUserID(String userID) {
        // apply() writes to disk in the background, but the new value can be read at once.
        preferences.edit().putString("user_id", userID).apply();
    }

    // The ad service's advertising id; its stand-in has none.
    public String getGAID() {
        return preferences.getString("gaid", "");
    }
}
