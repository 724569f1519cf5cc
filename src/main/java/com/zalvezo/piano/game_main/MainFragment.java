/*
 * Builds the main page's four game rows and wires its category buttons. onCreateView binds the
 * views, then init ranks the shared CONSTANTS.modelMainPageGames list three times (by plays, stars
 * and likes). It pulls ten games off the front for each of three rows, puts what is left into the
 * fourth, and hands each batch to loadLayout, which inflates tappable cards. Afterwards the shared
 * list is restored from a snapshot, and CONSTANTS.infos2 holds the games sorted by plays for the
 * recommend button's GameFragment.
 */
package com.zalvezo.piano.game_main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvezo.piano.MainActivity;
import com.zalvezo.piano.R;
import com.zalvezo.piano.api.requests.game_details.GetGamesDetails;
import com.zalvezo.piano.api.requests.login.ModelMainPageGames;
import com.zalvezo.piano.api.requests.main_buttons.GetGamesFromMainButtons;
import com.zalvezo.piano.api.requests.main_buttons.GetGamesFromMainDebugButton;
import com.zalvezo.piano.game_list.GameFragment;
import com.zalvezo.piano.utils.CONSTANTS;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainFragment extends android.support.v4.app.Fragment {
    /**
     * The four rows that loadLayout fills; init decides which ranking goes into each.
     */
    private LinearLayout layoutForYou, layoutTopPlay, layoutTopRank, layoutLastGames;
    /**
     * Kept from onCreateView because loadLayout inflates card views with it later.
     */
    private LayoutInflater inflater;
    private Button buttonReccommed, buttonMostPlayed, buttonPopulerGames, buttonTopGames, debugButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.zalvezo.piano.R.layout.main_fragment, container, false);
        // The shared loading overlay stays up until init has filled every row and switches it to
        // its content state.
        MainActivity.emptyView.showLoading();

        layoutForYou = view.findViewById(com.zalvezo.piano.R.id.linerLayout_sizin_icin);
        layoutTopPlay = view.findViewById(com.zalvezo.piano.R.id.linerLayout_en_cok_oynananlar);
        layoutTopRank = view.findViewById(com.zalvezo.piano.R.id.linerLayout_ranki_yuksek_olanlar);
        layoutLastGames = view.findViewById(com.zalvezo.piano.R.id.linerLayout_en_son_oynanlar);
        this.inflater = inflater;
        buttonReccommed = view.findViewById(com.zalvezo.piano.R.id.main_recommed_button);
        buttonMostPlayed = view.findViewById(com.zalvezo.piano.R.id.main_most_played_button);
        buttonPopulerGames = view.findViewById(com.zalvezo.piano.R.id.main_populer_games_button);
        buttonTopGames = view.findViewById(com.zalvezo.piano.R.id.main_top_games_button);
        debugButton = view.findViewById(com.zalvezo.piano.R.id.main_debug_button);
        // init rebuilds CONSTANTS.infos2, which the recommend button copies, so that list is ready
        // before any click.
        init();
        buttonListeners();


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void buttonListeners() {

        debugButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The debug button reuses the most-played key and label but sets a fixed search
                // placeholder.
                GetGamesFromMainDebugButton
                        button = new GetGamesFromMainDebugButton
                        (CONSTANTS.AMBKMP,
                                getFragmentManager(),
                                buttonMostPlayed.getText().toString());
                button.setSearchBarPlaceHolder("TEST EDILICEK OYUNLAR");


            }
        });


        buttonMostPlayed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each category button passes its CONSTANTS key, the fragment manager and its own
                // label; the only call made on the request here sets the search placeholder to
                // that label.
                GetGamesFromMainButtons button = new GetGamesFromMainButtons(CONSTANTS.AMBKMP, getFragmentManager(), buttonMostPlayed.getText().toString());
                button.setSearchBarPlaceHolder(buttonMostPlayed.getText().toString());


            }
        });

        buttonPopulerGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetGamesFromMainButtons button = new GetGamesFromMainButtons(CONSTANTS.AMBKS, getFragmentManager(), buttonPopulerGames.getText().toString());
                button.setSearchBarPlaceHolder(buttonPopulerGames.getText().toString());
            }
        });

        buttonTopGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetGamesFromMainButtons button = new GetGamesFromMainButtons(CONSTANTS.AMBKL, getFragmentManager(), buttonTopGames.getText().toString());
                button.setSearchBarPlaceHolder(buttonTopGames.getText().toString());


            }
        });

        buttonReccommed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // removeAll on the list itself empties it, so infos then holds exactly the entries
                // of infos2, already sorted by plays in init.
                CONSTANTS.infos.removeAll(CONSTANTS.infos);
                CONSTANTS.infos.addAll(CONSTANTS.infos2);
                GameFragment gameFragment = new GameFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // add rather than replace keeps this fragment underneath; the label is both the
                // fragment tag and the back-stack name, so popping the back stack returns to the
                // main page.
                transaction.add(com.zalvezo.piano.R.id.frameLayout, gameFragment, buttonReccommed.getText().toString());
                transaction.addToBackStack(buttonReccommed.getText().toString());
                transaction.commit();
                MainActivity.searchBar.setPlaceHolder(buttonReccommed.getText().toString());
            }
        });

    }

    private void init() {
        // Snapshot of the full list, used at the end to put back every game that the three loops
        // below remove.
        ArrayList<ModelMainPageGames> list = new ArrayList<>();
        list.addAll(CONSTANTS.modelMainPageGames);
        // Rebuilt from scratch on each view creation so repeated visits do not duplicate entries.
        CONSTANTS.infos2.removeAll(CONSTANTS.infos2);
        for (ModelMainPageGames game : CONSTANTS.modelMainPageGames) {
            CONSTANTS.infos2.add(new com.zalvezo.piano.game_list.model(game.getPlays(),
                    game.getStar(),
                    game.getGameName(),
                    game.getGameImage(),
                    game.getGameLink()));
        }

        // Descending by play count: b.compareTo(a) puts a game with 2000 plays before one with
        // 500.
        Collections.sort(CONSTANTS.infos2, new Comparator<com.zalvezo.piano.game_list.model>() {
            @Override
            public int compare(com.zalvezo.piano.game_list.model model, com.zalvezo.piano.game_list.model t1) {
                Long a = Long.valueOf(model.getPlays());
                Long b = Long.valueOf(t1.getPlays());
                return b.compareTo(a);
            }
        });

        ArrayList<ModelMainPageGames> gamesArrayList = new ArrayList<>();

        // The same descending play order on the shared list itself, so its first ten are the most
        // played.
        Collections.sort(CONSTANTS.modelMainPageGames, new Comparator<ModelMainPageGames>() {
            @Override
            public int compare(ModelMainPageGames modelMainPageGames, ModelMainPageGames t1) {
                Long a = Long.valueOf(modelMainPageGames.getPlays());
                Long b = Long.valueOf(t1.getPlays());
                return b.compareTo(a);
            }
        });

        // take the first ten of the sorted list, removing each one as it is taken
        for (int i = 0; i < 10; i++) {
            // Needs at least ten entries here and thirty across the three loops, or get(0) throws
            // IndexOutOfBoundsException; with 35 games the rows get 10, 10, 10 and 5.
            gamesArrayList.add(CONSTANTS.modelMainPageGames.get(0));
            CONSTANTS.modelMainPageGames.remove(0);
        }


        loadLayout(gamesArrayList, layoutTopPlay);

        // Only games not already in the top-played row are ranked by stars, so no game lands in
        // two rows.
        Collections.sort(CONSTANTS.modelMainPageGames, new Comparator<ModelMainPageGames>() {
            @Override
            public int compare(ModelMainPageGames modelMainPageGames, ModelMainPageGames t1) {
                Long a = Long.valueOf(modelMainPageGames.getStar());
                Long b = Long.valueOf(t1.getStar());
                return b.compareTo(a);
            }
        });
        // Clearing is harmless once loadLayout returns, because each card already holds its game
        // as a view tag.
        gamesArrayList.removeAll(gamesArrayList);
        for (int i = 0; i < 10; i++) {
            gamesArrayList.add(CONSTANTS.modelMainPageGames.get(0));
            CONSTANTS.modelMainPageGames.remove(0);
        }

        loadLayout(gamesArrayList, layoutTopRank);

        // The third ranking, by likes, fills the for-you row from what remains.
        Collections.sort(CONSTANTS.modelMainPageGames, new Comparator<ModelMainPageGames>() {
            @Override
            public int compare(ModelMainPageGames modelMainPageGames, ModelMainPageGames t1) {
                Long a = Long.valueOf(modelMainPageGames.getLike());
                Long b = Long.valueOf(t1.getLike());
                return b.compareTo(a);
            }
        });

        gamesArrayList.removeAll(gamesArrayList);
        for (int i = 0; i < 10; i++) {
            gamesArrayList.add(CONSTANTS.modelMainPageGames.get(0));
            CONSTANTS.modelMainPageGames.remove(0);
        }
        loadLayout(gamesArrayList, layoutForYou);
        // The leftovers, still in like order, go to the last row.
        loadLayout(CONSTANTS.modelMainPageGames, layoutLastGames);
        MainActivity.emptyView.content().show();


        // The snapshot holds the same objects, so removeAll empties the shared list and addAll
        // restores every game in its original order; the snapshot is then cleared.
        CONSTANTS.modelMainPageGames.removeAll(list);

        CONSTANTS.modelMainPageGames.addAll(list);
        list.removeAll(list);

    }

    private void loadLayout(ArrayList<ModelMainPageGames> gamesArrayList, LinearLayout layout) {
        ModelMainPageGames game;
        for (int i = 0; i < gamesArrayList.size(); i++) {
            // Inflated without a parent; the card is attached by addView at the end of each pass.
            View v = inflater.inflate(com.zalvezo.piano.R.layout.games_gridview_items, null);
            game = gamesArrayList.get(i);
            TextView gameName = v.findViewById(com.zalvezo.piano.R.id.grid_text);
            TextView star = v.findViewById(com.zalvezo.piano.R.id.grid_star_textview);
            TextView plays = v.findViewById(com.zalvezo.piano.R.id.grid_plays_textview);
            star.setText(game.getStar() + "");
            // Integer division truncates: 1,234,567 shows 1M, 45,678 shows 45K, and 999 or less
            // prints unchanged.
            if (game.getPlays() > 999999)
                plays.setText((game.getPlays() / 1000000) + "M");
            else if (game.getPlays() > 999)
                plays.setText((game.getPlays() / 1000) + "K");
            else
                plays.setText(game.getPlays() + "");

            ImageView imageView = v.findViewById(com.zalvezo.piano.R.id.grid_image);
            gameName.setText(game.getGameName());
            // A TextView's marquee only scrolls while the view is selected.
            gameName.setSelected(true);

            Glide.with(getContext()).load(game.getGameImage()).placeholder(R.mipmap.ic_launcher)
                    .centerCrop().into(imageView);
            // The local game is reassigned on each pass, so an anonymous listener cannot capture
            // it; the tag carries each card's own game to the click.
            v.setTag(game);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ModelMainPageGames t = (ModelMainPageGames) view.getTag();

                    // Created for its side effects from the activity, the game id and the fragment
                    // manager; the object is not kept.
                    new GetGamesDetails(getActivity(), t.getId(), getFragmentManager());

                }
            });

            layout.addView(v);
        }
    }

}
