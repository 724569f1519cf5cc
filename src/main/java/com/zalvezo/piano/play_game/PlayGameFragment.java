/*
 * Plays one web game in a WebView. webviewOpt packs device, user and game identifiers into JSON,
 * sends it encrypted as an "info" header with the load of CONSTANTS.ARDL, and installs clients
 * that log console output, may show an ad and reload each newly finished page once. The tempLink,
 * sayac and start fields carry state between those callbacks and the lifecycle: onPause blanks the
 * page unless an ad is showing, and onResume rebuilds it on every resume after the first.
 */
package com.zalvezo.piano.play_game;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zalvezo.piano.MainActivity;
import com.zalvezo.piano.utils.CONSTANTS;
import com.zalvezo.piano.utils.CryptoHandler;
import com.zalvezo.piano.utils.gdpr.Utils;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayGameFragment extends Fragment {

    private WebView myWebView;
    private JSONObject info = new JSONObject();
    private String title = "";
    private String link = "";
    /**
     * Last URL reloaded or retried in onPageFinished; comparing against it keeps the same URL from
     * loading in a loop.
     */
    private String tempLink = "";
    private View rootView;
    private ImageButton fullScreen;
    private RelativeLayout topBar;
    private int currentVolume = 0;
    /**
     * Counts qualifying messages since the last ad; starting at 3 means the second one can already
     * show an ad.
     */
    private int sayac = 3;
    /**
     * False until the first onResume, which follows onCreateView's own load and so must not load
     * again.
     */
    private boolean start = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.zalvezo.piano.R.layout.game_play, container, false);
        myWebView = rootView.findViewById(com.zalvezo.piano.R.id.gameWebView);

        Bundle bundle = getArguments();
        // getArguments must not be null; missing keys fall back to the placeholder strings.
        link = bundle.getString("game_link", "local error page yap onu acsin");
        title = bundle.getString("game_title", "local error page yap onu acsin");
        webviewOpt();
        init();

        return rootView;
    }

    private void webviewOpt() {
        // Can run again from onResume or the 404 retry; each run shows the overlay, overwrites the
        // same JSON keys and installs new clients.
        MainActivity.emptyView.loading().setLoadingTitle(getString(com.zalvezo.piano.R.string.loading) + " "+title).show();
        try {
            info.put(CONSTANTS.SKGR, "2");
            info.put(CONSTANTS.SKGAID, CONSTANTS.pref.getGAID());
            info.put(CONSTANTS.SK1, CONSTANTS.AKK);
            info.put(CONSTANTS.SK2, CONSTANTS.pref.getUserID());
            info.put(CONSTANTS.JGID, link);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setAppCacheEnabled(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                CONSTANTS.logCat("playgame cm = " + cm.message() + " at " + cm.sourceId() + ":" + cm.lineNumber());
                // An ad needs both random draws to match and at least four messages since the last
                // ad; with both limits 3, an eligible message has a one in three chance. Both
                // limits must be positive or nextInt throws.
                if (cm.message().contains("reklam_goster")) {
                    Random r = new Random();
                    int v1 = r.nextInt(CONSTANTS.LIMIT1);
                    int v2 = r.nextInt(CONSTANTS.LIMIT2);
                    CONSTANTS.logCat("reklam gostericek mi v1 = " + v1 + "     v2 = " + v2);
                    if (v1 == v2 && sayac >= 4) {
                        sayac = 0;
                        Utils.showAds();
                    } else
                        sayac++;

                }
                return true;
            }
        });

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On the 404 page, the whole initial request is sent again, once.
                if(url.contains("404/dist/index.html") && !tempLink.equals(url)) {
                    // Recorded first, so the retry's own finish on the same 404 page reaches the
                    // else branch, where the equal tempLink skips any reload.
                    tempLink = url;
                    webviewOpt();
                }
                else {
                    // Any other new URL loads once more and is recorded, so its second finish does
                    // nothing; about:blank is skipped so onPause's blanking triggers no load.
                    if (!tempLink.equals(url) && !url.contains("about:blank")) {
                        CONSTANTS.logCat("playgame = finishe geldi " + url);
                        myWebView.loadUrl(url);
                        tempLink = url;
                    }
                }
                MainActivity.emptyView.showContent();
            }
        });

        HashMap<String, String> headers = new HashMap<>();
        // Headers passed to loadUrl go only with this request.
        headers.put("info", new CryptoHandler().getEncrypted(info.toString()));
        myWebView.loadUrl(CONSTANTS.ARDL, headers);

    }

    private void init() {
        fullScreen = getActivity().findViewById(com.zalvezo.piano.R.id.game_play_full_screen_button);
        fullScreen.setVisibility(View.VISIBLE);
        topBar = getActivity().findViewById(com.zalvezo.piano.R.id.topBar);
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        CONSTANTS.logCat("playgame = onDestroy geldi ");
        // Paused before destroy, then dropped; no later code here may use the field.
        myWebView.onPause();
        myWebView.destroy();
        myWebView = null;
        super.onDestroy();
        fullScreen.setVisibility(View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Without an ad the page is blanked to stop the game; during an ad it is kept and start is
        // cleared, so the next onResume does not reload it.
        if(!CONSTANTS.ADSHOW){
            CONSTANTS.logCat("playgame = onPause geldi ");
            myWebView.loadUrl("about:blank");
        }
        else
            start =false;

    }

    @Override
    public void onResume() {
        super.onResume();
        CONSTANTS.logCat("playgame = onResume geldi ");
        // Every later resume rebuilds the page through webviewOpt, replacing the blank that
        // onPause loaded.
        if(start)
            webviewOpt();
        else
            start=true;
    }

    private void mute(){
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }
    private void unmute(){

        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (currentVolume == 0) {
            currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
    }

}
