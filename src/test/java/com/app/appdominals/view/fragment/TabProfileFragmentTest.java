/*
 * Checks the profile tab: its header, the achievement cards and their progress, the achievement
 * dialog with its two share paths, the offline behaviour and how completions are capped. tabsOf
 * signs a user in with a given package, writes totalWorkouts and totalWorkoutTime to that user's
 * Firebase record, and opens the tabs. profile switches the pager to page 4 and returns the
 * profile fragment. The uid field is set by tabsOf, so later writes in the same test target that
 * user.
 */
package com.app.appdominals.view.fragment;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.viewModel.AchievementViewModel;
import com.facebook.share.widget.ShareDialog;
import com.github.lzyzsd.circleprogress.ArcProgress;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabProfileFragmentTest {

    private String uid;

    @Before
    public void clearRecords() {
        // ShareDialog.SHARED is a static record, emptied so that the single share counted below
        // belongs to this test.
        ShareDialog.SHARED.clear();
    }

    @Test
    public void headerAchievementsAndTheirDialogWithSharing() {
        TabsActivity tabs = tabsOf("SILVER", 10, 3725000);
        RecyclerView list = profile(tabs).binding.recyclerView;
        // Laid out before any holders are read, since findViewHolderForAdapterPosition returns
        // only laid-out positions.
        layout(list, 4000);

        List<String> header = texts(list.findViewHolderForAdapterPosition(0).itemView);
        // 3725000 ms is 3725 s, which the header shows as 01:02:05; 10 is the workout total
        // written by tabsOf.
        assertTrue(header.containsAll(Arrays.asList("A", "Ana Test", "SILVER", "4/180", "10", "01:02:05")));
        String[] titles = tabs.getResources().getStringArray(R.array.achievementsTitle);
        // Percentages for 10 workouts against the targets 1, 7, 30, 60, 90 and 180 seen in the
        // capping test: the first two are capped at 100, then 10/30 gives 33, 10/60 gives 16,
        // 10/90 gives 11 and 10/180 gives 5, all truncated. A SILVER user has the SILVER card at
        // 100 and the GOLD card at 0.
        int[] shownProgress = {100, 100, 33, 16, 11, 5, 100, 0};
        for (int i = 0; i < 8; i++) {
            // Position 0 is the header, so achievement i sits at adapter position i + 1.
            View card = list.findViewHolderForAdapterPosition(i + 1).itemView;
            String title = i < 6 ? titles[i] : i == 6 ? "Unlock SILVER Package" : "Unlock GOLD Package";
            assertTrue(texts(card).contains(title));
            assertEquals(title, shownProgress[i], firstView(card, ArcProgress.class).getProgress());
        }

        // Position 3 is the third achievement, 30 Workouts, at 33%.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("30 Workouts", ((TextView) dialog.getView().findViewById(R.id.achievementTitleTextView)).getText().toString());
        assertEquals(33, ((ArcProgress) dialog.getView().findViewById(R.id.recordArcProgress)).getProgress());

        dialog.getView().findViewById(R.id.shareButton).performClick();
        // The share button starts a chooser wrapping an ACTION_SEND intent whose text names the
        // percentage and the achievement.
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Just completed 33% of 30 Workouts achievement"));

        // The Facebook button records one ShareDialog whose title carries the same sentence plus
        // the app name.
        dialog.getView().findViewById(R.id.shareFacebookButton).performClick();
        assertEquals(1, ShareDialog.SHARED.size());
        assertEquals("Just completed 33% of 30 Workouts achievement in Appdominals", ShareDialog.SHARED.get(0).getContentTitle());
    }

    @Test
    public void offlineACardOnlySaysThereIsNoInternet() {
        TabsActivity tabs = tabsOf("STARTER", 2, 0);
        RecyclerView list = profile(tabs).binding.recyclerView;
        layout(list, 4000);
        // Clearing the active network makes the app find no connection when a card is tapped.
        shadowOf((ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Kept to prove that the tap shows no new dialog.
        android.app.Dialog shownBefore = ShadowDialog.getLatestDialog();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(tabs.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        assertSame(shownBefore, ShadowDialog.getLatestDialog());
    }

    @Test
    public void achievementsAreCappedAtTheirTargetsAndPackageCardsFollowThePackage() {
        // Each row holds the workout total, then the six expected completions, which are raw
        // counts capped at each target: 45 workouts give 1, 7, 30, 45, 45, 45, and 500 reach every
        // target.
        int[][] expected = {
                // workouts, the six achievements, SILVER card, GOLD card
                {0, 0, 0, 0, 0, 0, 0},
                {45, 1, 7, 30, 45, 45, 45},
                {500, 1, 7, 30, 60, 90, 180},
        };
        String[] packages = {"STARTER", "SILVER", "GOLD"};
        // SILVER and GOLD card completions per package: STARTER has neither, SILVER only the
        // first, GOLD both.
        int[][] packageCards = {{0, 0}, {1, 0}, {1, 1}};
        // Signs in once and sets uid; each loop round then rewrites the user's workouts and
        // package and opens a fresh TabsActivity, so the cards are built from the new values.
        tabsOf("STARTER", 0, 0);
        for (int i = 0; i < 3; i++) {
            firebase().child("users").child(uid).child("totalWorkouts").setValue(expected[i][0]);
            firebase().child("users").child(uid).child("trainingPackage").setValue(packages[i]);
            idle();
            TabsActivity tabs = open(TabsActivity.class, null).get();
            settle();
            List<AchievementViewModel> cards = profile(tabs).adapter.achievementViewModels;
            // Nine entries: index 0 is not checked, 1 to 6 are the achievements, and 7 and 8 are
            // the two package cards.
            assertEquals(9, cards.size());
            for (int j = 0; j < 6; j++) {
                assertEquals(packages[i] + " card " + j, expected[i][j + 1], cards.get(j + 1).getCompletion());
            }
            assertEquals(packages[i], packageCards[i][0], cards.get(7).getCompletion());
            assertEquals(packages[i], packageCards[i][1], cards.get(8).getCompletion());
        }
    }

    private TabsActivity tabsOf(String trainingPackage, int workouts, int workoutTime) {
        start();
        uid = signedInUser(trainingPackage, "F", 5);
        firebase().child("users").child(uid).child("totalWorkouts").setValue(workouts);
        firebase().child("users").child(uid).child("totalWorkoutTime").setValue(workoutTime);
        idle();
        return follow(start(), TabsActivity.class);
    }

    /**
     * Switches the pager to page 4, settles, and returns the first TabProfileFragment found,
     * throwing when there is none.
     */
    private static TabProfileFragment profile(TabsActivity tabs) {
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(4);
        settle();
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabProfileFragment) {
                return (TabProfileFragment) fragment;
            }
        }
        throw new AssertionError("no profile tab");
    }
}
