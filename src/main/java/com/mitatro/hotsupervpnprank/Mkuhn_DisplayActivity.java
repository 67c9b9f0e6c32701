/*
 * Shows a banner ad and preloads an interstitial ad; pressing back opens Mkuhn_WebsiteActivity and
 * shows the interstitial if it has finished loading.
 */
package com.mitatro.hotsupervpnprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Mkuhn_DisplayActivity extends Activity {
	
	InterstitialAd entryInterstitialAd ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mkuhn_activity_display);
		
		// Loading starts at creation so the ad may be ready by the time back is pressed.
		entryInterstitialAd =  new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		AdView bannerAdView = (AdView) findViewById(R.id.adView);
		AdRequest bannerAdRequest = new AdRequest.Builder().build();
		bannerAdView.loadAd(bannerAdRequest);
	}

	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), Mkuhn_WebsiteActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		// isLoaded stays false while the request is pending or has failed, and then back only
		// navigates.
		if (entryInterstitialAd.isLoaded()) {
    		entryInterstitialAd.show();
    	}
	} 

}
