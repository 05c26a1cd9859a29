/*
 * ButterKnife binder for SplashActivity. bind looks up the required views in the source, assigns
 * the pager and background image fields, and attaches debounced click listeners that call the
 * activity's signUpButton and logInButton methods. unbind clears the two view fields.
 */
package com.app.appdominals.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;
import com.nvanbenschoten.motion.ParallaxImageView;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so bind can only run after the
    // activity's layout has been inflated.
    view = finder.findRequiredView(source, R.id.introViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.introViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.background_image, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.background_image, "field 'backgroundImage'");
    view = finder.findRequiredView(source, R.id.signUpButton, "method 'signUpButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.signUpButton();
      }
    });
    view = finder.findRequiredView(source, R.id.logInButton, "method 'logInButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logInButton();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their button
   * views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.backgroundImage = null;
  }
}
