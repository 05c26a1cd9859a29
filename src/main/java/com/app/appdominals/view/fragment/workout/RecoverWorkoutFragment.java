/*
 * Runs the rest period between sets and decides what comes next. It first advances to the next
 * exercise when the current one has reached totalSetsPerExercise. It then either ends the workout,
 * once every exercise has been played, or starts a 31-second rest timer that hands back to the
 * get-ready step. Ending the workout opens the overview screen with the workout id and plan flag,
 * and records the end with the total workout length.
 */
package com.app.appdominals.view.fragment.workout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.R;
import com.app.appdominals.databinding.FragmentWorkoutRecoverBinding;
import com.app.appdominals.util.CountDownTimerPausable;
import com.app.appdominals.view.activity.WorkoutActivity;
import com.app.appdominals.view.activity.WorkoutEndOverViewActivity;

/**
 * Workout Fragment: Recover
 */

public class RecoverWorkoutFragment extends Fragment {

    /**
     * Rest length in milliseconds; with truncating division the display starts near 30 and counts
     * down to 0.
     */
    private final int RECOVER_TIME = 31000;
    boolean loadAds = false;
    FragmentWorkoutRecoverBinding binding;
    WorkoutActivity parentActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_recover, container, false);
        parentActivity = (WorkoutActivity) getActivity();
        showRecover();

        return binding.getRoot();
    }

    // Prepare for recover workout exercises
    private void showRecover(){
        parentActivity.currentState = "RECOVER";
        // Play next exercise
        if(parentActivity.currentExerciseSets >= parentActivity.totalSetsPerExercise){
            parentActivity.playedExercise++;
            parentActivity.currentExerciseSets = 0;
        }
        // All tasks are completed
        if(parentActivity.playedExercise >= parentActivity.totalExercises){
            finishWorkout();
        }else{
            parentActivity.playCountDownSound("recover_sound");
            // Per tick(1s) Decrease the recover count
            parentActivity.countdownTimer = new CountDownTimerPausable(RECOVER_TIME, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, e.g. 30500 ms remaining shows 30.
                    binding.recoverTimer.setText("" + (millisUntilFinished / 1000));
                    parentActivity.setCountdownSound(binding.recoverTimer.getText().toString());
                }

                @Override
                public void onFinish() {
                    parentActivity.showFragment("GET_READY");
                    parentActivity.resetSoundCountdowns();
                }
            }.start();
        }
    }

    private void finishWorkout(){
        // Does nothing when the fragment is no longer attached, since the intent below needs the
        // activity as its context.
        if(getActivity() != null){
            parentActivity.playCountDownSound("workout_finished_sound");
            Intent intent = new Intent(getActivity(), WorkoutEndOverViewActivity.class);
            intent.putExtra("ID", parentActivity.workoutId);
            intent.putExtra("IS_PLAN", parentActivity.isWorkoutAPlan);
            startActivity(intent);
            // The logged label depends on isWorkoutAPlan and is sent with the activity's total
            // workout length.
            if(!parentActivity.isWorkoutAPlan){
                parentActivity.answersHelper.logSuccessfulWorkoutEnd("TRAINING_PLAN", parentActivity.totalWorkoutLength);
            }else {
                parentActivity.answersHelper.logSuccessfulWorkoutEnd("CUSTOM_PLAN", parentActivity.totalWorkoutLength);
            }
        }
    }



}
