/*
 * Shows a stored plan, chosen by the PLAN_ID intent extra, with its exercises in a two-column
 * grid, and lets the user start it as a workout or delete it. The plan lives in Realm, while
 * exercise details come from a separate greenDAO SQLite catalogue and are matched by title.
 * onCreate only sets things up: the plan query, the exercise lookup and the ad run after a
 * successful FirebaseActivityDone event, so plan stays null until then. Realm, the SQLite
 * database, the ad view and the EventBus registration are all released in onDestroy.
 */
package com.app.appdominals.view.activity.plans;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.core.BaseActivity;
import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;
import app.core.greenDao.DaoMaster;
import app.core.greenDao.DaoSession;
import app.core.greenDao.ExerciseDao;
import app.core.model.Exercise;
import app.core.model.ExerciseName;
import app.core.model.Plan;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.databinding.ActivityPlanDetailsBinding;
import com.app.appdominals.view.activity.WorkoutActivity;
import com.app.appdominals.view.adapter.ExercisesAdapter;
import com.app.appdominals.viewModel.ExerciseViewModel;
import com.app.appdominals.viewModel.PlanViewModel;
import com.google.android.gms.ads.AdRequest;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import de.greenrobot.dao.query.QueryBuilder;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class PlanDetailsActivity extends BaseActivity{

    ActivityPlanDetailsBinding binding;

    Realm realm;

    /**
     * Stays null until queryForPlan runs; startWorkoutButton and deletePlan check for that.
     */
    Plan plan;

    UserViewModel userViewModel;

    /**
     * Plan id read from the intent; it is -1 when the extra is missing.
     */
    int id;

    /**
     * Opened in setupDatabaseConnection and closed in onDestroy.
     */
    private SQLiteDatabase db;

    DaoMaster daoMaster;

    DaoSession daoSession;

    ExerciseDao exerciseDao;

    /**
     * The adapter is given this same list instance, and queryForExercises refills it in place.
     */
    List<ExerciseViewModel> exerciseViewModels = new ArrayList<>();

    ExercisesAdapter adapter;

    ErrorDisplayer errorDisplayer = new ErrorDisplayer();

    /**
     * Set only when an ad has been requested, so onResume resumes only an ad view that was given a
     * request.
     */
    boolean loadAds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_details);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        userViewModel = new UserViewModel(this);
        realm = Realm.getDefaultInstance();
        getIntentExtra();
        setToolbar();
        setViews();
        // The DAO is opened before the user load starts, because the success handler queries
        // exercises through it.
        setupDatabaseConnection();
        userViewModel.getUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adsView != null && loadAds) {
            binding.adsView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad view is paused whether or not an ad was requested.
        if (binding.adsView != null) {
            binding.adsView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.adsView != null) {
            binding.adsView.destroy();
        }
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        EventBus.getDefault().unregister(this);
        db.close();
    }

    @Subscribe
    public void onUserDataRetrieved (FirebaseActivityDone firebaseActivityDone) {
        if (firebaseActivityDone.getFirebaseError() == null) {
            Timber.d("User data retrieved successfully");
            // The plan and the ad load only on success; after an error the views stay empty and
            // plan stays null.
            queryForPlan();
            setAds();
        } else {
            Timber.d("Error happened while retrieving user data: " + firebaseActivityDone.getFirebaseError().getMessage());
            errorDisplayer.errorHandler(this, firebaseActivityDone.getFirebaseError());
        }
    }

    private void getIntentExtra () {
        id = getIntent().getIntExtra("PLAN_ID", -1);
    }

    private void setToolbar () {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }
    }

    private void setViews () {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ExercisesAdapter(this, exerciseViewModels);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupDatabaseConnection() {
        // Opens or creates the exercises-db SQLite database through greenDAO's DevOpenHelper; the
        // resulting ExerciseDao backs queryForExercises.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "exercises-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        exerciseDao = daoSession.getExerciseDao();
    }

    private void setAds () {
        // Only the STARTER package requests an ad; any other package hides the ad view.
        if (userViewModel.getPackage().equals("STARTER")) {
            loadAds = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adsView.loadAd(adRequest);
        } else {
            binding.adsView.setVisibility(View.GONE);
        }
    }

    private void queryForPlan () {
        // Finds the plan with the extracted id, binds it through PlanViewModel and uses its title
        // as the screen title before loading its exercises.
        plan = realm.where(Plan.class).equalTo("id", id).findFirst();
        binding.setPlanViewModel(new PlanViewModel(this, plan));
        setTitle(plan.getTitle());
        queryForExercises();
    }

    private void queryForExercises() {
        List<ExerciseName> exerciseNameList = plan.getExerciseNames();
        // Cleared first, so a repeated user event rebuilds the grid instead of appending to it.
        exerciseViewModels.clear();
        for (int i = 0, length = exerciseNameList.size(); i < length; i++) {

            // Each stored name is matched to the first catalogue exercise with the same title, and
            // the grid follows the plan's order of names.
            QueryBuilder<Exercise> qb = exerciseDao.queryBuilder();
            qb.where(ExerciseDao.Properties.TITLE.eq(exerciseNameList.get(i).getTitle()));
            qb.limit(1);
            final List<Exercise> exerciseList = qb.list();
            // A title no longer in the catalogue is skipped.
            if (exerciseList.isEmpty()) continue;

            Exercise exercise = exerciseList.get(0);
            exerciseViewModels.add(new ExerciseViewModel(this, exercise, userViewModel));
        }
        adapter.setItems(exerciseViewModels);
    }

    @OnClick(R.id.startWorkoutButton)
    public void startWorkoutButton () {
        // Nothing to start until the user load has found the plan.
        if (plan == null) return;
        Intent intent = new Intent(this, WorkoutActivity.class);
        // WorkoutActivity receives the plan id under ID, with IS_PLAN set to true.
        intent.putExtra("ID", plan.getId());
        intent.putExtra("IS_PLAN", true);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        MenuItem item = menu.findItem(R.id.action_delete);
        item.setIcon(new IconDrawable(this, Iconify.IconValue.zmdi_delete).colorRes(R.color.colorWhite).actionBarSize());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {

            case R.id.action_delete:
                deletePlan();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void deletePlan () {
        // No dialog is shown before the plan has loaded.
        if (plan == null) return;
        new MaterialDialog.Builder(this)
                .title(R.string.deletePlanTitle)
                .content(R.string.deletePlanContent)
                .positiveText(R.string.yesInput)
                .negativeText(R.string.noInput)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The managed plan object is removed inside a write transaction before the
                        // screen closes.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                plan.removeFromRealm();
                            }
                        });
                        Toast.makeText(getApplicationContext(), R.string.deletePlanSuccessfully, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // RESULT_OK with an empty intent reports the deletion to the caller.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .show();
    }
}
