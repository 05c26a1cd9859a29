/*
 * Holds one stored progress image as plain Realm fields: the file path, the owning user's id, the
 * creation time, and two flags that mark the image as the before or the after picture.
 */
package app.core.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted progress image of one user. At most one image per user carries each of the
 * before and after flags.
 */
public class Gallery extends RealmObject {

    private int id;

    private String path;

    private String authorParseId;

    private Date createdAt;

    /**
     * Both flags start false on a new object; keeping each flag on a single image per user is left
     * to the code that sets them.
     */
    private boolean isBeforeImage;

    private boolean isAfterImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAuthorParseId() {
        return authorParseId;
    }

    public void setAuthorParseId(String authorParseId) {
        this.authorParseId = authorParseId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isBeforeImage() {
        return isBeforeImage;
    }

    public void setBeforeImage(boolean beforeImage) {
        this.isBeforeImage = beforeImage;
    }

    public boolean isAfterImage() {
        return isAfterImage;
    }

    public void setAfterImage(boolean afterImage) {
        this.isAfterImage = afterImage;
    }
}
