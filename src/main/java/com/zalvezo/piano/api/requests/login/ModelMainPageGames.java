/*
 * A catalogue game: the base model reads plays, stars, name, image and link, and this class adds
 * id and likes, which are 0 when absent because optInt falls back to 0.
 */
package com.zalvezo.piano.api.requests.login;

import com.zalvezo.piano.game_list.model;

import org.json.JSONObject;

/** One game of the home screen catalogue, as the game server sends it at sign-in. */
public class ModelMainPageGames extends model {
    private final int id, like;

    public ModelMainPageGames(JSONObject game) {
        super(game);
        id = game.optInt("id");
        like = game.optInt("likes");
    }

    public int getId() {
        return id;
    }

    public int getLike() {
        return like;
    }
}
