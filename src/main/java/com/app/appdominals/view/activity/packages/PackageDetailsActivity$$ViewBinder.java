/*
 * Connects a PackageDetailsActivity's layout to its fields and its purchase button. bind looks up
 * each view id in the source with the finder, casts the view to the field's type and stores it on
 * the target. It then attaches a click listener that calls the target's getPackageButton. unbind
 * clears the same fields so the target no longer holds the views, so it must undo exactly what
 * bind assigned.
 */
package com.app.appdominals.view.activity.packages;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

/**
 * T is bounded by PackageDetailsActivity so every assignment below can reach that activity's
 * package-visible fields directly.
 */
public class PackageDetailsActivity$$ViewBinder<T extends PackageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // field in that failure message, so each pair below must match a view in
    // activity_package_details.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.firstFeatureTextView, "field 'firstFeatureTextView'");
    target.firstFeatureTextView = finder.castView(view, R.id.firstFeatureTextView, "field 'firstFeatureTextView'");
    view = finder.findRequiredView(source, R.id.thirdFeatureTextView, "field 'thirdFeatureTextView'");
    target.thirdFeatureTextView = finder.castView(view, R.id.thirdFeatureTextView, "field 'thirdFeatureTextView'");
    view = finder.findRequiredView(source, R.id.forthFeatureTextView, "field 'forthFeatureTextView'");
    target.forthFeatureTextView = finder.castView(view, R.id.forthFeatureTextView, "field 'forthFeatureTextView'");
    view = finder.findRequiredView(source, R.id.fifthFeatureTextView, "field 'fifthFeatureTextView'");
    target.fifthFeatureTextView = finder.castView(view, R.id.fifthFeatureTextView, "field 'fifthFeatureTextView'");
    view = finder.findRequiredView(source, R.id.sixthFeatureTextView, "field 'sixthFeatureTextView'");
    target.sixthFeatureTextView = finder.castView(view, R.id.sixthFeatureTextView, "field 'sixthFeatureTextView'");
    view = finder.findRequiredView(source, R.id.seventhFeatureTextView, "field 'seventhFeatureTextView'");
    target.seventhFeatureTextView = finder.castView(view, R.id.seventhFeatureTextView, "field 'seventhFeatureTextView'");
    view = finder.findRequiredView(source, R.id.eightFeatureTextView, "field 'eightFeatureTextView'");
    target.eightFeatureTextView = finder.castView(view, R.id.eightFeatureTextView, "field 'eightFeatureTextView'");
    // The id uses the layout's snake_case name while the field is camelCase; only the id has to
    // match the layout.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    // This view is not stored in any field; it is looked up only to hang the click handler on it,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.getPackageButton, "method 'getPackageButton'");
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // which keeps a double tap from starting two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getPackageButton();
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the button listener stays on the view, which is dropped
   * along with the layout.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.firstFeatureTextView = null;
    target.thirdFeatureTextView = null;
    target.forthFeatureTextView = null;
    target.fifthFeatureTextView = null;
    target.sixthFeatureTextView = null;
    target.seventhFeatureTextView = null;
    target.eightFeatureTextView = null;
    target.videoView = null;
  }
}
