/*
 * Runs at start from MainActivity. On the answer it stores userId through CONSTANTS.pref and
 * refills CONSTANTS.modelMainPageGames from the games array. It then adds the home screen without
 * a back-stack entry, so Back from later screens comes back to it.
 */
package com.zalvezo.piano.api.requests.login;

import android.support.v4.app.FragmentManager;

import com.zalvezo.piano.R;
import com.zalvezo.piano.api.requests.ServerRequest;
import com.zalvezo.piano.game_main.MainFragment;
import com.zalvezo.piano.utils.CONSTANTS;

import org.json.JSONArray;
import org.json.JSONObject;

/** Signs in, keeps the user id and the catalogue, then opens the home screen. */
public class GetLogin extends ServerRequest {

    public GetLogin(FragmentManager fragmentManager) {
        super(fragmentManager);
        send("/login");
    }

    @Override
    protected void onAnswer(JSONObject answer) {
        CONSTANTS.pref.setUserID(answer.optString("userId"));
        JSONArray games = answer.optJSONArray("games");
        // Clearing first keeps a repeated sign-in from doubling the catalogue.
        CONSTANTS.modelMainPageGames.clear();
        for (int i = 0; i < games.length(); i++)
            CONSTANTS.modelMainPageGames.add(new ModelMainPageGames(games.optJSONObject(i)));
        fragmentManager.beginTransaction().add(R.id.frameLayout, new MainFragment()).commit();
    }
}
