/*
 * Hooks the startTrainingButton view of a PackageUnlockedActivity to its onStartTrainingButton
 * method through a debouncing click listener, which drops repeated clicks. bind fails if the
 * layout lacks that view.
 */
package com.app.appdominals.view.activity.packages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class PackageUnlockedActivity$$ViewBinder<T extends PackageUnlockedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startTrainingButton, "method 'onStartTrainingButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartTrainingButton();
      }
    });
  }

  /**
   * bind stores no fields, so there is nothing to clear here.
   */
  @Override public void unbind(T target) {
  }
}
