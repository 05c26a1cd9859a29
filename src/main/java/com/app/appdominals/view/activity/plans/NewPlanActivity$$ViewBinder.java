/*
 * Wires NewPlanActivity's click handlers to its views through ButterKnife. bind looks up each
 * required view by id in source, failing if it is absent, and gives it a DebouncingOnClickListener
 * that forwards the click to the matching method on target. The quoted string only describes the
 * binding in that failure message. Nothing is stored on target, so unbind has nothing to release.
 */
package com.app.appdominals.view.activity.plans;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class NewPlanActivity$$ViewBinder<T extends NewPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setsEditText, "method 'numberOfSetsDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberOfSetsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.repsEditText, "method 'numberOfRepsDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberOfRepsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.selectExercisesButton, "method 'selectExercisesButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExercisesButton();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
