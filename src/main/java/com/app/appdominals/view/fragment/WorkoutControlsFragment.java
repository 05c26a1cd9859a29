/*
 * Playback controls for a workout run by the host WorkoutActivity: play and pause, step to the
 * previous or next exercise, the sets, reps and title display, the progress bar, and an action-bar
 * menu for muting audio and quitting. The fragment keeps no workout state of its own. It reads and
 * changes public fields on parentActivity, such as countdownTimer, playedExercise,
 * currentExerciseSets and totalSetsPlayed, so parentActivity must be assigned in onCreateView
 * before any handler runs. Skipping cancels the timer and asks the activity to show its
 * "GET_READY" fragment, while quitting cancels the timer, finishes the activity and logs the
 * failed end.
 */
package com.app.appdominals.view.fragment;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.databinding.FragmentWorkoutControlsBinding;
import com.app.appdominals.view.activity.WorkoutActivity;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

public class WorkoutControlsFragment extends Fragment {
    FragmentWorkoutControlsBinding binding;
    /**
     * Host activity, cast once; all shared workout state lives in its fields.
     */
    WorkoutActivity parentActivity;
    /**
     * Mute toggle item, null until onCreateOptionsMenu runs, so the icon setters must not be
     * called before the menu exists.
     */
    MenuItem audioItem;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_controls, container, false);
        ButterKnife.bind(this, binding.getRoot());
        // The host must be a WorkoutActivity or the cast throws ClassCastException.
        parentActivity = (WorkoutActivity) getActivity();

        return binding.getRoot();
    }

    @OnClick(R.id.play_pause)
    public void onPlayPause() {
        // The timer's paused state decides the action, so the button and overlay always follow the
        // timer.
        if (parentActivity.countdownTimer.isPaused()) {
            resumeWorkout();
        } else {
            pauseWorkout();
        }
    }

    public void pauseWorkout() {
        parentActivity.binding.pausedContainer.setVisibility(View.VISIBLE);
        parentActivity.countdownTimer.pause();
        // Iconify markup; while paused the button offers play.
        binding.playPause.setText("{zmdi-play}");
    }

    public void resumeWorkout() {
        parentActivity.binding.pausedContainer.setVisibility(View.GONE);
        parentActivity.countdownTimer.start();
        binding.playPause.setText("{zmdi-pause}");
    }

    @OnClick(R.id.previous_exercise)
    public void onPreviousExercise() {
        // Handle the end cases, don't do anything in such case
        if (parentActivity.playedExercise == 0) {
            // Index 0 is the first exercise, so there is nothing earlier to go to.
            Toast.makeText(getActivity(), getString(R.string.first_exercise), Toast.LENGTH_SHORT).show();
        } else {
            // Remove the sets already done in the current exercise and one
            // exercise's worth of sets, so a single step back lands on the start
            // of the previous exercise even when the user is in the middle of
            // completing the current exercise's sets
            parentActivity.totalSetsPlayed -= parentActivity.currentExerciseSets;
            // With 3 sets per exercise, 7 sets played and 1 set into the current exercise, this
            // gives 7 - 1 - 3 = 3.
            parentActivity.totalSetsPlayed -= parentActivity.totalSetsPerExercise;

            // Set current exercise
            parentActivity.playedExercise--;

            // Reset current exercise sets
            parentActivity.currentExerciseSets = 0;

            // Update UI
            updateWorkoutProgressBar();
            // Read before cancel so the paused overlay and button can be reset to a running look
            // once the get-ready screen is shown.
            boolean wasPaused = parentActivity.countdownTimer.isPaused();
            parentActivity.countdownTimer.cancel();
            parentActivity.showFragment("GET_READY");

            // Unpause for this case
            if (wasPaused) {
                parentActivity.binding.pausedContainer.setVisibility(View.GONE);
                binding.playPause.setText("{zmdi-pause}");
            }
        }
    }

    @OnClick(R.id.next_exercise)
    public void onNextExercise() {
        // playedExercise is a zero-based index, so totalExercises - 1 is the last exercise.
        if (parentActivity.playedExercise == parentActivity.totalExercises - 1) {
            Toast.makeText(getActivity(), getString(R.string.last_exercise), Toast.LENGTH_SHORT).show();
        } else {
            // Remove the sets already done in the current exercise and add one
            // exercise's worth of sets, so the progress lands on the start of
            // the next exercise even when the user is in the middle of
            // completing the current exercise's sets
            parentActivity.totalSetsPlayed -= parentActivity.currentExerciseSets;
            // With 3 sets per exercise, 7 sets played and 1 set into the current exercise, this
            // gives 7 - 1 + 3 = 9.
            parentActivity.totalSetsPlayed += parentActivity.totalSetsPerExercise;

            // Set current exercise
            parentActivity.playedExercise++;

            // Reset current exercise sets
            parentActivity.currentExerciseSets = 0;

            // Update UI
            updateWorkoutProgressBar();
            boolean wasPaused = parentActivity.countdownTimer.isPaused();
            parentActivity.countdownTimer.cancel();
            parentActivity.showFragment("GET_READY");

            // Unpause for this case
            if (wasPaused) {
                parentActivity.binding.pausedContainer.setVisibility(View.GONE);
                binding.playPause.setText("{zmdi-pause}");
            }
        }

    }

    @SuppressLint("SetTextI18n")
    public void updateWorkoutInfo() {
        // The leading 1 + is integer addition before any string is involved, so with 0 sets done
        // out of 3 the text reads "1/3" and shows the set in progress.
        binding.sets.setText(1 + parentActivity.currentExerciseSets + "/" + parentActivity.totalSetsPerExercise);
        binding.reps.setText("" + parentActivity.totalReps);
        // Uses playedExercise as the index into the activity's exercise list, so it must be in
        // range before this is called.
        binding.exerciseTitle.setText(parentActivity.workoutExercises.get(parentActivity.playedExercise).getTitle());
    }

    public void updateWorkoutProgressBar() {
        // The max is set again on every update, so a change to totalSets is picked up the next
        // time progress is refreshed.
        binding.workoutProgressBar.setMax(parentActivity.totalSets);
        binding.workoutProgressBar.setProgress(parentActivity.totalSetsPlayed);
    }

    private void controlAudio() {
        // Flips the shared flag on the activity, then shows the icon for the new state.
        if (parentActivity.isAudioMuted) {
            parentActivity.isAudioMuted = false;
            setUnMutedIcon();
        }
        else {
            parentActivity.isAudioMuted = true;
            setMutedIcon();
        }
    }

    private void setMutedIcon() {
        audioItem.setIcon(new IconDrawable(getActivity(), Iconify.IconValue.zmdi_volume_mute)
                .colorRes(R.color.colorWhite).actionBarSize());
    }

    private void setUnMutedIcon() {
        audioItem.setIcon(new IconDrawable(getActivity(), Iconify.IconValue.zmdi_volume_up)
                .colorRes(R.color.colorWhite).actionBarSize());
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_workout, menu);
        // The icon starts as unmuted whatever isAudioMuted holds at this point.
        audioItem = menu.findItem(R.id.action_audio_on_off);

        setUnMutedIcon();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) arrow asks for confirmation instead of navigating straight back.
            case android.R.id.home:
                cancelWorkoutDialog();
                break;
            case R.id.action_audio_on_off:
                controlAudio();
                break;
        }

        // Returning true for every item marks every selection as handled here.
        return true;
    }

    public void cancelWorkoutDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.are_you_a_quitter))
                .positiveText(getString(R.string.hell_yes))
                .negativeText(getString(R.string.hell_no))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (parentActivity.countdownTimer != null) {
                            parentActivity.countdownTimer.cancel();
                        }

                        // finish only schedules the activity to close, so the logging below still
                        // runs.
                        getActivity().finish();

                        // isWorkoutAPlan false is logged as "TRAINING_PLAN" and true as
                        // "CUSTOM_PLAN", each with totalWorkoutLength.
                        if (!parentActivity.isWorkoutAPlan) {
                            parentActivity.answersHelper.logFailedWorkoutEnd("TRAINING_PLAN", parentActivity.totalWorkoutLength);
                        } else {
                            parentActivity.answersHelper.logFailedWorkoutEnd("CUSTOM_PLAN", parentActivity.totalWorkoutLength);
                        }
                    }
                })
                .show();
    }
}
