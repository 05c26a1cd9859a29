/*
 * Shows every stored reminder in a list and starts NewReminderActivity to add one. On view
 * creation it opens Realm, connects a RemindersAdapter to the same reminderViewModels list the
 * fragment fills, and seeds a default reminder once per install. It then runs an asynchronous
 * query sorted by createdAt, whose change listener rebuilds the rows or shows the empty state. A
 * RESULT_OK from the create or update request shows a toast and runs the query again, and
 * checkIfEmpty lets other code request the empty state once no reminder remains. The Realm
 * instance is closed in onDestroyView.
 */
package app.reminder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.core.model.Reminder;
import app.core.model.ReminderDay;
import app.reminder.databinding.FragmentRemindersListBinding;
import app.reminder.viewModel.ReminderViewModel;

import butterknife.ButterKnife;

import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

import timber.log.Timber;

public class RemindersListFragment extends Fragment {

    /**
     * Request codes told apart in onActivityResult; this fragment's own code starts only the
     * create request.
     */
    final int CREATE_REMINDER_REQUEST = 0;
    final int UPDATE_REMINDER_REQUEST = 1;

    FragmentRemindersListBinding binding;
    Realm realm;
    RemindersAdapter adapter;
    RealmResults<Reminder> list;
    Reminder defaultReminder;

    /**
     * Shared with the adapter by reference, so adapter.clearItems also empties this list before
     * the query listener refills it.
     */
    List<ReminderViewModel> reminderViewModels = new ArrayList<>();
    /**
     * Ids handed to showEmpty as its skip list; setupViews adds the new-reminder button's id.
     */
    List<Integer> skipIds = new ArrayList<>();

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRemindersListBinding.inflate(inflater, container, false);
        ButterKnife.bind(this, binding.getRoot());

        if (getActivity() != null) {
            // Opened only when attached to an activity, which is why onDestroyView checks for
            // null.
            realm = Realm.getDefaultInstance();
            setupViews();
            setupListeners();
        }

        return binding.getRoot();
    }

    private void setupViews() {
        skipIds.add(R.id.new_reminder_fab);

        if (getActivity() != null) {
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new RemindersAdapter(getActivity(), reminderViewModels);
            binding.recyclerView.setAdapter(adapter);

            binding.newReminderFab.setImageDrawable(new IconDrawable(getContext(), Iconify.IconValue.zmdi_plus).colorRes(R.color.colorWhite).actionBarSize());

            // Runs before the query so that a freshly seeded default reminder appears in the first
            // result.
            createDefaultReminderIfRunningForTheFirstTime();

            queryForReminders();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
        }
    }

    private void setupListeners() {
        binding.newReminderFab.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (getActivity() != null) {
                    startActivityForResult(new Intent(getActivity(), NewReminderActivity.class), CREATE_REMINDER_REQUEST);
                }
            }
        });
    }

    private void queryForReminders() {
        Timber.d("Started querying");
        binding.progressActivity.showLoading();
        adapter.clearItems();
        // The previous query's listeners go, so only this query fills the rows.
        realm.removeAllChangeListeners();
        // Sorted ascending by createdAt, so the oldest reminder is the first row.
        list = realm.where(Reminder.class).findAllSortedAsync("createdAt");
        list.addChangeListener(new RealmChangeListener() {
            @Override public void onChange() {
                // Every change rebuilds all rows from scratch; clearing first keeps view models
                // from piling up across notifications.
                adapter.clearItems();
                if (!list.isEmpty()) {
                    for (int i = 0, size = list.size(); i < size; i++) {
                        // Each view model receives realm, the adapter and this fragment, so row
                        // actions can work on both the data and the list.
                        ReminderViewModel reminderViewModel = new ReminderViewModel(getContext(), list.get(i), realm, adapter, RemindersListFragment.this);
                        reminderViewModels.add(reminderViewModel);
                    }
                    adapter.setItems(reminderViewModels);
                    binding.progressActivity.showContent();

                } else {
                    showEmpty();
                }
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled form, leave the list untouched.
        if (requestCode == CREATE_REMINDER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("New reminder creation was successful.");
                Toast.makeText(getContext(), getString(R.string.reminder_set_successfully), Toast.LENGTH_SHORT).show();
                queryForReminders();
            }

        } else if (requestCode == UPDATE_REMINDER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("Reminder update was successful.");
                Toast.makeText(getContext(), getString(R.string.reminder_updated_successfully), Toast.LENGTH_SHORT).show();
                queryForReminders();
            }
        }
    }

    public void checkIfEmpty() {
        Timber.d("Notify parent if empty");

        // A separate asynchronous query; its listener shows the empty state and the new-reminder
        // button only when nothing is left, and does nothing otherwise.
        final RealmResults<Reminder> remaining = realm.where(Reminder.class).findAllAsync();
        remaining.addChangeListener(new RealmChangeListener() {
            @Override public void onChange() {
                if (remaining.isEmpty()) {
                    showEmpty();
                    binding.newReminderFab.show();
                }
            }
        });
    }

    private void showEmpty() {
        Drawable iconRes = new IconDrawable(getContext(), Iconify.IconValue.zmdi_notifications).colorRes(R.color.colorAccent);
        // The empty state uses a notification icon in the accent colour along with the
        // no-reminders texts.
        binding.progressActivity.showEmpty(iconRes, getString(R.string.no_reminders), getString(R.string.no_reminders_message), skipIds);
    }

    public void createDefaultReminderIfRunningForTheFirstTime() {
        // The tag is checked against this install, so the default reminder is created on the first
        // run and skipped after markDone, which runs only once the alarm is set.
        if (!Once.beenDone(Once.THIS_APP_INSTALL, getString(R.string.default_reminder_once))) {
            ReminderViewModel reminderViewModel = new ReminderViewModel(getContext(), realm, defaultReminder);
            // -1 asks for a new reminder; "08:00" is the same text formatEnteredTime produces for
            // hour 8 and minute 0.
            reminderViewModel.createOrUpdateReminder(
                    -1,
                    getString(R.string.default_reminder_title),
                    "08:00",
                    getString(R.string.default_reminder_days),
                    8, 0, getDaysChecked()
            );
            // Schedules the daily 08:00 alarm for the new id through DeviceBootReceiver's
            // setupAlarm.
            DeviceBootReceiver.setupAlarm(getContext(), reminderViewModel.getId(), 8, 0);
            Once.markDone(getString(R.string.default_reminder_once));
        }
    }

    private RealmList<ReminderDay> getDaysChecked() {
        final RealmList<ReminderDay> reminderDays = new RealmList<>();
        // Seven days in the order NewReminderActivity's buttons use, starting with Monday.
        for (int i = 0, size = 7; i < size; i++) {
            final int index = i;
            realm.executeTransaction(new Realm.Transaction() {
                @Override public void execute(Realm realm) {
                    ReminderDay reminderDay = realm.createObject(ReminderDay.class);
                    // index < 6 makes indices 0 to 5 active and 6 inactive, so Monday to Saturday
                    // are on and Sunday is off.
                    reminderDay.setDayActive(index < 6);
                    reminderDays.add(reminderDay);
                }
            });
        }

        return reminderDays;
    }
}
