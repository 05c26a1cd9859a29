/*
 * Plain data holder for one exercise, with a nullable Long id and text and number fields read and
 * written through simple getters and setters; nothing is validated or derived.
 */
package app.core.model;

public class Exercise {

    /**
     * Has no access modifier, unlike the other fields, so code in this package can read or set it
     * without the setter; a boxed Long can hold null, which a primitive long cannot.
     */
    Long id;

    private String title;

    private String intensity;

    /**
     * Kept alongside the text intensity; the two are set independently and nothing here keeps them
     * in agreement.
     */
    private int intensityNumber;

    private String exercisePackage;

    private String maleThumbnail;

    private String femaleThumbnail;

    private String equipment;

    /**
     * Stored as an int rather than a boolean; what its values mean is left to the callers.
     */
    private int isMatVisible;

    /**
     * Leaves every other field at its default: null for the strings and 0 for the two ints.
     */
    public Exercise(Long id) {
        this.id = id;
    }

    public Exercise(Long id, String title, String intensity, int intensityNumber, String exercisePackage, String maleThumbnail, String femaleThumbnail, String equipment, int isMatVisible) {
        this.id = id;
        this.title = title;
        this.intensity = intensity;
        this.intensityNumber = intensityNumber;
        this.exercisePackage = exercisePackage;
        this.maleThumbnail = maleThumbnail;
        this.femaleThumbnail = femaleThumbnail;
        this.equipment = equipment;
        this.isMatVisible = isMatVisible;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public int getIntensityNumber() {
        return intensityNumber;
    }

    public void setIntensityNumber(int intensityNumber) {
        this.intensityNumber = intensityNumber;
    }

    public String getExercisePackage() {
        return exercisePackage;
    }

    public void setExercisePackage(String exercisePackage) {
        this.exercisePackage = exercisePackage;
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

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    /**
     * Named like a boolean getter but returns the raw int value; the matching setter is
     * setIsMatVisible.
     */
    public int isMatVisible() {
        return isMatVisible;
    }

    public void setIsMatVisible(int isMatVisible) {
        this.isMatVisible = isMatVisible;
    }
}
