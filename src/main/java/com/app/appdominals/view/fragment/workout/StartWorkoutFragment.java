/*
 * Shows the ten-second countdown at the very start of a workout. It sets the activity state to
 * START and stores a timer on the activity. On each tick the timer shows the whole seconds left
 * and passes that text to the countdown sound handling. On finish it switches to the get-ready
 * step and resets the sound countdowns. Unlike the later steps, it plays no animation or cue sound
 * first.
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
import com.app.appdominals.databinding.FragmentWorkoutStartBinding;
import com.app.appdominals.util.CountDownTimerPausable;
import com.app.appdominals.view.activity.WorkoutActivity;

/**
 * Workout Fragment: Start
 */

public class StartWorkoutFragment extends Fragment {

    /**
     * Countdown length in milliseconds, shown as 9 down to 0 after truncation.
     */
    private final int START_TIME = 10000;

    FragmentWorkoutStartBinding binding;
    WorkoutActivity parentActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_start, container, false);
        parentActivity = (WorkoutActivity) getActivity();
        setupStart();

        return binding.getRoot();
    }

    // Prepare for play workout exercises
    private void setupStart(){
        parentActivity.currentState = "START";
        // Per 1ms update the ready count
        parentActivity.countdownTimer = new CountDownTimerPausable(START_TIME, 1){

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                binding.startTimer.setText(""+millisUntilFinished/1000);
                parentActivity.setCountdownSound(binding.startTimer.getText().toString());
            }
            @Override
            public void onFinish() {
                parentActivity.showFragment("GET_READY");
                parentActivity.resetSoundCountdowns();
            }
        }.start();
    }

}
