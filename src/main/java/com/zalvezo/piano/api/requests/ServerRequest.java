package com.zalvezo.piano.api.requests;

import android.os.Handler;
import android.os.Looper;

import com.zalvezo.piano.utils.CONSTANTS;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/**
 * Asks the game server off the main thread and hands the JSON answer to onAnswer on it.
 */
public abstract class ServerRequest {

    protected void send(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Scanner scanner = new Scanner(new URL(CONSTANTS.SERVER + path).openStream(), "UTF-8")) {
                    final JSONObject answer = new JSONObject(scanner.useDelimiter("\\A").next());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onAnswer(answer);
                            } catch (JSONException e) {
                                CONSTANTS.logCat("bad answer to " + path + ": " + e);
                            }
                        }
                    });
                } catch (Exception e) {
                    CONSTANTS.logCat("request failed " + path + ": " + e);
                }
            }
        }).start();
    }

    protected abstract void onAnswer(JSONObject answer) throws JSONException;
}
