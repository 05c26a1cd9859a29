/*
 * Builds the model for one training day in a level's day list, deciding from the user's package
 * whether the day is locked and tracking which day is marked as done. Clicking an unlocked day
 * hands this model to the level details screen, while a locked day opens package details. Checking
 * a day's button stores its id as the done day in the shared user model and refreshes the adapter
 * so every row re-reads its state.
 */
package com.app.appdominals.viewModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import app.core.UserViewModel;
import app.core.model.ExerciseName;
import app.core.model.Training;
import app.utils.TimeUtils;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.levels.LevelDetailsActivity;
import com.app.appdominals.view.activity.packages.PackageDetailsActivity;
import com.app.appdominals.view.adapter.TrainingDaysAdapter;

import java.util.List;

import timber.log.Timber;

public class TrainingViewModel {

    /**
     * Package names compared with the user's package; the PACKAGE constant is not read in this
     * class.
     */
    private final String STARTER = "STARTER";
    private final String SILVER = "SILVER";
    private final String GOLD = "GOLD";
    private final String PACKAGE = "PACKAGE";

    private Context context;
    private Training training;
    private UserViewModel userViewModel;
    private TrainingDaysAdapter trainingDaysAdapter;
    private TimeUtils timeUtils;

    public TrainingViewModel(Context context,
                             Training training,
                             TrainingDaysAdapter trainingDaysAdapter,
                             UserViewModel userViewModel) {
        this.context = context;
        this.training = training;
        this.trainingDaysAdapter = trainingDaysAdapter;
        this.userViewModel = userViewModel;
        this.timeUtils = new TimeUtils();
    }

    public int getId() {
        return training.getId();
    }

    public int getSets() {
        return training.getSets();
    }

    public int getReps() {
        return training.getReps();
    }

    public int getLength() {
        return training.getLength();
    }

    public int getLevel() {
        return training.getLevel();
    }

    /**
     * The day number shown is the training id itself, so id 3 reads as the localized "day" label
     * followed by 3.
     */
    public String getDayFormatted() {
        return context.getString(R.string.day) + " " + getId();
    }

    public String getSetsFormatted() {
        return getSets() + " " + context.getString(R.string.sets);
    }

    public String getRepsFormatted() {
        return getReps() + " " + context.getString(R.string.reps);
    }

    public String getLengthFormatted() {
        return timeUtils.convertMillisecondsToReadableFormat(getLength());
    }

    public List<ExerciseName> getExerciseNames() {
        return training.getExerciseNames();
    }

    /**
     * Exactly one row matches when ids are unique, namely the row whose id equals the stored done
     * day.
     */
    public boolean isThisCurrentTrainingDay() {
        return (getId() == userViewModel.getDoneTrainingDay());
    }

    /**
     * The context must be LevelDetailsActivity, because an unlocked day is handed to it directly.
     */
    public void onClickTrainingDay(View view) {
        Timber.d("Clicked: " + getDayFormatted());

        if (isTrainingDayLocked() == false) {
            Timber.d("Training Day is Unlocked");
            ((LevelDetailsActivity) context).setExercises(this);
        } else {
            Timber.d("Training Day is Locked");
            goToPackageDetails();
        }
    }

    public void onDayChanged(CompoundButton button, boolean isChecked) {
        Timber.d("The result is: " + isChecked);

        // Unchecking changes nothing. Checking sets the done day to this id even if it is lower
        // than the current one, then redraws every row so each re-reads isThisCurrentTrainingDay;
        // a redraw checking the current day's button again changes nothing.
        if (isChecked == true && !isThisCurrentTrainingDay()) {
            if (isTrainingDayLocked() == false) {
                Timber.d("Training Day is Unlocked");
                userViewModel.setDoneTrainingDay(getId());
                trainingDaysAdapter.notifyDataSetChanged();
            } else {
                Timber.d("Training Day is Locked");
                // Reverting the check keeps a locked day from looking selected before package
                // details open.
                button.setChecked(false);
                goToPackageDetails();
            }
        }
    }

    /**
     * Maps a level to the lowest package that unlocks it: level 1 is STARTER, levels up to 5 are
     * SILVER and higher levels are GOLD; level 3 gives SILVER.
     */
    public String trainingDayPackage() {
        Timber.d("Level: " + getLevel());

        if (getLevel() == 1) {
            return STARTER;
        } else if (getLevel() <= 5) {
            return SILVER;
        }
        return GOLD;
    }

    /**
     * A day is open for STARTER only at level 1, for SILVER at levels up to 5 and for GOLD at
     * every level; SILVER at level 6 is locked.
     */
    public boolean isTrainingDayLocked() {
        String userTrainingPackage = userViewModel.getPackage();
        return !(userTrainingPackage.equals(STARTER) && getLevel() == 1 ||

                userTrainingPackage.equals(SILVER) && getLevel() <= 5 ||

                userTrainingPackage.equals(GOLD));
    }

    private void goToPackageDetails() {
        Intent intent = new Intent(context, PackageDetailsActivity.class);

        // Only SILVER and GOLD add the PACKAGE extra; a STARTER result starts the details screen
        // with no extra.
        switch (trainingDayPackage()) {
            case "SILVER":
                intent.putExtra("PACKAGE", "SILVER");
                break;
            case "GOLD":
                intent.putExtra("PACKAGE", "GOLD");
                break;
        }
        context.startActivity(intent);

    }

}
