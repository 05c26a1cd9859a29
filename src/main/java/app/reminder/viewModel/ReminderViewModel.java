/*
 * Wraps one Reminder for data binding: its getters and setters forward to the Reminder, and it
 * supplies the switch and click handlers for a list row. Writes go through the shared Realm, so
 * checkedListener and createOrUpdateReminder wrap their setter calls in transactions. Deleting
 * runs in this order: cancel the alarm, drop the row from the adapter, remove the reminder's days,
 * remove the reminder, then ask the list fragment to check for an empty list. The constructor used
 * decides which fields are set, and the switch, edit and delete paths need realm, adapter and the
 * fragment.
 */
package app.reminder.viewModel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;
import android.widget.CompoundButton;

import app.core.model.Reminder;
import app.core.model.ReminderDay;
import app.reminder.AlarmReceiver;
import app.reminder.NewReminderActivity;
import app.reminder.RemindersAdapter;
import app.reminder.RemindersListFragment;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import timber.log.Timber;

public class ReminderViewModel extends BaseObservable {

    Context context;
    Realm realm;
    RemindersListFragment remindersListFragment;
    Reminder reminder;
    RemindersAdapter adapter;
    /**
     * Passed to startActivityForResult so the fragment can tell the result of an edit apart from
     * other requests.
     */
    final int UPDATE_REMINDER_REQUEST = 1;

    /**
     * Leaves realm, adapter and the fragment null, so an instance built this way can use only the
     * plain accessors.
     */
    public ReminderViewModel(Context context, Reminder reminder){
        this.context = context;
        this.reminder = reminder;
    }

    public ReminderViewModel(Context context, Reminder reminder, Realm realm, RemindersAdapter adapter, RemindersListFragment remindersListFragment){
        this.context = context;
        this.reminder = reminder;
        this.realm = realm;
        this.adapter = adapter;
        this.remindersListFragment = remindersListFragment;
    }

    /**
     * Has a Realm but no adapter or fragment, which is enough for createOrUpdateReminder but not
     * for the row listeners.
     */
    public ReminderViewModel(Context context, Realm realm, Reminder reminder){
        this.context = context;
        this.realm = realm;
        this.reminder = reminder;
    }

    public int getId(){
        return reminder.getId();
    }

    public String getTitle(){
        return reminder.getTitle();
    }

    /**
     * True only for a zero-length title; a title made of spaces counts as content.
     */
    public boolean isTitleEmpty(){
        return getTitle().length() == 0;
    }

    public boolean isActive(){
        return reminder.isActive();
    }

    public int getReminderHour(){
        return reminder.getReminderHour();
    }

    public int getReminderMinute(){
        return reminder.getReminderMinute();
    }

    public RealmList<ReminderDay> getReminderDays() {
        return reminder.getReminderDays();
    }

    public void setId(int id){
        reminder.setId(id);
    }

    public void setTitle(String title){
        reminder.setTitle(title);
    }

    public void setActive(boolean isActive){
        reminder.setActive(isActive);
    }

    public void setTimeFormatted(String timeFormatted){
        reminder.setTimeFormatted(timeFormatted);
    }

    public void setDaysFormatted(String daysFormatted){
        reminder.setDaysFormatted(daysFormatted);
    }

    public void setReminderHour(int reminderHour){
        reminder.setReminderHour(reminderHour);
    }

    public void setReminderMinute(int reminderMinute){
        reminder.setReminderMinute(reminderMinute);
    }

    public void setReminderDays(RealmList<ReminderDay> reminderDays){
        reminder.setReminderDays(reminderDays);
    }

    public void setCreatedAt(Date createdAt){
        reminder.setCreatedAt(createdAt);
    }

    public String getTimeFormatted(){
        return reminder.getTimeFormatted();
    }

    public String getDaysFormatted(){
        return reminder.getDaysFormatted();
    }

    /**
     * Writes only when the switch state differs from the stored flag, so a callback that reports
     * the value already stored causes no transaction.
     */
    public void checkedListener(CompoundButton buttonView, boolean isChecked) {
        //  Update active boolean in DB when switch is toggled
        Timber.d("The active switch result is: " + isChecked);
        if (this.isActive() != isChecked) {
            Timber.d("Size: " + adapter.reminderViewModels.size());
            // The Reminder is a managed Realm object, so setActive must run between begin and
            // commit.
            realm.beginTransaction();
            this.setActive(isChecked);
            realm.commitTransaction();
            Timber.d("Active switch updated");
        }
    }

    public View.OnClickListener onClickEdit() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewReminderActivity.class);
                intent.putExtra("ID", getId());
                // The fragment, not the activity, starts the edit screen, so the fragment receives
                // the result for UPDATE_REMINDER_REQUEST; the reminder's id goes under the "ID"
                // key.
                remindersListFragment.startActivityForResult(intent, UPDATE_REMINDER_REQUEST);
            }
        };
    }

    public View.OnClickListener onClickDelete() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: cancelling the alarm and deleting the days both read from the
                // reminder, and after removeFromRealm the reminder can no longer be read, so both
                // run before deleteReminder.
                deleteAlarm();
                adapter.removeItem(ReminderViewModel.this);
                deleteReminderDays();
                deleteReminder();
                remindersListFragment.checkIfEmpty();
            }
        };
    }

    /**
     * An id of -1 means create: a new managed Reminder replaces the wrapped one and gets a random
     * id, active set to true and the current time as createdAt. Any other id updates the reminder
     * already wrapped, without looking it up by that id. Either way the other six fields are
     * overwritten in the same transaction. Example: a call with id -1 and title "Gym" yields an
     * active reminder, and a later call with its id changes only the title, times and days.
     */
    public void createOrUpdateReminder(final int id, final String title, final String timeFormatted, final String daysFormatted, final int reminderHour, final int reminderMinute, final RealmList<ReminderDay> reminderDays){
        realm.executeTransaction(new Realm.Transaction() {
            @Override public void execute(Realm realm) {
                if (id == -1) {      //  If ID doesn't exists, create new object
                    // Reassigning the field makes the setters below write to the new object
                    // instead of the old one.
                    reminder = realm.createObject(Reminder.class);
                    Random random = new Random();
                    // The id can be any int, including a negative one, and deleteAlarm also uses
                    // it as the alarm's request code.
                    int randomId = random.nextInt();
                    setId(randomId);
                    setActive(true);
                    setCreatedAt(Calendar.getInstance().getTime());
                }
                setTitle(title);
                setTimeFormatted(timeFormatted);
                setDaysFormatted(daysFormatted);
                setReminderHour(reminderHour);
                setReminderMinute(reminderMinute);
                setReminderDays(reminderDays);
            }
        });
    }

    /**
     * Rebuilds a broadcast PendingIntent for AlarmReceiver, using the reminder's id as request
     * code. AlarmManager.cancel removes any alarm whose intent matches it, so the id has to be
     * read while the reminder still exists.
     */
    private void deleteAlarm(){
        Timber.d("Started alarm deletion");
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, this.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    private void deleteReminderDays(){
        Timber.d("Started days deletion");
        // Deletes the first day repeatedly, one transaction per day. Deleting an object in Realm
        // also removes it from the RealmList, which is what lets the loop end.
        while (!getReminderDays().isEmpty()){
            realm.beginTransaction();
            ReminderDay reminderDay = getReminderDays().get(0);
            reminderDay.removeFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Removes the reminder inside a transaction, then takes this view model out of the adapter.
     */
    private void deleteReminder(){
        Timber.d("Started reminder deletion");
        realm.executeTransaction(new Realm.Transaction() {
            @Override public void execute(Realm realm) {
                reminder.removeFromRealm();
            }
        });
        adapter.removeItem(this);
    }

}
