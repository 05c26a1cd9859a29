/*
 * Stores one user-made workout plan as Realm fields: the title, the set and rep counts, the total
 * length, the male and female thumbnails, the author, and the ordered exercise titles. Exercises
 * are kept only as ExerciseName titles, so each exercise has to be found again by its title when
 * the plan is used.
 */
package app.core.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-persisted custom plan made in NewPlanActivity. The thumbnails are full
 * "package:drawable/name" strings, and length is in milliseconds.
 */
public class Plan extends RealmObject {

    private int id;

    private String title;

    private int sets;

    private int reps;

    /**
     * Stored in milliseconds; for example, a twelve-minute plan stores 720000.
     */
    private int length;

    private String maleThumbnail;

    private String femaleThumbnail;

    private String author;

    /**
     * The list keeps insertion order and allows repeats, so the same title may appear more than
     * once.
     */
    private RealmList<ExerciseName> exerciseNames;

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

    public String getMaleThumbnail() {
        return maleThumbnail;
    }

    public void setMaleThumbnail(String maleThumbnail) {
        this.maleThumbnail = maleThumbnail;
    }

    public String getFemaleThumbnail() {
        return femaleThumbnail;
    }

    public void setFemaleThumbnail(String femaleThumbnail) {
        this.femaleThumbnail = femaleThumbnail;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public RealmList<ExerciseName> getExerciseNames() {
        return exerciseNames;
    }

    public void setExerciseNames(RealmList<ExerciseName> exerciseNames) {
        this.exerciseNames = exerciseNames;
    }
}
