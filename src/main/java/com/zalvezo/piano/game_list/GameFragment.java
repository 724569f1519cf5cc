/*
 * The list screen opened by the main buttons. Its adapter wraps the shared CONSTANTS.infos list
 * itself, so it shows whatever the last request put there. A tap hands the tapped game's link and
 * name straight to GetGamesDetails.openGame, with no per-id server call.
 */
package com.zalvezo.piano.game_list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvezo.piano.R;
import com.zalvezo.piano.api.requests.game_details.GetGamesDetails;
import com.zalvezo.piano.utils.CONSTANTS;

/** Shows the games of CONSTANTS.infos. A tap on a game plays it. */
public class GameFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.game_fragment, container, false);
        // grid_text is given as the adapter's text field, so super.getView reuses or inflates the
        // cell and fills that text from toString; the override then writes the real name over it.
        gridView.setAdapter(new ArrayAdapter<model>(getContext(), R.layout.games_gridview_items, R.id.grid_text, CONSTANTS.infos) {
            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                View v = super.getView(i, convertView, parent);
                model game = getItem(i);
                ((TextView) v.findViewById(R.id.grid_text)).setText(game.getGameName());
                ((TextView) v.findViewById(R.id.grid_star_textview)).setText(game.getStar() + "");
                TextView plays = v.findViewById(R.id.grid_plays_textview);
                // Counts are cut, not rounded: 2,345,678 shows 2M, 8,900 shows 8K, 1,000 shows 1K
                // and 999 stays 999.
                if (game.getPlays() > 999999)
                    plays.setText((game.getPlays() / 1000000) + "M");
                else if (game.getPlays() > 999)
                    plays.setText((game.getPlays() / 1000) + "K");
                else
                    plays.setText(game.getPlays() + "");
                // Until the image loads, the cell shows the launcher icon.
                Glide.with(getContext()).load(game.getGameImage()).placeholder(R.mipmap.ic_launcher)
                        .centerCrop().into((ImageView) v.findViewById(R.id.grid_image));
                return v;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes straight into CONSTANTS.infos, the same list the adapter
                // draws from.
                model game = CONSTANTS.infos.get(i);
                GetGamesDetails.openGame(getFragmentManager(), game.getGameLink(), game.getGameName());
            }
        });
        return gridView;
    }
}
