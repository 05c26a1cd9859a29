/*
 * Shows the totals of a finished workout and records the workout in the user's stats. The ID and
 * IS_PLAN extras select a Training or a Plan. Once a FirebaseActivityDone event reports the user
 * data without an error, the matching record is read from Realm, its sets, reps and formatted
 * length are shown, and the user's counters are raised. The isUserInfoUpdated flag, saved across
 * re-creation, limits that increase to once per workout, and leaving by up or back starts the tabs
 * screen.
 */
package com.app.appdominals.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;
import app.core.model.Plan;
import app.core.model.Training;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import telrerio.progress.NewProgressImageActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.viewModel.PlanViewModel;
import com.app.appdominals.viewModel.TrainingViewModel;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class WorkoutEndOverViewActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.setsTextView)
    TextView setsTextView;
    @Bind(R.id.repsTextView)
    TextView repsTextView;
    @Bind(R.id.lengthTextView)
    TextView lengthTextView;

    TrainingViewModel trainingViewModel;
    PlanViewModel planViewModel;
    UserViewModel userViewModel;

    Realm realm;

    /**
     * Set from the intent in getIntentExtra; 0 and false are the defaults when the extras are
     * missing.
     */
    public int id = 0;
    public boolean isPlan = false;
    /**
     * length is added as is to the user's total time, while lengthFormatted is the text that is
     * displayed.
     */
    int sets = 0, reps = 0, length = 0;
    boolean isUserInfoUpdated = false;
    String lengthFormatted = "";

    ErrorDisplayer errorDisplayer = new ErrorDisplayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_end_over_view);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        userViewModel = new UserViewModel(this);
        // Kept across a re-creation, so the workout is added to the user's totals only once.
        isUserInfoUpdated = savedInstanceState != null && savedInstanceState.getBoolean("USER_INFO_UPDATED");

        getIntentExtra();
        setToolbar();
        // The stats are filled in later, in onUserDataRetrieved, once the user-data event arrives.
        userViewModel.getUser();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag that onCreate restores.
        outState.putBoolean("USER_INFO_UPDATED", isUserInfoUpdated);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed only while the screen is started; onStop unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //Event Bus Methods
    @Subscribe
    public void onUserDataRetrieved(FirebaseActivityDone firebaseActivityDone) {
        // Every successful event shows the stats; the user's totals are updated on the first one
        // only.
        if (firebaseActivityDone.getFirebaseError() == null) {
            Timber.d("User data retrieved successfully");
            setupViews();
        } else {
            Timber.d("Error happened while retrieving user data: " + firebaseActivityDone.getFirebaseError().getMessage());
            errorDisplayer.errorHandler(this, firebaseActivityDone.getFirebaseError());
        }
    }

    private void getIntentExtra() {
        id = getIntent().getIntExtra("ID", 0);
        isPlan = getIntent().getBooleanExtra("IS_PLAN", false);
    }

    private void setToolbar() {

        setSupportActionBar(toolbar);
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
        // IS_PLAN false means a training day, the same choice WorkoutActivity makes.
        if (!isPlan) {
            setTrainingDay();
        } else {
            setPlan();
        }
        // Set after the branch runs, so the first successful event still performs the update and
        // later events skip it.
        isUserInfoUpdated = true;
    }

    private void setTrainingDay() {
        // The id must match a stored Training, because the result is passed on directly.
        Training trainingDay = realm.where(Training.class).equalTo("id", id).findFirst();
        trainingViewModel = new TrainingViewModel(this, trainingDay, null, userViewModel);
        sets = trainingViewModel.getSets();
        reps = trainingViewModel.getReps();
        length = trainingViewModel.getLength();
        lengthFormatted = trainingViewModel.getLengthFormatted();
        updateViews();
        if (!isUserInfoUpdated) updateUserInfoForTrainingPlan();
    }

    private void setPlan() {
        // The id must match a stored Plan, because the result is passed on directly.
        Plan plan = realm.where(Plan.class).equalTo("id", id).findFirst();
        planViewModel = new PlanViewModel(this, plan);
        sets = planViewModel.getSets();
        reps = planViewModel.getReps();
        length = planViewModel.getLength();
        lengthFormatted = planViewModel.getLengthFormatted();
        updateViews();
        if (!isUserInfoUpdated) updateUserInfoForPlan();

    }

    private void updateViews() {
        // Concatenating with an empty string turns the ints into text; setText with a bare int
        // would be read as a resource id.
        setsTextView.setText(sets + "");
        repsTextView.setText(reps + "");
        lengthTextView.setText(lengthFormatted);
    }

    /**
     * A training day counts toward done training days as well as total workouts and time; for
     * example, a stored total of 1200 with a length of 300 becomes 1500.
     */
    private void updateUserInfoForTrainingPlan() {
        userViewModel.incrementDoneTrainingDay();
        userViewModel.incrementTotalWorkouts();
        userViewModel.setTotalWorkoutTime( userViewModel.getTotalWorkoutTime()+length);
    }

    /**
     * A custom plan raises only the total workouts and the total time.
     */
    private void updateUserInfoForPlan() {
        userViewModel.incrementTotalWorkouts();
        userViewModel.setTotalWorkoutTime( userViewModel.getTotalWorkoutTime() + length);
    }

    @OnClick(R.id.takePictureContainer)
    public void onTakePicture() {
        startActivity(new Intent(WorkoutEndOverViewActivity.this, NewProgressImageActivity.class));
    }

    @OnClick(R.id.shareButton)
    public void onShareButton() {
        String shareBody = "Just trained my ABS with Appdominals. Get the app at www.fitapp.example";
        // A plain-text ACTION_SEND is shown through a chooser, so the user picks the app that
        // shares it.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Appdominals");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareInput)));
    }

    @OnClick(R.id.shareFacebookButton)
    public void onShareFacebook() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle("Just trained my ABS with Appdominals")
                .setContentDescription(
                        "Download Appdominals and join me!")
                .setImageUrl(Uri.parse("http://i.imgur.com/Iw83fwH.png"))
                .setContentUrl(Uri.parse("http://fitapp.example/download"))
                .build();

        // Opens the Facebook share dialog with a link post built from the content above.
        ShareDialog.show(this, content);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Starts the tabs screen and finishes this one, so back does not return to it.
                goToTabs();
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen, and then the tabs screen is started.
        super.onBackPressed();
        goToTabs();
    }

    private void goToTabs() {
        startActivity(new Intent(WorkoutEndOverViewActivity.this, TabsActivity.class));
    }
}
