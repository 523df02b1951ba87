/*
 * Maps CitySearchRecordEntry objects to rows of CITY_SEARCH_RECORD_ENTRY: an autoincrement Long
 * key, a unique city name and a creation time stored as text. createTable and dropTable are static
 * and are called by DaoMaster. The instance methods move values between an entity and statement
 * parameters or cursor columns in one fixed order: 0 id, 1 cityName, 2 createTime. After an
 * insert, the new row id is written back into the entity.
 */
package com.dorverel.app.yqjx.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorverel.app.lib_base.greendao.CitySearchRecordEntry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_SEARCH_RECORD_ENTRY".
 */
public class CitySearchRecordEntryDao extends AbstractDao<CitySearchRecordEntry, Long> {

    public static final String TABLENAME = "CITY_SEARCH_RECORD_ENTRY";

    /**
     * Properties of entity CitySearchRecordEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order used by createTable, bindValues and readEntity; Id is
         * the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
    }


    public CitySearchRecordEntryDao(DaoConfig config) {
        super(config);
    }

    public CitySearchRecordEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because CITY_NAME is UNIQUE, SQLite rejects a second row with the same city name, though
        // several rows with a NULL name are still allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_SEARCH_RECORD_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_NAME\" TEXT UNIQUE ," + // 1: cityName
                "\"CREATE_TIME\" TEXT);"); // 2: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_SEARCH_RECORD_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CitySearchRecordEntry entity) {
        // The statement is reused, and a null field below skips its bind; clearing first makes
        // that field NULL instead of leaving the previous entity's value.
        stmt.clearBindings();

        // A null id stays NULL, so SQLite assigns the next autoincrement value on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for Android's own SQLiteStatement;
     * the two need to stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CitySearchRecordEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CitySearchRecordEntry readEntity(Cursor cursor, int offset) {
        // Each read checks for NULL first, so an empty cell becomes null rather than 0.
        CitySearchRecordEntry entity = new CitySearchRecordEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CitySearchRecordEntry entity, int offset) {
        // Fills an existing object instead of creating one, using the same offsets as the creating
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * The INTEGER PRIMARY KEY column holds the SQLite row id, so the id assigned on insert is this
     * rowId; writing it back lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CitySearchRecordEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CitySearchRecordEntry entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CitySearchRecordEntry entity) {
        // Unlike getKey this dereferences entity, so the argument must not be null; an entity
        // whose id has not been set reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
