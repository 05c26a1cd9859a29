/*
 * Shows one level's training days in a vertical list and a training's exercises in a horizontal
 * strip, plus a tutorial overlay shown once per install. onCreate reads the level number, sets up
 * the toolbar, opens the local exercise table and asks the user view model to load the user.
 * Nothing is listed until a FirebaseActivityDone event arrives. On success the adapters are built,
 * the training days for the level are queried from Realm asynchronously, and exercise names are
 * resolved against the exercise table to fill the strip. Realm and the SQLite database are opened
 * in onCreate and closed in onDestroy.
 */
package com.app.appdominals.view.activity.levels;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.BaseActivity;
import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;
import app.core.greenDao.DaoMaster;
import app.core.greenDao.DaoSession;
import app.core.greenDao.ExerciseDao;
import app.core.model.Exercise;
import app.core.model.ExerciseName;
import app.core.model.Training;
import app.utils.AnimUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.view.adapter.TrainingDaysAdapter;
import com.app.appdominals.view.adapter.TrainingExercisesAdapter;
import com.app.appdominals.viewModel.ExerciseViewModel;
import com.app.appdominals.viewModel.TrainingViewModel;

import de.greenrobot.dao.query.QueryBuilder;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class LevelDetailsActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.pre_l_shadow) View preLShadow;
    @Bind(R.id.horizontalRecyclerView) RecyclerView horizontalRecyclerView;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.trainingDayTutorial) RelativeLayout trainingDayTutorial;

    Realm realm;

    UserViewModel userViewModel;

    int levelId = 0;

    TrainingDaysAdapter trainingDaysAdapter;
    TrainingExercisesAdapter exercisesAdapter;
    RealmResults<Training> trainingList;

    private SQLiteDatabase db;
    DaoMaster daoMaster;
    DaoSession daoSession;
    ExerciseDao exerciseDao;

    public static final String SHOW_TRAINING_DAY_TUTORIAL = "ShowTrainingDayTutorial";

    AnimUtils animUtils = new AnimUtils();

    ErrorDisplayer errorDisplayer = new ErrorDisplayer();

    // Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level_details);

        // Registration comes before the getUser() call at the end of onCreate, so the subscriber
        // is in place whenever the completion event is posted.
        EventBus.getDefault().register(this);

        // Binding must follow setContentView, because the binder looks up the views in the
        // inflated layout.
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();

        userViewModel = new UserViewModel(this);

        getIntentExtras();
        setToolbar();
        setupDatabaseConnection();
        userViewModel.getUser();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Detaches the training query listener so it stops adding rows once the activity is
        // stopped.
        if (trainingList != null) trainingList.removeChangeListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (realm != null && !realm.isClosed()) realm.close();
        db.close();
    }

    // Events
    @Subscribe
    public void onUserDataRetrieved(FirebaseActivityDone event) {
        // A null error means success, and only then are the adapters created; setTrainingDays and
        // setExercises both depend on them.
        if (event.getFirebaseError() == null) {
            Timber.d("User data retrieved successfully");
            setViews();
            setTrainingDays();
            trainingDayTutorial();
        } else {
            Timber.d("Error happened while retrieving user data: " + event.getFirebaseError().getMessage());
            errorDisplayer.errorHandler(this, event.getFirebaseError());
        }
    }

    // Binding
    @OnClick(R.id.trainingDayDismissButton)
    public void OnTrainingDayDismiss() {
        animUtils.fadeOut(LevelDetailsActivity.this, trainingDayTutorial);
    }

    /**
     * The empty body makes taps on the overlay do nothing, but the listener still makes the
     * overlay clickable, so those taps are not passed to the views beneath it.
     */
    @OnClick(R.id.trainingDayTutorial)
    public void OnTrainingDayDismissContainer() {
    }

    // Class methods
    private void getIntentExtras() {
        // Without an "ID" extra the level defaults to 0, so the title reads "Level 0" and the
        // training query matches level 0.
        levelId = getIntent().getIntExtra("ID", 0);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Level " + levelId);

            // From API 21 (Lollipop) on, the separate shadow view is hidden; below that it stays
            // visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                preLShadow.setVisibility(View.GONE);
            }
        }
    }

    private void setViews() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        trainingDaysAdapter = new TrainingDaysAdapter(this, userViewModel);
        recyclerView.setAdapter(trainingDaysAdapter);

        horizontalRecyclerView.setHasFixedSize(true);
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        exercisesAdapter = new TrainingExercisesAdapter(this);
        horizontalRecyclerView.setAdapter(exercisesAdapter);
    }

    private void setupDatabaseConnection() {
        // Opens the "exercises-db" database through greenDAO's helper. The writable handle is kept
        // in db so onDestroy can close it.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "exercises-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        exerciseDao = daoSession.getExerciseDao();
    }

    private void setTrainingDays() {
        // findAllAsync returns an empty result at once and fills it in the background. The change
        // listener runs when the data has loaded and again on later changes.
        trainingList = realm.where(Training.class)
                .equalTo("level", levelId)
                .findAllAsync();
        trainingList.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange() {
                // Each call walks the whole result and appends every training to the adapter. The
                // training at index 0 also supplies the exercises that fill the horizontal strip.
                int size = trainingList.size();
                for (int i = 0; i < size; i++) {
                    trainingDaysAdapter.addItem(trainingList.get(i));
                    if (i == 0) {
                        setExercises(new TrainingViewModel(LevelDetailsActivity.this, trainingList.get(i), trainingDaysAdapter, userViewModel));
                    }
                }

            }
        });
    }

    /**
     * Replaces the strip's contents. For each exercise name of the given training it queries the
     * exercise table for a row with the same title, takes the first match and wraps it in an
     * ExerciseViewModel.
     */
    public void setExercises(@NonNull TrainingViewModel viewModel) {
        exercisesAdapter.clearItems();
        List<ExerciseName> exerciseNameList = viewModel.getExerciseNames();
        int size = exerciseNameList.size();
        for (int i = 0; i < size; i++) {
            Exercise exercise;
            QueryBuilder<Exercise> qb = exerciseDao.queryBuilder();
            qb.where(ExerciseDao.Properties.TITLE.eq(exerciseNameList.get(i).getTitle()));
            qb.limit(1);
            List<Exercise> exerciseList = qb.list();
            // Relies on each title having at least one row; an empty result makes get(0) throw
            // IndexOutOfBoundsException.
            exercise = exerciseList.get(0);
            exercisesAdapter.addItem(new ExerciseViewModel(this, exercise, null, userViewModel));
        }
    }

    private void trainingDayTutorial() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a 500 ms delay, the overlay fades in only if the tag has not been marked
                // for this install. Marking it right away means later visits skip it.
                if (!Once.beenDone(Once.THIS_APP_INSTALL, SHOW_TRAINING_DAY_TUTORIAL)) {
                    animUtils.fadeIn(LevelDetailsActivity.this, trainingDayTutorial);
                    Once.markDone(SHOW_TRAINING_DAY_TUTORIAL);
                }
            }
        }, 500);
    }
}
