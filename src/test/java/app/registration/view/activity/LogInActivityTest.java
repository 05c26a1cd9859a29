/*
 * Robolectric tests of LogInActivity, reached the way a user gets there: the splash screen's
 * log-in button. setUp creates a known account and signs it out, so each test starts signed out
 * with an account that exists. The tests check a successful log-in, the order of the field checks,
 * and the two sign-in failures, each of which shows its own dialog message.
 */
package app.registration.view.activity;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.InputMethodManager;

import app.registration.R;

import com.app.appdominals.view.activity.SplashActivity;
import com.app.appdominals.view.activity.registration.TrainerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    private String uid;

    @Before
    public void setUp() {
        // The uid is kept so the success test can check that logging in restores this same
        // account.
        uid = createAndSignIn("ana@example.com", "secret123");
        // Signed out here so the failure tests can assert that auth stays null.
        firebase().unauth();
    }

    @Test
    public void logInSignsInAndOpensTheTrainerScreen() {
        LogInActivity logIn = openLogIn();
        type(logIn, "ana@example.com", "secret123");
        click(logIn, R.id.log_id_button);

        follow(logIn, TrainerActivity.class);
        assertEquals(uid, firebase().getAuth().getUid());
        // Nothing else is started after the trainer screen.
        assertNull(shadowOf(logIn).getNextStartedActivity());           // the intro behind opens no tabs
        // The keyboard is hidden once log-in succeeds.
        assertFalse(shadowOf(logIn.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void fieldChecksMarkOneFieldAtATimeInOrder() {
        LogInActivity logIn = openLogIn();
        String required = logIn.getString(R.string.required);

        click(logIn, R.id.log_id_button);
        // The list is [email error, password error]. With both fields empty, only the email is
        // marked.
        assertEquals(Arrays.asList(required, null), errors(logIn));
        type(logIn, "ana@example", "");
        click(logIn, R.id.log_id_button);
        // The email "ana@example" is badly formed, yet the empty password is reported first, so
        // required checks run before format checks.
        assertEquals(Arrays.asList(null, required), errors(logIn));
        type(logIn, "ana@example", "short");
        click(logIn, R.id.log_id_button);
        // With the password now filled in, the email format error comes next.
        assertEquals(Arrays.asList(logIn.getString(R.string.invalid_email_format), null), errors(logIn));
        type(logIn, "ana@example.com", "short");
        click(logIn, R.id.log_id_button);
        // Once the email is valid, the five-letter password "short" is rejected as too short.
        assertEquals(Arrays.asList(null, logIn.getString(R.string.too_short_password)), errors(logIn));

        // No failed check reaches sign-in.
        assertNull(firebase().getAuth());
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordAndUnknownEmailShowTheirOwnMessages() {
        LogInActivity logIn = openLogIn();
        type(logIn, "ana@example.com", "wrongpass1");
        click(logIn, R.id.log_id_button);
        assertEquals("Invalid password. Please check your password and try again!", dialogMessage());

        type(logIn, "nobody@example.com", "secret123");
        click(logIn, R.id.log_id_button);
        assertEquals("The specified user account does not exist.", dialogMessage());

        // Neither failure signs anyone in.
        assertNull(firebase().getAuth());
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }

    private static LogInActivity openLogIn() {
        SplashActivity splash = start();
        click(splash, R.id.logInButton);
        return follow(splash, LogInActivity.class);
    }

    private static void type(LogInActivity logIn, String email, String password) {
        typeInto(logIn, R.id.email_edit_text, email);
        typeInto(logIn, R.id.password_edit_text, password);
    }

    private static List<String> errors(LogInActivity logIn) {
        // Email first and password second, matching the expected lists in the tests.
        return Arrays.asList(fieldError(logIn, R.id.email_edit_text), fieldError(logIn, R.id.password_edit_text));
    }
}
