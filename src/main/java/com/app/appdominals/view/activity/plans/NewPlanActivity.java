/*
 * Builds a new workout plan from a title, a set count, a rep count and a list of chosen exercises,
 * and stores it in Realm. Sets and reps come only from list dialogs opened by tapping their
 * fields. Exercises arrive as an ExercisePickerEvent after the picker screen is opened, and the
 * adapter holds them for the data-bound list. The save action validates every input, writes the
 * plan in one transaction and returns RESULT_OK, while back and the home button ask for
 * confirmation before leaving without a result. The Realm instance and EventBus registration taken
 * in onCreate are released in onDestroy.
 */
package com.app.appdominals.view.activity.plans;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.core.BaseActivity;
import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;
import app.core.model.ExerciseName;
import app.core.model.Plan;
import app.utils.InputUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.databinding.ActivityNewPlanBinding;
import com.app.appdominals.event.ExercisePickerEvent;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.ExerciseViewModel;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class NewPlanActivity extends BaseActivity {

    ActivityNewPlanBinding binding;

    /**
     * Holds the ExerciseViewModels shown in the list; savePlan reads its exerciseViewModels
     * directly, so its contents are exactly what gets saved.
     */
    Adapter adapter = new Adapter();

    /**
     * Default Realm instance used by the save transaction; opened in onCreate and closed in
     * onDestroy.
     */
    Realm realm;

    InputUtils inputUtils = new InputUtils();

    ErrorDisplayer errorDisplayer = new ErrorDisplayer();

    /**
     * Created in onCreate; supplies the author id of saved plans and is handed to each
     * ExerciseViewModel.
     */
    UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, so the click targets can be found
        // in it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_plan);
        ButterKnife.bind(this);
        // Registered before the user load starts, so its FirebaseActivityDone event and later
        // picker events can reach the @Subscribe methods.
        EventBus.getDefault().register(this);

        userViewModel = new UserViewModel(this);
        realm = Realm.getDefaultInstance();
        setupToolbar();
        setupViews();
        setListeners();
        userViewModel.getUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Subscribe
    public void onEvent (ExercisePickerEvent exercisePickerEvent) {
        // Clearing first makes a new pick replace the previous choice rather than append to it.
        adapter.clearExerciseViewModels();
        for (int i = 0, length = exercisePickerEvent.getSelectedExercisesList().size(); i < length; i++) {
            adapter.addExerciseViewModel(new ExerciseViewModel(this, exercisePickerEvent.getSelectedExercisesList().get(i), userViewModel));
        }
    }

    @Subscribe
    public void onUserDataRetrieved (FirebaseActivityDone firebaseActivityDone) {
        // On success this only logs; an error is logged and then shown through ErrorDisplayer.
        if (firebaseActivityDone.getFirebaseError() == null) {
            Timber.d("User data retrieved successfully");
        } else {
            Timber.d("Error happened while retrieving user data: " + firebaseActivityDone.getFirebaseError().getMessage());
            errorDisplayer.errorHandler(this, firebaseActivityDone.getFirebaseError());
        }
    }

    private void setupToolbar () {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(new IconDrawable(this, Iconify.IconValue.zmdi_close).colorRes(R.color.colorWhite).actionBarSize());
            setTitle(getString(R.string.newPlan));
            // The extra shadow view is hidden on Lollipop and later; older versions keep it
            // visible.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.preLShadow.setVisibility(View.GONE);
            }
        }
    }

    private void setupViews () {
        binding.setAdapter(adapter);
        // Applies the adapter binding now instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    private void setListeners () {
        // With no key listener and no focus, these fields cannot be typed into, so their text can
        // only come from the dialogs; that is the text savePlan parses as numbers.
        binding.setsEditText.setKeyListener(null);
        binding.setsEditText.setFocusable(false);
        binding.repsEditText.setKeyListener(null);
        binding.repsEditText.setFocusable(false);
    }

    /**
     * Shows the newPlanSets array as a single-tap list; the chosen item's text becomes the field
     * value and clears any required error left by a failed save.
     */
    @OnClick(R.id.setsEditText)
    void numberOfSetsDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.sets)
                .items(R.array.newPlanSets)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        binding.setsEditText.setText(text);
                        binding.setsEditText.setError(null);
                    }
                })
                .show();
    }

    /**
     * Same as the sets dialog, but fills the reps field from the newPlanReps array.
     */
    @OnClick(R.id.repsEditText)
    void numberOfRepsDialog () {
        new MaterialDialog.Builder(this)
                .title(R.string.reps)
                .items(R.array.newPlanReps)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        binding.repsEditText.setText(text);
                        binding.repsEditText.setError(null);
                    }
                })
                .show();
    }

    @OnClick(R.id.selectExercisesButton)
    public void selectExercisesButton () {
        // Started without waiting for a result; the adapter is filled only by onEvent.
        startActivity(new Intent(this, ExercisePickerActivity.class));
    }

    private void savePlan() {
        // Every check runs even after one fails, so all empty inputs are marked in a single pass;
        // isValid collects the outcome.
        boolean isValid = true;
        if (inputUtils.isEditTextEmpty(binding.titleEditText)) {
            Timber.d("Title is empty");
            binding.titleEditText.setError(getString(R.string.required));
            isValid = false;
        }

        if (inputUtils.isEditTextEmpty(binding.setsEditText)) {
            Timber.d("Sets is empty");
            binding.setsEditText.setError(getString(R.string.required));
            isValid = false;
        }

        if (inputUtils.isEditTextEmpty(binding.repsEditText)) {
            Timber.d("Reps is empty");
            binding.repsEditText.setError(getString(R.string.required));
            isValid = false;
        }

        // A non-empty list also guarantees that get(0) below has an element to take the thumbnails
        // from.
        if (adapter.exerciseViewModels.isEmpty()) {
            Timber.d("Exercise list is empty");
            Toast.makeText(this, getString(R.string.select_one_exercise), Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (isValid) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The plan is created and filled inside the transaction; nothing is committed
                    // unless execute returns normally.
                    Plan plan = realm.createObject(Plan.class);
                    // The id is a random value from 0 to 49999 that no other plan has;
                    // PlanDetailsActivity finds plans by this id.
                    int id;
                    do {
                        id = new Random().nextInt(50000);
                    } while (realm.where(Plan.class).equalTo("id", id).findFirst() != null);
                    plan.setId(id);
                    plan.setTitle(binding.titleEditText.getText().toString().trim());
                    // parseInt reads text chosen in the dialogs; a non-numeric item would throw,
                    // and the transaction would be cancelled.
                    plan.setSets(Integer.parseInt(binding.setsEditText.getText().toString().trim()));
                    plan.setReps(Integer.parseInt(binding.repsEditText.getText().toString().trim()));
                    // Both thumbnails come from the first selected exercise.
                    plan.setMaleThumbnail(adapter.exerciseViewModels.get(0).getMaleThumbnail());
                    plan.setFemaleThumbnail(adapter.exerciseViewModels.get(0).getFemaleThumbnail());
                    plan.setAuthor(userViewModel.getId());
                    // The length assumes 3 seconds per rep and 30 seconds of rest between sets.
                    plan.setLength(calculatePlanLength(adapter.exerciseViewModels.size(), plan.getSets(), plan.getReps(), 3, 30));

                    // Each title is copied into Realm as its own ExerciseName, in adapter order,
                    // and PlanDetailsActivity later matches exercises by these titles.
                    RealmList<ExerciseName> list = new RealmList<>();
                    for (int i = 0, length = adapter.exerciseViewModels.size(); i < length; i++) {
                        ExerciseName exerciseName = realm.copyToRealm(new ExerciseName(adapter.exerciseViewModels.get(i).getTitle()));
                        list.add(exerciseName);
                    }
                    plan.setExerciseNames(list);
                }
            });

            // Runs only after executeTransaction has returned, so RESULT_OK is sent only once the
            // plan is stored.
            Toast.makeText(this, getString(R.string.plan_created), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // Durations are given in seconds; the result is in milliseconds
    private int calculatePlanLength (int exerciseNumber, int sets, int reps, int repDuration, int restDuration) {
        // Each set takes repDuration per rep plus one second between consecutive reps, and rest
        // falls between every pair of consecutive sets across all exercises. For 2 exercises, 3
        // sets, 10 reps, 3 s and 30 s: setLength = 30 + 9 = 39, rest = (6 - 1) × 30 = 150, and the
        // result is (6 × 39 + 150) × 1000 = 384000.
        int setLength = reps * repDuration + (reps - 1);
        int restDurationInSec = (exerciseNumber * sets - 1) * restDuration;
        return ((exerciseNumber * sets * setLength) + restDurationInSec) * 1000;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save menu and replaces its icon with a white check drawable sized for the
        // action bar.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem item = menu.findItem(R.id.action_save);
        item.setIcon(new IconDrawable(this, Iconify.IconValue.zmdi_check).colorRes(R.color.colorWhite).actionBarSize());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The close icon set in setupToolbar leads to the same confirmation as back.
            case android.R.id.home:
                cancelDialog();
                result = true;
                break;

            case R.id.action_save:
                savePlan();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's
        // positive button does.
        cancelDialog();
    }

    private void cancelDialog () {
        new MaterialDialog.Builder(this)
                .title(R.string.cancelPlanCreationTitle)
                .content(R.string.cancelPlanCreationContent)
                .positiveText(R.string.yesInput)
                .negativeText(R.string.noInput)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Finishes without setResult, so the caller gets the default cancelled
                        // result and nothing is saved.
                        finish();
                    }
                })
                .show();
    }
}
