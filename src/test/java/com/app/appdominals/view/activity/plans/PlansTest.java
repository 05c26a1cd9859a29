/*
 * Drives the custom-plan screens end to end under Robolectric. Each test signs in a STARTER user
 * in signIn, reaches the plans list through the tabs' settings list, and asserts on views, toasts,
 * dialogs, started intents and the Realm store. Plans are seeded straight into Realm by storePlan.
 * The default Realm opened after sign-in is used both for that seeding and for the final queries.
 * Flows that end in an activity result call returnResult, so the list receives the result and
 * redraws before its texts are read. The two rule tests open NewPlanActivity on its own to check
 * its length arithmetic and its blank-title handling.
 */
package com.app.appdominals.view.activity.plans;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.core.model.ExerciseName;
import app.core.model.Plan;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.view.activity.WorkoutActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.activity.packages.PackageDetailsActivity;
import com.app.appdominals.view.fragment.TabSettingsFragment;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /**
     * Id of the signed-in user; plans whose author equals it are the only ones the list may show.
     */
    String uid;
    /**
     * Default Realm opened after sign-in; storePlan writes through it and the assertions query it.
     */
    Realm realm;

    @Before
    public void signIn() {
        start();
        uid = signedInUser("STARTER", "F", 1);
        realm = Realm.getDefaultInstance();
    }

    @Test
    public void listShowsOnlyTheUsersPlansElseTheEmptyStateWithAddButton() {
        PlansListActivity plans = openPlansList();
        View root = plans.findViewById(R.id.container);
        // One toolbar, the list's own, with the title.
        Toolbar toolbar = firstView(plans.getWindow().getDecorView(), Toolbar.class);
        assertSame(toolbar, firstView(root, Toolbar.class));
        assertEquals(plans.getString(R.string.custom_plans), toolbar.getTitle());
        // With nothing stored yet the empty-state title is shown, and the add button stays visible
        // in both states.
        assertTrue(texts(root).contains(plans.getString(R.string.noPlansTitle)));
        assertEquals(View.VISIBLE, plans.findViewById(R.id.newPlanFab).getVisibility());

        // A plan by another author is stored next to the user's own, and the list must leave it
        // out.
        storePlan("Others plan", "someone-else");
        storePlan("Morning abs", uid);
        // idle lets the list react to the Realm writes before its texts are collected.
        idle();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Morning abs"));
        // storePlan always writes 2 sets, so the row reads 2 followed by the sets label.
        assertTrue(shown.contains("2 " + plans.getString(R.string.sets)));
        assertFalse(shown.contains("Others plan"));
        assertFalse(shown.contains(plans.getString(R.string.noPlansTitle)));
        assertEquals(View.VISIBLE, plans.findViewById(R.id.newPlanFab).getVisibility());
    }

    @Test
    public void newPlanFromPickedExercisesIsStoredAndListedLast() {
        // Stored before the list opens, so it must come ahead of the new plan once the list
        // reloads.
        storePlan("Older plan", uid);
        PlansListActivity plans = openPlansList();
        click(plans, R.id.newPlanFab);
        NewPlanActivity newPlan = follow(plans, NewPlanActivity.class);

        // Save with nothing: every field marked at once and the no-exercise toast.
        menu(newPlan, R.id.action_save);
        String required = newPlan.getString(R.string.required);
        assertEquals(required, editText(newPlan, R.id.titleEditText).getError());
        assertEquals(required, editText(newPlan, R.id.setsEditText).getError());
        assertEquals(required, editText(newPlan, R.id.repsEditText).getError());
        assertEquals(newPlan.getString(R.string.select_one_exercise), ShadowToast.getTextOfLatestToast());
        assertFalse(newPlan.isFinishing());
        newPlan.onBackPressed();                                // close asks first
        idle();
        // Answering NEGATIVE on the cancel-confirmation dialog keeps the screen open.
        answerDialog(newPlan.getString(R.string.cancelPlanCreationTitle), DialogAction.NEGATIVE);
        assertFalse(newPlan.isFinishing());

        // Sets and reps come only from their dialogs.
        editText(newPlan, R.id.titleEditText).setText("Evening abs");
        click(newPlan, R.id.setsEditText);
        // Item 2 of the sets dialog yields 3 and item 1 of the reps dialog yields 10; choosing
        // fills the field and clears its earlier required error.
        pickItem(2);
        click(newPlan, R.id.repsEditText);
        pickItem(1);
        assertEquals("3", editText(newPlan, R.id.setsEditText).getText().toString());
        assertEquals("10", editText(newPlan, R.id.repsEditText).getText().toString());
        assertNull(editText(newPlan, R.id.setsEditText).getError());
        // A null key listener is what stops the field from being typed into.
        assertNull(editText(newPlan, R.id.setsEditText).getKeyListener());

        click(newPlan, R.id.selectExercisesButton);
        ExercisePickerActivity picker = follow(newPlan, ExercisePickerActivity.class);
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recyclerView);
        tapRow(grid, "Bicycle Crunches");                       // SILVER: locked for STARTER
        // A locked exercise starts PackageDetailsActivity for its package instead of being
        // selected.
        Intent locked = shadowOf(picker).getNextStartedActivity();
        assertEquals(PackageDetailsActivity.class.getName(), locked.getComponent().getClassName());
        assertEquals("SILVER", locked.getStringExtra("PACKAGE"));
        tapRow(grid, "Crunches");
        tapRow(grid, "Crunches");                               // unselects again
        tapRow(grid, "Plank");
        // Plank is tapped before Leg Raises, yet the stored order checked later is Leg Raises then
        // Plank, so the saved list does not follow tap order.
        tapRow(grid, "Leg Raises");

        picker.onBackPressed();
        idle();
        // The picker also asks before leaving, and NEGATIVE keeps it open with the selection
        // intact.
        answerDialog(picker.getString(R.string.cancelPlanCreationTitle), DialogAction.NEGATIVE);
        assertFalse(picker.isFinishing());

        // Saving in the picker finishes it; back() then returns to the new-plan screen, whose info
        // area must list the two picked exercises and not Crunches.
        menu(picker, R.id.action_save);
        assertTrue(picker.isFinishing());
        back();
        // getRootView widens the search from the info container to the whole window.
        List<String> grid2 = texts(newPlan.findViewById(R.id.workoutInfoContainer).getRootView());
        assertTrue(grid2.toString(), grid2.contains("Leg Raises") && grid2.contains("Plank"));
        assertFalse(grid2.contains("Crunches"));

        menu(newPlan, R.id.action_save);
        // A complete save shows a toast, sets RESULT_OK and finishes the screen.
        assertEquals(newPlan.getString(R.string.plan_created), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(newPlan).getResultCode());
        assertTrue(newPlan.isFinishing());

        // Looked up by title because the test does not know the new plan's id.
        Plan plan = realm.where(Plan.class).equalTo("title", "Evening abs").findFirst();
        assertEquals(uid, plan.getAuthor());
        assertEquals(3, plan.getSets());
        assertEquals(10, plan.getReps());
        // Same value as the first case of the length test below: 384 seconds in milliseconds.
        assertEquals(384000, plan.getLength());
        assertTrue(plan.getFemaleThumbnail().length() > 0);
        // titles() ends every name with a comma, hence the trailing one.
        assertEquals("Leg Raises,Plank,", titles(plan));

        // Delivers the new-plan screen's result back to the list, which then shows both plans in
        // creation order.
        returnResult();
        List<String> shown = texts(plans.findViewById(R.id.container));
        assertTrue(shown.toString(), shown.indexOf("Older plan") >= 0);
        assertTrue(shown.indexOf("Older plan") < shown.indexOf("Evening abs"));
    }

    @Test
    public void planDetailsShowsThePlanStartsItAndDeletesIt() {
        // The only plan stored, so storePlan gives it id 1, the id the workout intent must carry.
        Plan stored = storePlan("Morning abs", uid);
        PlansListActivity plans = openPlansList();
        tapRow(firstView(plans.findViewById(R.id.container), RecyclerView.class), "Morning abs");
        PlanDetailsActivity details = show(PlanDetailsActivity.class, shadowOf(plans).getNextStartedActivity()).get();
        click(details, R.id.startWorkoutButton);                        // tapped before the plan has loaded
        // The first tap lands before the plan has loaded and must start nothing; String.valueOf
        // turns a missing intent into the text null, so the check also holds when no activity was
        // started.
        assertFalse(String.valueOf(shadowOf(details).getNextStartedActivity()).contains("WorkoutActivity"));

        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Morning abs"));
        // 2 and 10 are the sets and reps that storePlan writes.
        assertTrue(shown.contains("2"));
        assertTrue(shown.contains("10"));
        assertTrue(shown.contains("Crunches") && shown.contains("Plank"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.adsView).getVisibility());   // STARTER sees ads

        click(details, R.id.startWorkoutButton);
        Intent workout = shadowOf(details).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), workout.getComponent().getClassName());
        assertTrue(workout.getBooleanExtra("IS_PLAN", false));
        assertEquals(stored.getId(), workout.getIntExtra("ID", -1));

        menu(details, R.id.action_delete);
        // Confirming the delete dialog removes the plan from Realm, sets RESULT_OK and finishes
        // the screen.
        answerDialog(details.getString(R.string.deletePlanTitle), DialogAction.POSITIVE);
        assertNull(realm.where(Plan.class).equalTo("title", "Morning abs").findFirst());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());

        // Once the result reaches the list, it falls back to the empty state.
        returnResult();
        shown = texts(plans.findViewById(R.id.container));
        assertFalse(shown.contains("Morning abs"));
        assertTrue(shown.contains(plans.getString(R.string.noPlansTitle)));
    }

    // ---- rules

    @Test
    public void planLengthCountsRepsPausesBetweenRepsAndRestsBetweenSets() throws Exception {
        NewPlanActivity newPlan = open(NewPlanActivity.class, null).get();
        // The private method is reached by reflection through its five int parameters, in the
        // order the cases below pass them.
        Method length = NewPlanActivity.class.getDeclaredMethod("calculatePlanLength", int.class, int.class, int.class, int.class, int.class);
        length.setAccessible(true);
        // Expected values are milliseconds; each trailing note gives the same total in seconds.
        assertEquals(384000, length.invoke(newPlan, 2, 3, 10, 3, 30));   // (6 * 39 + 5 * 30) s
        assertEquals(14000, length.invoke(newPlan, 1, 1, 5, 2, 30));     // one set: 5 * 2 + 4, no rest
        assertEquals(36000, length.invoke(newPlan, 1, 2, 1, 3, 30));     // (2 * 3 + 1 * 30) s
    }

    @Test
    public void saveTreatsABlankTitleAsMissingAndStoresNothing() {
        NewPlanActivity newPlan = open(NewPlanActivity.class, null).get();
        idle();
        // A title of spaces only counts as missing, while sets and reps, typed straight in here,
        // pass.
        editText(newPlan, R.id.titleEditText).setText("   ");
        editText(newPlan, R.id.setsEditText).setText("2");
        editText(newPlan, R.id.repsEditText).setText("5");
        menu(newPlan, R.id.action_save);
        assertEquals(newPlan.getString(R.string.required), editText(newPlan, R.id.titleEditText).getError());
        assertNull(editText(newPlan, R.id.setsEditText).getError());
        assertNull(editText(newPlan, R.id.repsEditText).getError());
        assertFalse(newPlan.isFinishing());
        // The rejected save must not have written anything to Realm.
        assertTrue(realm.where(Plan.class).findAll().isEmpty());
    }

    // ---- steps

    private PlansListActivity openPlansList() {
        // Goes from the splash returned by start() to the tabs, then moves the pager to page 5
        // before looking for the settings fragment.
        TabsActivity tabs = follow(start(), TabsActivity.class);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(5);
        idle();
        TabSettingsFragment settings = null;
        // The last TabSettingsFragment found wins; if there is none, settings stays null and the
        // list lookup below throws.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabSettingsFragment) {
                settings = (TabSettingsFragment) fragment;
            }
        }
        ListView list = (ListView) settings.getView().findViewById(R.id.listView);
        // Each adapter row is built afresh and clicked when its texts include the custom-plans
        // title; the adapter's view is passed because the row may not be attached.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(tabs.getString(R.string.custom_plans))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        idle();
        return follow(tabs, PlansListActivity.class);
    }

    /**
     * Stores a plan with fixed content under the given title and author, and returns the object
     * built here so the caller can read its id.
     */
    private Plan storePlan(final String title, final String author) {
        final Plan plan = new Plan();
        // The list is created before the transaction so the adds inside it have a list to fill.
        plan.setExerciseNames(new RealmList<ExerciseName>());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Id is one more than the number of plans already stored, counted inside the
                // transaction: the first seeded plan gets 1, the second 2.
                plan.setId(realm.where(Plan.class).findAll().size() + 1);
                plan.setTitle(title);
                plan.setSets(2);
                plan.setReps(10);
                plan.setLength(60000);
                plan.setAuthor(author);
                plan.setMaleThumbnail("");
                plan.setFemaleThumbnail("");
                plan.getExerciseNames().add(new ExerciseName("Crunches"));
                plan.getExerciseNames().add(new ExerciseName("Plank"));
                realm.copyToRealm(plan);
            }
        });
        return plan;
    }

    /**
     * Joins the exercise titles in stored order, each followed by a comma; a plan with no
     * exercises gives an empty string.
     */
    private static String titles(Plan plan) {
        StringBuilder titles = new StringBuilder();
        for (ExerciseName name : plan.getExerciseNames()) {
            titles.append(name.getTitle()).append(',');
        }
        return titles.toString();
    }

    private static EditText editText(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /**
     * Clicks an item in the list of the latest MaterialDialog by position, then idles so the
     * choice reaches the form.
     */
    private static void pickItem(int position) {
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        idle();
    }

    /**
     * Searches only the rows currently attached as children, so the target must be on screen;
     * clicks the first row whose texts contain the title and fails the test if none matches.
     */
    private static void tapRow(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(title)) {
                grid.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("no row " + title);
    }
}
