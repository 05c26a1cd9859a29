/*
 * Connects CrashInfoActivity's toolbar and message field to the views with matching ids in the
 * given source, and sends clicks on the restart button to onRestartApp. unbind clears both fields
 * so the activity no longer holds those views; the button's click listener stays attached.
 */
package com.app.appdominals.view.activity.misc;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class CrashInfoActivity$$ViewBinder<T extends CrashInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.messageEditText, "field 'messageEditText'");
    target.messageEditText = finder.castView(view, R.id.messageEditText, "field 'messageEditText'");
    view = finder.findRequiredView(source, R.id.restartAppButton, "method 'onRestartApp'");
    // The debouncing listener ignores a second tap that arrives together with the first, so a
    // quick double tap runs onRestartApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRestartApp();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.messageEditText = null;
  }
}
