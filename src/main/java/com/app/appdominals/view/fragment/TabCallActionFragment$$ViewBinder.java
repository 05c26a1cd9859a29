/*
 * Binds TabCallActionFragment for ButterKnife: it sets the invite background ImageView field and
 * attaches click listeners that call onFacebookShare and onShare on the fragment. unbind clears
 * only the image field, since the click handlers belong to the views themselves.
 */
package com.app.appdominals.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.appdominals.R;

public class TabCallActionFragment$$ViewBinder<T extends TabCallActionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intive_friends_background, "field 'inviteFriendsBackground'");
    target.inviteFriendsBackground = finder.castView(view, R.id.intive_friends_background, "field 'inviteFriendsBackground'");
    view = finder.findRequiredView(source, R.id.facebook_button, "method 'onFacebookShare'");
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap starts one share flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFacebookShare();
      }
    });
    view = finder.findRequiredView(source, R.id.share_button, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override public void unbind(T target) {
    target.inviteFriendsBackground = null;
  }
}
