/*
 * Stores one daily reminder as Realm fields: the chosen hour and minute, the days it repeats on,
 * whether it is active, and two ready-made display strings for the time and the days. The display
 * strings are stored next to the raw values instead of being derived from them. Any code that
 * changes the hour, the minute or the days must also update the matching string.
 */
package app.core.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted daily reminder. reminderDays holds seven days, Monday first.
 */
public class Reminder extends RealmObject {

    private int id;

    private String title;

    private boolean isActive;

    private String timeFormatted;

    private String daysFormatted;

    /**
     * Hour and minute are kept as separate ints, and nothing in this class checks their ranges.
     */
    private int reminderHour;

    private int reminderMinute;

    /**
     * Per the class note, this holds seven ReminderDay entries with Monday at index 0.
     */
    private RealmList<ReminderDay> reminderDays;

    private Date createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public String getTimeFormatted() {
        return timeFormatted;
    }

    public void setTimeFormatted(String timeFormatted) {
        this.timeFormatted = timeFormatted;
    }

    public String getDaysFormatted() {
        return daysFormatted;
    }

    public void setDaysFormatted(String daysFormatted) {
        this.daysFormatted = daysFormatted;
    }

    public int getReminderHour() {
        return reminderHour;
    }

    public void setReminderHour(int reminderHour) {
        this.reminderHour = reminderHour;
    }

    public int getReminderMinute() {
        return reminderMinute;
    }

    public void setReminderMinute(int reminderMinute) {
        this.reminderMinute = reminderMinute;
    }

    public RealmList<ReminderDay> getReminderDays() {
        return reminderDays;
    }

    public void setReminderDays(RealmList<ReminderDay> reminderDays) {
        this.reminderDays = reminderDays;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
