/*
 * Invite tab: shows a background image and offers two ways to recommend the app, a Facebook app
 * invite and a plain-text share through the system chooser. Each path records the invite through
 * AnswersHelper. A share that returns RESULT_OK is recorded again in onActivityResult.
 */
package com.app.appdominals.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.helper.AnswersHelper;
import com.bumptech.glide.Glide;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

public class TabCallActionFragment extends Fragment {

    /**
     * Request code that lets onActivityResult tell the chooser's result apart from other requests.
     */
    final int SHARE_REQUEST =0;

    @Bind(R.id.intive_friends_background)
    ImageView inviteFriendsBackground;

    AnswersHelper answersHelper = new AnswersHelper();

    public TabCallActionFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_tab_call_action, container, false);
        ButterKnife.bind(this,root);

        setupViews();

        return root;
    }

    private void setupViews() {

        // Glide.with needs the activity, so the image is loaded only while the fragment is
        // attached.
        if(getActivity()!=null) {
            Glide.with(getActivity())
                    .load(R.drawable.invite_friends_background)
                    .into(inviteFriendsBackground);
        }

    }

    @OnClick(R.id.facebook_button)
    public void onFacebookShare() {

        String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
        String previewImageUrl = "http://fitness-app.example/images/single-iphone.png";

        // The dialog opens only when the Facebook SDK reports it can be shown; otherwise nothing
        // appears, yet the invite is still logged below.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show(this, content);
        }

        answersHelper.logAppInvite("Facebook");

    }

    @OnClick(R.id.share_button)
    public void onShare(){

        String shareBody = "I'm training my Abs with this app. Join me!!! "+ "- http://www.fitness-app.example/download";

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Appdominals");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // Started for a result so that onActivityResult can log a completed share.
        startActivityForResult(Intent.createChooser(sharingIntent, getString(R.string.shareInput)),SHARE_REQUEST);

        answersHelper.logAppInvite("Share");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for this request code counts, and this entry is logged in addition to
        // the one written when the chooser opened.
        if(requestCode==SHARE_REQUEST && resultCode==Activity.RESULT_OK){

            answersHelper.logAppInvite("Share");
        }
    }
}
