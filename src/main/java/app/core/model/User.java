/*
 * Plain data holder for a user profile, which the sign-up flow fills and writes to Firebase. Both
 * filled constructors set updatedAt to the same Date as createdAt. The shorter constructor also
 * sets socialId and profilePictureUrl to empty strings rather than leaving them null.
 */
package app.core.model;

import java.util.Date;

public class User {

    /**
     * Fields have no access modifier, so classes in this package can read and change them without
     * going through the setters.
     */
    String socialId;

    String fullName;

    String email;

    String profilePictureUrl;

    String trainingPackage;

    String trainerGender;

    /**
     * The three counters are plain ints stored as given; nothing here increments them or rejects
     * negative values.
     */
    int doneTrainingDay;

    int totalWorkouts;

    int totalWorkoutTime;

    Date createdAt;

    Date updatedAt;

    /**
     * Leaves every field null or 0; a no-argument constructor lets reflection-based mappers create
     * an instance before filling it through setters.
     */
    public User() {

    }

    public User(String fullName, String email, String trainingPackage, String trainerGender, int doneTrainingDay, int totalWorkouts, int totalWorkoutTime, Date createdAt) {
        this.fullName = fullName;
        this.email = email;
        this.trainingPackage = trainingPackage;
        this.trainerGender = trainerGender;
        this.doneTrainingDay = doneTrainingDay;
        this.totalWorkouts = totalWorkouts;
        this.totalWorkoutTime = totalWorkoutTime;
        this.createdAt = createdAt;
        // updatedAt holds the same Date reference as createdAt, so changing that Date object in
        // place changes both until one of the fields is reassigned.
        this.updatedAt = createdAt;
        // Empty strings rather than null for the two fields this constructor does not take, so
        // readers get a String they can call methods on.
        this.socialId = "";
        this.profilePictureUrl = "";
    }

    /**
     * Unlike the shorter constructor, stores socialId and profilePictureUrl exactly as passed,
     * including null.
     */
    public User(String socialId, String fullName, String email, String profilePictureUrl, String trainingPackage, String trainerGender, int doneTrainingDay, int totalWorkouts, int totalWorkoutTime, Date createdAt) {
        this.socialId = socialId;
        this.fullName = fullName;
        this.email = email;
        this.profilePictureUrl = profilePictureUrl;
        this.trainingPackage = trainingPackage;
        this.trainerGender = trainerGender;
        this.doneTrainingDay = doneTrainingDay;
        this.totalWorkouts = totalWorkouts;
        this.totalWorkoutTime = totalWorkoutTime;
        this.createdAt = createdAt;
        this.updatedAt = createdAt;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public String getTrainingPackage() {
        return trainingPackage;
    }

    public String getTrainerGender() {
        return trainerGender;
    }

    public int getDoneTrainingDay() {
        return doneTrainingDay;
    }

    public int getTotalWorkouts() {
        return totalWorkouts;
    }

    public int getTotalWorkoutTime() {
        return totalWorkoutTime;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public void setTrainingPackage(String trainingPackage) {
        this.trainingPackage = trainingPackage;
    }

    public void setTrainerGender(String trainerGender) {
        this.trainerGender = trainerGender;
    }

    public void setDoneTrainingDay(int doneTrainingDay) {
        this.doneTrainingDay = doneTrainingDay;
    }

    public void setTotalWorkouts(int totalWorkouts) {
        this.totalWorkouts = totalWorkouts;
    }

    public void setTotalWorkoutTime(int totalWorkoutTime) {
        this.totalWorkoutTime = totalWorkoutTime;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The only way to change updatedAt after construction; nothing here refreshes it when other
     * fields change.
     */
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
