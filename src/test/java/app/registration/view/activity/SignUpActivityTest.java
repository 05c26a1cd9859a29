/*
 * Drives the sign-up screen along the app's own path from the splash screen: it fills the name,
 * email and password fields, presses sign up, and checks the Firebase user record, field errors,
 * dialogs and the next started activity. Each test reaches the screen through openSignUp, and the
 * shared click helper advances the main looper after each press so that server callbacks run
 * before the assertions. Field state is read back as a name, email, password triple of error
 * strings, so one list comparison shows which single field is marked.
 */
package app.registration.view.activity;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import app.core.model.User;
import app.registration.R;

import com.app.appdominals.view.activity.SplashActivity;
import com.app.appdominals.view.activity.registration.TrainerActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void signUpCreatesTheAccountAndItsRecordThenOpensTheTrainerScreen() {
        SignUpActivity signUp = openSignUp();
        type(signUp, "Ana Test", "ana@example.com", "secret123");
        // Taken just before the click, so the createdAt checks below bracket the write: it must be
        // no earlier than this and no later than the final assertion's own now.
        Date before = new Date();
        click(signUp, R.id.signUpButton);

        // follow asserts that the next started intent targets the trainer screen and then opens
        // it; by then click's one-second looper advance has let the account creation, sign-in and
        // record write finish.
        follow(signUp, TrainerActivity.class);
        User user = storedUser(firebase().getAuth().getUid());
        assertEquals("Ana Test", user.getFullName());
        assertEquals("ana@example.com", user.getEmail());
        // These values are not on the form: a new record gets the starter package, a female
        // trainer, day 1, and zero workouts and workout time.
        assertEquals("STARTER", user.getTrainingPackage());
        assertEquals("F", user.getTrainerGender());
        assertEquals(1, user.getDoneTrainingDay());
        assertEquals(0, user.getTotalWorkouts());
        assertEquals(0, user.getTotalWorkoutTime());
        assertFalse(user.getCreatedAt().before(before));
        assertFalse(user.getCreatedAt().after(new Date()));
    }

    @Test
    public void fieldChecksMarkOneFieldAtATimeInOrder() {
        SignUpActivity signUp = openSignUp();
        String required = signUp.getString(R.string.required);

        // With every field empty, only the name is marked, so the checks stop at the first failing
        // field.
        click(signUp, R.id.signUpButton);
        assertEquals(Arrays.asList(required, null, null), errors(signUp));
        // typeInto writes and clears the error only when the text differs, so the empty email and
        // password stay as they were, while the name's error is cleared because its text changed.
        type(signUp, "Ana Test", "", "");
        click(signUp, R.id.signUpButton);
        assertEquals(Arrays.asList(null, required, null), errors(signUp));
        // "ana@example" passes the required check but not the format check, yet the empty password
        // is reported first: every required check runs before the email format check.
        type(signUp, "Ana Test", "ana@example", "");
        click(signUp, R.id.signUpButton);
        assertEquals(Arrays.asList(null, null, required), errors(signUp));
        // Now all fields are filled, so the malformed email is reported; the password length is
        // checked only once the email is well formed, as the next step shows.
        type(signUp, "Ana Test", "ana@example", "short");
        click(signUp, R.id.signUpButton);
        assertEquals(Arrays.asList(null, signUp.getString(R.string.invalid_email_format), null), errors(signUp));
        type(signUp, "Ana Test", "ana@example.com", "short");
        click(signUp, R.id.signUpButton);
        assertEquals(Arrays.asList(null, null, signUp.getString(R.string.too_short_password)), errors(signUp));

        // None of the failed attempts created a session or started a screen.
        assertNull(firebase().getAuth());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void emailInUseShowsItsMessage() {
        // Creates an account under the same email, then signs out so that the sign-up screen
        // starts with no session.
        createAndSignIn("ana@example.com", "secret123");
        firebase().unauth();
        SignUpActivity signUp = openSignUp();
        type(signUp, "Other Ana", "ana@example.com", "another123");
        click(signUp, R.id.signUpButton);

        // The server's error text is shown as it is in a dialog, and the failed attempt leaves no
        // session.
        assertEquals("The specified email address is already in use.", dialogMessage());
        assertNull(firebase().getAuth());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void termsButtonShowsTheTermsDialog() {
        SignUpActivity signUp = openSignUp();
        click(signUp, R.id.tos_button);

        // texts collects only visible TextViews under the decor view, so finding both strings
        // means the title and the license are both on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts.contains(signUp.getString(R.string.tosTitle)));
        assertTrue(texts.contains(signUp.getString(R.string.tosLicense)));
    }

    /**
     * The splash button starts sign-up, and follow opens the intent it started.
     */
    private static SignUpActivity openSignUp() {
        SplashActivity splash = start();
        click(splash, R.id.signUpButton);
        return follow(splash, SignUpActivity.class);
    }

    private static void type(SignUpActivity signUp, String name, String email, String password) {
        typeInto(signUp, R.id.name_edit_text, name);
        typeInto(signUp, R.id.email_edit_text, email);
        typeInto(signUp, R.id.password_edit_text, password);
    }

    /**
     * The order name, email, password matches type(); null means the field shows no error.
     */
    private static List<String> errors(SignUpActivity signUp) {
        return Arrays.asList(fieldError(signUp, R.id.name_edit_text), fieldError(signUp, R.id.email_edit_text),
                fieldError(signUp, R.id.password_edit_text));
    }
}
