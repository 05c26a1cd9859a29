/*
 * Runs a guided workout screen in which an embedded Unity player shows the trainer animation while
 * fragments take turns in one container for the get-ready, exercise and recover steps. Setup
 * happens in two phases. onCreate builds the toolbar, opens the greenDAO exercise database,
 * attaches the Unity view and requests the user data. When a FirebaseActivityDone event arrives
 * without an error, the intent extras pick a Training or a Plan from Realm, its exercises are
 * looked up by title, and the get-ready fragment is shown. Workout totals, counters and the
 * countdown timer are public fields, and input and lifecycle events are passed on to the Unity
 * player.
 */
package com.app.appdominals.view.activity;

import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;
import app.core.greenDao.DaoMaster;
import app.core.greenDao.DaoSession;
import app.core.greenDao.ExerciseDao;
import app.core.model.Exercise;
import app.core.model.ExerciseName;
import app.core.model.Plan;
import app.core.model.Training;

import com.app.appdominals.R;
import com.app.appdominals.databinding.ActivityWorkoutBinding;
import com.app.appdominals.helper.AnswersHelper;
import com.app.appdominals.helper.UnityValuesHelper;
import com.app.appdominals.util.CountDownTimerPausable;
import com.app.appdominals.view.fragment.WorkoutControlsFragment;
import com.app.appdominals.view.fragment.workout.GetReadyFragment;
import com.app.appdominals.view.fragment.workout.PlayExerciseFragment;
import com.app.appdominals.view.fragment.workout.RecoverWorkoutFragment;
import com.app.appdominals.viewModel.ExerciseViewModel;
import com.app.appdominals.viewModel.PlanViewModel;
import com.app.appdominals.viewModel.TrainingViewModel;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.unity3d.player.UnityPlayer;

import de.greenrobot.dao.query.QueryBuilder;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class WorkoutActivity extends AppCompatActivity {

    public ActivityWorkoutBinding binding;
    /**
     * Stays null until the first successful user-data event; onPause and the back key both go
     * through it.
     */
    public WorkoutControlsFragment workoutControlsFragment;

    public int workoutId;
    public boolean isWorkoutAPlan;
    /**
     * Number of sets each exercise is repeated; queryForExercises multiplies it by totalExercises
     * to get totalSets.
     */
    public int totalSetsPerExercise = 0;
    public int playedExercise = 0;
    public int currentExerciseSets = 0;
    public int totalExercises = 0;
    public int totalSets = 0;
    public int totalSetsPlayed = 0;
    public int totalReps = 0;
    public int totalWorkoutLength = 0;
    /**
     * Length of one set, worked out from the reps in setupTrainingDayWorkout or setupPlanWorkout
     * and multiplied by 1000.
     */
    public int exerciseSetLength;

    /**
     * When true, playCountDownSound still builds the resource name but plays nothing.
     */
    public boolean isAudioMuted = false;
    public String currentState = "START";
    /**
     * The only use of the timer in this class is in onPause, which pauses the workout when the
     * timer exists and is not already paused.
     */
    public CountDownTimerPausable countdownTimer;
    /**
     * Filled in the order of the exercise names by queryForExercises; the index passed to
     * playAnimation refers to this list.
     */
    public List<ExerciseViewModel> workoutExercises = new ArrayList<>();

    /**
     * Opened in setupDatabaseConnection and closed in onDestroy.
     */
    private SQLiteDatabase db;
    DaoMaster daoMaster;
    DaoSession daoSession;
    ExerciseDao exerciseDao;
    public UserViewModel userViewModel;
    TrainingViewModel trainingViewModel;
    PlanViewModel planViewModel;

    ErrorDisplayer errorDisplayer = new ErrorDisplayer();
    UnityValuesHelper unityValuesHelper = new UnityValuesHelper();
    public Realm realm;

    GetReadyFragment getReadyFragment;
    PlayExerciseFragment playExerciseFragment;
    RecoverWorkoutFragment recoverWorkoutFragment;

    protected UnityPlayer mUnityPlayer;
    public AnswersHelper answersHelper = new AnswersHelper();

    /**
     * Each flag lets its countdown number sound play only once; resetSoundCountdowns clears all
     * three before the next countdown.
     */
    public boolean thirdSecondPlayed;
    public boolean secondSecondPlayed;
    public boolean firstSecondPlayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout);

        // This Realm instance is held for the life of the activity, and the Training and Plan
        // lookups read from it; it is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        userViewModel = new UserViewModel(this);

        setToolbar();
        // exerciseDao has to exist before the user-data event reaches queryForExercises.
        setupDatabaseConnection();
        // The Unity view is attached to unityContainer here, so the lifecycle and input overrides
        // below can forward to mUnityPlayer from the start.
        setUnityPlayer();

        // The rest of the setup runs in onUserDataRetrieved when a FirebaseActivityDone event is
        // received.
        userViewModel.getUser();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Events are only received between onStart and onStop, where the matching unregister
        // happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onPause() {
        mUnityPlayer.pause();
        // Only a running timer triggers pauseWorkout, so an already paused workout stays paused
        // when the screen is left.
        if (countdownTimer != null && !countdownTimer.isPaused()) {
            workoutControlsFragment.pauseWorkout();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Unity is shut down before the activity's own teardown; then the Realm instance and the
        // SQLite database opened in onCreate are closed.
        mUnityPlayer.quit();
        super.onDestroy();
        realm.close();
        db.close();
    }

    //Event Bus Methods
    @Subscribe
    public void onUserDataRetrieved(FirebaseActivityDone firebaseActivityDone) {
        // A null error means the user data is ready; the extras, the controls fragment and the
        // trainer gender all wait for this point.
        if (firebaseActivityDone.getFirebaseError() == null) {
            Timber.d("User data retrieved successfully");
            // Runs first because it fills workoutExercises and the totals before setTrainerGender
            // shows the get-ready fragment.
            getIntentExtra();
            setupViews();
            setTrainerGender();
        } else {
            Timber.d("Error happened while retrieving user data: " + firebaseActivityDone.getFirebaseError().getMessage());
            errorDisplayer.errorHandler(this, firebaseActivityDone.getFirebaseError());
        }
    }

    private void getIntentExtra() {
        // Missing extras default to id 0 and to a training day rather than a plan.
        workoutId = getIntent().getIntExtra("ID", 0);
        isWorkoutAPlan = getIntent().getBooleanExtra("IS_PLAN", false);

        if (!isWorkoutAPlan) {
            setupTrainingDayWorkout();
        } else {
            setupPlanWorkout();
        }
    }

    private void setToolbar() {

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(new IconDrawable(this,
                    Iconify.IconValue.zmdi_close)
                    .colorRes(R.color.colorWhite)
                    .actionBarSize());
            setTitle("");
        }
    }

    private void setupViews() {
        // The controls fragment is declared in the layout, so it is looked up by id instead of
        // being created.
        workoutControlsFragment = (WorkoutControlsFragment) getSupportFragmentManager().findFragmentById(R.id.controls_fragment);

    }

    private void setupTrainingDayWorkout() {
        // The id from the intent must match a stored Training, because the result is used
        // directly.
        Training trainingDay = realm.where(Training.class).equalTo("id", workoutId).findFirst();
        trainingViewModel = new TrainingViewModel(this, trainingDay, null, userViewModel);
        // Example: 10 reps gives 10*3 + 10 - 1 = 39, so exerciseSetLength becomes 39000.
        int exercisePlusPauseTimer = (trainingDay.getReps() * 3) + trainingDay.getReps() - 1;
        exerciseSetLength = exercisePlusPauseTimer * 1000;
        totalSetsPerExercise = trainingViewModel.getSets();
        totalReps = trainingViewModel.getReps();
        totalWorkoutLength = trainingViewModel.getLength();
        // Must come after totalSetsPerExercise is set, because queryForExercises multiplies by it
        // to get totalSets.
        queryForExercises(trainingViewModel.getExerciseNames());
        answersHelper.logWorkoutStart("TRAINING_PLAN");
    }

    /*
     * DATABASE
     * */
    private void setupDatabaseConnection() {
        // Opens or creates the local database named exercises-db through greenDAO's development
        // helper.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "exercises-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        exerciseDao = daoSession.getExerciseDao();

    }

    /*
     * END OF DATABASE
     * */

    private void setupPlanWorkout() {
        // The id must match a stored Plan, because the result is used directly.
        Plan plan = realm.where(Plan.class).equalTo("id", workoutId).findFirst();
        planViewModel = new PlanViewModel(this, plan);
        // Uses the same per-set formula as a training day, based on the plan's reps.
        int exercisePlusPauseTimer = (plan.getReps() * 3) + plan.getReps() - 1;
        exerciseSetLength = exercisePlusPauseTimer * 1000;
        totalSetsPerExercise = planViewModel.getSets();
        totalReps = planViewModel.getReps();
        totalWorkoutLength = planViewModel.getLength();
        queryForExercises(planViewModel.getExerciseNames());
        answersHelper.logWorkoutStart("CUSTOM_PLAN");

    }


    /**
     * Fetches one Exercise per name by exact title match and keeps the order of the names. Each
     * title needs at least one stored row, because the first result is read directly. Afterwards
     * totalSets is exercises times sets per exercise: for example, 4 exercises with 3 sets each
     * give 12.
     */
    private void queryForExercises(List<ExerciseName> exerciseNames) {
        int size = exerciseNames.size();

        for (int i = 0; i < size; i++) {
            QueryBuilder<Exercise> qb = exerciseDao.queryBuilder();
            qb.where(ExerciseDao.Properties.TITLE.eq(exerciseNames.get(i).getTitle()));
            qb.limit(1);

            List<Exercise> exerciseList = qb.list();
            Exercise exercise = exerciseList.get(0);
            workoutExercises.add(new ExerciseViewModel(this, exercise, userViewModel));
        }

        totalExercises = workoutExercises.size();
        totalSets = totalExercises * totalSetsPerExercise;

    }

    /**
     * Each call creates a new fragment and replaces whatever is in the shared container; GET_READY
     * also hides the start container, while PAUSE and unknown tags change nothing.
     */
    public void showFragment(String fragmentTag) {
        switch (fragmentTag) {
            case "GET_READY":
                binding.startContainer.setVisibility(View.GONE);
                getReadyFragment = new GetReadyFragment();
                replaceFragment(getReadyFragment, R.id.exercise_and_recover_fragment_container);
                break;

            case "EXERCISE":
                playExerciseFragment = new PlayExerciseFragment();
                replaceFragment(playExerciseFragment, R.id.exercise_and_recover_fragment_container);
                break;

            case "RECOVER":
                recoverWorkoutFragment = new RecoverWorkoutFragment();
                replaceFragment(recoverWorkoutFragment, R.id.exercise_and_recover_fragment_container);
                break;

            case "PAUSE":

                break;
        }
    }

    public void replaceFragment(Fragment fragmentToAdd, int fragmentContainer) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(fragmentContainer, fragmentToAdd );
        fragmentTransaction.commit();
        // Runs the commit right away, so the new fragment is attached before this method returns
        // instead of on a later main-thread pass.
        getSupportFragmentManager().executePendingTransactions();
    }

    public void setTrainerGender() {
        // Hands the user's trainer gender to Unity before the first step is shown.
        unityValuesHelper.setModelGender(userViewModel.getTrainerGender());
        showFragment("GET_READY");
    }

    //SET THE VALUES FOR THE ANIMATION
    public void playAnimation(int index) {
        if (workoutExercises == null || workoutExercises.get(index) == null) {
            finish();
            return;
        }

        // The exercise's title, equipment and mat visibility are passed to Unity through
        // UnityValuesHelper.
        ExerciseViewModel exercise = workoutExercises.get(index);

        unityValuesHelper.setAnimationName(exercise.getTitle());
        unityValuesHelper.setEquipmentActive(exercise.getEquipment());
        unityValuesHelper.setWorkoutMat(exercise.isMatVisible());
    }

    public void setCountdownSound(String currentValue) {
        // Both a bare digit and a digit with an s suffix are accepted; any other value, including
        // higher numbers, plays nothing.
        switch (currentValue) {
            case "3":
            case "3s":
                if (!thirdSecondPlayed) {
                    playCountDownSound("number_three_audio");
                    thirdSecondPlayed = true;
                }
                break;

            case "2":
            case "2s":
                if (!secondSecondPlayed) {
                    playCountDownSound("number_two_audio");
                    secondSecondPlayed = true;
                }
                break;

            case "1":
            case "1s":
                if (!firstSecondPlayed) {
                    playCountDownSound("number_one_audio");
                    firstSecondPlayed = true;
                }
                break;
        }
    }

    public void playCountDownSound(String soundToPlay) {
        // Any gender other than M uses the female voice; for example, number_two_audio with M
        // becomes male_number_two_audio in the raw resources.
        String selectedAudioString = userViewModel.getTrainerGender().equals("M") ? "male_" : "female_";
        soundToPlay = selectedAudioString + soundToPlay;
        final Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + soundToPlay);
        if (!isAudioMuted) {
            final MediaPlayer mp = MediaPlayer.create(this, soundUri);
            // Each sound gets its own MediaPlayer, which resets and releases itself when playback
            // ends, so overlapping sounds never share a player.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    mp.reset();

                    mp.release();
                }
            });
            mp.start();

        }
    }

    public void resetSoundCountdowns() {
        thirdSecondPlayed = false;
        secondSecondPlayed = false;
        firstSecondPlayed = false;
    }

    // END OF MEDIA PLAYER

    // START OF UNITY CODE

    private void setUnityPlayer() {
        mUnityPlayer = new UnityPlayer(this);
        mUnityPlayer.getView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        binding.unityContainer.addView(mUnityPlayer.getView());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed on so the Unity player sees the same configuration changes as the activity.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passed on so the Unity player knows when the window gains or loses focus.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity; other key events take the normal dispatch
        // path, which calls onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release is handed to Unity, including releases of the menu and back keys whose
        // presses onKeyDown consumed.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and never reaches Unity.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        // Back opens the cancel dialog instead of finishing the activity, once the workout is set
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (workoutControlsFragment != null) workoutControlsFragment.cancelWorkoutDialog();
            return true;
        }

        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view handles are passed to Unity.
        return mUnityPlayer.injectEvent(event);
    }
}
