/*
 * Backs one achievement item for data binding, holding its title, target and progress together
 * with the current user. When the device is online, clicking the item opens a dialog with an arc
 * showing the percent complete and two share buttons. One button sends a plain-text message
 * through the system chooser; the other opens a Facebook link share dialog. When offline, a toast
 * is shown instead. Only the five-argument constructor initializes the Facebook SDK that the share
 * path uses.
 */
package com.app.appdominals.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.core.UserViewModel;
import app.utils.NetworkUtils;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.lzyzsd.circleprogress.ArcProgress;

import timber.log.Timber;

public class AchievementViewModel extends BaseObservable {

    private Context context;
    private UserViewModel userViewModel;
    private String title;
    private int target;
    private int completion;

    /**
     * Created per instance and used only for the online check before the dialog is built.
     */
    private NetworkUtils networkUtils = new NetworkUtils();

    /**
     * Sets only the context and user; title, target and completion keep their defaults of null, 0
     * and 0, and the Facebook SDK is not initialized here.
     */
    public AchievementViewModel(Context context, UserViewModel userViewModel) {
        this.context = context;
        this.userViewModel = userViewModel;
    }

    public AchievementViewModel(Context context, String title, int target, int completion,
                                UserViewModel userViewModel) {
        this.context = context;
        this.title = title;
        this.target = target;
        this.completion = completion;
        this.userViewModel = userViewModel;
        // Initializes the Facebook SDK with this context so a share dialog can later be shown from
        // the click handler.
        FacebookSdk.sdkInitialize(context);
    }

    public String getTitle() {
        return title;
    }

    public int getTarget() {
        return target;
    }

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    /**
     * Integer arithmetic truncates: 7 of 9 gives 700 / 9 = 77. A target of 0 throws
     * ArithmeticException.
     */
    public int getCompletionInPercent() {
        return getCompletion() * 100 / getTarget();
    }

    public UserViewModel getUser() {
        return userViewModel;
    }

    public void onClickAchievement(View view) {
        if (networkUtils.isOnline(context)) {
            final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                    .title("")
                    .customView(R.layout.dialog_achievement_view, false)
                    .positiveText(R.string.okInput)
                    .show();

            // The views are looked up in the dialog's custom layout after show(), so the ids must
            // exist in dialog_achievement_view.
            ArcProgress arcProgressBar = ButterKnife.findById(materialDialog.getView(), R.id.recordArcProgress);
            TextView achievementTitleTextView = ButterKnife.findById(materialDialog.getView(), R.id.achievementTitleTextView);
            Button shareButton = ButterKnife.findById(materialDialog.getView(), R.id.shareButton);
            Button shareFacebookButton = ButterKnife.findById(materialDialog.getView(), R.id.shareFacebookButton);

            achievementTitleTextView.setText(getTitle());
            // Uses a max of 100 with the same formula as getCompletionInPercent, e.g. 7 of 9 fills
            // 77 of 100.
            arcProgressBar.setMax(100);
            arcProgressBar.setProgress(getCompletion() * 100 / getTarget());

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The percent is computed when the button is clicked, so a setCompletion call
                    // made after the dialog opened is reflected in the shared text.
                    String shareBody = "Just completed " + getCompletionInPercent() + "% of " +
                            getTitle() + " achievement in Appdominals. Get the app at www.fitnessapp.example/download";

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Appdominals");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                    // Wrapped in a chooser titled with the shareInput string so the user picks the
                    // receiving app.
                    context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.shareInput)));
                }
            });

            shareFacebookButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Timber.d("Can show");
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle("Just completed " + getCompletionInPercent() + "% of " + getTitle() + " achievement in Appdominals")
                            .setContentDescription("Download Appdominals and join me!")
                            .setImageUrl(Uri.parse("http://i.imgur.com/xwxVV9h.jpg"))
                            .setContentUrl(Uri.parse("http://fitnessapp.example/download"))
                            .build();

                    // The cast requires this view model's context to be a TabsActivity, which
                    // hosts the share dialog.
                    ShareDialog.show((TabsActivity) context, linkContent);

                }

            });
        }else{
            // When offline, no dialog is built and only this message is shown.
            Toast.makeText(context, context.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
        }
    }

}
