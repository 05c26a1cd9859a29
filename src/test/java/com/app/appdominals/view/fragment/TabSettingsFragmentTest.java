/*
 * Robolectric tests of the settings tab. Each test signs a user in, opens the tabs screen, pages
 * to the settings list and clicks rows by position. It then checks the started intent, the latest
 * dialog, the stored preferences or the sign-in state. openSettings must run first, because it
 * fills the uid, tabs and list fields that click, clickAndNext and preferences read. The click
 * positions follow the asserted title list, so a reordered menu moves what each click hits.
 */
package com.app.appdominals.view.fragment;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import app.reminder.RemindersListActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.view.activity.SplashActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.activity.plans.PlansListActivity;
import com.app.appdominals.view.adapter.HelpAndFeedbackAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabSettingsFragmentTest {

    /**
     * Id returned by signedInUser in openSettings; storedUser reads the user record back with it
     * after a change.
     */
    private String uid;
    /**
     * The activity that hosts the settings page; started intents and the shared preferences are
     * read through it.
     */
    private TabsActivity tabs;
    /**
     * Set only when openSettings finds a TabSettingsFragment after paging; if none is found it
     * stays null and click fails with a NullPointerException.
     */
    private ListView list;

    @Test
    public void listWithSeparatorsAndWhereEachItemLeads() {
        openSettings("F");
        HelpAndFeedbackAdapter adapter = (HelpAndFeedbackAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        List<Integer> separators = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
            // View type 1 marks a separator row, so the positions collected here must be 0, 4 and
            // 10: the Settings, About and first Log out headings.
            if (adapter.getItemViewType(i) == 1) {
                separators.add(i);
            }
        }
        // Twelve rows, with Log out twice: as the separator heading at 10 and as the clickable row
        // at 11.
        assertEquals(Arrays.asList("Settings", "Custom plans", "Change trainer", "Reminders", "About", "Send feedback",
                "Rate the app", "About Appdominals", "Open source licenses", "Terms of service", "Log out", "Log out"), titles);
        assertEquals(Arrays.asList(0, 4, 10), separators);

        // Row 1 (Custom plans) and row 3 (Reminders) start activities by explicit component class.
        assertEquals(PlansListActivity.class.getName(), clickAndNext(1).getComponent().getClassName());
        assertEquals(RemindersListActivity.class.getName(), clickAndNext(3).getComponent().getClassName());

        // Row 5 builds a feedback mail: a SENDTO intent on mailto: whose body carries the SDK
        // level and device model from Build.
        Intent mail = clickAndNext(5);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{tabs.getString(R.string.feedbackEmail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(tabs.getString(R.string.feedbackEmailSubject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("API LEVEL: " + Build.VERSION.SDK + "\nModel: " + Build.MODEL, mail.getStringExtra(Intent.EXTRA_TEXT));

        // Row 6 opens the app's store page, checked only by its ending with this package name;
        // rows 7 and 9 open the site and terms pages.
        Intent rate = clickAndNext(6);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("details?id=" + tabs.getPackageName()));
        assertEquals("http://app-site.example/", clickAndNext(7).getDataString());
        assertEquals("http://app-site.example/terms/", clickAndNext(9).getDataString());

        // Row 8 starts no activity but shows a MaterialDialog, read back through
        // ShadowDialog.getLatestDialog, with title and content from string resources.
        click(8);
        MaterialDialog licences = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(licences.isShowing());
        assertEquals(tabs.getString(R.string.licenses), licences.getTitleView().getText().toString());
        assertEquals(tabs.getString(R.string.openSourceLicensesContent), licences.getContentView().getText().toString());
    }

    @Test
    public void changeTrainerShowsTheCurrentOneAndStoresTheChoice() {
        openSettings("F");
        click(2);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(tabs.getString(R.string.changeTrainer), dialog.getTitleView().getText().toString());
        // Index 0 is preselected for a user signed in with trainer F; picking row 1 and confirming
        // must switch the trainer to M.
        assertEquals(0, dialog.getSelectedIndex());
        ListView trainers = dialog.getListView();
        // The row is clicked with a fresh view from the dialog's adapter, and the choice is
        // confirmed with the positive button before settle().
        trainers.performItemClick(trainers.getAdapter().getView(1, null, trainers), 1, 1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // The new trainer must reach both the stored user record and the trainerGender preference.
        assertEquals("M", storedUser(uid).getTrainerGender());
        assertEquals("M", preferences().getString("trainerGender", null));
    }

    @Test
    public void logOutForgetsTheUserAndTheSplashShowsTheIntroAgain() {
        openSettings("M");
        // The name key is present before the log out, so its absence afterwards shows that the log
        // out cleared it.
        assertEquals("Ana Test", preferences().getString("name", null));
        // Row 11 is the clickable Log out row, not the heading at 10.
        click(11);
        SharedPreferences preferences = preferences();
        for (String key : new String[]{"name", "trainerGender", "trainingPackage", "doneTrainingDay", "totalWorkouts", "totalWorkoutTime"}) {
            assertFalse(key, preferences.contains(key));
        }
        // APP_OPENING survives the log out while the user keys go, and Firebase auth becomes null.
        assertTrue(preferences.contains("APP_OPENING"));
        assertNull(firebase().getAuth());
        // The splash reached from the tabs must start no further activity and must show the intro
        // pager with its first title.
        SplashActivity splash = follow(tabs, SplashActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(texts(splash.findViewById(R.id.introViewPager)).contains(splash.getString(R.string.firstIntroTitle)));
    }

    @Test
    public void clicksFollowTheTitleSoOnlyTheLogOutSeparatorActs() {
        openSettings("F");
        // Latest dialog before the heading clicks; if a heading opened a dialog, getLatestDialog
        // would no longer return this one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Rows 0 and 4 are the Settings and About headings; clicking them must start nothing, show
        // no dialog and leave the user signed in.
        click(0);
        click(4);
        assertNull(shadowOf(tabs).getNextStartedActivity());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNotNull(firebase().getAuth());

        // Row 10 is also a heading, but its title is Log out, so, as the test name says, the click
        // goes by title and logs the user out.
        click(10);
        assertNull(firebase().getAuth());
        assertEquals(SplashActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts the app once, signs in a SILVER user with the given trainer gender on day 5, starts
     * again and takes the tabs activity, then pages to the settings tab.
     */
    private void openSettings(String trainer) {
        start();
        uid = signedInUser("SILVER", trainer, 5);
        tabs = follow(start(), TabsActivity.class);
        // Drains the intents already started, so that later getNextStartedActivity calls in the
        // tests see only what the clicks start.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // the first start's splash opened the tabs too when the user signed in
        }
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(5);
        // Tab index 5 is where TabSettingsFragment is expected; after settle the attached
        // fragments are searched for it.
        settle();
        // If several settings fragments are attached, the list of the last one found is kept.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabSettingsFragment) {
                list = (ListView) fragment.getView().findViewById(R.id.listView);
            }
        }
    }

    /**
     * Clicks a row by position, passing the position as the id too and a fresh view from the
     * adapter instead of the row on screen.
     */
    private void click(int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /**
     * Returns the intent the click started, taken off the shadow's record, or null if the click
     * started nothing.
     */
    private Intent clickAndNext(int position) {
        click(position);
        return shadowOf(tabs).getNextStartedActivity();
    }

    /**
     * The same preferences file the app uses, named by a string resource and opened in private
     * mode.
     */
    private SharedPreferences preferences() {
        return tabs.getSharedPreferences(tabs.getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE);
    }
}
