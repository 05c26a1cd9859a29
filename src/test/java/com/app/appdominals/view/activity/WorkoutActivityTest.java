/*
 * Plays whole workouts on a controlled clock and checks them phase by phase. A training day from
 * the tabs and a custom plan from its details screen each move through get-ready, exercise and
 * recover. Meanwhile the tests record the Unity messages sent, the media players created and the
 * Answers events logged. setUp registers each voice sound with the media player shadow and
 * collects every player created, so sounds() can name what played, in order. open() pauses the
 * choreographer and stamps the time; at() and seconds() then move the clock, and phase() flattens
 * the shown fragment and controls into one comparable string.
 */
package com.app.appdominals.view.activity;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.core.model.User;

import com.app.appdominals.AppTestSupport;
import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.activity.plans.PlanDetailsActivity;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.malinskiy.materialicons.Iconify;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {

    /**
     * The seven sound names, each registered under both a male_ and a female_ prefix.
     */
    private static final String[] SOUNDS = {"get_ready_sound", "number_three_audio", "number_two_audio",
            "number_one_audio", "start_workout_sound", "recover_sound", "workout_finished_sound"};

    /**
     * Maps each registered data source back to its resource name, for sounds().
     */
    private final Map<DataSource, String> soundNames = new HashMap<>();
    /**
     * Every media player shadow created during the test, in creation order.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * How many Unity messages unity() has already returned.
     */
    private int unitySeen;
    /**
     * Uptime in ms when open() last returned a screen; at() counts from it.
     */
    private long opened;

    @Before
    public void setUp() {
        // Both lists live beyond a single test, so they are emptied first to keep earlier messages
        // and events out.
        UnityPlayer.MESSAGES.clear();
        Answers.getInstance().getEvents().clear();
        // The raw sounds, as the workout asks for them, are known to the media player shadow.
        Context app = RuntimeEnvironment.getApplication();
        for (String voice : new String[] {"male_", "female_"}) {
            for (String sound : SOUNDS) {
                DataSource source = DataSource.toDataSource(app,
                        Uri.parse("android.resource://" + app.getPackageName() + "/raw/" + voice + sound));
                // Each sound is registered as 300 ms long and prepared without delay.
                ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(300, 0));
                soundNames.put(source, voice + sound);
            }
        }
        // Each new player's shadow is kept, whatever it ends up playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void trainingDayFromTheTrainingPlanTabRunsEveryPhaseSetAndExerciseToTheEnd() {
        WorkoutActivity workout = trainingDayWorkout();
        // get(0) does not advance unitySeen, so unitySeen is set by hand to skip that message in
        // the unity() checks below.
        assertEquals("Mastermind.SelectGender(F)", UnityPlayer.MESSAGES.get(0));
        unitySeen = 1;

        // Day 1: 3 exercises of 2 sets with 8 reps, so each set lasts 8 * 3 + 8 - 1 = 31 s; get
        // ready 8 s and recover 31 s make 70 s a set.
        int setsDone = 0;
        double t = 0;
        for (String title : new String[] {"Crunches", "Leg Raises", "Plank"}) {
            // t is the start of the set's get-ready phase; each set adds 70 s, so the six sets
            // start at 0, 70, 140, 210, 280 and 350 s.
            for (int set = 1; set <= 2; set++, t += 70) {
                String controls = set + "/2 8 " + title + " ";
                // The probes sit 0.1 s either side of each boundary: get-ready runs from 0 to 8,
                // the exercise from 8 to 39 and recover from 39 to 70, counted from t.
                at(t + 0.1);
                assertEquals("GetReadyFragment " + controls + setsDone, phase(workout));
                assertEquals(animation(title), unity());
                at(t + 7.9);
                assertEquals("GetReadyFragment " + controls + setsDone, phase(workout));
                at(t + 8.1);
                assertEquals("PlayExerciseFragment " + controls + setsDone, phase(workout));
                assertEquals(animation(title), unity());
                at(t + 38.9);
                assertEquals("PlayExerciseFragment " + controls + setsDone, phase(workout));
                at(t + 39.1);
                // The bar counts a set once its exercise ends; after the sixth set there is no
                // recover phase, and the workout ends instead.
                if (++setsDone < 6) {
                    assertEquals("RecoverWorkoutFragment " + controls + setsDone, phase(workout));
                    at(t + 69.9);
                    assertEquals("RecoverWorkoutFragment " + controls + setsDone, phase(workout));
                    // Recovering sends nothing to Unity; the animation is sent at get-ready and
                    // again when the exercise starts.
                    assertTrue(unity().isEmpty());
                }
            }
        }
        ProgressBar progress = (ProgressBar) workout.findViewById(R.id.workout_progress_bar);
        assertEquals(6, progress.getProgress());
        assertEquals(6, progress.getMax());
        // The first nine sounds cover one set: get ready, a three-two-one countdown into the
        // exercise, the same countdown at its end, then recover.
        assertEquals(Arrays.asList("female_get_ready_sound", "female_number_three_audio", "female_number_two_audio",
                "female_number_one_audio", "female_start_workout_sound", "female_number_three_audio",
                "female_number_two_audio", "female_number_one_audio", "female_recover_sound"), sounds().subList(0, 9));
        assertEquals("female_workout_finished_sound", sounds().get(sounds().size() - 1));

        Intent end = started(WorkoutEndOverViewActivity.class);
        assertEquals(1, end.getIntExtra("ID", 0));
        assertFalse(end.getBooleanExtra("IS_PLAN", true));
        // The length 336000 reappears below as the stored user's total workout time.
        assertWorkoutEnd("TRAINING_PLAN", 336000, true);

        // The end screen's user load reaches neither the stopped workout nor, later, the end screen again.
        int played = sounds().size();
        String last = phase(workout);
        WorkoutEndOverViewActivity endScreen = open(WorkoutEndOverViewActivity.class, end);
        // Two minutes on the clock would reach any timer the stopped workout still had running.
        seconds(120);
        assertEquals(last, phase(workout));
        assertEquals(3, workout.workoutExercises.size());
        assertEquals(played, sounds().size());
        assertTrue(unity().isEmpty());
        endScreen.onBackPressed();
        // Back from the end screen starts the tabs; opening them comes before the stored user is
        // read back.
        AppTestSupport.open(TabsActivity.class, started(TabsActivity.class));
        User user = storedUser(firebase().getAuth().getUid());
        // After one finished workout, the stored done training day reads 2, one workout is counted
        // and the total time equals the event's length.
        assertEquals(Arrays.asList(2, 1, 336000), Arrays.asList(user.getDoneTrainingDay(), user.getTotalWorkouts(),
                user.getTotalWorkoutTime()));
    }

    @Test
    public void customPlanFromPlanDetailsRunsWithItsOwnSetsAndReps() {
        start();
        signedInUser("STARTER", "M", 1);
        storeQuickAbsPlan();
        // PLAN_ID 77 is the id the end screen is later expected to receive.
        PlanDetailsActivity details = open(PlanDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity.class)
                .putExtra("PLAN_ID", 77));
        tap(details.findViewById(R.id.startWorkoutButton));
        WorkoutActivity workout = open(WorkoutActivity.class, started(WorkoutActivity.class));

        // 1 set of 5 reps: each set lasts 5 * 3 + 5 - 1 = 19 s.
        at(0.1);
        assertEquals("GetReadyFragment 1/1 5 Plank 0", phase(workout));
        assertEquals("Mastermind.SelectGender(M)", unity().get(0));
        // Get-ready runs from 0 to 8, the exercise from 8 to 27 and recover from 27 to 58; 26.9
        // and 27.1 straddle the exercise's end.
        at(26.9);
        assertEquals("PlayExerciseFragment 1/1 5 Plank 0", phase(workout));
        assertEquals(animation("Plank"), unity());
        at(27.1);
        assertEquals("RecoverWorkoutFragment 1/1 5 Plank 1", phase(workout));
        // At 58.1 the second exercise is in get-ready, and it activates the medicine ball as its
        // equipment.
        at(58.1);
        assertEquals("GetReadyFragment 1/1 5 Russian Twists 1", phase(workout));
        assertEquals(Arrays.asList("Mastermind.SetAnimationName(Russian Twists)", "Mastermind.ActivateEquipment(Medicine Ball)",
                "Mat.SetObjectActive(true)"), unity());
        assertEquals("male_get_ready_sound", sounds().get(sounds().size() - 1));
        // Russian Twists runs from 66 to 85 as one 19 s set and is the last exercise, so the
        // workout has ended by 85.1.
        at(85.1);

        Intent end = started(WorkoutEndOverViewActivity.class);
        assertEquals(77, end.getIntExtra("ID", 0));
        assertTrue(end.getBooleanExtra("IS_PLAN", false));
        // Unlike the training day, a plan's end event is typed CUSTOM_PLAN.
        assertWorkoutEnd("CUSTOM_PLAN", 68000, true);
        // The details screen still lists the plan's two exercises after the workout.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void pauseShowsTheOverlayAndStopsTheCountdownUntilPlay() {
        WorkoutActivity workout = trainingDayWorkout();
        // 18 s is 10 s into the first Crunches set.
        at(18);
        tap(workout.findViewById(R.id.play_pause));
        assertEquals(View.VISIBLE, workout.findViewById(R.id.paused_container).getVisibility());
        assertEquals(icon(Iconify.IconValue.zmdi_play), text(workout, R.id.play_pause));
        String countdown = text(workout, R.id.exercise_countdown);
        // While paused, two minutes pass with neither the phase nor the countdown text changing.
        seconds(120);
        assertEquals("PlayExerciseFragment 1/2 8 Crunches 0", phase(workout));
        assertEquals(countdown, text(workout, R.id.exercise_countdown));

        // 21 of the set's 31 s are left.
        tap(workout.findViewById(R.id.play_pause));
        assertEquals(View.GONE, workout.findViewById(R.id.paused_container).getVisibility());
        assertEquals(icon(Iconify.IconValue.zmdi_pause), text(workout, R.id.play_pause));
        // Resumed with 21 s left, the set is still running at 20.9 s and has moved to recover by
        // 21.1 s.
        seconds(20.9);
        assertEquals("PlayExerciseFragment 1/2 8 Crunches 0", phase(workout));
        seconds(0.2);
        assertEquals("RecoverWorkoutFragment 1/2 8 Crunches 1", phase(workout));
    }

    @Test
    public void muteSilencesTheCountdownSoundsAndSwapsTheIcon() {
        WorkoutActivity workout = trainingDayWorkout();
        // 8.1 s is just past the start of the first exercise.
        at(8.1);
        assertEquals(Arrays.asList("female_get_ready_sound", "female_number_three_audio", "female_number_two_audio",
                "female_number_one_audio", "female_start_workout_sound"), sounds());
        assertEquals(Iconify.IconValue.zmdi_volume_up, audioIcon(workout));

        // Pressing the toolbar item toggles sound; the 0.05 s step lets the icon change take
        // effect.
        workout.binding.toolbar.getMenu().performIdentifierAction(R.id.action_audio_on_off, 0);
        seconds(0.05);
        assertEquals(Iconify.IconValue.zmdi_volume_mute, audioIcon(workout));
        // 78.1 s is in the second set's exercise, and no player was created for the first set's
        // closing countdown, its recover, or the second set's get-ready and countdown.
        at(78.1);
        assertEquals("PlayExerciseFragment 2/2 8 Crunches 1", phase(workout));
        assertEquals(5, sounds().size());

        workout.binding.toolbar.getMenu().performIdentifierAction(R.id.action_audio_on_off, 0);
        seconds(0.05);
        assertEquals(Iconify.IconValue.zmdi_volume_up, audioIcon(workout));
        // 109.1 s is just past the second set's end; with sound back on, its closing three-two-one
        // and recover play.
        at(109.1);
        assertEquals(Arrays.asList("female_number_three_audio", "female_number_two_audio", "female_number_one_audio",
                "female_recover_sound"), sounds().subList(5, sounds().size()));
    }

    @Test
    public void backOrCloseAsksToQuitAndQuittingEndsTheWorkoutAsFailed() {
        WorkoutActivity workout = trainingDayWorkout();
        at(8.1);
        // Back during the exercise opens the quit dialog; the negative button dismisses it, and
        // the workout keeps its timeline.
        workout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        seconds(0.05);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(workout.getString(R.string.are_you_a_quitter)));
        tap(dialog.getActionButton(DialogAction.NEGATIVE));
        assertFalse(workout.isFinishing());
        at(39.1);
        assertEquals("RecoverWorkoutFragment 1/2 8 Crunches 1", phase(workout));

        // The toolbar's home item raises the same dialog; its positive button finishes the
        // workout.
        shadowOf(workout).clickMenuItem(android.R.id.home);
        seconds(0.05);
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        assertTrue(workout.isFinishing());
        // After quitting, the phase stays where it was, however far the clock moves.
        at(140);
        assertEquals("RecoverWorkoutFragment 1/2 8 Crunches 1", phase(workout));
        // A quit is still reported as a TRAINING_PLAN end with the same length, but with success
        // false.
        assertWorkoutEnd("TRAINING_PLAN", 336000, false);
    }

    @Test
    public void backBeforeTheUserHasLoadedIsIgnored() {
        start();
        signedInUser("STARTER", "F", 1);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        click(tabs, R.id.startWorkoutButton);
        // The screen comes up through show() rather than the local open(), so the opening time is
        // not stamped here.
        ShadowChoreographer.setPaused(true);
        WorkoutActivity workout = AppTestSupport.show(WorkoutActivity.class, started(WorkoutActivity.class)).get();
        // The key is consumed, yet 0.3 s later the workout is neither finishing nor past its first
        // get-ready.
        assertTrue(workout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        seconds(0.3);
        assertFalse(workout.isFinishing());
        assertEquals("GetReadyFragment 1/2 8 Crunches 0", phase(workout));
    }

    @Test
    public void previousAndNextMoveAWholeExerciseAndStopAtEitherEnd() {
        WorkoutActivity workout = trainingDayWorkout();
        // Previous on the first exercise only shows a toast.
        tap(workout.findViewById(R.id.previous_exercise));
        assertEquals(workout.getString(R.string.first_exercise), ShadowToast.getTextOfLatestToast());
        assertEquals("GetReadyFragment 1/2 8 Crunches 0", phase(workout));

        // One set of Crunches done: next drops it and counts Crunches' two sets.
        at(39.1);
        assertEquals("RecoverWorkoutFragment 1/2 8 Crunches 1", phase(workout));
        // Next from Crunches' recover jumps to Leg Raises with the bar at 2, so both Crunches sets
        // count, not just the one done.
        tap(workout.findViewById(R.id.next_exercise));
        assertEquals("GetReadyFragment 1/2 8 Leg Raises 2", phase(workout));
        // Get-ready restarted at the tap, so 7.8 s later it has not yet reached its 8 s.
        seconds(7.8);
        assertEquals("GetReadyFragment 1/2 8 Leg Raises 2", phase(workout));
        tap(workout.findViewById(R.id.next_exercise));
        assertEquals("GetReadyFragment 1/2 8 Plank 4", phase(workout));
        // Next on Plank, the last exercise, only shows a toast.
        tap(workout.findViewById(R.id.next_exercise));
        assertEquals(workout.getString(R.string.last_exercise), ShadowToast.getTextOfLatestToast());
        assertEquals("GetReadyFragment 1/2 8 Plank 4", phase(workout));

        // Previous while paused goes back to Leg Raises and plays again.
        tap(workout.findViewById(R.id.play_pause));
        // Previous from Plank drops the bar back to 2, the two Crunches sets, and also clears the
        // pause.
        tap(workout.findViewById(R.id.previous_exercise));
        assertEquals("GetReadyFragment 1/2 8 Leg Raises 2", phase(workout));
        assertEquals(View.GONE, workout.findViewById(R.id.paused_container).getVisibility());
        assertEquals(icon(Iconify.IconValue.zmdi_pause), text(workout, R.id.play_pause));
        seconds(8.1);
        assertEquals("PlayExerciseFragment 1/2 8 Leg Raises 2", phase(workout));
        // The first previous goes back to Crunches with the bar at 0; the second finds the first
        // exercise and shows a toast.
        tap(workout.findViewById(R.id.previous_exercise));
        tap(workout.findViewById(R.id.previous_exercise));
        assertEquals(workout.getString(R.string.first_exercise), ShadowToast.getTextOfLatestToast());
        assertEquals("GetReadyFragment 1/2 8 Crunches 0", phase(workout));
    }

    /**
     * Runs a first start, stores a signed-in STARTER account with gender F, goes from the splash
     * to the tabs and starts the workout there.
     */
    private WorkoutActivity trainingDayWorkout() {
        start();
        signedInUser("STARTER", "F", 1);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        click(tabs, R.id.startWorkoutButton);
        return open(WorkoutActivity.class, started(WorkoutActivity.class));
    }

    /** The last intent that started this class (the splash screens start the tabs too). */
    private static Intent started(Class<? extends Activity> expected) {
        Intent intent;
        // Each intent read is taken off the queue, so non-matching intents before the match are
        // discarded, while later ones stay for the next call.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(expected.getName())) {
                return intent;
            }
        }
        // A queue that runs out without a match fails the test.
        throw new AssertionError(expected.getSimpleName() + " not started");
    }

    /**
     * Opens through AppTestSupport and stamps the uptime, so that at() measures from this screen.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Robolectric moves its clock on with every frame it draws while the countdowns tick;
        // paused frames leave the clock to at() and seconds().
        ShadowChoreographer.setPaused(true);
        T screen = AppTestSupport.open(type, intent).get();
        opened = SystemClock.uptimeMillis();
        return screen;
    }

    /** Moves the clock to this many seconds after the last screen was opened. */
    private void at(double seconds) {
        // Turns an offset from the opening into a step: opened at 1000 ms and now at 9100 ms,
        // at(39.1) calls seconds(31.0).
        seconds((opened - SystemClock.uptimeMillis()) / 1000.0 + seconds);
    }

    /** The shown phase, then the controls: "set/sets reps title", then the sets counted on the bar. */
    private static String phase(WorkoutActivity workout) {
        // For example, "GetReadyFragment 1/2 8 Crunches 0" is the first set's get-ready with no
        // sets done.
        return workout.getSupportFragmentManager().findFragmentById(R.id.exercise_and_recover_fragment_container)
                .getClass().getSimpleName() + " " + text(workout, R.id.sets) + " " + text(workout, R.id.reps) + " "
                + text(workout, R.id.exercise_title) + " "
                + ((ProgressBar) workout.findViewById(R.id.workout_progress_bar)).getProgress();
    }

    private static String icon(Iconify.IconValue icon) {
        // The icon font's character, comparable with the play_pause text.
        return String.valueOf(icon.character());
    }

    private static Iconify.IconValue audioIcon(WorkoutActivity workout) {
        // Reads the drawable's private icon field by reflection, since the menu item only exposes
        // the drawable.
        return ReflectionHelpers.getField(workout.binding.toolbar.getMenu().findItem(R.id.action_audio_on_off).getIcon(), "icon");
    }

    private static List<String> animation(String title) {
        // The three messages each exercise without equipment sends; Russian Twists sends Medicine
        // Ball in place of None.
        return Arrays.asList("Mastermind.SetAnimationName(" + title + ")", "Mastermind.ActivateEquipment(None)",
                "Mat.SetObjectActive(true)");
    }

    /** The Unity messages sent since the last call. */
    private List<String> unity() {
        // A copy, so messages appended later do not show up in a list already returned.
        List<String> since = new ArrayList<>(UnityPlayer.MESSAGES.subList(unitySeen, UnityPlayer.MESSAGES.size()));
        unitySeen = UnityPlayer.MESSAGES.size();
        return since;
    }

    private List<String> sounds() {
        List<String> names = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // A source not registered in setUp maps to null.
            names.add(soundNames.get(player.getDataSource()));
        }
        return names;
    }

    private static void assertWorkoutEnd(String type, int length, boolean success) {
        // Only the last recorded event is checked, so the list must not be empty.
        AnswersEvent<?> last = Answers.getInstance().getEvents().get(Answers.getInstance().getEvents().size() - 1);
        assertTrue(last instanceof LevelEndEvent);
        assertEquals(type, last.getAttributes().get("levelName"));
        assertEquals(length, last.getAttributes().get("score"));
        assertEquals(success, last.getAttributes().get("success"));
    }
}
