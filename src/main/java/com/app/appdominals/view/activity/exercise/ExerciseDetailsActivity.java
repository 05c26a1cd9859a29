/*
 * Shows one exercise, loaded from a local GreenDao SQLite database by the id passed in the intent,
 * with a Unity player view embedded in the layout to animate it. onCreate builds the binding,
 * toolbar, database session and Unity player before it queries the exercise, then asks the user
 * view model for user data. That answer arrives as a FirebaseActivityDone event, after which the
 * Unity values are set and the one-time tutorial overlay is scheduled. Lifecycle, focus,
 * configuration, key and touch events are forwarded to the Unity player, so it must exist from
 * onCreate until onDestroy.
 */
package com.app.appdominals.view.activity.exercise;

import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.core.BaseActivity;
import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;
import app.core.greenDao.DaoMaster;
import app.core.greenDao.DaoSession;
import app.core.greenDao.ExerciseDao;
import app.core.model.Exercise;
import app.utils.AnimUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.databinding.ActivityExerciseDetailsBinding;
import com.app.appdominals.helper.AnswersHelper;
import com.app.appdominals.helper.UnityValuesHelper;
import com.app.appdominals.viewModel.ExerciseViewModel;
import com.unity3d.player.UnityPlayer;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ExerciseDetailsActivity extends BaseActivity {


    /*
    *
    * A Bunch of Fields
    * */
    DaoMaster daoMaster;
    DaoSession daoSession;
    ExerciseDao exerciseDao;
    /**
     * Null until queryForExercise runs; setStartUnityPlayerValues reads it later.
     */
    Exercise exercise;
    UserViewModel userViewModel;
    /**
     * Row id of the exercise; getIntentExtra fills it and queryForExercise reads it, so it must be
     * set first.
     */
    Long id;

    ActivityExerciseDetailsBinding binding;
    protected UnityPlayer mUnityPlayer;
    private SQLiteDatabase db;
    /*
    * A Bunch of helpers and utilities
    * */
    ErrorDisplayer errorDisplayer = new ErrorDisplayer();
    UnityValuesHelper unityValuesHelper = new UnityValuesHelper();
    AnswersHelper answersHelper = new AnswersHelper();
    AnimUtils animUtils = new AnimUtils();
    /*
    * And now some final Strings
    * */
    public final static String SHOW_EXERCISE_TUTORIAL = "ShowExerciseTutorial";

    /*
    * Activity Life Cycle Methods
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding must exist before setToolbar, setUnityPlayer and queryForExercise, which all
        // reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exercise_details);
        ButterKnife.bind(this);
        userViewModel = new UserViewModel(this);
        getIntentExtra();
        setToolbar();
        setupDatabaseConnection();
        setUnityPlayer();
        // Needs the id, the DAO and the binding from the calls before it; if no row matches, the
        // activity finishes.
        queryForExercise();
        // The result comes back asynchronously as a FirebaseActivityDone event, handled by
        // onUserDataRetrieved.
        userViewModel.getUser(); //This retrieves user data (gender)
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, so a user-data event posted while
        // the activity is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    // Resume Unity player
    @Override
    public void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    // Pause Unity player
    @Override
    public void onPause() {
        mUnityPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Destroy Unity player
    @Override
    public void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
        // The handle opened in setupDatabaseConnection is closed only after the Unity player has
        // quit and the superclass teardown has run.
        db.close();
    }

    @Subscribe
    public void onUserDataRetrieved(FirebaseActivityDone firebaseActivityDone) {
        // A null error means success: Unity values are pushed after a 500 ms delay on the main
        // thread, and the tutorial check is scheduled with its own 500 ms delay.
        if (firebaseActivityDone.getFirebaseError() == null) {
            Timber.d("User data retrieved successfully");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setStartUnityPlayerValues();
                }
            }, 500);
            exerciseTutorial();
        } else {
            Timber.d("Error happened while retrieving user data: " + firebaseActivityDone.getFirebaseError().getMessage());
            // On failure neither the Unity values nor the tutorial are set up; the error goes to
            // ErrorDisplayer.
            errorDisplayer.errorHandler(this, firebaseActivityDone.getFirebaseError());
        }
    }

    /*
    *
    * Our own methods
    * */

    // Get Extras From Intent
    private void getIntentExtra() {
        // Falls back to row id 1 when the intent carries no EXERCISE_ID.
        id = getIntent().getLongExtra("EXERCISE_ID", 1);
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Empties the title until queryForExercise sets the exercise title.
            setTitle("");
        }
    }

    // Connect SQLite GreenDao Database Connection
    private void setupDatabaseConnection() {
        // Opens or creates the exercises-db database; the writable handle is kept in db so
        // onDestroy can close it.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "exercises-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        exerciseDao = daoSession.getExerciseDao();
    }

    // Get the selected exercise from the database
    private void queryForExercise() {
        // Single query from the database using "id"
        exercise = exerciseDao.loadByRowId(id);
        if(exercise!=null) {
            ExerciseViewModel exerciseViewModel = new ExerciseViewModel(this, exercise, null);
            binding.setExerciseViewModel(exerciseViewModel);
            setTitle(exerciseViewModel.getTitle());
            // Logs the viewed exercise's title and id through AnswersHelper.
            answersHelper.logExercise(exerciseViewModel.getTitle(), exerciseViewModel.getId());
        } else {
            Timber.d("The exercise was not found");
            finish();
        }
    }

    private void setUnityPlayer() {
        mUnityPlayer = new UnityPlayer(this);
        // The Unity view fills its parent in both directions before it is added to the player
        // container from the layout.
        mUnityPlayer.getView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.player.addView(mUnityPlayer.getView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Pass the exercise and user settings to Unity
    public void setStartUnityPlayerValues() {
        // Each value comes from the loaded exercise or the user's trainer gender, so exercise must
        // be non-null here.
        unityValuesHelper.setAnimationToPlay(exercise.getTitle());
        unityValuesHelper.setModelGender(userViewModel.getTrainerGender());
        unityValuesHelper.setEquipmentActive(exercise.getEquipment());
        unityValuesHelper.setWorkoutMat(exercise.isMatVisible());
        Timber.d("Equipment is " + exercise.getEquipment());
    }

    // Unity Stuff


    // Pass configuration changes to the plugin
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Pass window focus changes to the UnityPlayer
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events go straight to Unity; every other action takes the
        // normal dispatch path, which reaches onKeyDown and onKeyUp below.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu presses are consumed and ignored, back finishes the activity, and every other
        // key-down goes to Unity.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    private void exerciseTutorial() {
        // Runs 500 ms later on the main thread; the once-per-install check means the overlay fades
        // in only on the first exercise opened after install, and is then marked done.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scope 0: once per app install
                if (!Once.beenDone(Once.THIS_APP_INSTALL, SHOW_EXERCISE_TUTORIAL)) {
                    animUtils.fadeIn(ExerciseDetailsActivity.this, binding.tutorial);
                    Once.markDone(SHOW_EXERCISE_TUTORIAL);
                }
            }
        }, 500);
    }

    @OnClick(R.id.tutorial)
    public void OnTrainingDayDismiss() {
        // Called through the view binder when the tutorial overlay itself is tapped.
        animUtils.fadeOut(this, binding.tutorial);
    }

}
