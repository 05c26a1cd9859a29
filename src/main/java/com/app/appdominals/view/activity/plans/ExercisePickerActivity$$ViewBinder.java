/*
 * Wires ExercisePickerActivity's views. bind looks up the toolbar, shadow view and recycler view
 * by id and stores them on target; preLShadow is kept as a plain View, so it needs no cast. unbind
 * clears all three fields.
 */
package com.app.appdominals.view.activity.plans;

import android.view.View;

import butterknife.ButterKnife;

import com.app.appdominals.R;

// Generated code from Butter Knife. Do not modify!
public class ExercisePickerActivity$$ViewBinder<T extends ExercisePickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pre_l_shadow, "field 'preLShadow'");
    target.preLShadow = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.preLShadow = null;
    target.recyclerView = null;
  }
}
