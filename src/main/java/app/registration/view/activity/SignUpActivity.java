/*
 * Runs the sign-up screen, where email sign-up chains three asynchronous Firebase steps.
 * createUser makes the account and returns its uid, logUserIn authenticates with the same email
 * and password, and updateUserData writes a new User under the users node, keyed by that uid. A
 * failure at any step goes to errorDisplayer.errorHandler and ends the chain. Only a successful
 * final write dismisses the dialogs and opens the next screen. The toolbar, the Facebook fragment
 * and the next-screen launch work as on the log-in screen, and a terms button shows a dialog.
 */
package app.registration.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.core.BaseActivity;
import app.core.ErrorDisplayer;
import app.core.model.User;
import app.registration.R;
import app.registration.view.fragment.FacebookAuthFragment;
import app.utils.InputUtils;
import app.utils.NetworkUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import java.util.Calendar;
import java.util.Map;

public class SignUpActivity extends BaseActivity {

    private static final String TAG = SignUpActivity.class.getSimpleName();

    private final InputUtils inputUtils = new InputUtils();
    private final NetworkUtils networkUtils = new NetworkUtils();
    private final ErrorDisplayer errorDisplayer = new ErrorDisplayer();

    private Toolbar toolbar;

    private Button facebookLogInButton, signUpEmailButton, tosButton;

    private EditText nameEditText, emailEditText, passwordEditText;

    private Firebase firebaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        firebaseReference = new Firebase(getString(R.string.firebase_app_url));

        // setupViews assigns every view field, so it must come before setToolbar and
        // setupListeners, which read those fields.
        setupViews();
        setToolbar();
        setupListeners();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        // The up arrow and the title are applied only when an action bar was installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getString(R.string.sign_up));
        }
    }

    private void setupViews() {
        toolbar = findViewById(R.id.toolbar);
        nameEditText = findViewById(R.id.name_edit_text);
        emailEditText = findViewById(R.id.email_edit_text);
        passwordEditText = findViewById(R.id.password_edit_text);
        facebookLogInButton = findViewById(R.id.facebook_button);
        signUpEmailButton = findViewById(R.id.signUpButton);
        tosButton = findViewById(R.id.tos_button);
    }

    private void setupListeners() {
        facebookLogInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Sign in with facebook");
                // When offline, only an error dialog appears and no fragment is added.
                if (networkUtils.isOnline(SignUpActivity.this)){
                    showLogInFragment(new FacebookAuthFragment());
                } else {
                    errorDisplayer.errorDialog(SignUpActivity.this, getString(R.string.no_internet_message));
                }
            }
        });

        signUpEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateData();
            }
        });

        tosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the terms text from string resources in a dialog with one button; sign-up
                // proceeds the same whether or not this dialog was opened.
                new MaterialDialog.Builder(SignUpActivity.this)
                        .title(R.string.tosTitle)
                        .content(R.string.tosLicense)
                        .positiveText(getString(R.string.okInput))
                        .show();
            }
        });

        // Pressing Done on the password keyboard triggers the same validation as the sign-up
        // button; returning false leaves the event unconsumed.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateData();
                }
                return false;
            }
        });
    }

    /**
     * Stops at the first failing check, in this order: name, email and password empty, then email
     * format, then length, where checkPasswordLength returning true with 8 counts as too short.
     * Example: a filled name with a malformed email and a short password shows only the email
     * format error.
     */
    private void validateData() {
        if (inputUtils.isEditTextEmpty(nameEditText)){
            nameEditText.setError(getString(R.string.required));
        } else if (inputUtils.isEditTextEmpty(emailEditText)) {
            emailEditText.setError(getString(R.string.required));
        } else if (inputUtils.isEditTextEmpty(passwordEditText)) {
            passwordEditText.setError(getString(R.string.required));
        } else if (!inputUtils.isEmailValid(emailEditText.getText().toString())) {
            emailEditText.setError(getString(R.string.invalid_email_format));
        } else if (inputUtils.checkPasswordLength(passwordEditText.getText().toString(), 8)) {
            passwordEditText.setError(getString(R.string.too_short_password));
        } else {
            // The keyboard is closed through the name field, and the loading dialog stays up
            // across all three Firebase steps until the final write succeeds or an error handler
            // runs.
            inputUtils.closeKeyboard(SignUpActivity.this, nameEditText);
            errorDisplayer.loadingDialog(SignUpActivity.this);
            signUp(nameEditText.getText().toString().trim(), emailEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
        }
    }

    /**
     * The parameters are final because the anonymous callback captures them and hands them on to
     * logUserIn along with the new uid.
     */
    private void signUp(final String fullName, final String email, final String password) {
        firebaseReference.createUser(email, password, new Firebase.ValueResultHandler<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                // The result map carries the new account's uid under the key uid; it is cast to
                // String and later becomes the key of the profile node.
                Log.d(TAG, "Successfully created user account with uid: " + result.get("uid"));
                logUserIn((String) result.get("uid"), fullName, email, password);
            }
            @Override
            public void onError(FirebaseError firebaseError) {
                Log.d(TAG, "There was an error signing up: " + firebaseError.getMessage());
                errorDisplayer.errorHandler(SignUpActivity.this, firebaseError);
            }
        });
    }

    /**
     * Signs in straight after account creation with the same credentials; the profile is written
     * only once this succeeds.
     */
    private void logUserIn(final String uid, final String fullName, final String email, final String password) {
        firebaseReference.authWithPassword(email, password, new Firebase.AuthResultHandler() {
            @Override
            public void onAuthenticated(AuthData authData) {
                Log.d(TAG, "The user authenticated correctly");
                // Passes on the uid received from createUser, not anything read from authData, as
                // the profile key.
                updateUserData(uid, fullName, email, password);
            }

            @Override
            public void onAuthenticationError(FirebaseError firebaseError) {
                Log.d(TAG, "The user authentication failed: " + firebaseError.getMessage());
                errorDisplayer.errorHandler(SignUpActivity.this, firebaseError);
            }
        });
    }

    private void updateUserData(String uid, String fullName, String email, String password) {
        // The profile goes to the users child keyed by uid, so setValue replaces whatever was
        // stored there for that uid.
        Firebase newUserRef = firebaseReference
                .child("users")
                .child(uid);

        // A new account starts with the fixed package and trainer values shown, day 1, zero
        // workouts and zero workout time, and createdAt set to the device's current time. This
        // constructor stores empty socialId and profilePictureUrl and points updatedAt at the same
        // Date.
        User newUser = new User(
                fullName,
                email,
                "STARTER",
                "F",
                1,
                0,
                0,
                Calendar.getInstance().getTime()
        );

        // setValue serializes the User object; the listener receives a null error on success, and
        // only then are the dialogs dismissed and the next screen opened.
        newUserRef.setValue(newUser, new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError firebaseError, Firebase firebase) {
                if (firebaseError == null) {
                    Log.d(TAG, "User data updated successfully");
                    errorDisplayer.dismissAllDialogs();
                    goToNextActivity();
                } else {
                    Log.d(TAG, "Updating user data failed: " + firebaseError.getMessage());
                    errorDisplayer.errorHandler(SignUpActivity.this, firebaseError);
                }
            }
        });
    }

    private void showLogInFragment(Fragment loginFragmentToShow) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add, not replace, so each click puts another fragment instance into the container.
        fragmentTransaction.add(R.id.fragment_container, loginFragmentToShow);
        fragmentTransaction.commit();
    }

    private void goToNextActivity() {
        Log.d(TAG, "Sign up finished. Going to the next activity");

        Intent intent = new Intent();
        // Opens the next screen by a fully qualified class-name string in this app's package, so
        // renaming that class shows up only as a failure at run time.
        intent.setComponent(new ComponentName(getPackageName(), "com.app.appdominals.view.activity.registration.TrainerActivity"));
        startActivity(intent);
    }
}
