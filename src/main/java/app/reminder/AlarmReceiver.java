/*
 * Handles a fired reminder alarm. It reads the "ID" extra and loads the matching Reminder from
 * Realm asynchronously. When that query completes, it posts a notification only if the reminder is
 * active and enabled for today's weekday. The realm, reminder and view model are fields so the
 * change listener and the helper methods can share them. The realm is closed after the first
 * delivery.
 */
package app.reminder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.model.Reminder;
import app.reminder.viewModel.ReminderViewModel;

import br.com.goncalves.pugnotification.notification.PugNotification;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.Calendar;

import timber.log.Timber;

public class AlarmReceiver extends BroadcastReceiver {

    Realm realm;
    ReminderViewModel reminderViewModel;
    Reminder reminder;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Timber.d("Alarm Receiver fired");

        // Falls back to -1 when the extra is absent, and the query then matches only a reminder
        // stored with that id.
        final int firedIntentId = intent.getIntExtra("ID", -1);

        realm = Realm.getDefaultInstance();
        // findFirstAsync returns a placeholder at once; it is not valid until the query has run,
        // and the listener fires when it has.
        reminder = realm.where(Reminder.class).equalTo("id", firedIntentId).findFirstAsync();
        reminder.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange() {
                // The reminder stays invalid when no row matched the id.
                if (reminder.isValid()) {
                    reminderViewModel = new ReminderViewModel(context, reminder);
                    Timber.d("Reminder Title: " + reminderViewModel.getTitle());
                    // Calendar numbers days Sunday=1 through Saturday=7, so the switch remaps them
                    // to Monday-first indexes; for example, SUNDAY (1) becomes 6 and MONDAY (2)
                    // becomes 0.
                    int systemDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

                    // reminder days are indexed from Monday (0) to Sunday (6)
                    switch (systemDay) {
                        case Calendar.MONDAY:
                            isTodayScheduledToRun(context, 0);
                            break;

                        case Calendar.TUESDAY:
                            isTodayScheduledToRun(context, 1);
                            break;

                        case Calendar.WEDNESDAY:
                            isTodayScheduledToRun(context, 2);
                            break;

                        case Calendar.THURSDAY:
                            isTodayScheduledToRun(context, 3);
                            break;

                        case Calendar.FRIDAY:
                            isTodayScheduledToRun(context, 4);
                            break;

                        case Calendar.SATURDAY:
                            isTodayScheduledToRun(context, 5);
                            break;

                        case Calendar.SUNDAY:
                            isTodayScheduledToRun(context, 6);
                            break;
                    }
                } else {
                    Timber.d("Reminder not found. Do nothing");
                }
                // Only this delivery is needed; closing also drops the listener.
                realm.close();
            }
        });
    }

    /**
     * Both the reminder's overall active flag and the entry at this day index must be on. The
     * reminder-days list must hold entries for indexes 0 to 6, or get throws.
     */
    private void isTodayScheduledToRun(Context context, int day) {
        if (reminderViewModel.isActive() && reminderViewModel.getReminderDays().get(day).isDayActive()) {
            Timber.d("Notification: " + reminder.getTitle() + ", fired today");
            displayNotification(context);
        } else {
            Timber.d("Notification: " + reminder.getTitle() + ", is not set to fire on this day");
        }
    }

    private void displayNotification(Context context) {
        Intent nIntent = context.getPackageManager().getLaunchIntentForPackage("com.example.appdominals.android");
        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder notification shares one
        // PendingIntent, and its extras are updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, nIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // DEFAULT_ALL turns on the default sound, vibration and lights; autoCancel removes the
        // notification once it is tapped.
        PugNotification.with(context)
                .load()
                .title(context.getString(R.string.app_name))
                .message(context.getString(R.string.reminder_notification_message))
                .smallIcon(R.drawable.ic_notification)
                .largeIcon(R.mipmap.ic_launcher)
                .flags(Notification.DEFAULT_ALL)
                .click(pendingIntent)
                .autoCancel(true)
                .simple()
                .build();
    }
}
