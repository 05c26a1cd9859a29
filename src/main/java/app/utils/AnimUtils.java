package app.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimUtils {

    public void fadeIn(Context context, View view) {
        Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeIn);
    }

    public void fadeOut(Context context, View view) {
        Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        view.startAnimation(fadeOut);
        // GONE right away: the running animation still draws the fade, and the hidden view no
        // longer takes touches.
        view.setVisibility(View.GONE);
    }
}
