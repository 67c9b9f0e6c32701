/*
 * Entry screen with two image buttons. The start button opens Mkuhn_CountryActivity and then shows
 * the preloaded interstitial if it is ready. The other button opens a store page in whatever app
 * handles the link. Back finishes this activity.
 */
package com.mitatro.hotsupervpnprank;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Mkuhn_MainActivity extends Activity {
    ImageView btn_start, btn_more_app;
    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkuhn_activity_main);

        // The request is made on creation so the ad has time to load before the start button is
        // tapped.
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        btn_start = (ImageView) findViewById(R.id.btn_start);
        btn_more_app = (ImageView) findViewById(R.id.btn_more_app);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Mkuhn_CountryActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                // If the ad has not loaded or the request failed, nothing is shown and no new
                // request is made.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        btn_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio");
                // ACTION_VIEW with an https URI lets the system pick an app to open the page.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes this screen; the country screen's back button leads here with CLEAR_TOP,
        // which makes this the way out.
        finish();
    }


}
