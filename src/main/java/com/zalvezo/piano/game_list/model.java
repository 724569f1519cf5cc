/*
 * An immutable game record for the lists. One constructor takes the values directly, and the JSON
 * one maps the server's plays, stars, name, image and link fields onto it.
 */
package com.zalvezo.piano.game_list;

import org.json.JSONObject;

/** One game of the game list. */
public class model {
    private final int plays, star;
    private final String gameName, gameImage, gameLink;

    public model(int plays, int star, String gameName, String gameImage, String gameLink) {
        this.plays = plays;
        this.star = star;
        this.gameName = gameName;
        this.gameImage = gameImage;
        this.gameLink = gameLink;
    }

    /** A game as the game server sends it. */
    public model(JSONObject game) {
        // optInt and optString do not throw on a missing key: absent numbers become 0 and absent
        // text becomes empty.
        this(game.optInt("plays"), game.optInt("stars"), game.optString("name"), game.optString("image"),
                game.optString("link"));
    }

    public int getPlays() {
        return plays;
    }

    public int getStar() {
        return star;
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
