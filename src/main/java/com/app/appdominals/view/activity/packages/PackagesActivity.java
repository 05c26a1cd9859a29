/*
 * Shows the starter, silver and gold package cards and routes the user according to the package
 * stored on their account. onCreate binds the views, sets up the toolbar and asks UserViewModel to
 * load the user. The result comes back as a FirebaseActivityDone event over EventBus, which this
 * activity receives only between onStart and onStop. On success it loads gender-specific
 * thumbnails and applies the current package: silver unlocks its card and gold jumps straight to
 * TabsActivity. Card clicks open either TabsActivity or PackageDetailsActivity with a "PACKAGE"
 * extra.
 */
package com.app.appdominals.view.activity.packages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.events.FirebaseActivityDone;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class PackagesActivity extends AppCompatActivity {

  // ------- VIEWS
  @Bind(R.id.toolbar) Toolbar toolbar;

  @Bind(R.id.starterImageView) ImageView starterImageView;
  @Bind(R.id.silverImageView) ImageView silverImageView;
  @Bind(R.id.goldImageView) ImageView goldImageView;

  @Bind(R.id.silverLockIcon) TextView silverLockIcon;

  // ------- VIEW MODELS
  UserViewModel userViewModel;

  // ------- OTHER
  boolean isSilverUnlocked = false;
  ErrorDisplayer errorDisplayer = new ErrorDisplayer();

  // ************** ANDROID METHODS **************
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_packages);
    ButterKnife.bind(this);

    userViewModel = new UserViewModel(this);

    setToolbar();

    // Nothing is returned here; the outcome arrives later in onUserDataRetrieved.
    userViewModel.getUser();
  }

  @Override protected void onStart() {
    super.onStart();
    // Paired with unregister in onStop, so events posted while the activity is stopped are not
    // delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onUserDataRetrieved(FirebaseActivityDone event) {
    // A null error marks a successful load. Both following steps read values from the loaded user.
    if (event.getFirebaseError() == null) {
      Timber.d("User data retrieved successfully");
      setupPackagesThumbnails();
      checkValidity();
    } else {
      Timber.d("Error happened while retrieving user data: " + event.getFirebaseError()
          .getMessage());
      errorDisplayer.errorHandler(this, event.getFirebaseError());
    }
  }

  // ************** CLASS METHODS **************
  private void setToolbar() {
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      setTitle(getString(R.string.packageTitle));
    }
  }

  private void setupPackagesThumbnails() {
    // Only "M" and "F" load thumbnails; any other value leaves the three image views as the layout
    // defines them.
    switch (userViewModel.getTrainerGender()) {
      case "M":
        Glide.with(this).load(R.drawable.starter_pack_male).into(starterImageView);
        Glide.with(this).load(R.drawable.silver_pack_male).into(silverImageView);
        Glide.with(this).load(R.drawable.gold_pack_male).into(goldImageView);
        break;
      case "F":
        Glide.with(this).load(R.drawable.starter_pack_female).into(starterImageView);
        Glide.with(this).load(R.drawable.silver_pack_female).into(silverImageView);
        Glide.with(this).load(R.drawable.gold_pack_female).into(goldImageView);
        break;
    }
  }

  private void checkValidity() {
    // A STARTER package or any unlisted value leaves the silver lock shown and isSilverUnlocked
    // false.
    switch (userViewModel.getPackage()) {
      case "STARTER":
        Timber.d("User has starter package");
        break;
      case "SILVER":
        Timber.d("User has already bought silver package");
        silverLockIcon.setVisibility(View.GONE);
        isSilverUnlocked = true;
        break;
      case "GOLD":
        Timber.d("User has already bought gold package");
        // A gold owner is sent straight to the tabs. This activity is not finished, so it stays on
        // the back stack.
        goToTabs();
        break;
    }
  }

  /**
   * The starter card always leads to the tabs, whatever package the user has.
   */
  @OnClick(R.id.starter_package_card) public void starterAbsFrameLayout() {
    goToTabs();
  }

  @OnClick(R.id.silver_package_card) public void silverAbsFrameLayout() {
    // While locked, the silver card opens the details screen with "SILVER". Once unlocked, it goes
    // to the tabs like the starter card.
    if (!isSilverUnlocked) {
      Intent silverPackage = new Intent(this, PackageDetailsActivity.class);
      silverPackage.putExtra("PACKAGE", "SILVER");
      startActivity(silverPackage);
    } else {
      goToTabs();
    }
  }

  /**
   * The gold card always opens the details screen, with no check of the current package.
   */
  @OnClick(R.id.gold_package_card) public void goldAbsFrameLayout() {
    Intent goldPackage = new Intent(this, PackageDetailsActivity.class);
    goldPackage.putExtra("PACKAGE", "GOLD");
    startActivity(goldPackage);
  }

  private void goToTabs() {
    startActivity(new Intent(this, TabsActivity.class));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's up arrow just closes this screen.
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
