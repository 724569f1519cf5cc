/*
 * Shows a full-screen ad on the context of MainActivity's empty view, so MainActivity must already
 * have been created. ADSHOW turns true before the ad shows and false again when it is dismissed,
 * so readers can tell whether an ad is up.
 */
package com.zalvezo.piano.utils.gdpr;

import android.content.DialogInterface;

import com.zalvezo.piano.MainActivity;
import com.zalvezo.piano.utils.CONSTANTS;

import ads.Interstitial;

/** Shows the in-game ads. CONSTANTS.ADSHOW is true while one shows. */
public class Utils {

    public static void showAds() {
        Interstitial ad = new Interstitial(MainActivity.emptyView.getContext());
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                CONSTANTS.ADSHOW = false;
            }
        });
        CONSTANTS.ADSHOW = true;
        ad.show();
    }
}
