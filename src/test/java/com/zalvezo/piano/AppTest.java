/*
 * End-to-end tests against the local game server that StartedApp starts. Each test begins with
 * MainActivity signed in and drives it through clicks, Back and lifecycle calls. waitFor pumps the
 * main looper until the expected fragment appears. The tests then check the shared CONSTANTS
 * state, the views, and what the game's WebView loaded; names and counts come from the server's
 * data.
 */
package com.zalvezo.piano;

import static com.zalvezo.piano.utils.CONSTANTS.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.*;
import android.widget.*;

import com.zalvezo.piano.game_list.GameFragment;
import com.zalvezo.piano.game_main.MainFragment;
import com.zalvezo.piano.play_game.PlayGameFragment;
import com.zalvezo.piano.utils.CryptoHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppTest extends StartedApp {

    /**
     * The server builds each link as SERVER/games/ID/index.html, so the id pins which game opened.
     */
    private void assertPlaying(String title, int id) throws InterruptedException {
        PlayGameFragment game = waitFor(PlayGameFragment.class);
        assertEquals(title, game.getArguments().getString("game_title"));
        assertEquals(SERVER + "/games/" + id + "/index.html", game.getArguments().getString("game_link"));
    }

    /** Presses a home button; checks the game list's size, first game and search bar text. */
    private GameFragment press(int button, int size, String first, String title) throws InterruptedException {
        // The click sends a request whose answer arrives from another thread, so waitFor must pump
        // the looper until GameFragment appears.
        waitFor(MainFragment.class).getView().findViewById(button).performClick();
        GameFragment list = waitFor(GameFragment.class);
        assertEquals(size + " " + first + " " + title, infos.size() + " " + infos.get(0).getGameName() + " "
                + MainActivity.searchBar.getHint());
        return list;
    }

    private ShadowWebView play() throws InterruptedException {
        homeRow(ROWS[0]).getChildAt(0).performClick();
        return shadowOf((WebView) waitFor(PlayGameFragment.class).getView());
    }

    @Test
    public void startSignsInAndOpensTheHomeScreen() throws Exception {
        assertEquals(R.id.frameLayout, waitFor(MainFragment.class).getId());
        assertEquals(View.GONE, MainActivity.emptyView.getChildAt(0).getVisibility()); // the loading view
        // The id comes from the server's login answer, which GetLogin stored through Pref.
        assertEquals("user-1001", pref.getUserID());
    }

    @Test
    public void homeRowsTakeTenByPlaysThenStarsThenLikesAndTheRest() throws Exception {
        // Each entry is a row's item count, then its first item's name, stars and plays: the first
        // three rows hold ten games each, and the last holds the remaining three of the 33.
        String[] firsts = {"10 Piano Tiles 4 2M", "10 Harp Hop 5 8K", "10 Pitch Perfect 3 2K", "3 Tune Tower 3 999"};
        for (int i = 0; i < ROWS.length; i++) {
            LinearLayout row = homeRow(ROWS[i]);
            assertEquals(firsts[i], row.getChildCount() + " " + shown(row.getChildAt(0)));
            ImageView image = row.getChildAt(0).findViewById(R.id.grid_image);
            assertEquals(R.mipmap.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tapOnHomeItemOpensThatGame() throws Exception {
        // The first game of the last row is Tune Tower, id 31.
        homeRow(ROWS[3]).getChildAt(0).performClick();
        assertPlaying("Tune Tower", 31);
    }

    @Test
    public void mainButtonsShowTheServersListOfTheirKey() throws Exception {
        int[] buttons = {R.id.main_most_played_button, R.id.main_populer_games_button, R.id.main_top_games_button};
        // One pair per button, read at 2i and 2i+1, giving the first game's name and then the
        // title; for example, button 1 expects Rhythm Rush and Popular.
        String[] lists = {"Piano Tiles", "Most played", "Rhythm Rush", "Popular", "Pitch Perfect", "Top games"};
        for (int i = 0; i < buttons.length; i++) {
            press(buttons[i], 33, lists[2 * i], lists[2 * i + 1]);
            assertEquals(lists[2 * i + 1], activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
            // Back pops the list, so the next button is pressed on the home screen with an empty
            // back stack.
            activity.onBackPressed();
        }
    }

    @Test
    public void debugButtonShowsTheGamesUnderTest() throws Exception {
        press(R.id.main_debug_button, 2, "Test Drums", "TEST EDILICEK OYUNLAR");
    }

    @Test
    public void recommendedShowsAllHomeGamesByPlaysAfterHomeIsBuiltAgainAndBackReturnsHome() throws Exception {
        MainFragment home = waitFor(MainFragment.class);
        // Detaching and reattaching rebuilds the home screen's views, so the recommended button
        // must still work on the recreated view.
        activity.getSupportFragmentManager().beginTransaction().detach(home).attach(home).commitNow();
        press(R.id.main_recommed_button, 33, "Piano Tiles", "Recommended");
        assertEquals("Mini Maestro", infos.get(32).getGameName());
        activity.onBackPressed();
        // The home screen was added without a back-stack entry, so one Back empties the stack.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void gameListShowsItsGamesAndATapPlaysOne() throws Exception {
        GridView grid = (GridView) press(R.id.main_recommed_button, 33, "Piano Tiles", "Recommended").getView();
        // Item 30 has 999 plays, which stays as it is because only counts above 999 are shortened.
        View item = grid.getAdapter().getView(30, null, grid);
        assertEquals("Tune Tower 3 999", shown(item));
        grid.performItemClick(item, 30, 30);
        assertPlaying("Tune Tower", 31);
    }

    @Test
    public void playSendsTheInfoReloadsOnceBlanksOnPauseAndGoesFullScreen() throws Exception {
        ShadowWebView web = play();
        String link = SERVER + "/games/1/index.html";
        assertEquals("Loading Piano Tiles", ((TextView) MainActivity.emptyView.getChildAt(0)).getText().toString());
        // The first load goes to ARDL, not to the game link, and carries the encrypted info
        // header.
        assertEquals(ARDL, web.getLastLoadedUrl());
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Decrypts with the same key and mode as CryptoHandler to read the JSON fields of the
        // header.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CryptoHandler.KEY.getBytes(), "AES"));
        JSONObject info = new JSONObject(new String(cipher.doFinal(
                Base64.decode(web.getLastAdditionalHttpHeaders().get("info"), Base64.DEFAULT))));
        assertEquals(Arrays.asList("2", pref.getGAID(), AKK, "user-1001", link), Arrays.asList(
                info.get(SKGR), info.get(SKGAID), info.get(SK1), info.get(SK2), info.get(JGID)));

        WebViewClient client = web.getWebViewClient();
        // A finished page at the game link leaves that link as the last load with the screen
        // visible, while a finished page at a 404 path makes the client load ARDL again.
        client.onPageFinished(null, link);
        assertEquals(link, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameLayout).getVisibility());
        client.onPageFinished(null, SERVER + "/404/dist/index.html");
        assertEquals(ARDL, web.getLastLoadedUrl());

        View fullScreen = activity.findViewById(R.id.game_play_full_screen_button);
        fullScreen.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.topBar).getVisibility());
        // While paused, a finished 404 page loads about:blank instead; resume then loads ARDL.
        controller.pause();
        client.onPageFinished(null, SERVER + "/404/dist/index.html");
        assertEquals("about:blank", web.getLastLoadedUrl());
        controller.resume();
        assertEquals(ARDL, web.getLastLoadedUrl());
        activity.onBackPressed();
        assertEquals(View.GONE, fullScreen.getVisibility());
    }

    @Test
    public void adsShowOnMatchingDrawsNeverFirstAndFourMarkersApart() throws Exception {
        ShadowWebView web = play();
        // With both limits at 1 both draws are 0, so every marker that may show an ad does.
        LIMIT1 = LIMIT2 = 1;
        List<Integer> shownAt = new ArrayList<>();
        try {
            for (int marker = 1; marker <= 7; marker++) {
                web.getWebChromeClient().onConsoleMessage(new ConsoleMessage("reklam_goster", "", 1, ConsoleMessage.MessageLevel.LOG));
                // ADSHOW tells whether this marker opened an ad, because Utils sets it to true
                // before showing one.
                if (!ADSHOW)
                    continue;
                shownAt.add(marker);
                controller.pause();
                assertEquals(ARDL, web.getLastLoadedUrl());
                controller.resume();
                // Dismissing the ad and idling the looper run the dismiss listener, which sets
                // ADSHOW back to false for the next marker.
                ShadowDialog.getLatestDialog().dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Restores the shared statics, so later tests in the same JVM see the defaults.
            LIMIT1 = LIMIT2 = 3;
            ADSHOW = false;
        }
        // Ads come at markers 2 and 7: never on the first marker, and with four markers between
        // them.
        assertEquals(Arrays.asList(2, 7), shownAt);
    }
}
