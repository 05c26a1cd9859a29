/*
 * Wires PackagesActivity's views and click handlers. bind looks up each required view by id in
 * source, casts it into the matching field on target, and gives the three package cards click
 * listeners that call the target's handler methods. unbind clears the view fields.
 */
package com.app.appdominals.view.activity.packages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

// Generated code from Butter Knife. Do not modify!
public class PackagesActivity$$ViewBinder<T extends PackagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent; the quoted description names
    // the field or method in that message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.starterImageView, "field 'starterImageView'");
    target.starterImageView = finder.castView(view, R.id.starterImageView, "field 'starterImageView'");
    view = finder.findRequiredView(source, R.id.silverImageView, "field 'silverImageView'");
    target.silverImageView = finder.castView(view, R.id.silverImageView, "field 'silverImageView'");
    view = finder.findRequiredView(source, R.id.goldImageView, "field 'goldImageView'");
    target.goldImageView = finder.castView(view, R.id.goldImageView, "field 'goldImageView'");
    view = finder.findRequiredView(source, R.id.silverLockIcon, "field 'silverLockIcon'");
    target.silverLockIcon = finder.castView(view, R.id.silverLockIcon, "field 'silverLockIcon'");
    view = finder.findRequiredView(source, R.id.starter_package_card, "method 'starterAbsFrameLayout'");
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap cannot open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.starterAbsFrameLayout();
      }
    });
    // Same pattern as the starter card; only the card id and the called handler change.
    view = finder.findRequiredView(source, R.id.silver_package_card, "method 'silverAbsFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.silverAbsFrameLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.gold_package_card, "method 'goldAbsFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goldAbsFrameLayout();
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.starterImageView = null;
    target.silverImageView = null;
    target.goldImageView = null;
    target.silverLockIcon = null;
  }
}
