/*
 * Looks up TabsActivity's pager, tab strip, shadow view and ad banner by id in the given source
 * and stores them in the activity's fields. Each lookup is required, so a missing id makes the
 * bind fail. unbind sets all four fields back to null.
 */
package com.app.appdominals.view.activity.misc;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.app.appdominals.R;
import com.google.android.gms.ads.AdView;

public class TabsActivity$$ViewBinder<T extends TabsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pre_l_shadow, "field 'preLShadow'");
    // The field is typed as a plain View, so no cast is needed here.
    target.preLShadow = view;
    view = finder.findRequiredView(source, R.id.adsView, "field 'adsView'");
    target.adsView = finder.castView(view, R.id.adsView, "field 'adsView'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.preLShadow = null;
    target.adsView = null;
  }
}
