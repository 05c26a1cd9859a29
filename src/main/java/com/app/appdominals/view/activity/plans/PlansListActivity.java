package com.app.appdominals.view.activity.plans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import app.core.BaseActivity;

import com.app.appdominals.R;
import com.app.appdominals.view.fragment.TabPlansFragment;

/**
 * Hosts TabPlansFragment in R.id.container; the toolbar of the fragment's layout is this screen's.
 * Plan rows start the plan details from this activity, so their results are handed on to the
 * fragment.
 */
public class PlansListActivity extends BaseActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans_list);

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new TabPlansFragment());
            fragmentTransaction.commit();
        }
    }

    /** The fragment's view, with the toolbar, is made when the activity starts. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getString(R.string.custom_plans));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super delivers the results of activities the fragment started itself; those carry a
        // fragment index in the upper 16 bits. A request started from this activity (a plan row's
        // details) has none and is handed on here.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
