/*
 * Wires PlanDetailsActivity's start button through ButterKnife: bind finds the required
 * startWorkoutButton view in source, failing if it is absent, and gives it a
 * DebouncingOnClickListener that calls target.startWorkoutButton(). unbind has nothing to release.
 */
package com.app.appdominals.view.activity.plans;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class PlanDetailsActivity$$ViewBinder<T extends PlanDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startWorkoutButton, "method 'startWorkoutButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkoutButton();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
