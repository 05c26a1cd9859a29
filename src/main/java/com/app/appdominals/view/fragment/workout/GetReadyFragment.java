/*
 * Runs the get-ready countdown that comes before each exercise set in a workout hosted by
 * WorkoutActivity. When the view is created, it marks the activity state, plays the current
 * exercise's animation, refreshes the controls and starts an eight-second timer stored on the
 * activity. Each tick shows the whole seconds left and passes that text to the activity's
 * countdown sound handling. On finish the activity switches to the exercise step.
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
import com.app.appdominals.databinding.FragmentWorkoutReadyBinding;
import com.app.appdominals.util.CountDownTimerPausable;
import com.app.appdominals.view.activity.WorkoutActivity;

/**
 * Workout Fragment: Ready
 */

public class GetReadyFragment extends Fragment {

    /**
     * Countdown length in milliseconds; the integer division in onTick shows it as 7 down to 0.
     */
    private final int GET_READY_TIME = 8000;

    FragmentWorkoutReadyBinding binding;
    WorkoutActivity parentActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_ready, container, false);
        // The cast requires the host activity to be a WorkoutActivity, since every step below
        // reads and writes its fields.
        parentActivity = (WorkoutActivity) getActivity();
        setupGetReady();

        return binding.getRoot();
    }

    // Prepare for play workout exercises
    private void setupGetReady(){
        parentActivity.currentState = "GET_READY";
        parentActivity.playAnimation(parentActivity.playedExercise);
        parentActivity.workoutControlsFragment.updateWorkoutInfo();
        parentActivity.playCountDownSound("get_ready_sound");
        // Per 1ms update the ready count
        parentActivity.countdownTimer = new CountDownTimerPausable(GET_READY_TIME, 1){

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 2999 ms remaining shows 2, and the same text is
                // what the sound handling receives.
                binding.readyTimer.setText(""+millisUntilFinished/1000);
                parentActivity.setCountdownSound(binding.readyTimer.getText().toString());
            }
            @Override
            public void onFinish() {
                parentActivity.showFragment("EXERCISE");
                parentActivity.resetSoundCountdowns();
            }
        }.start();
    }

}
