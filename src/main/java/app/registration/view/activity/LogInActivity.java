/*
 * Runs the log-in screen. Email log-in starts from the button or the keyboard Done action and goes
 * through validateData, which stops at the first failing check, then to logUserIn, which
 * authenticates with Firebase. On success, logUserIn dismisses dialogs and starts the next screen
 * by class name. Facebook log-in instead adds a FacebookAuthFragment into the fragment container
 * when the device is online.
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
import app.registration.R;
import app.registration.view.fragment.FacebookAuthFragment;
import app.utils.InputUtils;
import app.utils.NetworkUtils;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

public class LogInActivity extends BaseActivity {

    private static final String TAG = LogInActivity.class.getSimpleName();

    private final InputUtils inputUtils = new InputUtils();
    private final NetworkUtils networkUtils = new NetworkUtils();
    private final ErrorDisplayer errorDisplayer = new ErrorDisplayer();

    private Toolbar toolbar;

    private EditText emailEditText, passwordEditText;

    private Button facebookLogInButton, logInEmailButton;

    private Firebase firebaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        firebaseReference = new Firebase(getString(R.string.firebase_app_url));

        // setupViews has to run first, because setToolbar and setupListeners read the toolbar,
        // button and edit-text fields it assigns and would otherwise find them null.
        setupViews();
        setToolbar();
        setupListeners();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        // The up arrow and title are applied only when an action bar was installed; without one,
        // setTitle is never called.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Log In");
        }
    }

    private void setupViews() {
        toolbar = findViewById(R.id.toolbar);
        emailEditText = findViewById(R.id.email_edit_text);
        passwordEditText = findViewById(R.id.password_edit_text);
        facebookLogInButton = findViewById(R.id.facebook_button);
        logInEmailButton = findViewById(R.id.log_id_button);
    }

    private void setupListeners() {
        facebookLogInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Sign in with facebook");
                // Checks connectivity before adding the fragment; when offline, an error dialog is
                // shown and no fragment is added.
                if (networkUtils.isOnline(LogInActivity.this)){
                    showLogInFragment(new FacebookAuthFragment());
                } else {
                    errorDisplayer.errorDialog(LogInActivity.this, getString(R.string.no_internet_message));
                }
            }
        });

        logInEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateData();
            }
        });

        // Pressing Done on the password keyboard runs the same validation as the log-in button;
        // returning false leaves the event unconsumed.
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
     * Checks run in a fixed order and report only the first problem: empty email, empty password,
     * bad email format, then length, where a true result from checkPasswordLength with 8 counts as
     * too short. Example: with both fields empty, only the email field gets an error.
     */
    private void validateData() {
        if (inputUtils.isEditTextEmpty(emailEditText)){
            emailEditText.setError(getString(R.string.required));
        } else if (inputUtils.isEditTextEmpty(passwordEditText)) {
            passwordEditText.setError(getString(R.string.required));
        } else if (!inputUtils.isEmailValid(emailEditText.getText().toString())) {
            emailEditText.setError(getString(R.string.invalid_email_format));
        } else if (inputUtils.checkPasswordLength(passwordEditText.getText().toString(), 8)) {
            passwordEditText.setError(getString(R.string.too_short_password));
        } else {
            // The keyboard is closed and a loading dialog is shown before the asynchronous call,
            // so progress stays visible until a callback runs.
            inputUtils.closeKeyboard(LogInActivity.this, emailEditText);
            errorDisplayer.loadingDialog(LogInActivity.this);
            // Both values are trimmed before sending, so leading or trailing spaces typed in the
            // fields are not part of the credentials.
            logUserIn(emailEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
        }
    }

    private void logUserIn(String email, String password) {
        // The result arrives in one of the two callbacks: success dismisses dialogs and moves on,
        // while failure passes the FirebaseError to errorDisplayer for display.
        firebaseReference.authWithPassword(email, password, new Firebase.AuthResultHandler() {
            @Override
            public void onAuthenticated(AuthData authData) {
                Log.d(TAG, "The user authenticated correctly");
                errorDisplayer.dismissAllDialogs();
                goToNextActivity();
            }

            @Override
            public void onAuthenticationError(FirebaseError firebaseError) {
                Log.d(TAG, "The user authentication failed: " + firebaseError.getMessage());
                errorDisplayer.errorHandler(LogInActivity.this, firebaseError);
            }
        });
    }

    private void showLogInFragment(Fragment loginFragmentToShow) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add, not replace, so each click puts another fragment instance into the container
        // alongside any earlier ones.
        fragmentTransaction.add(R.id.fragment_container, loginFragmentToShow);
        fragmentTransaction.commit();
    }

    private void goToNextActivity() {
        Log.d(TAG, "Sign up finished. Going to the next activity");

        Intent intent = new Intent();
        // The target is named by a fully qualified class-name string in this app's package, so
        // renaming that class is not caught at compile time and only fails when the activity is
        // started.
        intent.setComponent(new ComponentName(getPackageName(), "com.app.appdominals.view.activity.registration.TrainerActivity"));
        startActivity(intent);
    }
}
