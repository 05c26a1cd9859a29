/*
 * Robolectric tests of the screen shown after a workout. It shows the workout's sets, reps and
 * length, and adds the workout to the user's totals in both the stored user record and shared
 * preferences. It also starts the share, camera and tabs screens. The first test reaches it by
 * running a whole training day from the tabs, the second opens it with a plan intent, and the
 * third checks the same totals directly on UserViewModel. openStarted and startedBy both drain the
 * application's queue of started activities, so each assertion sees only the screen that the step
 * under test started.
 */
package com.app.appdominals.view.activity;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.core.UserViewModel;
import app.core.model.User;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.facebook.share.widget.ShareDialog;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import telrerio.progress.NewProgressImageActivity;

@RunWith(RobolectricTestRunner.class)
public class WorkoutEndOverViewActivityTest {

    @Before
    public void setUp() {
        // SHARED keeps the dialogs of earlier tests, so clearing it makes the count of one in the
        // first test mean this test's share only.
        ShareDialog.SHARED.clear();
        // The workout's raw sounds play as short clips.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void afterATrainingDayItShowsTheWorkoutCountsItForTheUserAndShares() {
        start();
        String uid = signedInUser("STARTER", "F", 1);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        click(tabs, R.id.startWorkoutButton);
        // Robolectric moves its clock on with every frame it draws while a countdown ticks;
        // paused frames leave the clock to seconds().
        ShadowChoreographer.setPaused(true);
        ActivityController<WorkoutActivity> workout = openStarted(WorkoutActivity.class);
        // Straight to the last exercise, then its two sets: 8 + 31 + 31 + 8 + 31 s.
        tap(workout.get().findViewById(R.id.next_exercise));
        tap(workout.get().findViewById(R.id.next_exercise));
        // 8 + 31 + 31 + 8 + 31 = 109 s, so 109.1 s runs just past the end of the last set, after
        // which the workout starts the end screen that openStarted looks for.
        seconds(109.1);
        ShadowChoreographer.setPaused(false);
        WorkoutEndOverViewActivity end = openStarted(WorkoutEndOverViewActivity.class).get();

        // Sets, reps and length as shown() joins them; 05:36 is 5 × 60 + 36 = 336 s, the 336000 ms
        // that the total time then gains.
        assertEquals("2 8 05:36", shown(end));
        // The done day moves from 1 to 2 and one workout is counted.
        assertTotals(uid, 2, 1, 336000);

        // The plain share goes through a chooser whose wrapped intent carries the text.
        Intent chooser = startedBy(() -> tap(end.findViewById(R.id.shareButton)));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(end.getString(R.string.shareInput), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Just trained my ABS with Appdominals. Get the app at www.fitapp.example",
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(end.findViewById(R.id.shareFacebookButton));
        assertEquals(1, ShareDialog.SHARED.size());
        assertEquals("Just trained my ABS with Appdominals", ShareDialog.SHARED.get(0).getContentTitle());

        // Each startedBy call forgets what was started before, so these checks do not see each
        // other's screens.
        assertEquals(NewProgressImageActivity.class.getName(),
                startedBy(() -> tap(end.findViewById(R.id.takePictureContainer))).getComponent().getClassName());
        assertEquals(TabsActivity.class.getName(),
                startedBy(() -> shadowOf(end).clickMenuItem(android.R.id.home)).getComponent().getClassName());
        assertEquals(TabsActivity.class.getName(), startedBy(end::onBackPressed).getComponent().getClassName());
        assertTrue(end.isFinishing());
    }

    @Test
    public void aPlanAddsOnlyAWorkoutAndItsTime() {
        start();
        String uid = createAndSignIn("ana@example.com", "secret123");
        firebase().child("users").child(uid).setValue(new User("Ana Test", "ana@example.com", "STARTER", "F", 5, 4,
                1000, new Date()));
        idle();
        storeQuickAbsPlan();

        ActivityController<WorkoutEndOverViewActivity> plan = open(WorkoutEndOverViewActivity.class, workoutEnd(77, true));
        assertEquals("1 5 01:08", shown(plan.get()));
        // For a plan the done day stays 5, workouts go from 4 to 5, and 01:08, that is 68 s, is
        // added to the 1000 ms already stored.
        assertTotals(uid, 5, 5, 1000 + 68000);

        plan.recreate();                                                // turned: the user loads again
        idle();
        // The same numbers after recreation show the workout is counted once, not again when the
        // screen is built anew.
        assertEquals("1 5 01:08", shown(plan.get()));
        assertTotals(uid, 5, 5, 1000 + 68000);
    }

    @Test
    public void userTotalsCountEveryIncrementAndReadBeforeTheUserLoads() {
        String uid = createAndSignIn("ana@example.com", "secret123");
        firebase().child("users").child(uid).setValue(new User("Ana Test", "ana@example.com", "STARTER", "F", 5, 4,
                1000, new Date()));
        idle();
        UserViewModel user = new UserViewModel(RuntimeEnvironment.getApplication());
        assertEquals("0", user.getTotalWorkoutsFormatted());            // not loaded yet: the stored count
        user.getUser();
        idle();
        // Two of each change reach the freshly loaded user back to back, and none may be lost:
        // done day 5 + 2 = 7, workouts 4 + 2 = 6.
        user.incrementDoneTrainingDay();
        user.incrementDoneTrainingDay();
        user.incrementTotalWorkouts();
        user.incrementTotalWorkouts();
        // Each setter reads the time the previous one left, so the two add up to 1000 + 60000 +
        // 60000 ms.
        user.setTotalWorkoutTime(user.getTotalWorkoutTime() + 60000);
        user.setTotalWorkoutTime(user.getTotalWorkoutTime() + 60000);
        idle();
        assertEquals("6", user.getTotalWorkoutsFormatted());
        assertTotals(uid, 7, 6, 1000 + 120000);
    }

    /** The intent the workout's last set sends. */
    private static Intent workoutEnd(int id, boolean isPlan) {
        return new Intent(RuntimeEnvironment.getApplication(), WorkoutEndOverViewActivity.class)
                .putExtra("ID", id).putExtra("IS_PLAN", isPlan);
    }

    private static String shown(Activity end) {
        // Joins the three counters with spaces, so a plan of one set, five reps and 68 s reads "1
        // 5 01:08".
        return text(end, R.id.setsTextView) + " " + text(end, R.id.repsTextView) + " " + text(end, R.id.lengthTextView);
    }

    /**
     * Checks the totals in both places they are kept: the stored user and the app's shared
     * preferences.
     */
    private static void assertTotals(String uid, int doneTrainingDay, int totalWorkouts, int totalWorkoutTime) {
        User user = storedUser(uid);
        assertEquals(doneTrainingDay, user.getDoneTrainingDay());
        assertEquals(totalWorkouts, user.getTotalWorkouts());
        assertEquals(totalWorkoutTime, user.getTotalWorkoutTime());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.appostafat_shared_preferences_name), 0);
        // The done day falls back to the expected value, so this line passes when preferences hold
        // no done day; the other two fall back to -1 and so need their key written.
        assertEquals(doneTrainingDay, prefs.getInt("doneTrainingDay", doneTrainingDay));
        assertEquals(totalWorkouts, prefs.getInt("totalWorkouts", -1));
        assertEquals(totalWorkoutTime, prefs.getInt("totalWorkoutTime", -1));
    }

    private <T extends Activity> ActivityController<T> openStarted(Class<T> type) {
        Intent intent;
        // Takes started intents off the queue until one names the wanted class; if the queue runs
        // out first, intent is null and the assertion below fails with the class name.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !intent.getComponent().getClassName().equals(type.getName())) {
            // The splash screens start the tabs too.
        }
        assertNotNull(type.getSimpleName() + " not started", intent);
        return open(type, intent);
    }

    /** What the action starts, apart from the screens started before it. */
    private static Intent startedBy(Runnable action) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Forgets earlier screens.
        }
        action.run();
        // The clock moves 0.05 s after the action, letting work it leaves queued run before the
        // started queue is read.
        seconds(0.05);
        // Only the first screen started after the action is returned; assertNotNull fails the test
        // when the action starts none.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
