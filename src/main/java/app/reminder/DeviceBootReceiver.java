/*
 * After the device boots, schedules one daily repeating alarm for each stored Reminder, because
 * alarms set through AlarmManager are cleared on reboot. It loads all reminders asynchronously,
 * sorted by createdAt, and schedules each one on the first result. It then removes the listener
 * and closes the realm. setupAlarm is static and package-visible so it can be called without a
 * receiver instance.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.model.Reminder;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Calendar;

import timber.log.Timber;

public class DeviceBootReceiver extends BroadcastReceiver {

    Realm realm;
    RealmResults<Reminder> list;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any broadcast other than boot completion is ignored.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            realm = Realm.getDefaultInstance();
            list = realm.where(Reminder.class).findAllSortedAsync("createdAt");

            list.addChangeListener(new RealmChangeListener() {
                @Override
                public void onChange() {
                    if (!list.isEmpty()) {
                        int size = list.size();

                        for (int i = 0; i < size; i++) {
                            setupAlarm(context, list.get(i).getId(), list.get(i).getReminderHour(), list.get(i).getReminderMinute());
                        }

                        Timber.d("Alarms were set: " + list.size());
                    } else {
                        Timber.d("No alarms set");
                    }
                    // One delivery is enough, so the listener is removed and the realm closed.
                    list.removeChangeListeners();
                    realm.close();
                }
            });
        }
    }

    /**
     * The reminder id is the request code, so each reminder gets its own PendingIntent. Calling
     * again with the same id replaces that reminder's earlier alarm, and FLAG_UPDATE_CURRENT
     * refreshes the extras.
     */
    static void setupAlarm(Context context, int id, int hour, int minute) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("ID", id);
        PendingIntent sender = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // If the time has already passed today, the first firing moves to tomorrow; e.g. 08:30 set
        // at 09:00 first fires tomorrow at 08:30. Weekday filtering happens later in
        // AlarmReceiver.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            Timber.d("Time is in the past");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
    }
}
