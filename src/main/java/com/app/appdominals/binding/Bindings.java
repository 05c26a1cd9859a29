/*
 * Static adapters that layout attributes such as bind:visible or bind:url route to. They map bound
 * values onto views: visibility, Glide image loads that show a one-tenth-size thumbnail first, a
 * colour for the label of a locked package, and arc progress as a percentage.
 */
package com.app.appdominals.binding;

import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.appdominals.R;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.ArcProgress;

public class Bindings {
    @BindingAdapter("bind:visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("bind:url")
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .thumbnail(0.1f)
                .into(imageView);
    }

    @BindingAdapter("bind:resource")
    public static void loadResource(ImageView imageView, String resource) {
        // Resolves a full resource name of the form package:type/name to an id. Because type and
        // package are passed as null, the string must carry both, and an unknown name yields 0.
        int resourceId = imageView.getContext().getResources().getIdentifier(resource,
                null, null);
        Glide.with(imageView.getContext())
                .load(resourceId)
                .thumbnail(0.1f)
                .into(imageView);
    }

    @BindingAdapter({"bind:itemPackage", "bind:isItemLocked"})
    public static void packageIndicatorColor(TextView textView, String itemPackage, boolean isItemLocked) {
        Resources resources = textView.getContext().getResources();

        // Visible and grey is the default, so an unlocked item is hidden below, and a locked item
        // whose package matches neither case keeps this look.
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(resources.getColor(R.color.colorGrey));

        if (isItemLocked) {
                switch (itemPackage) {
                    case "SILVER":
                        textView.setVisibility(View.VISIBLE);
                        textView.setTextColor(resources.getColor(R.color.colorGrey));
                        break;
                    case "GOLD":
                        textView.setVisibility(View.VISIBLE);
                        textView.setTextColor(resources.getColor(R.color.colorGold));
                        break;
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter({"bind:achievement_completed", "bind:achievement_target"})
    public static void achievementProgress(ArcProgress arcProgressBar, int achievementCompleted, int achievementTarget) {
        arcProgressBar.setMax(100);
        // Integer math on a fixed 0–100 scale: 3 completed of 4 gives 300 / 4 = 75. The multiply
        // comes first, so 1 of 3 gives 33 rather than 0.
        arcProgressBar.setProgress(achievementCompleted * 100 / achievementTarget);
    }
}
