/*
 * Checks the exercises tab for a STARTER user: an 8-item, two-column grid in which locked
 * exercises open their package and open ones open their details. The details screen drives the
 * trainer through Unity messages and shows its tutorial only once. Native graphics mode is set so
 * that drawing a loaded thumbnail into a bitmap yields real pixels for the colour check.
 * UnityPlayer.MESSAGES is a static record cleared before each test, and closeScreens runs
 * afterwards to tear down the screens the test opened.
 */
package com.app.appdominals.view.fragment;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.app.appdominals.R;
import com.app.appdominals.databinding.RowExerciseGridItemBinding;
import com.app.appdominals.view.activity.exercise.ExerciseDetailsActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.activity.packages.PackageDetailsActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabExercisesFragmentTest {

    @Before
    public void setUp() {
        UnityPlayer.MESSAGES.clear();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void exercisesTabShowsEveryExerciseAndOpensItsDetailsOrItsPackage() throws Exception {
        start();
        signedInUser("STARTER", "F", 1);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        RecyclerView grid = grid(tabs);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // A STARTER user: the starter exercises are open, silver ones locked in grey, gold in gold.
        RowExerciseGridItemBinding crunches = row(grid, 0);
        assertEquals("Crunches", crunches.exerciseName.getText().toString());
        assertEquals(View.GONE, crunches.lockedIndicator.getVisibility());
        assertEquals(0xFFE91E63, centre(crunches.exerciseThumbnail));   // thumb_crunches_female
        RowExerciseGridItemBinding bicycle = row(grid, 3);
        assertEquals("Bicycle Crunches", bicycle.exerciseName.getText().toString());
        assertEquals(View.VISIBLE, bicycle.lockedIndicator.getVisibility());
        assertEquals(tabs.getResources().getColor(R.color.colorGrey), bicycle.lockedIndicator.getCurrentTextColor());
        RowExerciseGridItemBinding vUps = row(grid, 6);
        assertEquals("V-Ups", vUps.exerciseName.getText().toString());
        assertEquals(View.VISIBLE, vUps.lockedIndicator.getVisibility());
        assertEquals(tabs.getResources().getColor(R.color.colorGold), vUps.lockedIndicator.getCurrentTextColor());

        // Tapping a locked exercise starts PackageDetailsActivity with that exercise's package,
        // here GOLD for V-Ups.
        vUps.getRoot().performClick();
        idle();
        Intent locked = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PackageDetailsActivity.class.getName(), locked.getComponent().getClassName());
        assertEquals("GOLD", locked.getStringExtra("PACKAGE"));

        // An open one: its title, the trainer in Unity, and the tutorial the first time only.
        row(grid, 0).getRoot().performClick();
        idle();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        ExerciseDetailsActivity details = details(open);
        assertEquals("Crunches", details.getTitle().toString());
        // Unity must receive exactly these messages in this order, with the gender taken from the
        // signed-in user.
        assertEquals(Arrays.asList("Mastermind.PlayAnimation(Crunches)", "Mastermind.SelectGender(F)",
                "Mastermind.ActivateEquipment(None)", "Mat.SetObjectActive(true)"), UnityPlayer.MESSAGES);
        View tutorial = details.findViewById(R.id.tutorial);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // Tapping the tutorial dismisses it.
        tutorial.performClick();
        idle();
        assertEquals(View.GONE, tutorial.getVisibility());

        // Opening the same intent a second time must not show the tutorial again, so having seen
        // it is remembered between activities.
        details = details(open);
        assertEquals(View.GONE, details.findViewById(R.id.tutorial).getVisibility());
    }

    private ExerciseDetailsActivity details(Intent intent) {
        assertEquals(ExerciseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Each call builds a new activity from the intent; the looper is then advanced 600 ms so
        // that work posted for half a second later has run.
        ExerciseDetailsActivity details = open(ExerciseDetailsActivity.class, intent).get();
        // Unity and the tutorial get their turn half a second after the user is loaded.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return details;
    }

    /**
     * Takes the first child of the exercises fragment's root view as the grid, and throws an
     * AssertionError when that fragment is missing.
     */
    private static RecyclerView grid(TabsActivity tabs) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabExercisesFragment) {
                return (RecyclerView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
            }
        }
        throw new AssertionError("no exercises tab");
    }

    private static RowExerciseGridItemBinding row(RecyclerView grid, int position) {
        // Scrolls and idles first because findViewHolderForAdapterPosition only finds rows that
        // are laid out; the row's binding is then read back from its item view.
        grid.scrollToPosition(position);
        idle();
        return DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The colour in the middle of the picture the image view shows, once Glide has loaded it. */
    private static int centre(ImageView image) throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps, about two seconds, until a drawable appears.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        Drawable drawable = image.getDrawable();
        assertNotNull(drawable);
        // The drawable is drawn at 16 by 16, and the pixel at 8,8, the middle, is returned as an
        // ARGB int for comparison with a colour constant.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }
}
