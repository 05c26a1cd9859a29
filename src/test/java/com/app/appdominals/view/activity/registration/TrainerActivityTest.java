/*
 * Checks that picking a trainer after logging in records its gender everywhere the app reads it,
 * and then moves on to the tabs. The user is signed in and then signed out of the Firebase client,
 * so the splash offers the log-in button. The same log-in path then runs twice with different
 * choices, so the second run has to overwrite the first.
 */
package com.app.appdominals.view.activity.registration;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import app.core.UserViewModel;
import app.registration.view.activity.LogInActivity;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.SplashActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainerActivityTest {

    @Test
    public void choosingATrainerStoresItAndOpensTheTabsWithIt() {
        String uid = signedInUser("STARTER", "F", 1);
        firebase().unauth();
        SplashActivity splash = start();

        // Position 1 maps to M and position 0 to F; running F after M shows the value is replaced,
        // not only set once.
        chooseAfterLogIn(splash, uid, 1, "M");
        chooseAfterLogIn(splash, uid, 0, "F");
    }

    private static void chooseAfterLogIn(SplashActivity splash, String uid, int position, String gender) {
        click(splash, R.id.logInButton);
        LogInActivity logIn = follow(splash, LogInActivity.class);
        ((EditText) logIn.findViewById(R.id.email_edit_text)).setText("ana@example.com");
        ((EditText) logIn.findViewById(R.id.password_edit_text)).setText("secret123");
        click(logIn, R.id.log_id_button);
        TrainerActivity trainer = follow(logIn, TrainerActivity.class);

        ListView trainers = trainer.findViewById(R.id.trainersListView);
        // Exactly two trainers are offered.
        assertEquals(2, trainers.getAdapter().getCount());
        shadowOf(trainers).performItemClick(position);
        idle();

        // The gender is checked in the stored user record, in shared preferences under
        // trainerGender, in a fresh UserViewModel, and in the view model of the tabs that open
        // next.
        assertEquals(gender, storedUser(uid).getTrainerGender());
        assertEquals(gender, trainer.getSharedPreferences(trainer.getString(R.string.appostafat_shared_preferences_name),
                Context.MODE_PRIVATE).getString("trainerGender", null));
        assertEquals(gender, new UserViewModel(trainer).getTrainerGender());
        assertTrue(trainer.isFinishing());
        TabsActivity tabs = follow(trainer, TabsActivity.class);
        assertEquals(gender, tabs.userViewModel.getTrainerGender());
    }
}
