/*
 * Opens the app's greenDAO database once and hands out one shared DaoSession. DAOs, such as the
 * one for city search records, are taken from that session.
 */
package com.dorverel.app.lib_base.greendao;

import com.dorverel.app.lib_base.global.ApplicationGlobals;
import com.dorverel.app.yqjx.greendao.DaoMaster;
import com.dorverel.app.yqjx.greendao.DaoSession;

/**
 * 打开应用的数据库
 */
public class DbManager {
    /**
     * File name of the SQLite database; changing it makes the app open a new, empty database.
     */
    private static final String DB_NAME = "yqjx.db";
    private static DbManager dbManager;
    private DaoSession daoSession;

    /**
     * Opens the writable database eagerly, so the first getInstance call does disk work on the
     * calling thread. DevOpenHelper drops and recreates all tables when the schema version rises.
     */
    private DbManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ApplicationGlobals.getApplication(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DbManager getInstance() {
        if (dbManager == null) {
            synchronized (DbManager.class) {
                if (dbManager == null) {
                    dbManager = new DbManager();
                }
            }
        }
        return dbManager;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
