/*
 * Robolectric tests of the training-plan tab and of TrainingViewModel's package lock. Each screen
 * test signs in a user with a package, trainer gender and done day, then starts the app into the
 * tabs activity. It takes the shown TabTrainingPlanFragment through planTab and reads its
 * data-binding views, then clicks buttons and checks the started intent or the changed visibility.
 * The last test builds view models directly, with no activity, to check which package owns each
 * level.
 */
package com.app.appdominals.view.fragment;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import app.core.UserViewModel;
import app.core.model.Training;
import app.core.model.User;

import com.app.appdominals.R;
import com.app.appdominals.databinding.FragmentTabTrainingBinding;
import com.app.appdominals.view.activity.WorkoutActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.activity.packages.PackagesActivity;
import com.app.appdominals.viewModel.TrainingViewModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TabTrainingPlanFragmentTest {

    @Test
    public void showsTheDoneDayWithItsLevelAndExercisesAndStartsIt() {
        // The third argument sets the done day, which the tab shows as Day 25.
        signedInUser("SILVER", "F", 25);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        FragmentTabTrainingBinding plan = planTab(tabs).binding;

        assertEquals("Day 25", plan.dayIndicator.getText().toString());
        // The sets, reps, length, level and points all come from that day; the progress bar's max
        // is the points of the level (20) and its progress the points held (4).
        assertEquals("2 Sets", plan.setsIndicator.getText().toString());
        assertEquals("10 Reps", plan.repetitionsIndicator.getText().toString());
        assertEquals("06:24", plan.lengthIndicator.getText().toString());
        assertEquals("Level 2", plan.currentLevelNameIndicator.getText().toString());
        assertEquals("4/20 points", plan.currentLevelPointsIndicator.getText().toString());
        assertEquals(20, plan.progressBar.getMax());
        assertEquals(4, plan.progressBar.getProgress());
        assertEquals(Arrays.asList("Russian Twists", "Flutter Kicks", "Crunches"), texts(plan.recyclerView));
        assertEquals(View.GONE, plan.unlockPackages.getVisibility());
        assertEquals(View.GONE, plan.trainingEnded.getVisibility());
        assertEquals(View.GONE, plan.rateAppActionContainer.getVisibility()); // first opening

        // Starting the workout must pass the day as ID and IS_PLAN false; the default of true in
        // getBooleanExtra makes a missing extra fail.
        click(tabs, R.id.startWorkoutButton);
        Intent workout = shadowOf(tabs).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals(25, workout.getIntExtra("ID", 0));
        assertFalse(workout.getBooleanExtra("IS_PLAN", true));
    }

    @Test
    public void dayThePackageLacksShowsTheUnlockOverlayLeadingToPackages() {
        // A STARTER user on day 21 reaches a day that STARTER lacks, so the unlock overlay covers
        // the plan.
        signedInUser("STARTER", "F", 21);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        assertEquals(View.VISIBLE, planTab(tabs).binding.unlockPackages.getVisibility());

        // The unlock button leads to PackagesActivity.
        click(tabs, R.id.unlockPackagesButton);
        assertEquals(PackagesActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void day181ShowsThePlanEndedAndRestartGoesBackToDayOne() {
        // Day 181 is past the plan's end: the ended overlay shows and the day indicator stops at
        // 180.
        String uid = signedInUser("GOLD", "M", 181);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        FragmentTabTrainingBinding plan = planTab(tabs).binding;
        assertEquals(View.VISIBLE, plan.trainingEnded.getVisibility());
        assertEquals("Day 180", plan.dayIndicator.getText().toString());

        // Restart goes back to day 1 and writes it both to the stored user and to the
        // doneTrainingDay preference.
        click(tabs, R.id.restartTrainingButton);
        // planTab is called again, so the checks read whichever fragment is shown after the
        // restart.
        plan = planTab(tabs).binding;
        assertEquals(View.GONE, plan.trainingEnded.getVisibility());
        assertEquals("Day 1", plan.dayIndicator.getText().toString());
        assertEquals("Level 1", plan.currentLevelNameIndicator.getText().toString());
        assertEquals(1, storedUser(uid).getDoneTrainingDay());
        assertEquals(1, tabs.getSharedPreferences(tabs.getString(R.string.appostafat_shared_preferences_name), 0)
                .getInt("doneTrainingDay", 0));
    }

    @Test
    public void levelTutorialShowsOnceAndTheRatePromptOnTheThirdOpening() {
        // Extra onCreate calls raise the opening count; the rate prompt stays hidden on the first
        // opening (see the first test) and must show here.
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate(); // second opening
        app.onCreate(); // third opening
        signedInUser("STARTER", "F", 1);

        TabsActivity tabs = follow(start(), TabsActivity.class);
        FragmentTabTrainingBinding plan = planTab(tabs).binding;
        assertEquals(View.VISIBLE, plan.rateAppActionContainer.getVisibility());
        // The level tutorial is checked only after the main looper has idled 500 ms.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, plan.levelTutorial.getVisibility());
        click(tabs, R.id.levelDismissButton);
        assertEquals(View.GONE, plan.levelTutorial.getVisibility());

        // Rating opens the store page for this package and hides the prompt.
        click(tabs, R.id.rate_button);
        Intent store = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + tabs.getPackageName()));
        assertEquals(View.GONE, plan.rateAppActionContainer.getVisibility());

        // On a new start of the tabs the tutorial must stay hidden, since it shows once; the rate
        // prompt shows again, and the close button hides it.
        TabsActivity again = follow(start(), TabsActivity.class);
        plan = planTab(again).binding;
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, plan.levelTutorial.getVisibility());
        assertEquals(View.VISIBLE, plan.rateAppActionContainer.getVisibility());
        click(again, R.id.close_rating_button);
        assertEquals(View.GONE, plan.rateAppActionContainer.getVisibility());
    }

    @Test
    public void eachPackageCoversItsLevels() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> packages = Arrays.asList("STARTER", "SILVER", "GOLD");
        // Each level is paired with the package expected to own it: level 1 STARTER, 2 and 5
        // SILVER, 6 and 9 GOLD.
        int[] levels = {1, 2, 5, 6, 9};
        String[] levelPackage = {"STARTER", "SILVER", "SILVER", "GOLD", "GOLD"};
        for (int i = 0; i < levels.length; i++) {
            Training day = new Training();
            day.setLevel(levels[i]);
            for (String userPackage : packages) {
                User user = new User("Ana Test", "ana@example.com", userPackage, "F", 1, 0, 0, new Date());
                // Only trainingDayPackage and isTrainingDayLocked are read, so the view model is
                // built here with a null third argument.
                TrainingViewModel training = new TrainingViewModel(context, day, null, new UserViewModel(context, user));
                assertEquals(levelPackage[i], training.trainingDayPackage());
                // Packages rank by list order, and a user's package covers a level when its index
                // is at least the owner's; e.g. SILVER (1) on level 6 (GOLD, 2) is locked.
                boolean covered = packages.indexOf(userPackage) >= packages.indexOf(levelPackage[i]);
                assertEquals(userPackage + " on level " + levels[i], !covered, training.isTrainingDayLocked());
            }
        }
    }

    /**
     * Returns the first attached TabTrainingPlanFragment that has a view, skipping one without a
     * view, and throws AssertionError when none is shown.
     */
    private static TabTrainingPlanFragment planTab(TabsActivity tabs) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabTrainingPlanFragment && fragment.getView() != null) {
                return (TabTrainingPlanFragment) fragment;
            }
        }
        throw new AssertionError("no training-plan tab shown");
    }
}
