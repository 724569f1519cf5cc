/*
 * Shared Robolectric setup. Before each test it points piano.server at a local game server, then
 * creates and resumes MainActivity, whose sign-in request answers from another thread. Helpers
 * pump the main looper to wait for screens, fetch a home row, and read an item's texts.
 */
package com.zalvezo.piano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvezo.piano.game_main.MainFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity against the game-server stand-in, which runs once for all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    /**
     * The four home rows, numbered 0 to 3 by the tests.
     */
    static final int[] ROWS = {R.id.linerLayout_en_cok_oynananlar, R.id.linerLayout_ranki_yuksek_olanlar,
            R.id.linerLayout_sizin_icin, R.id.linerLayout_en_son_oynanlar};
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // Must run before CONSTANTS first loads, since SERVER reads the property only then; once
        // the property is set, later tests skip starting the server.
        if (System.getProperty("piano.server") == null)
            System.setProperty("piano.server", gameserver.GameServer.start());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper until a fragment of that type is there. */
    <T extends Fragment> T waitFor(Class<T> type) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, for the network thread to answer; each
        // idle runs posted tasks such as onAnswer and fragment commits.
        for (int i = 0; i < 500; i++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(fragment))
                    return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    LinearLayout homeRow(int id) throws InterruptedException {
        return waitFor(MainFragment.class).getView().findViewById(id);
    }

    /** The name, stars and plays that a game item shows. */
    static String shown(View item) {
        return ((TextView) item.findViewById(R.id.grid_text)).getText() + " "
                + ((TextView) item.findViewById(R.id.grid_star_textview)).getText() + " "
                + ((TextView) item.findViewById(R.id.grid_plays_textview)).getText();
    }
}
