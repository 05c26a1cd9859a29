package app.core.model;

import io.realm.RealmObject;

/**
 * Realm-persisted exercise title in a training day or plan; the exercise itself is looked up by
 * this title in the exercise DAO.
 */
public class ExerciseName extends RealmObject {

    private String title;

    public ExerciseName() {

    }

    public ExerciseName(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
