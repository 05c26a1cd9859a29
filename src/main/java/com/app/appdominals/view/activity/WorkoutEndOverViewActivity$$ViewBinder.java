/*
 * Fills WorkoutEndOverViewActivity's toolbar and three stat TextView fields from the layout and
 * routes clicks on the photo, share and Facebook share views to the matching handler methods;
 * unbind clears only the view fields.
 */
package com.app.appdominals.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class WorkoutEndOverViewActivity$$ViewBinder<T extends WorkoutEndOverViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and its message names the
    // field or method being bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.setsTextView, "field 'setsTextView'");
    target.setsTextView = finder.castView(view, R.id.setsTextView, "field 'setsTextView'");
    view = finder.findRequiredView(source, R.id.repsTextView, "field 'repsTextView'");
    target.repsTextView = finder.castView(view, R.id.repsTextView, "field 'repsTextView'");
    view = finder.findRequiredView(source, R.id.lengthTextView, "field 'lengthTextView'");
    target.lengthTextView = finder.castView(view, R.id.lengthTextView, "field 'lengthTextView'");
    view = finder.findRequiredView(source, R.id.takePictureContainer, "method 'onTakePicture'");
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onTakePicture();
      }
    });
    view = finder.findRequiredView(source, R.id.shareButton, "method 'onShareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onShareButton();
      }
    });
    view = finder.findRequiredView(source, R.id.shareFacebookButton, "method 'onShareFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onShareFacebook();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the field references are cleared.
    target.toolbar = null;
    target.setsTextView = null;
    target.repsTextView = null;
    target.lengthTextView = null;
  }
}
