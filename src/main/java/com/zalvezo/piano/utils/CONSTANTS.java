/*
 * Global static state: the server address, request URLs and fixed keys, ad settings that change at
 * run time, and the lists that requests fill and screens read. SERVER is read from the
 * piano.server system property once, when the class loads.
 */
package com.zalvezo.piano.utils;

import android.util.Log;

import com.zalvezo.piano.api.requests.login.ModelMainPageGames;
import com.zalvezo.piano.game_list.model;

import java.util.ArrayList;

/** The game server's address and keys, the ad limits, and the lists that the screens share. */
public class CONSTANTS {
    // The setting that points at the game server.
    public static final String SERVER = System.getProperty("piano.server", "http://localhost:8080");
    /**
     * Built from SERVER at class load, so piano.server must be set before anything first touches
     * this class; a later change affects neither value.
     */
    public static final String ARDL = SERVER + "/ardl";
    // Main-button keys: the field that the server sorts by.
    public static final String AMBKMP = "plays", AMBKS = "stars", AMBKL = "likes";
    // Keys and values of the info header.
    public static final String SKGR = "gr", SKGAID = "gaid", SK1 = "app_key", SK2 = "user_id", JGID = "game_link";
    public static final String AKK = "com.zalvezo.piano";
    public static int LIMIT1 = 3, LIMIT2 = 3;
    public static boolean ADSHOW;

    public static Pref pref;
    public static ArrayList<ModelMainPageGames> modelMainPageGames = new ArrayList<>();
    public static ArrayList<model> infos = new ArrayList<>(), infos2 = new ArrayList<>();

    public static void logCat(String message) {
        Log.d("piano", message);
    }
}
