/*
 * Wires the tutorial overlay of an ExerciseDetailsActivity to its OnTrainingDayDismiss method
 * through a debouncing click listener when ButterKnife binds the activity; unbind has nothing to
 * release because no view fields are stored.
 */
package com.app.appdominals.view.activity.exercise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class ExerciseDetailsActivity$$ViewBinder<T extends ExerciseDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required, so binding fails if the layout lacks R.id.tutorial.
        view = finder.findRequiredView(source, R.id.tutorial, "method 'OnTrainingDayDismiss'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnTrainingDayDismiss();
                    }
                });
    }

    @Override
    public void unbind(T target) {
    }
}
