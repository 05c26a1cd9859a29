/*
 * Entry screen that seeds local data, sends signed-in users onward, and otherwise shows a
 * three-page intro with sign-up and log-in buttons. onCreate opens the default Realm and a
 * greenDAO SQLite database and runs the three GenerationHelper seeders. It then registers a
 * Firebase auth listener that starts TabsActivity when a session exists. setContentView must come
 * before ButterKnife.bind, and bind must come before the setup methods that use the bound pager
 * and image. Page changes recolor a row of dot TextViews to mark the current page, and onDestroy
 * closes the Realm and database opened in onCreate.
 */
package com.app.appdominals.view.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.greenDao.DaoMaster;
import app.core.greenDao.DaoSession;
import app.core.greenDao.ExerciseDao;
import app.registration.view.activity.LogInActivity;
import app.registration.view.activity.SignUpActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.appdominals.R;
import com.app.appdominals.helper.GenerationHelper;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.fragment.IntroSlideFragment;
import com.bumptech.glide.Glide;
import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.nvanbenschoten.motion.ParallaxImageView;

import io.realm.Realm;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity {

    DaoMaster daoMaster;

    DaoSession daoSession;

    @Bind(R.id.introViewPager)
    ViewPager viewPager;

    TextView[] dots;

    int dotsCount;

    LinearLayout dotsLayout;

    IntroAdapter pagerAdapter;

    /**
     * Sets both the adapter's page count and the number of dots, so every pager position has a
     * matching dot.
     */
    final int NUM_PAGES = 3;

    int currentPosition = 0;

    @Bind(R.id.background_image)
    ParallaxImageView backgroundImage;

    private SQLiteDatabase db;

    ExerciseDao exerciseDao;

    GenerationHelper generationHelper = new GenerationHelper();

    Realm realm;

    Firebase firebaseReference;
    Firebase.AuthStateListener authStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened before seeding because generateLevels and generateTraining write into it; it is
        // released in onDestroy together with db.
        realm = Realm.getDefaultInstance();

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "exercises-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        exerciseDao = daoSession.getExerciseDao();

        // Seeding runs on the main thread before the layout is set. Levels and training skip the
        // work once seeded, while exercises are re-read from assets on every onCreate.
        generationHelper.generateLevels(this, realm);
        generationHelper.generateTraining(this, realm);
        generationHelper.generateExercises(this, exerciseDao);

        firebaseReference = new Firebase(getString(R.string.firebase_app_url)).child("users");

        // Skip the intro when a user session already exists. Heard only while this screen is
        // shown: removed on stop and added again on restart.
        authStateListener = new Firebase.AuthStateListener() {
            @Override
            public void onAuthStateChanged(AuthData authData) {
                // A null authData leaves the intro on screen for sign up or log in. A non-null one
                // starts TabsActivity.
                if (authData != null) {
                    Timber.d("User is logged in.");

                    // No finish() follows, so this activity stays on the back stack beneath
                    // TabsActivity.
                    Intent intent = new Intent(SplashActivity.this, TabsActivity.class);
                    SplashActivity.this.startActivity(intent);
                }
            }
        };
        firebaseReference.addAuthStateListener(authStateListener);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        setViews();
        setViewPagerDots();
        setListeners();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        firebaseReference.addAuthStateListener(authStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        firebaseReference.removeAuthStateListener(authStateListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        db.close();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Parallax sensor updates stop while the activity is paused and restart in onResume, so
        // each register has a matching unregister.
        backgroundImage.unregisterSensorManager();
    }

    @Override
    public void onResume() {
        super.onResume();

        backgroundImage.registerSensorManager();
    }

    private void setViews() {
        pagerAdapter = new IntroAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        backgroundImage.setParallaxIntensity(1f);
        backgroundImage.setTiltSensitivity(2.5f);
        backgroundImage.setScaledIntensities(true);
        Glide.with(this)
                .load(R.drawable.splash_background)
                .into(backgroundImage);
    }

    @OnClick(R.id.signUpButton)
    public void signUpButton() {
        Intent intent = new Intent(this, SignUpActivity.class);

        this.startActivity(intent);
    }

    @OnClick(R.id.logInButton)
    public void logInButton() {
        Intent intent = new Intent(this, LogInActivity.class);

        this.startActivity(intent);
    }

    private void setViewPagerDots() {
        // dotsLayout is looked up directly rather than bound, so it also needs setContentView to
        // have run first.
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dotsCount = NUM_PAGES;
        dots = new TextView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            dots[i].setTextColor(getResources().getColor(R.color.primary_text));
            dotsLayout.addView(dots[i]);
        }
        // The first dot starts highlighted because the pager opens at position 0; onPageSelected
        // handles every later change.
        dots[0].setTextColor(getResources().getColor(R.color.colorAccent));
    }

    private void setListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Every dot is reset before the selected one is highlighted, so exactly one dot
                // carries the accent color. position stays below NUM_PAGES, which equals
                // dots.length.
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setTextColor(getResources().getColor(R.color.primary_text));
                }
                dots[position].setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Wraps a 1-based slide number under the INTRO_FRAGMENT_INDEX key in a new IntroSlideFragment.
     */
    private Fragment setFragmentArguments(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("INTRO_FRAGMENT_INDEX", i);

        IntroSlideFragment fragmentLayout = new IntroSlideFragment();
        fragmentLayout.setArguments(bundle);

        return fragmentLayout;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen without calling super, so this activity is not finished and
        // pressing Back never leaves the intro for an earlier screen.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
     * only for a page that has no existing fragment.
     */
    class IntroAdapter extends FragmentPagerAdapter {

        public IntroAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps the zero-based pager position to a 1-based slide number: position 0 gives slide
            // 1, and position 2 gives slide 3.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = setFragmentArguments(1);
                    break;
                case 1:
                    fragment = setFragmentArguments(2);
                    break;
                case 2:
                    fragment = setFragmentArguments(3);
                    break;
                case 3:
                    fragment = setFragmentArguments(4);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
