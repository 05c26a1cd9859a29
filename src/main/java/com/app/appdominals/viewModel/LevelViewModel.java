/*
 * Builds the data-binding model for one training level, turning the user's done training day and
 * the days counted by earlier levels into a points label and a progress value. A click opens the
 * level's details screen with the level id.
 */
package com.app.appdominals.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import app.core.UserViewModel;
import app.core.model.Level;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.levels.LevelDetailsActivity;

import timber.log.Timber;

public class LevelViewModel extends BaseObservable {

    private Context context;
    private Level level;
    private UserViewModel userViewModel;

    public LevelViewModel(Context context,
                          Level level,
                          UserViewModel userViewModel) {
        this.context = context;
        this.level = level;
        this.userViewModel = userViewModel;
    }

    public int getId(){
        return level.getId();
    }

    public String getTitle(){
        return level.getTitle();
    }

    public int getMaxPoints() {
        return level.getMaxPoints();
    }

    /**
     * The day within this level is the done day minus days used by earlier levels, and the label
     * is capped at the maximum. Example: done day 12, earlier 10, max 7 gives result 2 and "1/7";
     * result 9 gives "7/7"; result 0 or less gives "0/7".
     */
    public String getRatio() {
        int doneDay = userViewModel.getDoneTrainingDay();
        int result = doneDay - getRemainingFromPreviousLevels();

        if (result <= 0) {
            return "0/" + level.getMaxPoints() + " " + context.getString(R.string.points);
        } else {
            if (result > getMaxPoints()) {
                return getMaxPoints() + "/" + level.getMaxPoints() + " " + context.getString(R.string.points);
            } else {
                return result-1 + "/" + level.getMaxPoints() + " " + context.getString(R.string.points);
            }
        }
    }

    /**
     * Uses the same offset as getRatio but is not clamped, so it goes negative before the level
     * starts and past the maximum after it; 12 − 10 − 1 gives 1.
     */
    public int getProgress() {
        int doneDay = userViewModel.getDoneTrainingDay();
        return doneDay - getRemainingFromPreviousLevels() - 1;
    }

    public int getRemainingFromPreviousLevels() {
        return level.getRemainingFromPreviousLevels();
    }

    public void onClickLevel(View view){
        Timber.d("Clicked: " + getTitle());
        Intent intent = new Intent(context, LevelDetailsActivity.class);
        intent.putExtra("ID", getId());
        context.startActivity(intent);
    }

}
