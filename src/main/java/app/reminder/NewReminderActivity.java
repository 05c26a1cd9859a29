/*
 * Lets the user create a reminder or edit an existing one by picking a title, a time of day and
 * any of seven weekdays, then schedules a daily alarm for it. An "ID" intent extra chooses the
 * mode: -1 (or no extra) means create, and any other value loads that reminder asynchronously from
 * Realm and fills the form once it arrives. The done menu item runs validateData, which calls
 * saveReminder only when a title and at least one day are present. Saving hands the values to
 * ReminderViewModel, schedules the alarm under the resulting id and finishes with RESULT_OK. One
 * Realm instance lives from onCreate to onDestroy, and both the close icon and back go through a
 * confirmation dialog.
 */
package app.reminder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.core.model.Reminder;
import app.core.model.ReminderDay;
import app.reminder.databinding.ActivityNewReminderBinding;
import app.reminder.viewModel.ReminderViewModel;
import app.utils.InputUtils;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class NewReminderActivity extends AppCompatActivity {

    /**
     * Data binding for the layout; every view is reached through it.
     */
    ActivityNewReminderBinding binding;
    Realm realm;
    /**
     * Day toggle buttons in Monday-to-Sunday order; a button's index here is the index of the
     * matching ReminderDay in a reminder's day list, both when loading and when saving.
     */
    List<Button> daysButtons = new ArrayList<>();
    /**
     * Reminder being edited, filled asynchronously by setupViewsIfEditing; stays null when
     * creating.
     */
    Reminder reminder;
    /**
     * Created once the edited reminder has loaded, and again on save; onRestart treats null as
     * "not loaded yet".
     */
    ReminderViewModel reminderViewModel;
    /**
     * -1 means a new reminder; any other value is the id of the reminder being edited.
     */
    int reminderId = -1;
    InputUtils inputUtils = new InputUtils();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_reminder);
        ButterKnife.bind(this);

        // The load query, the day-saving transactions and the view model all use this instance,
        // which is closed in onDestroy.
        realm = Realm.getDefaultInstance();

        // Must run before setupViews, which reads reminderId to decide whether to load a reminder.
        getIntentExtras();

        setupToolbar();
        // setupViews comes before setupListeners because the listeners are attached to the buttons
        // that setupViews puts into daysButtons.
        setupViews();
        setupListeners();
    }

    @Override protected void onStop() {
        super.onStop();
        // Listeners are dropped on stop; onRestart queries again if the reminder had not loaded.
        realm.removeAllChangeListeners();
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Retried only when editing and the asynchronous load never delivered, because onStop
        // removed its listener before it fired.
        if (reminderId != -1 && reminderViewModel == null) {
            setupViewsIfEditing();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Matches the getDefaultInstance call in onCreate.
        realm.close();
        realm = null;
    }

    private void getIntentExtras() {
        // Falls back to -1 when the extra is missing, so starting the activity without it opens
        // the create form.
        reminderId = getIntent().getIntExtra("ID", -1);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up button shows a close icon; taps on it arrive in onOptionsItemSelected as
            // android.R.id.home and open the cancel dialog.
            getSupportActionBar().setHomeAsUpIndicator(
                    new IconDrawable(this, Iconify.IconValue.zmdi_close).colorRes(R.color.colorWhite).actionBarSize()
            );
            // An empty title leaves only the icons in the toolbar.
            setTitle("");
        }
    }

    private void setupViews() {
        daysButtons.add(binding.mondayButton);
        daysButtons.add(binding.tuesdayButton);
        daysButtons.add(binding.wednesdayButton);
        daysButtons.add(binding.thursdayButton);
        daysButtons.add(binding.fridayButton);
        daysButtons.add(binding.saturdayButton);
        daysButtons.add(binding.sundayButton);

        // The hour is read back as 0-23, the range setupAlarm and formatEnteredTime expect.
        binding.timePicker.setIs24HourView(true);

        if (reminderId != -1) {
            setupViewsIfEditing();
        }
    }

    private void setupListeners() {
        // The selected flag toggled here is the only record of which days are chosen;
        // isAnyDaySelected, getDaysChecked and getDaysCheckedFormatted all read it back.
        for (int i = 0, size = daysButtons.size(); i < size; i++) {
            final Button button = daysButtons.get(i);
            daysButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Each tap flips the state and swaps the text colour: white when selected,
                    // primary text when not.
                    if (button.isSelected()) {
                        button.setSelected(false);
                        button.setTextColor(getResources().getColor(R.color.primary_text));
                    } else {
                        button.setSelected(true);
                        button.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                }
            });
        }
    }

    private void setupViewsIfEditing() {
        // findFirstAsync returns at once with an object that is not loaded yet, so its fields are
        // read only inside the change listener after the query completes.
        reminder = realm.where(Reminder.class).equalTo("id", reminderId).findFirstAsync();
        reminder.addChangeListener(new RealmChangeListener() {
            @Override public void onChange() {
                // The view model wraps the loaded reminder and supplies the title, time and days
                // in the form the views take.
                reminderViewModel = new ReminderViewModel(NewReminderActivity.this, reminder);

                binding.titleEditText.setText(reminderViewModel.getTitle());
                binding.timePicker.setCurrentHour(reminderViewModel.getReminderHour());
                binding.timePicker.setCurrentMinute(reminderViewModel.getReminderMinute());
                // Days are matched by position, so day i of the reminder drives
                // daysButtons.get(i); inactive days are left as they are, which on a fresh form
                // means unselected.
                for (int i = 0, size = reminderViewModel.getReminderDays().size(); i < size; i++) {
                    boolean isDayActive = reminderViewModel.getReminderDays().get(i).isDayActive();
                    if (isDayActive) {
                        daysButtons.get(i).setSelected(true);
                        daysButtons.get(i).setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                }
            }
        });
    }

    private void validateData() {
        boolean isValid = true;

        // Both checks run before deciding, so an empty title and an empty day selection are
        // reported together.
        if (inputUtils.isEditTextEmpty(binding.titleEditText)) {
            Timber.d("Title is empty");
            binding.titleEditText.setError(getString(R.string.required));
            isValid = false;
        }
        // At least one day must be selected; getDaysCheckedFormatted relies on this to strip its
        // trailing separator.
        if (!isAnyDaySelected()) {
            Toast.makeText(this, getString(R.string.reminder_no_days_selected), Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (isValid) {
            saveReminder();
        }
    }

    private void saveReminder() {
        // reminderId, -1 for a new reminder, tells createOrUpdateReminder whether to insert or
        // update.
        reminderViewModel = new ReminderViewModel(this, realm, reminder);
        reminderViewModel.createOrUpdateReminder(
                reminderId,
                binding.titleEditText.getText().toString().trim(),
                formatEnteredTime(binding.timePicker.getCurrentHour(), binding.timePicker.getCurrentMinute()),
                getDaysCheckedFormatted(),
                binding.timePicker.getCurrentHour(),
                binding.timePicker.getCurrentMinute(),
                getDaysChecked()
        );
        // Scheduled after the save so that getId returns the stored reminder's id, which also
        // serves as the alarm's request code.
        setupAlarm(
                reminderViewModel.getId(),
                binding.timePicker.getCurrentHour(),
                binding.timePicker.getCurrentMinute()
        );

        Intent returnIntent = new Intent();
        // RESULT_OK makes the list screen show a toast and query again.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Set up alarm manager using a matching TimePicker values, so that alarm fires
     * once every day at given hour.
     */
    private void setupAlarm(int reminderId, int reminderHour, int reminderMinute) {
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        alarmIntent.putExtra("ID", reminderId);
        // Using the reminder id as the request code gives each reminder its own PendingIntent, so
        // scheduling again for the same id replaces the earlier alarm instead of adding a second
        // one, and FLAG_UPDATE_CURRENT refreshes the extras.
        PendingIntent alarmSender = PendingIntent.getBroadcast(this, reminderId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alarm is set with RTC_WAKEUP, which uses wall-clock time and wakes the device, and
        // it repeats every INTERVAL_DAY after the first trigger.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The calendar starts at the current moment; only the time fields are overwritten below,
        // so the date stays today unless it is moved forward.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Set the calendar to the time chosen by the user.
        calendar.set(Calendar.HOUR_OF_DAY, reminderHour);
        calendar.set(Calendar.MINUTE, reminderMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Check if the time has already passed. If so, increase alarm date by one day,
        // so that it starts exactly tomorrow at chosen time.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            Timber.d("Time is in the past");
            // Example: at 14:30 with 08:00 chosen, today's 08:00 is already past, so the first
            // alarm moves to tomorrow at 08:00; with 18:00 chosen it stays today.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Every day at entered time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmSender);
    }

    /**
     * Format reminder time to e.g. 12:45
     */
    private String formatEnteredTime(int hour, int minute) {
        String formattedHour;
        String formattedMinute;
        // Pads single digits with a leading zero: 8 and 5 give "08:05", while 12 and 45 give
        // "12:45".
        if (hour < 10) {
            formattedHour = "0" + hour;
        } else {
            formattedHour = "" + hour;
        }
        if (minute < 10) {
            formattedMinute = "0" + minute;
        } else {
            formattedMinute = "" + minute;
        }
        return formattedHour + ":" + formattedMinute;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_reminder_menu, menu);

        MenuItem item = menu.findItem(R.id.action_done);
        // Tapping the check icon runs validation, which saves and finishes only on valid input.
        item.setIcon(new IconDrawable(this, Iconify.IconValue.zmdi_check).colorRes(R.color.colorWhite).actionBarSize());
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                validateData();
                return true;
            }
        });

        return true;

    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's close icon goes through the same confirmation as back.
            case android.R.id.home:
                cancelDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onBackPressed() {
        // super is not called, so back never finishes directly; only the dialog's positive button
        // does.
        cancelDialog();
    }

    // true if any day is selected, means there is at least one day active
    private boolean isAnyDaySelected() {
        for (int i = 0, size = daysButtons.size(); i < size; i++) {
            if (daysButtons.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    // save each reminder day separately with checked state
    private RealmList<ReminderDay> getDaysChecked() {
        // Holds one ReminderDay per button, in button order, so index 0 is Monday and index 6 is
        // Sunday.
        final RealmList<ReminderDay> reminderDays = new RealmList<>();
        for (int i = 0, size = daysButtons.size(); i < size; i++) {
            final int index = i;
            // Each day is created in its own transaction because createObject needs an open write
            // transaction; the created objects stay in Realm and are returned for the view model
            // to attach.
            realm.executeTransaction(new Realm.Transaction() {
                @Override public void execute(Realm realm) {
                    ReminderDay reminderDay = realm.createObject(ReminderDay.class);
                    reminderDay.setDayActive(daysButtons.get(index).isSelected());
                    reminderDays.add(reminderDay);
                }
            });
        }

        return reminderDays;
    }

    private String getDaysCheckedFormatted() {
        // Example: with Monday and Friday selected this builds "Mon, Fri, ", which the final
        // substring cuts to "Mon, Fri".
        String days = "";
        if (binding.mondayButton.isSelected()) {
            days += "Mon, ";
        }
        if (binding.tuesdayButton.isSelected()) {
            days += "Tue, ";
        }
        if (binding.wednesdayButton.isSelected()) {
            days += "Wed, ";
        }
        if (binding.thursdayButton.isSelected()) {
            days += "Thu, ";
        }
        if (binding.fridayButton.isSelected()) {
            days += "Fri, ";
        }
        if (binding.saturdayButton.isSelected()) {
            days += "Sat, ";
        }
        if (binding.sundayButton.isSelected()) {
            days += "Sun, ";
        }

        // trim last 2 characters - comma and space
        return days.substring(0, days.length() - 2);
    }

    /**
     * Only the positive button finishes, leaving the result unset so the list does not query
     * again; the negative button just closes the dialog and keeps the form.
     */
    private void cancelDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.cancel_input)
                .content(R.string.cancel_confirmation)
                .positiveText(R.string.yesInput)
                .negativeText(R.string.noInput)
                .positiveColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.colorAccent)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        finish();
                    }
                }).show();
    }
}
