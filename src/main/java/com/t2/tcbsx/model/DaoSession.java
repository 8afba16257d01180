/*
 * Creates and holds one DAO for each of three entity types over a shared database. The constructor
 * takes each DAO's config from the passed map, clones it, gives the clone an identity scope of the
 * requested type, builds the DAO with it and registers the DAO for its entity class. clear empties
 * all three identity scopes, and the getters return the DAOs built here.
 */
package com.t2.tcbsx.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bsxDetailDistrictModelDaoConfig;
    private final DaoConfig bsxDetailModelDaoConfig;
    private final DaoConfig bsxModelDaoConfig;

    private final BsxDetailDistrictModelDao bsxDetailDistrictModelDao;
    private final BsxDetailModelDao bsxDetailModelDao;
    private final BsxModelDao bsxModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The config is cloned so the identity scope set up here belongs to this session alone;
        // the map needs an entry for each of the three DAO classes, or get returns null and the
        // clone call throws a NullPointerException.
        bsxDetailDistrictModelDaoConfig = daoConfigMap.get(BsxDetailDistrictModelDao.class).clone();
        bsxDetailDistrictModelDaoConfig.initIdentityScope(type);

        bsxDetailModelDaoConfig = daoConfigMap.get(BsxDetailModelDao.class).clone();
        bsxDetailModelDaoConfig.initIdentityScope(type);

        bsxModelDaoConfig = daoConfigMap.get(BsxModelDao.class).clone();
        bsxModelDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are initialised, since each DAO receives its
        // config with the identity scope already in place.
        bsxDetailDistrictModelDao = new BsxDetailDistrictModelDao(bsxDetailDistrictModelDaoConfig, this);
        bsxDetailModelDao = new BsxDetailModelDao(bsxDetailModelDaoConfig, this);
        bsxModelDao = new BsxModelDao(bsxModelDaoConfig, this);

        registerDao(BsxDetailDistrictModel.class, bsxDetailDistrictModelDao);
        registerDao(BsxDetailModel.class, bsxDetailModelDao);
        registerDao(BsxModel.class, bsxModelDao);
    }
    
    /**
     * Drops cached entities from all three identity scopes, so later loads build fresh objects
     * from the database; stored rows are not touched.
     */
    public void clear() {
        bsxDetailDistrictModelDaoConfig.clearIdentityScope();
        bsxDetailModelDaoConfig.clearIdentityScope();
        bsxModelDaoConfig.clearIdentityScope();
    }

    public BsxDetailDistrictModelDao getBsxDetailDistrictModelDao() {
        return bsxDetailDistrictModelDao;
    }

    public BsxDetailModelDao getBsxDetailModelDao() {
        return bsxDetailModelDao;
    }

    public BsxModelDao getBsxModelDao() {
        return bsxModelDao;
    }

}
