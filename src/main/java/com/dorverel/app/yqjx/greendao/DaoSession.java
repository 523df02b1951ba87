/*
 * Holds one DAO per entity for a single session, each built from a copy of the config DaoMaster
 * registered. Cloning gives every session its own identity scope of the requested type, so cached
 * entities are not shared between sessions, and clear empties both scopes. The DAOs are also
 * registered by entity class so that the base session's generic methods can find them.
 */
package com.dorverel.app.yqjx.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dorverel.app.lib_base.greendao.CitySearchRecordEntry;
import com.dorverel.app.lib_base.greendao.UserInfo;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig citySearchRecordEntryDaoConfig;

    private final UserInfoDao userInfoDao;
    private final CitySearchRecordEntryDao citySearchRecordEntryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a class DaoMaster did not register, so clone would then fail; both
        // DAOs must be registered before a session is made.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        citySearchRecordEntryDaoConfig = daoConfigMap.get(CitySearchRecordEntryDao.class).clone();
        citySearchRecordEntryDaoConfig.initIdentityScope(type);

        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        citySearchRecordEntryDao = new CitySearchRecordEntryDao(citySearchRecordEntryDaoConfig, this);

        registerDao(UserInfo.class, userInfoDao);
        registerDao(CitySearchRecordEntry.class, citySearchRecordEntryDao);
    }

    /**
     * After this, the next load through either DAO builds new objects from the database instead of
     * returning cached ones.
     */
    public void clear() {
        userInfoDaoConfig.clearIdentityScope();
        citySearchRecordEntryDaoConfig.clearIdentityScope();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public CitySearchRecordEntryDao getCitySearchRecordEntryDao() {
        return citySearchRecordEntryDao;
    }

}
