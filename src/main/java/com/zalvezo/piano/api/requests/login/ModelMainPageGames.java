package com.zalvezo.piano.api.requests.login;

import org.json.JSONObject;

/** One game of the home screen catalogue, as the game server sends it at sign-in. */
public class ModelMainPageGames {
    private final int id, plays, star, like;
    private final String gameName, gameImage, gameLink;

    public ModelMainPageGames(JSONObject game) {
        id = game.optInt("id");
        plays = game.optInt("plays");
        star = game.optInt("stars");
        like = game.optInt("likes");
        gameName = game.optString("name");
        gameImage = game.optString("image");
        gameLink = game.optString("link");
    }

    public int getId() {
        return id;
    }

    public int getPlays() {
        return plays;
    }

    public int getStar() {
        return star;
    }

    public int getLike() {
        return like;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameImage() {
        return gameImage;
    }

    public String getGameLink() {
        return gameLink;
    }
}
