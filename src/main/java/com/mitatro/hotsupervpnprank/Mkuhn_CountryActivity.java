/*
 * Lists countries in a ListView under a banner ad and runs a timed progress dialog when a row is
 * tapped. Mkuhn_CountryAdapter handles the tap and calls the static display_dialog. That method
 * counts from 0 to 100 on a worker thread and then opens Mkuhn_WebsiteActivity. onCreate stores
 * this instance in the static act field and sets Mkuhn_Utils.last_activity to "country".
 * display_dialog relies on both, so it works only after onCreate has run. The worker thread and
 * the dialog share the static isCanceled and progressStatus fields.
 */
package com.mitatro.hotsupervpnprank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Mkuhn_CountryActivity extends Activity {
    ImageView iv_back;
    ListView listview;
    ArrayList<String> list_country;
    /**
     * Most recently created instance; display_dialog uses it as the dialog's context and to start
     * the next activity.
     */
    static Mkuhn_CountryActivity act;
    /**
     * Set by the dialog's Cancel button and read by the worker loop so that it stops early; reset
     * to false at the start of each display_dialog call.
     */
    static boolean isCanceled;
    /**
     * Number of steps taken, from 0 up to the dialog's max of 100; only the worker thread
     * increments it.
     */
    static int progressStatus = 0;
    /**
     * Binds to the looper of the thread that first loads this class, so posted Runnables run on
     * that thread.
     */
    static Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkuhn_activity_country);

        AdView bannerAdView = (AdView) findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(bannerAdRequest);

        act = this;
        // Tells the shared adapter that a row tap here should run display_dialog rather than open
        // the animation screen.
        Mkuhn_Utils.last_activity = "country";
        list_country = new ArrayList<String>();
        add_country_list();
        // The adapter holds this same list object and reads it on every getCount and getView call.
        Mkuhn_CountryAdapter adapter = new Mkuhn_CountryAdapter(getApplicationContext(), list_country);
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Clearing first means repeated calls leave exactly these 19 entries instead of appending
     * duplicates.
     */
    public void add_country_list() {
        list_country.clear();
        list_country.add("USA!");
        list_country.add("BRAZIL");
        list_country.add("Sapin");
        list_country.add("UNITED KINGDOM!");
        list_country.add("RUSSIA");
        list_country.add("INDIA!");
        list_country.add("South Coria");
        list_country.add("Purtagal");
        list_country.add("Indonashia");
        list_country.add("Ejept");
        list_country.add("IRAN");
        list_country.add("Switzerland");
        list_country.add("North Coria");
        list_country.add("Saudi Arabia!");
        list_country.add("Thailand");
        list_country.add("Pakistan");
        list_country.add("Bangladesh");
        list_country.add("Sri Lanka");
        list_country.add("Myanmar");
    }

    /**
     * The dialog is determinate and not cancelable by back or by touching outside it, so only its
     * Cancel button or reaching 100 closes it.
     */
    public static void display_dialog() {
        isCanceled = false;
        final ProgressDialog pd = new ProgressDialog(act, R.style.AppCompatAlertDialogStyle);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("Conneting to the selecting country");
        pd.setMessage("Loading.........");
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setMax(100);
        // Cancel closes the dialog and sets isCanceled, so the worker loop exits at its next
        // check.
        pd.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pd.dismiss();
                isCanceled = true;

            }
        });
        pd.show();
        // Reset so that each dialog counts up from zero again.
        progressStatus = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass increments, sleeps 50 ms and posts the step, so a full run of 100
                // steps takes about 5 seconds.
                while (progressStatus < pd.getMax() && !isCanceled) {
                    // step holds this pass's value, because the posted Runnable runs later, when
                    // progressStatus may already be higher.
                    final int step = ++progressStatus;
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Dialog updates have to happen on the UI thread, so the worker posts each
                    // step through the handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pd.setProgress(step);

                            // Only the step that reaches exactly the maximum, while the dialog
                            // is still showing (not cancelled), closes it and moves on.
                            if (step == pd.getMax() && pd.isShowing()) {
                                pd.dismiss();
                                Intent i = new Intent(act, Mkuhn_WebsiteActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                act.startActivity(i);

                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Back opens Mkuhn_MainActivity instead of finishing this screen.
     */
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Mkuhn_MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
