package app.registration.view.activity;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.registration.R;

import com.app.appdominals.view.activity.SplashActivity;
import com.app.appdominals.view.activity.registration.TrainerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    private String uid;

    @Before
    public void setUp() {
        uid = createAndSignIn("ana@example.com", "secret123");
        firebase().unauth();
    }

    @Test
    public void logInSignsInAndOpensTheTrainerScreen() {
        LogInActivity logIn = openLogIn();
        type(logIn, "ana@example.com", "secret123");
        click(logIn, R.id.log_id_button);

        followTo(TrainerActivity.class);
        assertEquals(uid, firebase().getAuth().getUid());
    }

    @Test
    public void fieldChecksMarkOneFieldAtATimeInOrder() {
        LogInActivity logIn = openLogIn();
        String required = logIn.getString(R.string.required);

        click(logIn, R.id.log_id_button);
        assertEquals(Arrays.asList(required, null), errors(logIn));
        type(logIn, "ana@example", "");
        click(logIn, R.id.log_id_button);
        assertEquals(Arrays.asList(null, required), errors(logIn));
        type(logIn, "ana@example", "short");
        click(logIn, R.id.log_id_button);
        assertEquals(Arrays.asList(logIn.getString(R.string.invalid_email_format), null), errors(logIn));
        type(logIn, "ana@example.com", "short");
        click(logIn, R.id.log_id_button);
        assertEquals(Arrays.asList(null, logIn.getString(R.string.too_short_password)), errors(logIn));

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

        assertNull(firebase().getAuth());
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }

    private static LogInActivity openLogIn() {
        SplashActivity splash = start();
        click(splash, R.id.logInButton);
        return follow(splash, LogInActivity.class);
    }

    private static void type(LogInActivity logIn, String email, String password) {
        setText(logIn, R.id.email_edit_text, email);
        setText(logIn, R.id.password_edit_text, password);
    }

    /** Typing on the keyboard also clears the field's error; setText alone keeps it. */
    private static void setText(LogInActivity logIn, int id, String text) {
        EditText editText = logIn.findViewById(id);
        if (!editText.getText().toString().equals(text)) {
            editText.setText(text);
            editText.setError(null);
        }
    }

    private static List<String> errors(LogInActivity logIn) {
        return Arrays.asList(error(logIn, R.id.email_edit_text), error(logIn, R.id.password_edit_text));
    }

    private static String error(LogInActivity logIn, int id) {
        CharSequence error = ((EditText) logIn.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Opens the screen of this class started last. The splash screen's sign-in listener starts
     * TabsActivity too, so the other started screens are passed over.
     */
    private static <T extends Activity> T followTo(Class<T> expected) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (found == null && intent.getComponent().getClassName().equals(expected.getName())) {
                found = intent;
            }
        }
        assertNotNull("no " + expected.getSimpleName() + " started", found);
        T activity = Robolectric.buildActivity(expected, found).setup().get();
        idle();
        return activity;
    }
}
