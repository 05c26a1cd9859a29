/*
 * Connects a TabSettingsFragment to its inflated layout. It looks up the list view, forwards item
 * clicks to the fragment's settingsListView by position, and fills the fragment's text fields from
 * string resources. bind must run before the fragment builds its list, because setListView reads
 * these strings to label the cards and settingsListView compares against them.
 */
package com.app.appdominals.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.app.appdominals.R;

public class TabSettingsFragment$$ViewBinder<T extends TabSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looks up the list view as a required view, so a layout without R.id.listView fails here
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'settingsListView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row's position is passed on; the parent view, row view and id
          // arguments are ignored.
          target.settingsListView(p2);
        }
      });
    // The strings come from the resources of the context found through the source, so they follow
    // that context's locale and configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.settingsTitle = res.getString(R.string.settings);
    target.customPlans = res.getString(R.string.custom_plans);
    target.changeTrainer = res.getString(R.string.changeTrainer);
    target.reminder = res.getString(R.string.reminder);
    target.about = res.getString(R.string.about);
    target.feedback = res.getString(R.string.feedback);
    target.rate = res.getString(R.string.rate);
    target.aboutAppdominals = res.getString(R.string.about_appdominals);
    target.licenses = res.getString(R.string.licenses);
    target.tosTitle = res.getString(R.string.tosTitle);
    target.logOut = res.getString(R.string.logOut);
    target.destinationEmail = res.getString(R.string.feedbackEmail);
    target.subject = res.getString(R.string.feedbackEmailSubject);
    target.tosLicense = res.getString(R.string.tosLicense);
    target.openSourceLicensesContent = res.getString(R.string.openSourceLicensesContent);
    target.customPlansIcon = res.getString(R.string.zmdiCalendarAlt);
    target.changeTrainerIcon = res.getString(R.string.zmdiMale);
    target.reminderIcon = res.getString(R.string.zmdiNotifications);
    target.feedbackIcon = res.getString(R.string.feedbackIcon);
    target.rateIcon = res.getString(R.string.zmdiStar);
    target.aboutIcon = res.getString(R.string.zmdiInfo);
    target.licensesIcon = res.getString(R.string.zmdiFlag);
    target.tosIcon = res.getString(R.string.zmdiShieldSecurity);
    target.logOutIcon = res.getString(R.string.zmdiSignIn);
  }

  /**
   * Only the view reference is cleared. The string fields stay set, which is harmless because they
   * hold no view or context.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
