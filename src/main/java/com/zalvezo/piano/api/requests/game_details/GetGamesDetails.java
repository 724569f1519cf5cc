package com.zalvezo.piano.api.requests.game_details;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvezo.piano.R;
import com.zalvezo.piano.api.requests.ServerRequest;
import com.zalvezo.piano.play_game.PlayGameFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the game server for one game by id and opens it.
 */
public class GetGamesDetails extends ServerRequest {
    private final FragmentManager fragmentManager;

    public GetGamesDetails(FragmentActivity activity, int id, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        send("/game?id=" + id);
    }

    @Override
    protected void onAnswer(JSONObject game) throws JSONException {
        openGame(fragmentManager, game.getString("link"), game.getString("name"));
    }

    /**
     * Adds PlayGameFragment over the current screen, with a back-stack entry so Back closes it.
     */
    public static void openGame(FragmentManager fragmentManager, String link, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("game_link", link);
        bundle.putString("game_title", title);
        PlayGameFragment fragment = new PlayGameFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout, fragment, title);
        transaction.addToBackStack(title);
        transaction.commit();
    }
}
