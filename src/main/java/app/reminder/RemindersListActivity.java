/*
 * Hosts the reminders list: it sets the layout, adds a toolbar with an up button and title, and
 * puts a RemindersListFragment into the container on first creation.
 */
package app.reminder;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import app.core.BaseActivity;
import app.reminder.databinding.ActivityRemindersListBinding;

import butterknife.ButterKnife;

public class RemindersListActivity extends BaseActivity {

    ActivityRemindersListBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reminders_list);
        ButterKnife.bind(this);

        setToolbar();

        // After a recreation the fragment manager restores the existing fragment, so a new one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            replaceFragment(new RemindersListFragment());
        }
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getString(R.string.training_reminder));
        }
    }

    public void replaceFragment(Fragment fragmentToAdd) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in the container, so calling this again
        // swaps fragments rather than stacking them.
        fragmentTransaction.replace(R.id.container, fragmentToAdd);
        fragmentTransaction.commit();
    }
}
