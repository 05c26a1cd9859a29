/*
 * Connects an IntroSlideFragment to its views and string resources for ButterKnife. bind finds the
 * title and content TextViews in the inflated layout and sets the matching fields, then reads the
 * six intro strings from the fragment's resources. unbind clears only the two view fields.
 */
package com.app.appdominals.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.app.appdominals.R;

public class IntroSlideFragment$$ViewBinder<T extends IntroSlideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view: if the id is missing from the layout, the lookup fails with the quoted
    // field name in its message.
    view = finder.findRequiredView(source, R.id.introTitle, "field 'introTitle'");
    target.introTitle = finder.castView(view, R.id.introTitle, "field 'introTitle'");
    view = finder.findRequiredView(source, R.id.introContent, "field 'introContent'");
    target.introContent = finder.castView(view, R.id.introContent, "field 'introContent'");

    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.firstIntroTitle = res.getString(R.string.firstIntroTitle);
    target.firstIntroContent = res.getString(R.string.firstIntroContent);
    target.secondIntroTitle = res.getString(R.string.secondIntroTitle);
    target.secondIntroContent = res.getString(R.string.secondIntroContent);
    target.thirdIntroTitle = res.getString(R.string.thirdIntroTitle);
    target.thirdIntroContent = res.getString(R.string.thirdIntroContent);
  }

  @Override public void unbind(T target) {
    // The strings are left in place because they hold no reference to the destroyed view.
    target.introTitle = null;
    target.introContent = null;
  }
}
