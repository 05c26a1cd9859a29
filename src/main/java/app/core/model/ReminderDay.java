/*
 * Realm-persisted record holding a single flag that marks the day active or not.
 */
package app.core.model;

import io.realm.RealmObject;

public class ReminderDay extends RealmObject {

    private boolean isDayActive;

    public boolean isDayActive() {
        return isDayActive;
    }

    public void setDayActive(boolean dayActive) {
        this.isDayActive = dayActive;
    }
}
