/*
 * Checks the splash screen's first run. Starting it fills the Realm store with trainings and
 * levels and fills the exercise database. It shows a three-page intro whose row of dots marks the
 * current page in the accent colour. Its buttons lead to sign-up and log-in, and when a signed-in
 * account exists, a later start forwards to the tabs instead.
 */
package com.app.appdominals.view.activity;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.greenDao.DaoMaster;
import app.core.model.Level;
import app.core.model.Training;
import app.registration.view.activity.LogInActivity;
import app.registration.view.activity.SignUpActivity;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startSeedsDataAndShowsTheIntroWithDots() {
        SplashActivity splash = start();

        Realm realm = Realm.getDefaultInstance();
        // A fixed count, so a seed that ran twice or stopped partway fails here.
        assertEquals(180, realm.where(Training.class).findAll().size());
        assertFalse(realm.where(Level.class).findAll().isEmpty());
        // Opens the same database name through greenDAO's dev helper and expects at least one
        // exercise in it.
        assertFalse(new DaoMaster(new DaoMaster.DevOpenHelper(splash, "exercises-db", null).getWritableDatabase())
                .newSession().getExerciseDao().loadAll().isEmpty());

        ViewPager pager = (ViewPager) splash.findViewById(R.id.introViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(texts(pager).contains(splash.getString(R.string.firstIntroTitle)));

        LinearLayout dots = (LinearLayout) splash.findViewById(R.id.viewPagerCountDots);
        int accent = splash.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        // Moving to the third page must move the accent from the first dot to the third; idle()
        // lets the change settle before the colours are read.
        pager.setCurrentItem(2);
        idle();
        assertEquals(accent, ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertNotEquals(accent, ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        click(splash, R.id.signUpButton);
        follow(splash, SignUpActivity.class);
        click(splash, R.id.logInButton);
        follow(splash, LogInActivity.class);
    }

    @Test
    public void signedInAccountGoesStraightToTheTabs() {
        // The first start comes before the account is stored; only the second splash is expected
        // to forward to the tabs.
        start();
        signedInUser("STARTER", "F", 1);
        SplashActivity splash = start();
        follow(splash, TabsActivity.class);
    }
}
