package app.core.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted level of the training plan, seeded from levels.json. A level spans maxPoints
 * training days, after the remainingFromPreviousLevels days of the levels before it.
 */
public class Level extends RealmObject {

    @PrimaryKey
    private int id;

    private String title;

    private int maxPoints;

    private int remainingFromPreviousLevels;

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

    public int getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public int getRemainingFromPreviousLevels() {
        return remainingFromPreviousLevels;
    }

    public void setRemainingFromPreviousLevels(int remainingFromPreviousLevels) {
        this.remainingFromPreviousLevels = remainingFromPreviousLevels;
    }
}
