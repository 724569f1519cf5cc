/*
 * Base of the server calls. A subclass constructor calls send with a path, and a new thread reads
 * the whole answer from SERVER plus that path and parses it as one JSON object. The object is
 * posted to the main looper, where the subclass's onAnswer uses the kept FragmentManager to change
 * screens. A failure is only logged, so onAnswer then never runs.
 */
package com.zalvezo.piano.api.requests;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalvezo.piano.R;
import com.zalvezo.piano.utils.CONSTANTS;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/** Asks the game server off the main thread and hands the JSON answer to onAnswer on it. */
public abstract class ServerRequest {
    protected final FragmentManager fragmentManager;

    protected ServerRequest(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    protected void send(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Scanner scanner = new Scanner(new URL(CONSTANTS.SERVER + path).openStream(), "UTF-8")) {
                    // The \\A delimiter matches only at the start of the input, so next() returns
                    // the whole body as one token; an empty body throws, and the catch below takes
                    // it.
                    final JSONObject answer = new JSONObject(scanner.useDelimiter("\\A").next());
                    // Posting to the main looper lets onAnswer change fragments and views, which
                    // must happen on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onAnswer(answer);
                        }
                    });
                } catch (Exception e) {
                    CONSTANTS.logCat("request failed " + path + ": " + e);
                }
            }
        }).start();
    }

    protected abstract void onAnswer(JSONObject answer);

    /** Adds a screen over frameLayout with a back-stack entry, so that Back closes it. */
    public static void open(FragmentManager fragmentManager, Fragment fragment, String title) {
        fragmentManager.beginTransaction().add(R.id.frameLayout, fragment, title).addToBackStack(title).commit();
    }
}
