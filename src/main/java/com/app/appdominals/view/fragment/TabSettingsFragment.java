/*
 * Builds the settings screen as a list of section separators and tappable cards, then responds to
 * a tap by comparing the tapped item's title with the bound label strings. Depending on the match,
 * it opens the plans or reminders screens, a trainer-choice dialog, a feedback email, the store
 * rating page, web pages or a licenses dialog, or it logs the user out. Views and strings are
 * bound in onCreateView and the view is unbound in onDestroyView. A Realm instance is opened and
 * closed along the same view lifecycle.
 */
package com.app.appdominals.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.core.model.Help;
import app.reminder.RemindersListActivity;
import app.utils.SocialUtils;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.view.activity.SplashActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.activity.plans.PlansListActivity;
import com.app.appdominals.view.adapter.HelpAndFeedbackAdapter;

import io.realm.Realm;

public class TabSettingsFragment extends Fragment {
    /**
     * Click handling for this list is attached by the binder, which passes the row position to
     * settingsListView.
     */
    @Bind(R.id.listView)
    ListView listView;

    /**
     * These labels serve two purposes: they are the card titles, and they are the keys
     * settingsListView matches on. Two cards with the same text would therefore trigger the same
     * action.
     */
    @BindString(R.string.settings)
    String settingsTitle;
    @BindString(R.string.custom_plans)
    String customPlans;
    @BindString(R.string.changeTrainer)
    String changeTrainer;
    @BindString(R.string.reminder)
    String reminder;

    @BindString(R.string.about)
    String about;
    @BindString(R.string.feedback)
    String feedback;
    @BindString(R.string.rate)
    String rate;
    @BindString(R.string.about_appdominals)
    String aboutAppdominals;
    @BindString(R.string.licenses)
    String licenses;
    @BindString(R.string.tosTitle)
    String tosTitle;
    @BindString(R.string.logOut)
    String logOut;

    @BindString(R.string.feedbackEmail)
    String destinationEmail;
    @BindString(R.string.feedbackEmailSubject)
    String subject;
    @BindString(R.string.tosLicense)
    String tosLicense;
    @BindString(R.string.openSourceLicensesContent)
    String openSourceLicensesContent;

    /**
     * Icon strings are paired with labels to build the cards; separators are given an empty icon
     * string instead.
     */
    @BindString(R.string.zmdiCalendarAlt)
    String customPlansIcon;
    @BindString(R.string.zmdiMale)
    String changeTrainerIcon;
    @BindString(R.string.zmdiNotifications)
    String reminderIcon;
    @BindString(R.string.feedbackIcon)
    String feedbackIcon;
    @BindString(R.string.zmdiStar)
    String rateIcon;
    @BindString(R.string.zmdiInfo)
    String aboutIcon;
    @BindString(R.string.zmdiFlag)
    String licensesIcon;
    @BindString(R.string.zmdiShieldSecurity)
    String tosIcon;
    @BindString(R.string.zmdiSignIn)
    String logOutIcon;


    /**
     * Assigned in setListView and read by settingsListView, so a tap is resolved against the items
     * added there.
     */
    HelpAndFeedbackAdapter adapter;
    Realm realm;
    /**
     * Builds the email and store-rating intents used by feedbackIntent and rateIntent.
     */
    SocialUtils socialUtils = new SocialUtils();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_settings, container, false);
        ButterKnife.bind(this, rootView);

        if (getActivity() != null){
            // Opened only when the fragment is attached to an activity. It is closed in
            // onDestroyView, which checks for null to cover the case where it was never opened.
            realm = Realm.getDefaultInstance();
            setListView();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (realm != null){
            realm.close();
        }
    }

    private void setListView(){
        if (getActivity() != null){
            // A new adapter is created each time the view is built, so recreating the view does
            // not duplicate items.
            adapter = new HelpAndFeedbackAdapter(getActivity());

            Help settingsTitleSeparator = new Help("", settingsTitle);
            Help customPlansCard = new Help(customPlansIcon, customPlans);
            Help changeTrainerCard = new Help(changeTrainerIcon, changeTrainer);
            Help reminderCard = new Help(reminderIcon, reminder);

            Help aboutTitleSeparator = new Help("", about);
            Help feedbackCard = new Help(feedbackIcon, feedback);
            Help rateCard = new Help(rateIcon, rate);
            Help aboutAppdominalsCard = new Help(aboutIcon, aboutAppdominals);
            Help licensesCard = new Help(licensesIcon, licenses);
            Help tosCard = new Help(tosIcon, tosTitle);
            // This separator has the same title as the log-out card, so a click that reaches its
            // row also matches logOut in settingsListView.
            Help logOutSeparator = new Help("", logOut);
            Help logOutCard = new Help(logOutIcon, logOut);

            // Add order sets row positions: a Settings section with three cards, an About section
            // with five cards, then a log-out separator and its card.
            adapter.addSeparatorItem(settingsTitleSeparator);
            adapter.addItem(customPlansCard);
            adapter.addItem(changeTrainerCard);
            adapter.addItem(reminderCard);

            adapter.addSeparatorItem(aboutTitleSeparator);
            adapter.addItem(feedbackCard);
            adapter.addItem(rateCard);
            adapter.addItem(aboutAppdominalsCard);
            adapter.addItem(licensesCard);
            adapter.addItem(tosCard);

            adapter.addSeparatorItem(logOutSeparator);
            adapter.addItem(logOutCard);

            listView.setAdapter(adapter);
        }
    }

    @OnItemClick(R.id.listView)
    void settingsListView(int position) {
        // The branches are checked in order and the first match wins. Titles that match nothing,
        // such as the Settings and About separators, do nothing when tapped.
        if (adapter.getItem(position).getTitle().equals(customPlans)){
            customPlansIntent();
        } else if (adapter.getItem(position).getTitle().equals(changeTrainer)){
            changeTrainerDialog();
        } else if (adapter.getItem(position).getTitle().equals(reminder)){
            reminderIntent();
        } else if (adapter.getItem(position).getTitle().equals(feedback)){
            feedbackIntent();
        } else if (adapter.getItem(position).getTitle().equals(rate)){
            rateIntent();
        } else if (adapter.getItem(position).getTitle().equals(aboutAppdominals)){
            aboutIntent();
        }   else if (adapter.getItem(position).getTitle().equals(licenses)){
            scrollableDialog(licenses, openSourceLicensesContent);
        } else if (adapter.getItem(position).getTitle().equals(tosTitle)){
            termsOfServiceIntent();
        } else if (adapter.getItem(position).getTitle().equals(logOut)){
            logOutDialog();
        }
    }

    private void customPlansIntent(){
        if (getActivity() != null){
            Intent customPlans = new Intent(getActivity(), PlansListActivity.class);
            startActivity(customPlans);
        }
    }

    private void changeTrainerDialog(){
        if (getActivity() != null){
            // Preselects item 0 when the trainer is "F" and item 1 otherwise. This assumes the
            // first entry of trainersNamesArray is the female trainer.
            int checkedIndex = ((TabsActivity) getActivity()).userViewModel.getTrainerGender().equals("F") ? 0 : 1;
            new MaterialDialog.Builder(getActivity())
                    .title(changeTrainer)
                    .items(R.array.trainersNamesArray)
                    .itemsCallbackSingleChoice(checkedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // The choice is stored on the user view model as soon as an item is
                            // picked, before the OK button is pressed. Index 0 maps to "F" and any
                            // other index to "M". Returning true accepts the selection.
                            if (which == 0)
                                {
                                    ((TabsActivity) getActivity()).userViewModel.setTrainerGender("F");
                                } else {
                                    ((TabsActivity) getActivity()).userViewModel.setTrainerGender("M");
                                }
                            return true;
                        }
                    }).positiveText(R.string.okInput).show();
        }
    }

    private void reminderIntent(){
        if (getActivity() != null){
            Intent reminder = new Intent(getActivity(), RemindersListActivity.class);
            startActivity(reminder);
        }
    }

    private void feedbackIntent(){
        if (getActivity() != null){
            // The email body carries the device's API level and model, so feedback arrives with
            // that context already filled in.
            String message = "API LEVEL: " + Build.VERSION.SDK + "\n" + "Model: " + Build.MODEL;
            socialUtils.sendEmailIntent(getActivity(), destinationEmail, "", "", subject, message);
        }
    }

    private void rateIntent(){
        if (getActivity() != null){
            startActivity(socialUtils.rateAppIntent(getActivity()));
        }
    }

    private void aboutIntent(){
        // Opens the site in whatever app handles ACTION_VIEW for a web address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/")));
    }

    private void termsOfServiceIntent(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/terms/")));
    }

    private void scrollableDialog(String title, String content){
        if (getActivity() != null){
            new MaterialDialog.Builder(getActivity())
                    .title(title)
                    .content(content)
                    .positiveText(R.string.okInput)
                    .show();
        }
    }

    private void logOutDialog(){
        if (getActivity() != null){
            // Clears the user's stored profile and progress keys from the app's private
            // preferences file. Other keys in that file are left untouched.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("name");
            editor.remove("trainerGender");
            editor.remove("trainingPackage");
            editor.remove("doneTrainingDay");
            editor.remove("totalWorkouts");
            editor.remove("totalWorkoutTime");
            // apply writes to disk asynchronously, so the in-memory preferences are updated before
            // the splash screen reads them.
            editor.apply();
            ((TabsActivity) getActivity()).userViewModel.logUserOut();
            // The splash screen is started on top of the current task. This activity is not
            // finished here, so it stays in the back stack.
            startActivity(new Intent(getActivity(), SplashActivity.class));
        }
    }
}
