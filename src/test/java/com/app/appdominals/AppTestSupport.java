package com.app.appdominals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.model.User;

import com.app.appdominals.view.activity.SplashActivity;
import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared steps of the job tests: an account on the Firebase stand-in, the app's start, and
 * following the screens that one screen starts.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Firebase firebase() {
        return new Firebase(RuntimeEnvironment.getApplication().getString(R.string.firebase_app_url));
    }

    /** Creates an email account and signs it in; returns its uid. */
    public static String createAndSignIn(String email, String password) {
        final String[] uid = new String[1];
        firebase().createUser(email, password, new Firebase.ValueResultHandler<Map<String, Object>>() {
            @Override public void onSuccess(Map<String, Object> result) { }
            @Override public void onError(FirebaseError firebaseError) { throw new AssertionError(firebaseError.getMessage()); }
        });
        idle();
        firebase().authWithPassword(email, password, new Firebase.AuthResultHandler() {
            @Override public void onAuthenticated(AuthData authData) { uid[0] = authData.getUid(); }
            @Override public void onAuthenticationError(FirebaseError firebaseError) { throw new AssertionError(firebaseError.getMessage()); }
        });
        idle();
        assertNotNull(uid[0]);
        return uid[0];
    }

    /** A signed-in user whose record holds this package, trainer and done day. */
    public static String signedInUser(String trainingPackage, String trainerGender, int doneTrainingDay) {
        String uid = createAndSignIn("ana@example.com", "secret123");
        firebase().child("users").child(uid).setValue(new User("Ana Test", "ana@example.com", trainingPackage,
                trainerGender, doneTrainingDay, 0, 0, new Date()));
        idle();
        return uid;
    }

    public static User storedUser(String uid) {
        final User[] user = new User[1];
        firebase().child("users").child(uid).addListenerForSingleValueEvent(new com.firebase.client.ValueEventListener() {
            @Override public void onDataChange(com.firebase.client.DataSnapshot snapshot) { user[0] = snapshot.getValue(User.class); }
            @Override public void onCancelled(FirebaseError firebaseError) { }
        });
        idle();
        return user[0];
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Launches the app's launcher activity, as the start does. */
    public static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    /** Opens the screen that `from` started last, asserting its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /** The texts of the shown views under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
