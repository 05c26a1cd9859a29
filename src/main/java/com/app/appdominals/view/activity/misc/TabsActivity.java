/*
 * Hosts the main six-tab screen for a signed-in Firebase user. onCreate points userReference at
 * users/<uid>, keeps it synced and registers the listener built by getUserRecord. Each time that
 * record arrives, onDataChange stores it in userViewModel, copies several fields into shared
 * preferences, and then builds the pager, the tab icons and the ads. Selecting a tab recolors the
 * icons and shows or hides the banner. onDestroy removes the listener and destroys the banner.
 */
package com.app.appdominals.view.activity.misc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.core.ErrorDisplayer;
import app.core.UserViewModel;
import app.core.model.User;

import telrerio.progress.ProgressFrontFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.appdominals.R;
import com.app.appdominals.view.fragment.TabCallActionFragment;
import com.app.appdominals.view.fragment.TabExercisesFragment;
import com.app.appdominals.view.fragment.TabProfileFragment;
import com.app.appdominals.view.fragment.TabSettingsFragment;
import com.app.appdominals.view.fragment.TabTrainingPlanFragment;
import com.firebase.client.AuthData;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.malinskiy.materialicons.Iconify.IconValue.zmdi_account_circle;
import static com.malinskiy.materialicons.Iconify.IconValue.zmdi_assignment;
import static com.malinskiy.materialicons.Iconify.IconValue.zmdi_email_open;
import static com.malinskiy.materialicons.Iconify.IconValue.zmdi_run;
import static com.malinskiy.materialicons.Iconify.IconValue.zmdi_settings;
import static com.malinskiy.materialicons.Iconify.IconValue.zmdi_trending_up;

public class TabsActivity extends AppCompatActivity
{
    @Bind(R.id.viewpager) ViewPager viewPager;
    @Bind(R.id.tabs) TabLayout tabLayout;
    @Bind(R.id.pre_l_shadow) View preLShadow;
    @Bind(R.id.adsView) AdView adsView;

    ErrorDisplayer errorDisplayer = new ErrorDisplayer();
    Firebase firebaseReference;
    AuthData currentUser;
    public Firebase userReference;
    public UserViewModel userViewModel;
    ValueEventListener valueEventListener;
    Drawable trainingPlanIcon;
    Drawable callToActionIcon;
    Drawable exercisesIcon;
    Drawable galleryIcon;
    Drawable profileIcon;
    Drawable settingsIcon;
    /**
     * Set to true only in setAds for the STARTER package. onResume and showAds check it, so a
     * banner that never requested an ad is neither resumed nor shown.
     */
    boolean loadAds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ButterKnife.bind(this);
        firebaseReference = new Firebase(getString(R.string.firebase_app_url));
        // getAuth returns the current session's auth data, and its uid names this user's node
        // below "users".
        currentUser = firebaseReference.getAuth();
        userReference = firebaseReference.child("users").child(currentUser.getUid());
        // keepSynced keeps a local copy of this node current, so the record can be served from the
        // cache.
        userReference.keepSynced(true);
        userViewModel = new UserViewModel(this);
        // getUserRecord only creates the listener. It must run before addValueEventListener, or a null
        // listener would be registered.
        getUserRecord();
        userReference.addValueEventListener(valueEventListener);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // When the record has not yet reached userViewModel, this only writes a log line.
        if(userViewModel == null || userViewModel.getUserModel() == null)
        {
            Timber.d("onStart addValueEventListener");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adsView != null)
        {
            // The banner is resumed only when an ad was requested for the STARTER package.
            if(loadAds)
            {
                adsView.resume();
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (adsView != null)
        {
            // The banner is paused whether or not an ad was loaded.
            adsView.pause();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // These checks cover an onCreate that stopped before the reference or the listener was
        // set.
        if (userReference != null && valueEventListener != null)
        {
            userReference.removeEventListener(valueEventListener);
        }
        if (adsView != null)
        {
            adsView.destroy();
        }
    }

    //region Helpers
    private void getUserRecord()
    {
        valueEventListener = new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                Timber.d("User data retrieved successfully");
                // getValue maps the node's children onto a User, and setUserModel makes that User
                // the source for the getters used below.
                User user = dataSnapshot.getValue(User.class);
                userViewModel.setUserModel(user);

                // Mode 0 is MODE_PRIVATE. apply writes in the background, so other screens can
                // read the name, trainer gender, package and training counts without querying
                // Firebase.
                SharedPreferences pref = getSharedPreferences(getString(R.string.appostafat_shared_preferences_name), 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("name", userViewModel.getName());
                editor.putString("trainerGender", userViewModel.getTrainerGender());
                editor.putString("trainingPackage", userViewModel.getPackage());
                editor.putInt("doneTrainingDay", userViewModel.getDoneTrainingDay());
                editor.putInt("totalWorkouts", userViewModel.getTotalWorkouts());
                editor.putInt("totalWorkoutTime", userViewModel.getTotalWorkoutTime());
                editor.apply();

                // These run only after the record is stored, because setAds reads the package from
                // userViewModel and the tab icons need the tabs that setupViewPager creates.
                setupViewPager();
                setupListeners();
                setAds();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError)
            {
                Timber.d("Error happened while retrieving user data: " + firebaseError.getMessage());
                errorDisplayer.errorHandler(TabsActivity.this, firebaseError);
            }
        };
    }

    private void setupViewPager()
    {
        // Fragments are added in the order of the tab positions 0 to 5 that onPageSelected and
        // setupTabIcons use. Reordering them here means changing those indexes too.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new TabTrainingPlanFragment(), getString(R.string.training_plan));
        adapter.addFragment(new TabCallActionFragment(), getString(R.string.invite));
        adapter.addFragment(new TabExercisesFragment(), getString(R.string.exercise));
        adapter.addFragment(new ProgressFrontFragment(), getString(R.string.progress));
        adapter.addFragment(new TabProfileFragment(), getString(R.string.profile));
        adapter.addFragment(new TabSettingsFragment(), getString(R.string.settings));
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and takes its title from
        // getPageTitle, so the tabs must exist before setTabIcon calls getTabAt.
        tabLayout.setupWithViewPager(viewPager);

        // The separate shadow view is hidden only from Lollipop on; on older versions it stays
        // visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            preLShadow.setVisibility(GONE);
        }
    }

    private void setupListeners()
    {
        // Every icon is drawn inactive first, and then tab 0 is drawn white because it is the page
        // shown first.
        setupTabIcons();
        setTabIcon(trainingPlanIcon, zmdi_assignment, true, 0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Resetting all six icons before coloring the chosen one leaves only one white
                // tab. A position outside 0 to 5 leaves every icon inactive and the banner
                // unchanged.
                setupTabIcons();
                if (position == 0)
                {
                    setTabIcon(trainingPlanIcon, zmdi_assignment, true, 0);
                    // showAds changes nothing unless loadAds is true, so a banner that setAds hid
                    // stays hidden.
                    showAds();
                }
                else if(position == 1)
                {
                    setTabIcon(callToActionIcon, zmdi_email_open, true, 1);
                    hideAds();
                }
                else if(position == 2)
                {
                    setTabIcon(exercisesIcon, zmdi_run, true, 2);
                    showAds();
                }
                else if(position == 3)
                {
                    setTabIcon(galleryIcon, zmdi_trending_up, true, 3);
                    showAds();
                }
                else if(position == 4)
                {
                    setTabIcon(profileIcon, zmdi_account_circle, true, 4);
                    showAds();
                }
                else if(position == 5)
                {
                    setTabIcon(settingsIcon, zmdi_settings, true, 5);
                    showAds();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    private void setAds()
    {
        // Example: the package "STARTER" sets loadAds and requests an ad. Any other value hides
        // the banner, and it stays hidden because showAds then does nothing.
        if(userViewModel.getPackage().equals("STARTER"))
        {
            loadAds = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            adsView.loadAd(adRequest);
        }
        else
        {
            adsView.setVisibility(GONE);
        }
    }

    private void showAds()
    {
        if(adsView != null && loadAds)
        {
            adsView.setVisibility(VISIBLE);
        }
    }

    private void hideAds()
    {
        if(adsView != null)
        {
            adsView.setVisibility(GONE);
        }
    }

    private void setupTabIcons()
    {
        setTabIcon(trainingPlanIcon, zmdi_assignment, false, 0);
        setTabIcon(callToActionIcon, zmdi_email_open, false, 1);
        setTabIcon(exercisesIcon, zmdi_run, false, 2);
        setTabIcon(galleryIcon, zmdi_trending_up, false, 3);
        setTabIcon(profileIcon, zmdi_account_circle, false, 4);
        setTabIcon(settingsIcon, zmdi_settings, false, 5);
    }

    private void setTabIcon(@Nullable Drawable drawable, Iconify.IconValue iconValue, boolean isSelected, int order)
    {
        // A new IconDrawable is built on every call, white for the selected tab and
        // colorInactiveTab for the others, at action-bar size.
        drawable = isSelected ?
                new IconDrawable(this, iconValue).colorRes(R.color.colorWhite).actionBarSize() :
                new IconDrawable(this, iconValue).colorRes(R.color.colorInactiveTab).actionBarSize();
        // getTabAt returns null for an index that has no tab, so order must be below the six tabs
        // set up in setupViewPager.
        tabLayout.getTabAt(order).setIcon(drawable);
    }
    //endregion

    //region Listeners
    @Override
    public void onBackPressed()
    {
        // super is not called, so this activity is not finished; the HOME intent brings up the
        // launcher instead.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }
    //endregion

    //region Adapters
    static class Adapter extends FragmentPagerAdapter
    {
        /**
         * addFragment fills both lists together, so index i in each list refers to the same page.
         * getCount counts only the fragment list.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm)
        {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title)
        {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position)
        {
            // The pager asks for a position only when it has no fragment for it yet, and gets back
            // the instance stored for that position.
            return mFragments.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mFragmentTitles.get(position);
        }
    }
    //endregion
}
