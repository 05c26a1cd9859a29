// Stand-in for com.google.android.gms.ads.AdView: a plain banner showing the word "Ad" once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        // Like a banner with no ad loaded: shows nothing and takes no height until loadAd.
        setMaxHeight(0);
    }

    public void loadAd(AdRequest adRequest) {
        setMaxHeight(Integer.MAX_VALUE);
        setText("Ad");
    }

    /** A plain banner has nothing running to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setText("");
    }
}
