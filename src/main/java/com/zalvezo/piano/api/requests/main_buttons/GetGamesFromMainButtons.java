/*
 * One request per home button press. The constructor sends path()?key=KEY, and onAnswer replaces
 * the shared CONSTANTS.infos with the games of the answer. It then opens GameFragment over that
 * list with a back-stack entry named after the button's title.
 */
package com.zalvezo.piano.api.requests.main_buttons;

import android.support.v4.app.FragmentManager;

import com.zalvezo.piano.MainActivity;
import com.zalvezo.piano.api.requests.ServerRequest;
import com.zalvezo.piano.game_list.GameFragment;
import com.zalvezo.piano.game_list.model;
import com.zalvezo.piano.utils.CONSTANTS;

import org.json.JSONArray;
import org.json.JSONObject;

/** Asks the game server for the list of a main button's key and shows it in the game list. */
public class GetGamesFromMainButtons extends ServerRequest {
    private final String title;

    public GetGamesFromMainButtons(String key, FragmentManager fragmentManager, String title) {
        super(fragmentManager);
        this.title = title;
        send(path() + "?key=" + key);
    }

    /**
     * It is called from the constructor, before a subclass's own fields are set, so an override
     * may only return a fixed path.
     */
    protected String path() {
        return "/list";
    }

    public void setSearchBarPlaceHolder(String text) {
        MainActivity.searchBar.setPlaceHolder(text);
    }

    @Override
    protected void onAnswer(JSONObject answer) {
        JSONArray games = answer.optJSONArray("games");
        CONSTANTS.infos.clear();
        for (int i = 0; i < games.length(); i++)
            CONSTANTS.infos.add(new model(games.optJSONObject(i)));
        open(fragmentManager, new GameFragment(), title);
    }
}
