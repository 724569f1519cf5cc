/*
 * Starts the app: it inflates the layout and publishes its loading view and search bar through
 * static fields, so other classes can reach them. It then opens the settings store, shows loading
 * and sends the sign-in request, whose answer later adds the home screen.
 */
package com.zalvezo.piano;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvezo.piano.api.requests.login.GetLogin;
import com.zalvezo.piano.utils.CONSTANTS;
import com.zalvezo.piano.utils.Pref;

import widget.EmptyView;
import widget.SearchBar;

/** The start: the top bar over the loading view, then the home screen once signed in. */
public class MainActivity extends FragmentActivity {
    public static EmptyView emptyView;
    public static SearchBar searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        emptyView = findViewById(R.id.emptyView);
        searchBar = findViewById(R.id.searchBar);
        // Must come before GetLogin, because its answer stores the user id through CONSTANTS.pref.
        CONSTANTS.pref = new Pref(this);
        emptyView.showLoading();
        new GetLogin(getSupportFragmentManager());
    }
}
