/*
 * Attaches a debounced click listener to the new-plan button that calls newPlanFab on the
 * fragment; no fields are bound, so unbind has nothing to clear.
 */
package com.app.appdominals.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class TabPlansFragment$$ViewBinder<T extends TabPlansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newPlanFab, "method 'newPlanFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.newPlanFab();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
