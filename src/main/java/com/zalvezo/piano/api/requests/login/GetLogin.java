package com.zalvezo.piano.api.requests.login;

import android.support.v4.app.FragmentManager;

import com.zalvezo.piano.R;
import com.zalvezo.piano.api.requests.ServerRequest;
import com.zalvezo.piano.game_main.MainFragment;
import com.zalvezo.piano.utils.CONSTANTS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in, keeps the user id and the catalogue, then opens the home screen.
 */
public class GetLogin extends ServerRequest {
    private final FragmentManager fragmentManager;

    public GetLogin(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        send("/login?gaid=" + CONSTANTS.pref.getGAID());
    }

    @Override
    protected void onAnswer(JSONObject answer) throws JSONException {
        CONSTANTS.pref.setUserID(answer.getString("userId"));
        JSONArray games = answer.getJSONArray("games");
        CONSTANTS.modelMainPageGames.clear();
        for (int i = 0; i < games.length(); i++)
            CONSTANTS.modelMainPageGames.add(new ModelMainPageGames(games.getJSONObject(i)));
        fragmentManager.beginTransaction().add(R.id.frameLayout, new MainFragment()).commit();
    }
}
