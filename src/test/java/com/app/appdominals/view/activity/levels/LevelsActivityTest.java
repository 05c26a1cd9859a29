/*
 * Robolectric tests of the levels list and a level's list of days, on a tall 2000 dp screen so the
 * rows the tests reach with getChildAt are laid out. The first test walks from the tabs into level
 * 2, shows each day's exercises and sets the done day by checking a day. The second covers the
 * tutorial overlay and a day beyond the user's package. The third checks LevelViewModel's ratio
 * and progress on fixed numbers. Every test starts with a fresh EventBus default bus.
 */
package com.app.appdominals.view.activity.levels;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.core.UserViewModel;
import app.core.model.Level;
import app.core.model.User;

import com.app.appdominals.R;
import com.app.appdominals.databinding.RowTrainingItemBinding;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.activity.packages.PackageDetailsActivity;
import com.app.appdominals.viewModel.LevelViewModel;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LevelsActivityTest {

    /** EventBus's default bus outlives a test: screens of earlier tests, never destroyed, would still answer. */
    @Before
    public void forgetEarlierSubscribers() throws ReflectiveOperationException {
        // Setting the static field to null makes the next EventBus.getDefault() build a new bus,
        // so only this test's screens subscribe.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void levelsLeadToTheirDaysWhoseExercisesShowAndCheckingADayMakesItTheDoneDay() {
        String uid = signedInUser("SILVER", "F", 25);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        click(tabs, R.id.progressBarContainer);
        LevelsActivity levels = follow(tabs, LevelsActivity.class);

        RecyclerView levelList = levels.binding.recyclerView;
        assertEquals(9, levelList.getAdapter().getItemCount());
        // The user is on day 25: level 1's twenty days are all done, and level 2 counts 25 - 21 =
        // 4 points.
        assertEquals(Arrays.asList("Level 1", "20/20 points"), texts(levelList.getChildAt(0)));
        assertEquals(Arrays.asList("Level 2", "4/20 points"), texts(levelList.getChildAt(1)));
        assertEquals(Arrays.asList("Level 3", "0/20 points"), texts(levelList.getChildAt(2)));
        assertEquals(Arrays.asList("Level 9", "0/20 points"), texts(levelList.getChildAt(8)));
        assertEquals(20, progressOf(levelList.getChildAt(0)));
        assertEquals(4, progressOf(levelList.getChildAt(1)));
        assertEquals(0, progressOf(levelList.getChildAt(2)));

        levelList.getChildAt(1).performClick();
        idle();
        // Level 2 holds twenty day rows, the first titled Day 21.
        LevelDetailsActivity details = follow(levels, LevelDetailsActivity.class);
        assertEquals(20, details.recyclerView.getAdapter().getItemCount());
        assertEquals("Day 21", dayRow(details, 0).trainingTitleTextView.getText().toString());
        assertEquals(Arrays.asList("Crunches", "Leg Raises", "Plank"), texts(details.horizontalRecyclerView));

        details.recyclerView.getChildAt(2).performClick(); // day 23
        idle();
        assertEquals(Arrays.asList("Plank", "Bicycle Crunches", "Russian Twists"), texts(details.horizontalRecyclerView));

        assertTrue(dayRow(details, 4).currentDayRadioButton.isChecked()); // day 25, the done day
        // Checking day 23 writes it as the done day to the stored user and to preferences, and
        // leaves its row the only one checked.
        dayRow(details, 2).currentDayRadioButton.performClick();
        idle();
        assertEquals(23, storedUser(uid).getDoneTrainingDay());
        assertEquals(23, details.getSharedPreferences(details.getString(R.string.appostafat_shared_preferences_name), 0)
                .getInt("doneTrainingDay", 0));
        for (int i = 0; i < details.recyclerView.getChildCount(); i++) {
            String day = dayRow(details, i).trainingTitleTextView.getText().toString();
            assertEquals(day, day.equals("Day 23"), dayRow(details, i).currentDayRadioButton.isChecked());
        }

        firebase().child("users").child(uid).child("doneTrainingDay").setValue(24);   // the record changes again,
        idle();
        Realm realm = Realm.getDefaultInstance();                                      // then a level does
        realm.executeTransaction(r -> r.where(Level.class).equalTo("title", "Level 9").findFirst().setTitle("Level Nine"));
        idle();
        // Neither change may add rows: the list still has nine levels.
        assertEquals(9, levelList.getAdapter().getItemCount());
        realm.close();
    }

    @Test
    public void lockedDayLeadsToItsPackageAndTheDayTutorialShowsOnce() {
        signedInUser("SILVER", "M", 25);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        click(tabs, R.id.progressBarContainer);
        LevelsActivity levels = follow(tabs, LevelsActivity.class);
        RecyclerView levelList = levels.binding.recyclerView;

        levelList.getChildAt(1).performClick();
        idle();
        LevelDetailsActivity level2 = follow(levels, LevelDetailsActivity.class);
        // Half a second on the main looper lets the tutorial appear before it is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, level2.trainingDayTutorial.getVisibility());
        click(level2, R.id.trainingDayDismissButton);
        assertEquals(View.GONE, level2.trainingDayTutorial.getVisibility());

        levelList.getChildAt(5).performClick();
        idle();
        LevelDetailsActivity level6 = follow(levels, LevelDetailsActivity.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Once dismissed in level 2, the tutorial stays hidden in level 6.
        assertEquals(View.GONE, level6.trainingDayTutorial.getVisibility());

        level6.recyclerView.getChildAt(0).performClick(); // day 101, GOLD's
        idle();
        Intent packageDetails = shadowOf(level6).getNextStartedActivity();
        assertEquals(PackageDetailsActivity.class.getName(), packageDetails.getComponent().getClassName());
        // Day 101 lies beyond the SILVER user's package, so the tap opens the GOLD package's
        // details.
        assertEquals("GOLD", packageDetails.getStringExtra("PACKAGE"));
    }

    @Test
    public void levelRatioAndProgressAtTheEdges() {
        Context context = RuntimeEnvironment.getApplication();
        Level level = new Level();
        level.setTitle("Level 2");
        level.setMaxPoints(20);
        // With 20 points in earlier levels, progress is done day - 21 without a clamp, while the
        // ratio stays within 0 to 20: day 22 gives 1, day 1 gives -20 but shows 0/20, and day 181
        // gives 160 but shows 20/20.
        level.setRemainingFromPreviousLevels(20);
        // done day -> ratio, progress
        Object[][] cases = {
                {1, "0/20 points", -20},
                {21, "0/20 points", 0},
                {22, "1/20 points", 1},
                {40, "19/20 points", 19},
                {41, "20/20 points", 20},
                {181, "20/20 points", 160},
        };
        for (Object[] c : cases) {
            // Only the done day changes from case to case; the other totals are zero.
            User user = new User("Ana Test", "ana@example.com", "GOLD", "F", (Integer) c[0], 0, 0, new Date());
            LevelViewModel viewModel = new LevelViewModel(context, level, new UserViewModel(context, user));
            // The done day leads each message so a failing case names itself.
            assertEquals("done day " + c[0], c[1], viewModel.getRatio());
            assertEquals("done day " + c[0], c[2], viewModel.getProgress());
        }
    }

    private static RowTrainingItemBinding dayRow(LevelDetailsActivity details, int row) {
        // Each day row is data bound, so its binding gives the title and radio button.
        return DataBindingUtil.getBinding(details.recyclerView.getChildAt(row));
    }

    private static int progressOf(View row) {
        // The row's third child is taken as its progress bar.
        return ((ProgressBar) ((ViewGroup) row).getChildAt(2)).getProgress();
    }
}
