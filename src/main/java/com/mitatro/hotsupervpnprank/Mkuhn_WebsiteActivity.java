/*
 * Lists site names using the same adapter as the country list. It marks Mkuhn_Utils.last_activity
 * as "website" so that a row tap opens Mkuhn_CircleAnimationActivity. A separate text link opens
 * the same animation screen. The link and the back button both show the preloaded interstitial
 * when it is ready. Back leads to Mkuhn_CountryActivity.
 */
package com.mitatro.hotsupervpnprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Mkuhn_WebsiteActivity extends Activity {
    ListView listview;
    ArrayList<String> list_site;
    TextView tv_other_site;
    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkuhn_activity_website);

        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        // This overrides the "country" value left by Mkuhn_CountryActivity, so the adapter's row
        // tap now opens the animation instead of the dialog.
        Mkuhn_Utils.last_activity = "website";
        list_site = new ArrayList<String>();
        add_site_list();
        // The adapter gets the application context, which is why it starts activities with
        // FLAG_ACTIVITY_NEW_TASK.
        Mkuhn_CountryAdapter adapter = new Mkuhn_CountryAdapter(getApplicationContext(), list_site);
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);

        tv_other_site = (TextView) findViewById(R.id.tv_other_site);
        tv_other_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Mkuhn_CircleAnimationActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

            }
        });
    }

    /**
     * Fills the site labels.
     */
    public void add_site_list() {
        // Clearing first keeps exactly five entries even if this is called again.
        list_site.clear();
        list_site.add("FaceBook!");
        list_site.add("Yahoo");
        list_site.add("Hot Sites");
        list_site.add("Gmail!");
        list_site.add("Twiter");
    }

    /**
     * Back returns to the country list, whose onCreate sets last_activity back to "country".
     */
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Mkuhn_CountryActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // The same ad gate as the text link: the ad is shown only once loading has finished.
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }

}
