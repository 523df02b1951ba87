/*
 * Reads and writes city search history through the shared greenDAO session. It lists all records
 * newest first, finds records by exact name, and saves a search so that it moves to the top.
 */
package com.dorverel.app.lib_base.util.db;

import com.dorverel.app.lib_base.greendao.CitySearchRecordEntry;
import com.dorverel.app.lib_base.greendao.DbManager;
import com.dorverel.app.yqjx.greendao.CitySearchRecordEntryDao;

import java.util.List;

/**
 * 城市搜索记录的读写
 */
public class CitySearchEntryImp {
    private CitySearchRecordEntryDao dao;

    public CitySearchEntryImp() {
        dao = DbManager.getInstance().getDaoSession().getCitySearchRecordEntryDao();
    }

    /**
     * 全部搜索记录，最新的在前
     */
    public List<CitySearchRecordEntry> querySearchRecordList() {
        // Newest first works because addSearchRecord always gives the saved entry a new, larger
        // id.
        return dao.queryBuilder().orderDesc(CitySearchRecordEntryDao.Properties.Id).list();
    }

    /**
     * 城市名为 cityName 的记录
     */
    public List<CitySearchRecordEntry> querySearchContrastList(String cityName) {
        // Exact, case-sensitive match; with the unique name constraint, the list holds zero or one
        // record.
        return dao.queryBuilder().where(CitySearchRecordEntryDao.Properties.CityName.eq(cityName)).list();
    }

    /**
     * 新增记录，同名的记录被替换；每次都重新取自增id，所以刚存的排在最前
     */
    public void addSearchRecord(CitySearchRecordEntry entry) {
        // Clearing the id makes the replace collide on the unique cityName instead of the primary
        // key. The old row with the same name is deleted, and the new one gets the next id. The
        // caller's entry object is modified.
        entry.setId(null);
        dao.insertOrReplace(entry);
    }
}
