/*
 * Stores one seeded training day in Realm: its level, its sets and reps, its length, and the
 * ordered exercise titles to play.
 */
package app.core.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted training day, seeded from trainingDay.json. The id is the day number, and
 * length is in milliseconds.
 */
public class Training extends RealmObject {

    /**
     * The day number is the primary key, so Realm rejects a second Training for the same day, and
     * a lookup by id finds at most one row.
     */
    @PrimaryKey
    private int id;

    /**
     * A plain int rather than a link to a Level object, so Realm does not check that it matches a
     * Level.
     */
    private int level;

    private int sets;

    private int reps;

    /**
     * In milliseconds; for example, a ten-minute day stores 600000.
     */
    private int length;

    private RealmList<ExerciseName> exerciseNames;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSets() {
        return sets;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public RealmList<ExerciseName> getExerciseNames() {
        return exerciseNames;
    }

    public void setExerciseNames(RealmList<ExerciseName> exerciseNames) {
        this.exerciseNames = exerciseNames;
    }
}
