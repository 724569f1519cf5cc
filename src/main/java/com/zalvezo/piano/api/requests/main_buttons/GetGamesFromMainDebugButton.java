/*
 * Same request and list screen as its parent, but path() sends the request to /test instead of
 * /list, because the parent's constructor asks path() when it sends.
 */
package com.zalvezo.piano.api.requests.main_buttons;

import android.support.v4.app.FragmentManager;

/** Shows the game server's games under test in the game list. */
public class GetGamesFromMainDebugButton extends GetGamesFromMainButtons {

    public GetGamesFromMainDebugButton(String key, FragmentManager fragmentManager, String title) {
        super(key, fragmentManager, title);
    }

    @Override
    protected String path() {
        return "/test";
    }
}
