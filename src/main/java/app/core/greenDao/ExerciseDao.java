/*
 * Maps Exercise entities to rows of the nine-column EXERCISE table for greenDAO. One column order
 * is shared by Properties, the CREATE statement, bindValues (statement parameters 1 to 9) and both
 * readEntity methods (cursor columns offset to offset+8). Changing one of these without the others
 * shifts values into the wrong columns. The id is the row key: a null id lets SQLite pick one on
 * insert, and updateKeyAfterInsert writes that row id back into the entity.
 */
package app.core.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.model.Exercise;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EXERCISE".
 */
public class ExerciseDao extends AbstractDao<Exercise, Long> {

    public static final String TABLENAME = "EXERCISE";

    /**
     * Properties of entity Exercise. Ordinals follow the column order of the table.
     */
    public static class Properties {
        /**
         * true marks the primary key. Its column is named _id, while every other column uses the
         * upper-cased property name.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property TITLE = new Property(1, String.class, "title", false, "TITLE");
        public final static Property INTENSITY = new Property(2, String.class, "intensity", false, "INTENSITY");
        /**
         * The int properties map to NOT NULL columns, so intensityNumber and isMatVisible are
         * always bound and never left NULL.
         */
        public final static Property INTENSITY_NUMBER = new Property(3, int.class, "intensityNumber", false, "INTENSITY_NUMBER");
        public final static Property EXERCISE_PACKAGE = new Property(4, String.class, "exercisePackage", false, "EXERCISE_PACKAGE");
        public final static Property MALE_THUMBNAIL = new Property(5, String.class, "maleThumbnail", false, "MALE_THUMBNAIL");
        public final static Property FEMALE_THUMBNAIL = new Property(6, String.class, "femaleThumbnail", false, "FEMALE_THUMBNAIL");
        public final static Property EQUIPMENT = new Property(7, String.class, "equipment", false, "EQUIPMENT");
        public final static Property IS_MAT_VISIBLE = new Property(8, int.class, "isMatVisible", false, "IS_MAT_VISIBLE");
    }

    public ExerciseDao(DaoConfig config) {
        super(config);
    }

    public ExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this gives CREATE TABLE IF NOT EXISTS "EXERCISE" (...); with
        // false, creating over an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXERCISE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"INTENSITY\" TEXT," + // 2: intensity
                "\"INTENSITY_NUMBER\" INTEGER NOT NULL ," + // 3: intensityNumber
                "\"EXERCISE_PACKAGE\" TEXT," + // 4: exercisePackage
                "\"MALE_THUMBNAIL\" TEXT," + // 5: maleThumbnail
                "\"FEMALE_THUMBNAIL\" TEXT," + // 6: femaleThumbnail
                "\"EQUIPMENT\" TEXT," + // 7: equipment
                "\"IS_MAT_VISIBLE\" INTEGER NOT NULL );"); // 8: isMatVisible
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXERCISE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Exercise entity) {
        // The statement is reused across entities, so old bindings must be cleared; otherwise a
        // null field here would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY column takes the next row
        // id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getTitle());
        bindString(stmt, 3, entity.getIntensity());
        // The parameter index is the property ordinal plus one, so intensityNumber (ordinal 3)
        // binds at 4.
        stmt.bindLong(4, entity.getIntensityNumber());
        bindString(stmt, 5, entity.getExercisePackage());
        bindString(stmt, 6, entity.getMaleThumbnail());
        bindString(stmt, 7, entity.getFemaleThumbnail());
        bindString(stmt, 8, entity.getEquipment());
        // isMatVisible returns an int here, so it is bound as a number, like intensityNumber.
        stmt.bindLong(9, entity.isMatVisible());
    }

    /**
     * A null value leaves the parameter unbound, which SQLite stores as NULL.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset itself, and a NULL key
        // gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /** @inheritdoc */
    @Override
    protected Exercise readEntity(Cursor cursor, int offset) {
        // Columns are read in table order starting at offset. The two int columns skip the null
        // check because they are NOT NULL. For example, with offset 0, title is column 1 and
        // isMatVisible is column 8.
        return new Exercise(
                cursor.isNull(offset) ? null : cursor.getLong(offset), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // intensity
                cursor.getInt(offset + 3), // intensityNumber
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // exercisePackage
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // maleThumbnail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // femaleThumbnail
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // equipment
                cursor.getInt(offset + 8) // isMatVisible
        );
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, Exercise entity, int offset) {
        // Fills an existing entity rather than creating one, using the same column order as the
        // constructor form above.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntensity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntensityNumber(cursor.getInt(offset + 3));
        entity.setExercisePackage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMaleThumbnail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFemaleThumbnail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEquipment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsMatVisible(cursor.getInt(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Exercise entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the row id is the _id value, so after this the entity
        // carries its stored key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Exercise entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update and refresh stored Exercise entities in place.
        return true;
    }

}
