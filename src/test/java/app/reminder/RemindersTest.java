/*
 * Tests the reminder feature end to end. A signed-in user reaches the reminder list through the
 * settings tab, then adds, edits, switches and deletes reminders through the list and the edit
 * screen; the tests check the Realm records, the repeating alarms and the notifications those
 * alarms post. The Before method starts the app and signs in before each test, and fills the
 * context and realm fields the helpers share. alarmOf ties an alarm to its reminder through the ID
 * extra of the alarm's pending intent, and returnResult hands the edit screen's result back so the
 * list refreshes. Day indexes run from Monday as 0 to Sunday as 6, in the order of DAY_BUTTONS.
 */
package app.reminder;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TimePicker;

import app.core.model.Reminder;
import app.core.model.ReminderDay;
import app.reminder.databinding.RowReminderItemBinding;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.view.activity.SplashActivity;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.view.fragment.TabSettingsFragment;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so every row of the list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RemindersTest {

    /**
     * The application context, used for strings and system services in the assertions.
     */
    Context context;
    /**
     * The default Realm instance, queried directly to see what the screens stored.
     */
    Realm realm;

    /**
     * Gives the user a record with the starter package, a female trainer and day 1 before any test
     * opens the tabs screen.
     */
    @Before
    public void signIn() {
        start();
        signedInUser("STARTER", "F", 1);
        context = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
    }

    @Test
    public void firstVisitStoresTheDefaultReminderOnce() {
        // The first visit stores one default reminder: 08:00, every day but Sunday, switched on.
        RemindersListActivity list = openFromSettings();
        assertEquals(1, realm.where(Reminder.class).findAll().size());
        RowReminderItemBinding row = row(list, 0);
        assertEquals("08:00", row.reminderTimeTextView.getText().toString());
        assertEquals(context.getString(R.string.default_reminder_title), row.titleTextView.getText().toString());
        assertEquals("Mon, Tue, Wed, Thu, Fri, Sat", row.daysTextView.getText().toString());
        assertTrue(row.activeSwitch.isChecked());
        // Only one row is laid out, so the list shows no duplicate either.
        assertEquals(1, rows(list).getChildCount());
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(realm.where(Reminder.class).findFirst().getId());
        assertNotNull("no alarm for the default reminder", alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The first alarm falls on the next 08:00 to come, within a day from now, and repeats
        // daily.
        assertNextOccurrence(alarm.triggerAtTime, 8, 0);

        // Opens the list a second time directly; the count staying at 1 shows the default is not
        // stored again.
        open(RemindersListActivity.class, null);
        idle();
        assertEquals(1, realm.where(Reminder.class).findAll().size());
    }

    @Test
    public void newReminderIsStoredWithADailyAlarmAndListed() {
        RemindersListActivity list = openFromSettings();
        click(list, R.id.new_reminder_fab);
        NewReminderActivity edit = follow(list, NewReminderActivity.class);
        // The picker shows 24-hour time, which matches the HH:mm text checked below.
        assertTrue(((TimePicker) edit.findViewById(R.id.timePicker)).is24HourView());

        // Both problems are reported by one save: an error on the title field and a toast about
        // the days.
        menu(edit, R.id.action_done);                                   // nothing entered
        assertEquals(context.getString(R.string.required), edit.binding.titleEditText.getError());
        assertEquals(context.getString(R.string.reminder_no_days_selected), ShadowToast.getTextOfLatestToast());

        edit.binding.titleEditText.setText("Evening abs");
        click(edit, R.id.tuesday_button);
        // Day buttons toggle, so the second click deselects Tuesday and the save still fails for
        // lack of days even with a title set.
        click(edit, R.id.tuesday_button);                               // toggled off again
        assertFalse(edit.binding.tuesdayButton.isSelected());
        // Clears the recorded toasts so the next check sees the toast from this save, not the
        // earlier one.
        ShadowToast.reset();
        menu(edit, R.id.action_done);
        assertEquals(context.getString(R.string.reminder_no_days_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // The back press is answered with a dialog; pressing its negative button keeps the edit
        // screen open.
        edit.onBackPressed();                                           // asks first
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertFalse(edit.isFinishing());

        // Friday is clicked before Monday, but the stored days still read Monday first: "Mon,
        // Fri".
        click(edit, R.id.friday_button);
        click(edit, R.id.monday_button);
        // Hour 21 and minute 5 are stored and shown as "21:05", with the minute padded to two
        // digits.
        edit.binding.timePicker.setCurrentHour(21);
        edit.binding.timePicker.setCurrentMinute(5);
        menu(edit, R.id.action_done);
        assertTrue(edit.isFinishing());

        Reminder stored = realm.where(Reminder.class).equalTo("title", "Evening abs").findFirst();
        assertEquals("Mon, Fri", stored.getDaysFormatted());
        assertEquals("21:05", stored.getTimeFormatted());
        assertTrue(stored.isActive());
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(stored.getId());
        assertNotNull("no alarm for the new reminder", alarm);
        // RTC_WAKEUP means the trigger is a wall-clock time that wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertNextOccurrence(alarm.triggerAtTime, 21, 5);

        // The finished edit screen's result goes back to the list, which shows the success toast
        // and adds a second row after the default one.
        returnResult();
        assertEquals(context.getString(R.string.reminder_set_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(list).getChildCount());
        assertEquals("Evening abs", row(list, 1).titleTextView.getText().toString());
        assertEquals("21:05", row(list, 1).reminderTimeTextView.getText().toString());
    }

    @Test
    public void editFillsTheScreenAndUpdatesTheReminderAndItsAlarm() {
        RemindersListActivity list = openFromSettings();
        // The default reminder's id, kept to check that the edit updates this record rather than
        // adding one.
        int id = realm.where(Reminder.class).findFirst().getId();
        // The row's edit icon starts the edit screen with the stored title, time and days filled
        // in.
        row(list, 0).editReminderIcon.performClick();
        idle();
        NewReminderActivity edit = follow(list, NewReminderActivity.class);
        assertEquals(context.getString(R.string.default_reminder_title), edit.binding.titleEditText.getText().toString());
        assertEquals(8, (int) edit.binding.timePicker.getCurrentHour());
        assertEquals(0, (int) edit.binding.timePicker.getCurrentMinute());
        assertTrue(edit.binding.mondayButton.isSelected() && edit.binding.saturdayButton.isSelected());
        assertFalse(edit.binding.sundayButton.isSelected());

        edit.binding.titleEditText.setText("Weekend abs");
        // The click on Monday deselects it and the one on Sunday selects it, turning Monday to
        // Saturday into Tuesday to Sunday.
        click(edit, R.id.monday_button);
        click(edit, R.id.sunday_button);
        edit.binding.timePicker.setCurrentHour(7);
        edit.binding.timePicker.setCurrentMinute(45);
        menu(edit, R.id.action_done);
        returnResult();

        // Still one reminder with the same id: the edit updated the record in place and moved its
        // alarm to 07:45.
        assertEquals(1, realm.where(Reminder.class).findAll().size());
        Reminder stored = realm.where(Reminder.class).equalTo("id", id).findFirst();
        assertEquals("Weekend abs", stored.getTitle());
        assertEquals("Tue, Wed, Thu, Fri, Sat, Sun", stored.getDaysFormatted());
        assertEquals(7, stored.getReminderHour());
        assertNextOccurrence(alarmOf(id).triggerAtTime, 7, 45);
        assertEquals(context.getString(R.string.reminder_updated_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(list).getChildCount());
        assertEquals("Weekend abs", row(list, 0).titleTextView.getText().toString());
        assertEquals("07:45", row(list, 0).reminderTimeTextView.getText().toString());
    }

    @Test
    public void switchStoresTheReminderState() {
        RemindersListActivity list = openFromSettings();
        // Each click flips the switch and stores the new state in the record.
        row(list, 0).activeSwitch.performClick();
        idle();
        assertFalse(realm.where(Reminder.class).findFirst().isActive());
        row(list, 0).activeSwitch.performClick();
        idle();
        assertTrue(realm.where(Reminder.class).findFirst().isActive());
    }

    @Test
    public void deleteCancelsTheAlarmAndRemovesTheReminderWithItsDays() {
        RemindersListActivity list = openFromSettings();
        // Two Friday reminders make three rows: the default at position 0, then the evening one at
        // 1 and the night one at 2.
        Reminder evening = addReminder(list, "Evening abs", 21, 5, R.id.friday_button);
        addReminder(list, "Night abs", 23, 0, R.id.friday_button);
        int id = evening.getId();
        // Copies the day records out before the delete, so they can be compared with the day
        // records that remain afterwards.
        List<ReminderDay> days = new ArrayList<>(evening.getReminderDays());
        assertNotNull(alarmOf(id));
        assertEquals(3, rows(list).getChildCount());

        // Deleting row 1 removes the evening reminder and cancels its alarm, and the loop checks
        // that none of its day records remain.
        row(list, 1).deleteReminderIcon.performClick();
        idle();
        assertNull(alarmOf(id));
        assertNull(realm.where(Reminder.class).equalTo("id", id).findFirst());
        for (ReminderDay day : realm.where(ReminderDay.class).findAll()) {
            assertFalse(days.contains(day));
        }
        assertEquals(2, rows(list).getChildCount());
        assertEquals(context.getString(R.string.default_reminder_title), row(list, 0).titleTextView.getText().toString());
        assertEquals("Night abs", row(list, 1).titleTextView.getText().toString());

        // Row 1 goes first and then row 0, so each position still exists after the previous
        // removal.
        row(list, 1).deleteReminderIcon.performClick();
        idle();
        row(list, 0).deleteReminderIcon.performClick();
        idle();
        assertTrue(realm.where(Reminder.class).findAll().isEmpty());
        assertEquals(0, rows(list).getAdapter().getItemCount());
        // With no reminders left, the empty message shows and the add button stays visible.
        assertTrue(texts(list.findViewById(R.id.container)).contains(context.getString(R.string.no_reminders)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.new_reminder_fab).getVisibility());
    }

    @Test
    public void alarmNotifiesOnlyWhenTheReminderAndTodayAreOn() throws Exception {
        RemindersListActivity list = openFromSettings();
        // Both reminders are at 06:30 and differ only in their day: today for one, tomorrow for
        // the other.
        Reminder today = addReminder(list, "Today", 6, 30, todayButton());
        Reminder notToday = addReminder(list, "Not today", 6, 30, otherDayButton());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Sending the alarm's pending intent runs what the alarm would run; the reminder not set
        // for today posts nothing.
        alarmOf(notToday.getId()).operation.send();
        idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        alarmOf(today.getId()).operation.send();
        idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        // The one notification carries the app name and the reminder message, and tapping it opens
        // the splash screen.
        assertEquals(context.getString(R.string.app_name), shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.reminder_notification_message), shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        notifications.cancelAll();
        // Row 1 is "Today" because the default reminder holds row 0; once it is switched off, its
        // alarm fires without a notification.
        row(list, 1).activeSwitch.performClick();                      // "Today" switched off
        idle();
        alarmOf(today.getId()).operation.send();
        idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Switching back on posts nothing by itself: a notification comes only from an alarm going
        // off.
        row(list, 1).activeSwitch.performClick();                      // on again, with no alarm due
        idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void bootSetsEachReminderAlarmAgain() {
        // After this add there are two reminders, the default and the evening one.
        RemindersListActivity list = openFromSettings();
        addReminder(list, "Evening abs", 21, 5, R.id.friday_button);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels every scheduled alarm, so any alarm found after the broadcast was set by the
        // boot handling.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // One alarm for each stored reminder, two here, each repeating daily from its next
        // reminder time.
        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());
        for (Reminder reminder : realm.where(Reminder.class).findAll()) {
            ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(reminder.getId());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            assertNextOccurrence(alarm.triggerAtTime, reminder.getReminderHour(), reminder.getReminderMinute());
        }
    }

    // ---- rules

    @Test
    public void reminderDaysAreIndexedFromMonday() {
        // No screen is opened here: the reminders are stored directly and the receiver is called
        // by hand.
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Maps Calendar's Sunday 1 to Saturday 7 onto Monday 0 to Sunday 6: Monday gives (2 + 5) %
        // 7 = 0 and Sunday gives (1 + 5) % 7 = 6.
        int todayIndex = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int day = 0; day < 7; day++) {
            // Each pass stores a reminder that is on only for this day index, with its own id, 100
            // + day.
            Reminder reminder = storeReminderOnlyOn(day);
            // The receiver gets the reminder id in the ID extra, as the alarm's intent carries it;
            // exactly one of the seven passes should notify.
            new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class).putExtra("ID", reminder.getId()));
            idle();
            // cancelAll after each pass keeps each count to that day's notification alone.
            assertEquals("day " + day, day == todayIndex ? 1 : 0, shadowOf(notifications).getAllNotifications().size());
            notifications.cancelAll();
        }
    }

    @Test
    public void firstAlarmIsTheNextTimeTheClockShowsTheChosenTime() {
        // Tries one minute before now and two minutes after now: the earlier time has passed, so
        // its alarm falls tomorrow, while the later one falls today.
        Calendar now = Calendar.getInstance();
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (int offset : new int[] {-1, 2}) {
            // A full day is added before the remainder, so a negative offset wraps: at minute 0,
            // offset -1 gives 1439, which is 23:59.
            int chosen = (minuteOfDay + offset + 24 * 60) % (24 * 60);
            // Opened without an intent, so the save stores a new reminder rather than editing one.
            NewReminderActivity edit = open(NewReminderActivity.class, null).get();
            edit.binding.titleEditText.setText("At " + chosen);
            click(edit, R.id.monday_button);
            edit.binding.timePicker.setCurrentHour(chosen / 60);
            edit.binding.timePicker.setCurrentMinute(chosen % 60);
            menu(edit, R.id.action_done);
            long trigger = alarmOf(realm.where(Reminder.class).equalTo("title", "At " + chosen).findFirst().getId()).triggerAtTime;
            assertNextOccurrence(trigger, chosen / 60, chosen % 60);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(trigger);
            // A time that wraps past midnight counts as passed as well: at 23:59, offset 2 gives
            // minute 1 (00:01), which is below minuteOfDay and falls on the next day.
            boolean passedToday = chosen < minuteOfDay;
            assertEquals(passedToday, at.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR));
        }
    }

    @Test
    public void daysTextListsTheChosenDaysMondayFirst() {
        NewReminderActivity edit = open(NewReminderActivity.class, null).get();
        edit.binding.titleEditText.setText("Some days");
        // Clicked in the order Sunday, Wednesday, Monday, yet the text lists Monday first.
        click(edit, R.id.sunday_button);
        click(edit, R.id.wednesday_button);
        click(edit, R.id.monday_button);
        menu(edit, R.id.action_done);
        assertEquals("Mon, Wed, Sun", realm.where(Reminder.class).equalTo("title", "Some days").findFirst().getDaysFormatted());
    }

    // ---- steps

    private RemindersListActivity openFromSettings() {
        // A new splash screen opens, and follow asserts that it starts the tabs screen for the
        // user signed in by the Before method.
        TabsActivity tabs = follow(start(), TabsActivity.class);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(5);
        // The pager has been moved to page 5; idling lets its fragments be created before the loop
        // looks for the settings fragment.
        idle();
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabSettingsFragment) {
                // Builds each list item from the adapter and clicks the one whose texts include
                // the reminder label, as a tap on that entry would.
                ListView list = (ListView) fragment.getView().findViewById(R.id.listView);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    View item = list.getAdapter().getView(i, null, list);
                    if (texts(item).contains(context.getString(R.string.reminder))) {
                        list.performItemClick(item, i, i);
                    }
                }
            }
        }
        // follow then asserts that the click started the reminder list.
        idle();
        return follow(tabs, RemindersListActivity.class);
    }

    private static RecyclerView rows(RemindersListActivity list) {
        return (RecyclerView) list.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the data binding of the laid-out child at this position, so the position counts
     * laid-out rows, not adapter items.
     */
    private static RowReminderItemBinding row(RemindersListActivity list, int position) {
        return DataBindingUtil.getBinding(rows(list).getChildAt(position));
    }

    /**
     * Matches the ID extra of each alarm's saved intent; returns null when no scheduled alarm
     * carries this reminder id, as after a cancel.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmOf(int reminderId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("ID", 0) == reminderId) {
                return alarm;
            }
        }
        return null;
    }

    /** Adds a reminder through the add button and its screen, and hands the result back to the list. */
    private Reminder addReminder(RemindersListActivity list, String title, int hour, int minute, int dayButton) {
        click(list, R.id.new_reminder_fab);
        NewReminderActivity edit = follow(list, NewReminderActivity.class);
        edit.binding.titleEditText.setText(title);
        click(edit, dayButton);
        edit.binding.timePicker.setCurrentHour(hour);
        edit.binding.timePicker.setCurrentMinute(minute);
        menu(edit, R.id.action_done);
        returnResult();
        return realm.where(Reminder.class).equalTo("title", title).findFirst();
    }

    /**
     * Builds the reminder outside Realm and copies it in within a transaction; the object returned
     * is the one built here, with its id and fields set.
     */
    private Reminder storeReminderOnlyOn(final int day) {
        final Reminder reminder = new Reminder();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                reminder.setId(100 + day);
                reminder.setTitle("Day " + day);
                reminder.setActive(true);
                RealmList<ReminderDay> days = new RealmList<>();
                // Seven day entries in Monday-first order, with only the entry at index day
                // switched on.
                for (int i = 0; i < 7; i++) {
                    ReminderDay reminderDay = new ReminderDay();
                    reminderDay.setDayActive(i == day);
                    days.add(reminderDay);
                }
                reminder.setReminderDays(days);
                realm.copyToRealm(reminder);
            }
        });
        return reminder;
    }

    /**
     * Monday first, so an index from the (DAY_OF_WEEK + 5) % 7 mapping picks today's button.
     */
    private static final int[] DAY_BUTTONS = {R.id.monday_button, R.id.tuesday_button, R.id.wednesday_button,
            R.id.thursday_button, R.id.friday_button, R.id.saturday_button, R.id.sunday_button};

    private static int todayButton() {
        return DAY_BUTTONS[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
    }

    /**
     * One more than today's index, so tomorrow's button: Saturday (7) gives 13 % 7 = 6, the Sunday
     * button.
     */
    private static int otherDayButton() {
        return DAY_BUTTONS[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 6) % 7];
    }

    /** The alarm first goes off at the next hour:minute to come, within a day. */
    private static void assertNextOccurrence(long trigger, int hour, int minute) {
        // Allows one second before now, since the trigger was computed before this check, and at
        // most one day ahead.
        long now = System.currentTimeMillis();
        assertTrue(trigger > now - 1000 && trigger <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(trigger);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }
}
