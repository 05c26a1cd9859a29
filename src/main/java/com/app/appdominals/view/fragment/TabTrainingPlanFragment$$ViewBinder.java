/*
 * Wires the training tab's clickable views to the fragment's handler methods. bind finds each
 * required view by id inside source through the finder, then attaches a DebouncingOnClickListener
 * whose doClick calls the matching no-argument method on target. The three overlay containers
 * (trainingEnded, unlockPackages and levelTutorial) all route to onDismissContainer. unbind does
 * nothing, so the listeners stay on the views until the views themselves are dropped.
 */
package com.app.appdominals.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

/**
 * T is bounded by TabTrainingPlanFragment so each doClick can call the fragment's public handlers
 * directly on target.
 */
public class TabTrainingPlanFragment$$ViewBinder<T extends TabTrainingPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed long enough to set its
    // listener.
    View view;
    // findRequiredView fails when the id is not found under source; the quoted method name is only
    // used to describe the binding in that failure.
    view = finder.findRequiredView(source, R.id.progressBarContainer, "method 'onProgress'");
    // The debouncing listener drops a repeat click that lands before the previous one has been
    // handled, so a double tap starts one activity, not two.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onProgress();
          }
        });
    view = finder.findRequiredView(source, R.id.startWorkoutButton, "method 'onStartWorkout'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onStartWorkout();
          }
        });
    view = finder.findRequiredView(source, R.id.unlockPackagesButton, "method 'onPackagesUnlockButton'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onPackagesUnlockButton();
          }
        });
    view = finder.findRequiredView(source, R.id.levelDismissButton, "method 'onLevelDismiss'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onLevelDismiss();
          }
        });
    view = finder.findRequiredView(source, R.id.restartTrainingButton, "method 'onTrainingRestart'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onTrainingRestart();
          }
        });
    // The next three lookups all call the same empty handler, so a click on any of these full-size
    // overlays is consumed there instead of passing through.
    view = finder.findRequiredView(source, R.id.trainingEnded, "method 'onDismissContainer'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onDismissContainer();
          }
        });
    view = finder.findRequiredView(source, R.id.unlockPackages, "method 'onDismissContainer'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onDismissContainer();
          }
        });
    view = finder.findRequiredView(source, R.id.levelTutorial, "method 'onDismissContainer'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onDismissContainer();
          }
        });
    view = finder.findRequiredView(source, R.id.rate_button, "method 'onRateApp'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onRateApp();
          }
        });
    view = finder.findRequiredView(source, R.id.close_rating_button, "method 'onRateCancel'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.onRateCancel();
          }
        });
  }

  /**
   * Nothing is released here because bind stores no references on target.
   */
  @Override
  public void unbind(T target) {
  }
}
