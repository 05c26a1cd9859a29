/*
 * Connects LevelDetailsActivity to its layout. bind looks up each view id in the source, casts the
 * view to the field's declared type and assigns it to the target, then attaches click handlers to
 * the tutorial overlay and its dismiss button. unbind sets the five view fields back to null.
 */
package com.app.appdominals.view.activity.levels;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

// Generated code from Butter Knife. Do not modify!
public class LevelDetailsActivity$$ViewBinder<T extends LevelDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field in that error, so every bound view must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pre_l_shadow, "field 'preLShadow'");
    target.preLShadow = view;
    view = finder.findRequiredView(source, R.id.horizontalRecyclerView, "field 'horizontalRecyclerView'");
    target.horizontalRecyclerView = finder.<RecyclerView>castView(view, R.id.horizontalRecyclerView, "field 'horizontalRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    // This view serves both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.trainingDayTutorial, "field 'trainingDayTutorial' and method 'OnTrainingDayDismissContainer'");
    target.trainingDayTutorial = finder.<RelativeLayout>castView(view, R.id.trainingDayTutorial, "field 'trainingDayTutorial'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnTrainingDayDismissContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.trainingDayDismissButton, "method 'OnTrainingDayDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnTrainingDayDismiss();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.preLShadow = null;
    target.horizontalRecyclerView = null;
    target.recyclerView = null;
    target.trainingDayTutorial = null;
  }
}
