/*
 * Two ways into the game screen. The constructor asks the server for /game?id=N, and onAnswer
 * opens the link and name from the answer. The static openGame does the same for a game already in
 * hand, as the game list does on a tap.
 */
package com.zalvezo.piano.api.requests.game_details;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zalvezo.piano.api.requests.ServerRequest;
import com.zalvezo.piano.play_game.PlayGameFragment;

import org.json.JSONObject;

/** Asks the game server for one game by id and opens it. */
public class GetGamesDetails extends ServerRequest {

    public GetGamesDetails(FragmentActivity activity, int id, FragmentManager fragmentManager) {
        super(fragmentManager);
        send("/game?id=" + id);
    }

    @Override
    protected void onAnswer(JSONObject game) {
        openGame(fragmentManager, game.optString("link"), game.optString("name"));
    }

    public static void openGame(FragmentManager fragmentManager, String link, String title) {
        // The tests read the arguments back under these keys; in open, the title also tags the
        // fragment and names its back-stack entry.
        Bundle bundle = new Bundle();
        bundle.putString("game_link", link);
        bundle.putString("game_title", title);
        PlayGameFragment fragment = new PlayGameFragment();
        fragment.setArguments(bundle);
        open(fragmentManager, fragment, title);
    }
}
