/*
 * Robolectric tests of the tab screen: on start it copies the signed-in user into shared
 * preferences, shows six titled tabs and colours only the selected tab's icon white. STARTER users
 * see the ad banner on tabs 0 and 4 but not on tab 1, while SILVER and GOLD users get no banner
 * and no ad text at all.
 */
package com.app.appdominals.view.activity.misc;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import com.app.appdominals.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {

    @Test
    public void loadsTheUserIntoPreferencesAndShowsSixTabsWithTheStarterAd() {
        signedInUser("STARTER", "F", 3);
        TabsActivity tabs = follow(start(), TabsActivity.class);

        SharedPreferences prefs = tabs.getSharedPreferences(tabs.getString(R.string.appostafat_shared_preferences_name), 0);
        assertEquals("Ana Test", prefs.getString("name", null));
        assertEquals("F", prefs.getString("trainerGender", null));
        assertEquals("STARTER", prefs.getString("trainingPackage", null));
        assertEquals(3, prefs.getInt("doneTrainingDay", 0));

        int[] titles = {R.string.training_plan, R.string.invite, R.string.exercise, R.string.progress,
                R.string.profile, R.string.settings};
        assertEquals(6, tabs.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(tabs.getString(titles[i]), tabs.tabLayout.getTabAt(i).getText().toString());
        }
        assertOnlyWhiteIcon(tabs, 0);
        assertEquals(View.VISIBLE, tabs.adsView.getVisibility());
        assertEquals("Ad", tabs.adsView.getText().toString());
        // A positive height shows the banner was laid out with its ad, not just made visible.
        assertTrue(tabs.adsView.getHeight() > 0);

        tabs.viewPager.setCurrentItem(1);
        idle();
        assertOnlyWhiteIcon(tabs, 1);
        assertEquals(View.GONE, tabs.adsView.getVisibility());

        tabs.viewPager.setCurrentItem(4);
        idle();
        assertOnlyWhiteIcon(tabs, 4);
        assertEquals(View.VISIBLE, tabs.adsView.getVisibility());
    }

    @Test
    public void silverAndGoldLoadNoAd() {
        String uid = signedInUser("SILVER", "M", 30);
        TabsActivity silver = follow(start(), TabsActivity.class);
        assertEquals(View.GONE, silver.adsView.getVisibility());
        assertEquals("", silver.adsView.getText().toString());

        // Raising the package in the stored record and starting again gives a new tab screen for a
        // GOLD user.
        firebase().child("users").child(uid).child("trainingPackage").setValue("GOLD");
        idle();
        TabsActivity gold = follow(start(), TabsActivity.class);
        assertEquals(View.GONE, gold.adsView.getVisibility());
        assertEquals("", gold.adsView.getText().toString());

        gold.viewPager.setCurrentItem(4);                               // no ad was requested, so no tab shows the banner
        idle();
        assertEquals(View.GONE, gold.adsView.getVisibility());
    }

    private static void assertOnlyWhiteIcon(TabsActivity tabs, int shown) {
        // Colours are read from resources so the check follows the app's colour values.
        int white = tabs.getResources().getColor(R.color.colorWhite);
        int inactive = tabs.getResources().getColor(R.color.colorInactiveTab);
        for (int i = 0; i < tabs.tabLayout.getTabCount(); i++) {
            assertEquals("icon of tab " + i, i == shown ? white : inactive, iconColor(tabs.tabLayout.getTabAt(i).getIcon()));
        }
    }

    /** The colour an icon drawable paints its glyph with. */
    private static int iconColor(Drawable icon) {
        try {
            // The icon's paint is read by reflection from a field named paint; a missing field
            // fails the test as an AssertionError.
            Field paint = icon.getClass().getDeclaredField("paint");
            paint.setAccessible(true);
            return ((TextPaint) paint.get(icon)).getColor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
