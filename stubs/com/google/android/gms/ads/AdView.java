// Stand-in for the Google Mobile Ads SDK, which can't be had here: the banner fetches nothing and
// shows a plain placeholder once it is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The SDK's AdView is a ViewGroup; this stub is a TextView.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad banner");
    }
}
