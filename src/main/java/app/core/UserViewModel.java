/*
 * Gives the current user's profile and training counters to the views. Each getter reads a cached
 * User model when there is one, and otherwise reads app-private SharedPreferences with a fixed
 * default. getUser loads that model once from the users/<uid> node in Firebase, then posts a
 * FirebaseActivityDone event on the default EventBus, so callers should wait for that event before
 * they read values. Setters and increment methods write to Firebase and to SharedPreferences, and
 * some also update the model. The key constants serve both as Firebase child names and as
 * preference keys.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import app.core.events.FirebaseActivityDone;
import app.core.model.User;

import com.firebase.client.AuthData;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UserViewModel {

    /**
     * Each key names both a child under the user's Firebase node and a SharedPreferences entry.
     */
    final public String NAME = "name";
    final public String TRAINER_GENDER = "trainerGender";
    final public String DONE_TRAINING_DAY = "doneTrainingDay";
    final public String TRAINING_PACKAGE = "trainingPackage";
    final public String TOTAL_WORKOUTS = "totalWorkouts";
    final public String TOTAL_WORKOUT_TIME = "totalWorkoutTime";

    AuthData currentUser;
    Context context;
    Firebase firebaseReference;
    public Firebase userReference;

    User userModel;

    ValueEventListener valueEventListener;

    /**
     * Leaves every field null, so only methods that avoid the context and the Firebase references
     * can be used on such an instance.
     */
    public UserViewModel() {

    }

    /**
     * Expects an authenticated session, because the current auth uid selects the users/<uid> node
     * that every write goes to.
     */
    public UserViewModel(@NonNull Context context) {
        this.context = context;
        this.firebaseReference = new Firebase(context.getString(R.string.firebase_app_url));
        currentUser = firebaseReference.getAuth();
        userReference = firebaseReference.child("users").child(currentUser.getUid());

        // Firebase keeps this node synced and cached locally, so reads can come from the local
        // copy.
        userReference.keepSynced(true);
    }

    /**
     * Sets no Firebase references, so getters work from the given model and preferences, while
     * getUser and the setters need the other constructor.
     */
    public UserViewModel(@NonNull Context context, User user) {
        this.context = context;
        this.userModel = user;
    }

    /**
     * Each call replaces the stored listener. The listener fills userModel and then signals
     * completion through EventBus.
     */
    public void getUser() {
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                User firebaseUser = snapshot.getValue(User.class);
                setUserModel(firebaseUser);

                // A success event carries a null error, which lets subscribers tell a load from a
                // failure.
                EventBus.getDefault().post(new FirebaseActivityDone());

                // Only the first value is needed
                userReference.removeEventListener(valueEventListener);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                // On cancel, userModel keeps its previous value, and the event carries the error
                // for callers to show, for example through ErrorDisplayer.errorHandler.
                EventBus.getDefault().post(new FirebaseActivityDone(firebaseError));
            }
        };

        userReference.addListenerForSingleValueEvent(valueEventListener);
    }

    public String getId() {
        return currentUser.getUid();
    }

    /**
     * Prefers the model's full name, then the stored "name" preference, then an empty string.
     */
    public String getName() {
        return userModel != null && userModel.getFullName() != null ? userModel.getFullName() : getStringSharedPreferences(NAME, "");
    }

    public String getProfilePictureUrl() {
        return userModel.getProfilePictureUrl();
    }

    /**
     * Falls back to the preferences value, and to "F" when nothing is stored.
     */
    public String getTrainerGender() {
        return userModel != null && userModel.getTrainerGender() != null ? userModel.getTrainerGender() :
                context.getSharedPreferences(context.getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE)
                        .getString(TRAINER_GENDER, "F");
    }

    /**
     * With no model the default is day 1, which getRatio shows as "0/180".
     */
    public int getDoneTrainingDay() {
        return userModel != null ? userModel.getDoneTrainingDay() : getIntSharedPreferences(DONE_TRAINING_DAY, 1);
    }

    /**
     * Falls back to the stored package, and to "STARTER" when nothing is stored.
     */
    public String getPackage() {
        return userModel != null && userModel.getTrainingPackage() != null ? userModel.getTrainingPackage() :
                getStringSharedPreferences(TRAINING_PACKAGE, "STARTER");
    }

    public int getTotalWorkouts() {
        return userModel != null ? userModel.getTotalWorkouts() : getIntSharedPreferences(TOTAL_WORKOUTS, 0);
    }

    public int getTotalWorkoutTime() {
        return userModel != null ? userModel.getTotalWorkoutTime() : getIntSharedPreferences(TOTAL_WORKOUT_TIME, 0);
    }

    public String getTotalWorkoutsFormatted() {
        return getTotalWorkouts() + "";
    }

    /**
     * Splits milliseconds into clock fields. For example, 3,725,000 ms is 1 hour, 62 - 60 = 2
     * minutes and 3725 - 3720 = 5 seconds, which gives "01:02:05".
     */
    public String getTotalWorkoutTimeFormatted() {
        int millis = getTotalWorkoutTime();
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Counts completed days out of a 180-day plan; a done day of 5 gives "4/180".
     */
    public String getRatio() {
        return (getDoneTrainingDay() - 1) +
                "/180";
    }

    public Date getCreatedAt() {
        return userModel.getCreatedAt();
    }

    /**
     * Writes to Firebase and preferences but leaves userModel unchanged, so getTrainerGender keeps
     * returning the model's value while a model is loaded.
     */
    public void setTrainerGender( @NonNull String gender) {
        userReference.child(TRAINER_GENDER).setValue(gender);
        setStringSharedPreference(TRAINER_GENDER, gender);
    }

    public void setTrainingPackage( @NonNull String trainingPackage) {
        userReference.child(TRAINING_PACKAGE).setValue(trainingPackage);
        setStringSharedPreference(TRAINING_PACKAGE, trainingPackage);
    }

    public void setDoneTrainingDay(int doneDay) {
        userModel.setDoneTrainingDay(doneDay);
        userReference.child(DONE_TRAINING_DAY).setValue(doneDay);
        setIntSharedPreference(DONE_TRAINING_DAY, doneDay);
    }

    public void setTotalWorkoutTime(int timeToAdd) {
        userReference.child(TOTAL_WORKOUT_TIME).setValue(timeToAdd);
        setIntSharedPreference(TOTAL_WORKOUT_TIME, timeToAdd);
        if (userModel != null) userModel.setTotalWorkoutTime(timeToAdd);
    }

    /**
     * Both writes read the getter before the model is changed, so they store the same value: day 3
     * writes 4 to Firebase and preferences, then the model becomes 4. Changing the model first
     * would make the preference write 5.
     */
    public void incrementDoneTrainingDay() {
        userReference.child(DONE_TRAINING_DAY).setValue(this.getDoneTrainingDay() + 1);
        setIntSharedPreference(DONE_TRAINING_DAY, this.getDoneTrainingDay() + 1);
        if (userModel != null) userModel.setDoneTrainingDay(userModel.getDoneTrainingDay() + 1);
    }

    /**
     * Uses the same order as incrementDoneTrainingDay: both stored values come from the old count,
     * and the model is updated last.
     */
    public void incrementTotalWorkouts() {
        userReference.child(TOTAL_WORKOUTS).setValue(this.getTotalWorkouts() + 1);
        setIntSharedPreference(TOTAL_WORKOUTS, this.getTotalWorkouts() + 1);
        if (userModel != null) userModel.setTotalWorkouts(userModel.getTotalWorkouts() + 1);
    }

    /**
     * Returns "" whenever no model is loaded, even if getName could still find a stored name.
     */
    public String getNameInitial() {
        return this.userModel != null && this.getName() != null && !this.getName().isEmpty() ? this.getName().substring(0, 1) : "";
    }

    public User getUserModel() {
        return userModel;
    }

    public void setUserModel(User userModel) {
        this.userModel = userModel;
    }

    /**
     * Ends the session on the Firebase root reference; nothing cached here is cleared.
     */
    public void logUserOut() {
        firebaseReference.unauth();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * next read on this instance sees the new value.
     */
    private void setIntSharedPreference(String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void setStringSharedPreference(String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The default is returned only when the key has never been stored.
     */
    private int getIntSharedPreferences(String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    private String getStringSharedPreferences(String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }
}
