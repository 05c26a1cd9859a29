/*
 * Connects the workout control buttons to WorkoutControlsFragment: play_pause, previous_exercise
 * and next_exercise are each found by id as required views and given a debouncing click listener
 * that calls the matching handler on target. Rapid repeat taps on the skip buttons therefore
 * produce one step, not several. unbind is empty because nothing is stored on target.
 */
package com.app.appdominals.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class WorkoutControlsFragment$$ViewBinder<T extends WorkoutControlsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.play_pause, "method 'onPlayPause'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onPlayPause();
          }
        });
    view = finder.findRequiredView(source, R.id.previous_exercise, "method 'onPreviousExercise'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onPreviousExercise();
          }
        });
    view = finder.findRequiredView(source, R.id.next_exercise, "method 'onNextExercise'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onNextExercise();
          }
        });
  }

  @Override
  public void unbind(T target) {
  }
}
