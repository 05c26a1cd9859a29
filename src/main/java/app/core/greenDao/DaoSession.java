/*
 * Builds a greenDAO session holding the single Exercise DAO, configured from its own copy of the
 * shared config, and exposes that DAO plus a way to empty its cache.
 */
package app.core.greenDao;

import android.database.sqlite.SQLiteDatabase;

import app.core.model.Exercise;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private DaoConfig exerciseDaoConfig;

    private ExerciseDao exerciseDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing the one stored in
        // the passed-in map.
        exerciseDaoConfig = daoConfigMap.get(ExerciseDao.class).clone();
        exerciseDaoConfig.initIdentityScope(type);

        exerciseDao = new ExerciseDao(exerciseDaoConfig, this);

        registerDao(Exercise.class, exerciseDao);
    }

    public void clear() {
        // Drops the cached Exercise instances, so later loads build fresh objects from the
        // database.
        exerciseDaoConfig.getIdentityScope().clear();
    }

    public ExerciseDao getExerciseDao() {
        return exerciseDao;
    }

}
