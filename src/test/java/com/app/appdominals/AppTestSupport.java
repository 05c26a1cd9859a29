package com.app.appdominals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.core.model.ExerciseName;
import app.core.model.Plan;
import app.core.model.User;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.view.activity.SplashActivity;
import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared steps of the job tests: an account on the Firebase stand-in, the app's start, and
 * following the screens that one screen starts.
 */
public final class AppTestSupport {

    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static Object screensApp;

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

    /** Moves the clock past the Firebase stand-in's round trip (200 ms), running what comes due. */
    public static void idle() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** The screens opened in this test, oldest first; the last one is on top. */
    private static List<ActivityController<?>> screens() {
        if (screensApp != RuntimeEnvironment.getApplication()) {
            screensApp = RuntimeEnvironment.getApplication();
            screens.clear();
        }
        return screens;
    }

    /** Launches the app's launcher activity, as the start does. */
    public static SplashActivity start() {
        return open(SplashActivity.class, null).get();
    }

    /**
     * Opens a screen in Android's order: pauses the one on top, sets up the new one, stops the old
     * one (and destroys it if it has finished), then moves the clock past the round trip.
     */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = show(type, intent);
        idle();
        return screen;
    }

    /** As open(), but the clock stays put, so the server has not answered the new screen yet. */
    public static <T extends Activity> ActivityController<T> show(Class<T> type, Intent intent) {
        List<ActivityController<?>> shown = screens();
        ActivityController<?> below = shown.isEmpty() ? null : shown.get(shown.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                below.destroy();
                shown.remove(below);
            }
        }
        shown.add(screen);
        return screen;
    }

    /** Opens the screen that was started last, asserting its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent).get();
    }

    /** The top screen has finished: the one under it restarts and resumes, then the finished one stops. */
    public static void back() {
        back(false);
    }

    /** As back(), handing the finished screen's result to the one under it, which asked for it. */
    public static void returnResult() {
        back(true);
    }

    private static void back(boolean result) {
        List<ActivityController<?>> shown = screens();
        ActivityController<?> done = shown.remove(shown.size() - 1);
        ActivityController<?> under = shown.get(shown.size() - 1);
        assertTrue(done.get().isFinishing());
        done.pause();
        under.restart();
        if (result) {
            shadowOf(under.get()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(),
                    shadowOf(done.get()).getResultIntent());
        }
        under.resume();
        done.stop().destroy();
        idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        // Long enough for a chain of server calls: a sign-up makes three.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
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

    /** Types into a field: typing on the keyboard also clears the field's error; setText alone keeps it. */
    public static void typeInto(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        if (!editText.getText().toString().equals(text)) {
            editText.setText(text);
            editText.setError(null);
        }
    }

    /** The error a field shows, or null. */
    public static String fieldError(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The message of the latest dialog, asserting it is shown. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses this button of the latest MaterialDialog, asserting its title first. */
    public static void answerDialog(String title, DialogAction button) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, dialog.getTitleView().getText().toString());
        dialog.getActionButton(button).performClick();
        idle();
    }

    /** Runs this action of the screen's toolbar menu, asserting it is handled. */
    public static void menu(Activity activity, int id) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /** The text of this TextView of the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view of this type under root (root included), or null. */
    public static <T extends View> T firstView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays out the view 480 px wide and this tall, so its rows exist. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** Runs what is due on the main looper, with the next frame (layout, data binding rebinds). */
    public static void settle() {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Settles until the condition holds (images load on other threads); fails after 1000 tries. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            settle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Moves the clock on in 10 ms steps, so each countdown sees its ticks come. */
    public static void seconds(double seconds) {
        for (long left = Math.round(seconds * 1000); left > 0; left -= 10) {
            ShadowLooper.idleMainLooper(Math.min(left, 10), TimeUnit.MILLISECONDS);
        }
    }

    /** Clicks, then lets a frame pass: with paused frames, what a click posts runs once the clock passes it. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        seconds(0.05);
    }

    /** Lets the last frames pass, closes the opened screens newest first and lets frames run again. */
    public static void closeScreens() {
        seconds(0.1);
        for (int i = screens().size() - 1; i >= 0; i--) {
            screens().get(i).close();
        }
        ShadowChoreographer.setPaused(false);
        idle();
    }

    /** A PNG of one colour in the app's files. */
    public static File picture(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the chooser the screen starts, then reads the image its send intent shares. */
    public static Bitmap sharedImage(final Activity activity) throws Exception {
        await(new Callable<Boolean>() {
            @Override public Boolean call() {
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null && Intent.ACTION_CHOOSER.equals(next.getAction());
            }
        });
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (FileInputStream in = new FileInputStream(image.getPath())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Stores custom plan 77, "Quick abs": one set of 5 reps of Plank and Russian Twists, 68 s. */
    public static void storeQuickAbsPlan() {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Plan plan = realm.createObject(Plan.class);
                plan.setId(77);
                plan.setTitle("Quick abs");
                plan.setSets(1);
                plan.setReps(5);
                plan.setLength(68000);
                RealmList<ExerciseName> names = new RealmList<>();
                names.add(realm.copyToRealm(new ExerciseName("Plank")));
                names.add(realm.copyToRealm(new ExerciseName("Russian Twists")));
                plan.setExerciseNames(names);
            }
        });
    }
}
