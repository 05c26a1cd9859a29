/*
 * Plays one set of the current exercise and then hands over to the rest step. It marks the
 * activity state, plays the animation and start sound, then runs a timer of the activity's
 * exerciseSetLength that ticks once per second. When the timer ends, the activity's set counters
 * advance and the progress bar is updated. The recover step is then shown, and it reads those
 * counters to decide whether to move on to the next exercise.
 */
package com.app.appdominals.view.fragment.workout;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.R;
import com.app.appdominals.databinding.FragmentWorkoutPlayExerciseBinding;
import com.app.appdominals.util.CountDownTimerPausable;
import com.app.appdominals.view.activity.WorkoutActivity;

/**
 * Workout Fragment: Play
 */

public class PlayExerciseFragment extends Fragment {

    FragmentWorkoutPlayExerciseBinding binding;
    WorkoutActivity parentActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_play_exercise, container, false);
        parentActivity = (WorkoutActivity) getActivity();

        playExercises();

        return binding.getRoot();
    }

    // Play workout exercises
    private void playExercises(){
        parentActivity.currentState = "PLAY_EXERCISE";
        parentActivity.playAnimation(parentActivity.playedExercise);
        parentActivity.playCountDownSound("start_workout_sound");
        // Per tick(1s) update the workout count
        parentActivity.countdownTimer = new CountDownTimerPausable(parentActivity.exerciseSetLength,1000){
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Shown with a seconds suffix, e.g. 14500 ms left gives "14s"; that same text,
                // suffix included, is passed on for the sound countdown.
                binding.exerciseCountdown.setText("" + ( millisUntilFinished / 1000) + "s");
                parentActivity.setCountdownSound(binding.exerciseCountdown.getText().toString());
            }
            @Override
            public void onFinish() {
                // Both counters advance before RECOVER is requested. currentExerciseSets counts
                // sets of the current exercise and is reset by the recover step, while
                // totalSetsPlayed is not reset there.
                parentActivity.currentExerciseSets++;
                parentActivity.totalSetsPlayed++;
                parentActivity.workoutControlsFragment.updateWorkoutProgressBar();
                parentActivity.showFragment("RECOVER");
                parentActivity.resetSoundCountdowns();
            }
        }.start();
    }

}
