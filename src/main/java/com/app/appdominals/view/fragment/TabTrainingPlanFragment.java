/*
 * Shows the user's current training day, taken from the done-day counter on the host
 * TabsActivity's userViewModel. It loads that Training and its Level from Realm, binds them to the
 * layout through view models, and fills a horizontal list with Exercise rows read from a greenDAO
 * SQLite database, matched by title. onCreateView opens Realm and the database and may show a
 * one-time level tutorial or a rate prompt. onResume then reloads the day each time, which depends
 * on the adapter, Realm and exerciseDao that onCreateView set up. onDestroyView closes both data
 * sources, and click handlers either launch other activities or show and hide overlay containers.
 */
package com.app.appdominals.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.greenDao.DaoMaster;
import app.core.greenDao.DaoSession;
import app.core.greenDao.ExerciseDao;
import app.core.model.Exercise;
import app.core.model.ExerciseName;
import app.core.model.Level;
import app.core.model.Training;
import app.utils.AnimUtils;
import app.utils.SocialUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.databinding.FragmentTabTrainingBinding;
import com.app.appdominals.view.activity.WorkoutActivity;
import com.app.appdominals.view.activity.levels.LevelsActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.activity.packages.PackagesActivity;
import com.app.appdominals.view.adapter.TrainingExercisesAdapter;
import com.app.appdominals.viewModel.ExerciseViewModel;
import com.app.appdominals.viewModel.LevelViewModel;
import com.app.appdominals.viewModel.TrainingViewModel;

import de.greenrobot.dao.query.QueryBuilder;

import io.realm.Realm;

import java.util.List;

import jonathanfinerty.once.Once;

public class TabTrainingPlanFragment extends Fragment {
    AnimUtils animUtils = new AnimUtils();
    SocialUtils socialUtils = new SocialUtils();
    /**
     * Tag passed to Once so the level tutorial appears at most once per install.
     */
    public static final String SHOW_LEVEL_TUTORIAL = "ShowLevelTutorial";
    public static final String SHOW_RATE_APP = "ShowRateAppTutorial";
    FragmentTabTrainingBinding binding;
    TrainingExercisesAdapter trainingExercisesAdapter;
    TrainingViewModel trainingViewModel;

    /**
     * greenDAO session and DAO over the exercises database; they stay usable only while db is
     * open.
     */
    DaoSession daoSession;
    ExerciseDao exerciseDao;
    DaoMaster daoMaster;
    /**
     * Kept so onDestroyView can close the connection that setupDatabaseConnection opened.
     */
    private SQLiteDatabase db;
    /**
     * Opened in onCreateView and closed in onDestroyView, so queries are only valid between those
     * two calls.
     */
    Realm realm;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_training, container, false);
        // Binding the root runs the ViewBinder, which attaches all the @OnClick handlers below.
        ButterKnife.bind(this, binding.getRoot());

        if (getActivity() != null) {
        realm = Realm.getDefaultInstance();

        // setViews must run before any setTrainingDay call because setExercises fills the adapter
        // created there.
        setViews();
        // The DAO must exist before onResume, since every exercise row is looked up through it.
        setupDatabaseConnection();
            levelTutorial();
            rateApp();
        }

        return binding.getRoot();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Workout day data will change upon user input, load on resume
        // to refresh whenever we come back to this fragment
        setTrainingDay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // The isClosed check avoids closing a Realm instance that has already been closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        if (db != null) {
            db.close();
        }
    }

    private void setViews() {
        if (getActivity() != null) {
            // Item changes never resize the list, which lets the RecyclerView skip relayout of the
            // view itself.
            binding.recyclerView.setHasFixedSize(true);
            // The last argument is reverseLayout, so exercises run left to right.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            trainingExercisesAdapter = new TrainingExercisesAdapter(getActivity());
            binding.recyclerView.setAdapter(trainingExercisesAdapter);
        }
    }

    private void setupDatabaseConnection() {
        // greenDAO's DevOpenHelper drops and recreates its tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getActivity(), "exercises-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        exerciseDao = daoSession.getExerciseDao();
    }

    private void setTrainingDay() {
        if (getActivity() != null) {
            // The host must be a TabsActivity; the cast gives access to its public userViewModel.
            int doneDay = ((TabsActivity) getActivity()).userViewModel.getDoneTrainingDay();
            // Day past the last one: the whole plan is done, show the last day
            if (doneDay == 181) {
                binding.trainingEnded.setVisibility(View.VISIBLE);
                doneDay--;
            }
            // Days are looked up by id, so for example a stored done day of 181 queries Training
            // id 180. A Training row is expected to exist for the id, because its level is read
            // right after.
            Training training = realm.where(Training.class)
                    .equalTo("id", doneDay)
                    .findFirst();

            // Rebuilt on every resume so the binding reflects whatever the user changed while
            // away.
            trainingViewModel = new TrainingViewModel(getActivity(), training, null, ((TabsActivity) getActivity()).userViewModel);
            binding.setTrainingViewModel(trainingViewModel);

            // Each training points at its Level by id.
            Level level = realm.where(Level.class)
                    .equalTo("id", training.getLevel())
                    .findFirst();

            LevelViewModel levelViewModel = new LevelViewModel(getActivity(), level, ((TabsActivity) getActivity()).userViewModel);
            binding.setLevelViewModel(levelViewModel);

            // Must follow the trainingViewModel assignment, because setExercises reads that
            // model's exercise names.
            setExercises();

            // A locked day shows the unlock overlay, whose clicks are swallowed by
            // onDismissContainer so the content under it can't be used.
            if (trainingViewModel.isTrainingDayLocked()) {
                binding.unlockPackages.setVisibility(View.VISIBLE);
            } else {
                binding.unlockPackages.setVisibility(View.GONE);
            }
        }
    }

    private void setExercises() {
        if (getActivity() != null) {
            // setTrainingDay runs on every resume, so without clearing, each return to the tab
            // would append a duplicate set of rows.
            trainingExercisesAdapter.clearItems();
            List<ExerciseName> exerciseNameList = trainingViewModel.getExerciseNames();
            int size = exerciseNameList.size();
            for (int i = 0; i < size; i++) {
                // One query per exercise name: first row whose TITLE equals the name, capped at
                // one result.
                QueryBuilder qb = exerciseDao.queryBuilder();
                qb.where(ExerciseDao.Properties.TITLE.eq(exerciseNameList.get(i).getTitle()));
                qb.limit(1);
                List<Exercise> exerciseList = qb.list();
                // Expects a stored Exercise for every name the training lists.
                Exercise exercise = exerciseList.get(0);
                trainingExercisesAdapter.addItem(new ExerciseViewModel(getActivity(), exercise, ((TabsActivity) getActivity()).userViewModel));
            }
        }
    }

    @OnClick(R.id.progressBarContainer)
    public void onProgress() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), LevelsActivity.class));
        }
    }

    @OnClick(R.id.startWorkoutButton)
    public void onStartWorkout() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), WorkoutActivity.class);
            // WorkoutActivity gets the training id to load plus the IS_PLAN flag, here false.
            intent.putExtra("ID", trainingViewModel.getId());
            intent.putExtra("IS_PLAN", false);
            startActivity(intent);
        }
    }

    @OnClick(R.id.unlockPackagesButton)
    public void onPackagesUnlockButton() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), PackagesActivity.class));
        }
    }

    private void levelTutorial() {
        if (getActivity() != null) {

            // Display level tutorial
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Marking done right after the fade-in means later views of this tab skip the
                    // tutorial for the rest of this install.
                    if (!Once.beenDone(Once.THIS_APP_INSTALL, SHOW_LEVEL_TUTORIAL)) {
                        animUtils.fadeIn(getActivity(), binding.levelTutorial);
                        Once.markDone(SHOW_LEVEL_TUTORIAL);
                    }
                }
            }, 500);
        }
    }

    @OnClick(R.id.levelDismissButton)
    public void onLevelDismiss() {
        if (getActivity() != null) {
            animUtils.fadeOut(getActivity(), binding.levelTutorial);
        }
    }

    @OnClick(R.id.restartTrainingButton)
    public void onTrainingRestart() {
        if (getActivity() != null) {
            ((TabsActivity) getActivity()).userViewModel.setDoneTrainingDay(1);

            // Dismiss the current container
            binding.trainingEnded.setVisibility(View.GONE);

            setTrainingDay();
        }
    }

    // Consumes clicks on the overlay containers so they don't reach the views below
    @OnClick({R.id.levelTutorial, R.id.unlockPackages, R.id.trainingEnded})
    public void onDismissContainer() {

    }

    /**
     * Reads the open counter from the app's private SharedPreferences, defaulting to 0 when it was
     * never written. The prompt fades in only when the counter is exactly 3, so values of 2 or 4
     * show nothing. It uses getActivity() without a null check and is only called from inside
     * onCreateView's activity check.
     */
    public void rateApp() {
        SharedPreferences prefs = getActivity().getSharedPreferences(getString(R.string.appostafat_shared_preferences_name), Context.MODE_PRIVATE);
        int appOpening = prefs.getInt("APP_OPENING", 0);

        // Show rate app prompt when the app opening counter reaches 3
        if (appOpening == 3) {
            animUtils.fadeIn(getActivity(), binding.rateAppActionContainer);
        }
    }

    @OnClick(R.id.rate_button)
    public void onRateApp() {
        // After launching the rating intent the prompt is faded out, so returning to the app does
        // not show it again.
        startActivity(socialUtils.rateAppIntent(getActivity()));
        onRateCancel();
    }

    @OnClick(R.id.close_rating_button)
    public void onRateCancel() {
        animUtils.fadeOut(getActivity(), binding.rateAppActionContainer);
    }
}
