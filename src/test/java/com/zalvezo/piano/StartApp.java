/*
 * Asserts nothing: it reuses StartedApp's signed-in start and prints each home row's resource
 * name, followed by its items one per line in the form that shown gives.
 */
package com.zalvezo.piano;

import android.widget.LinearLayout;

import org.junit.Test;

/** The start command (README): prints each home row's games as name, stars, plays. */
public class StartApp extends StartedApp {

    @Test
    public void showHomeScreen() throws Exception {
        for (int id : ROWS) {
            LinearLayout row = homeRow(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ":");
            for (int i = 0; i < row.getChildCount(); i++)
                System.out.println("  " + shown(row.getChildAt(i)));
        }
    }
}
