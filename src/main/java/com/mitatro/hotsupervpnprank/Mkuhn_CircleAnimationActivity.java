/*
 * Shows a looping two-frame circle animation and, 4.5 seconds after creation, opens
 * Mkuhn_DisplayActivity; pressing back before then opens Mkuhn_WebsiteActivity instead.
 */
package com.mitatro.hotsupervpnprank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class Mkuhn_CircleAnimationActivity extends Activity {

    ImageView iv_circle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkuhn_activity_circle_animation);

        iv_circle = (ImageView) findViewById(R.id.iv_circle);


        // Each frame lasts 100 ms, and setOneShot(false) makes the animation loop, so the two
        // circle images swap every 100 ms for as long as the view is shown.
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.drawable.circle1), 100);
        animation.addFrame(getResources().getDrawable(R.drawable.circle2), 100);
        animation.setOneShot(false);
        iv_circle.setBackgroundDrawable(animation);
        animation.start();


        // The Handler binds to the main thread's looper, so the Runnable runs on the UI thread
        // about 4500 ms after onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //start your activity here
                Intent i = new Intent(getApplicationContext(), Mkuhn_DisplayActivity.class);
                // CLEAR_TOP removes any activities stacked above an existing instance of the
                // target in its task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }, 4500);

    }

    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Mkuhn_WebsiteActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
