/*
 * Maps UserInfo objects to rows of USER_INFO: a string key in _ID plus eleven text columns.
 * createTable and dropTable are static helpers that DaoMaster calls. The instance methods move
 * values between an entity and statement parameters or cursor columns in a fixed order, from 0 _id
 * to 11 level_image. The key comes from the entity, not from the database, so _id has to be set
 * before an insert.
 */
package com.dorverel.app.yqjx.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorverel.app.lib_base.greendao.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset used by readEntity, and is one less than the
         * parameter index used by bindValues; Mobile, for example, is ordinal 3, cursor offset + 3
         * and parameter 4.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Wechat = new Property(4, String.class, "wechat", false, "WECHAT");
        public final static Property Last_ip = new Property(5, String.class, "last_ip", false, "LAST_IP");
        public final static Property Last_time = new Property(6, String.class, "last_time", false, "LAST_TIME");
        public final static Property Realname = new Property(7, String.class, "realname", false, "REALNAME");
        public final static Property Code = new Property(8, String.class, "code", false, "CODE");
        public final static Property Is_skip = new Property(9, String.class, "is_skip", false, "IS_SKIP");
        public final static Property User_level = new Property(10, String.class, "user_level", false, "USER_LEVEL");
        public final static Property Level_image = new Property(11, String.class, "level_image", false, "LEVEL_IMAGE");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a USER_INFO table that already exists makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row with a null _id; every other
        // column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: _id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"WECHAT\" TEXT," + // 4: wechat
                "\"LAST_IP\" TEXT," + // 5: last_ip
                "\"LAST_TIME\" TEXT," + // 6: last_time
                "\"REALNAME\" TEXT," + // 7: realname
                "\"CODE\" TEXT," + // 8: code
                "\"IS_SKIP\" TEXT," + // 9: is_skip
                "\"USER_LEVEL\" TEXT," + // 10: user_level
                "\"LEVEL_IMAGE\" TEXT);"); // 11: level_image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes all stored user rows; with ifExists false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Null fields below skip their bind, so old values are cleared first to make those fields
        // NULL instead of leaving the previous entity's data.
        stmt.clearBindings();

        // A null _id stays unbound, and the NOT NULL rule on _ID then makes the insert fail.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        // Parameters 2 to 12 follow column order; a new column has to go in at the same position
        // here, in the other overload, in both readEntity methods and in createTable.
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(5, wechat);
        }

        String last_ip = entity.getLast_ip();
        if (last_ip != null) {
            stmt.bindString(6, last_ip);
        }

        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(7, last_time);
        }

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(8, realname);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(9, code);
        }

        String is_skip = entity.getIs_skip();
        if (is_skip != null) {
            stmt.bindString(10, is_skip);
        }

        String user_level = entity.getUser_level();
        if (user_level != null) {
            stmt.bindString(11, user_level);
        }

        // The last column binds to parameter 12, because statement parameters count from 1 while
        // cursor columns count from 0.
        String level_image = entity.getLevel_image();
        if (level_image != null) {
            stmt.bindString(12, level_image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Does the same binding as the DatabaseStatement overload, for a plain Android
        // SQLiteStatement.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(5, wechat);
        }

        String last_ip = entity.getLast_ip();
        if (last_ip != null) {
            stmt.bindString(6, last_ip);
        }

        String last_time = entity.getLast_time();
        if (last_time != null) {
            stmt.bindString(7, last_time);
        }

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(8, realname);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(9, code);
        }

        String is_skip = entity.getIs_skip();
        if (is_skip != null) {
            stmt.bindString(10, is_skip);
        }

        String user_level = entity.getUser_level();
        if (user_level != null) {
            stmt.bindString(11, user_level);
        }

        String level_image = entity.getLevel_image();
        if (level_image != null) {
            stmt.bindString(12, level_image);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the text key sits there.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // A NULL cell becomes null rather than an empty string. The values are passed in column
        // order, so they must line up with the UserInfo constructor's twelve parameters.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wechat
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // last_ip
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // last_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // realname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // code
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // is_skip
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // user_level
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // level_image
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Updates an existing object using the same offsets, so every field, null ones included,
        // is overwritten.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWechat(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLast_ip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRealname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_skip(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUser_level(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLevel_image(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The rowId SQLite assigns is ignored, because the key is the text _ID that the entity
        // already holds.
        return entity.get_id();
    }

    @Override
    public String getKey(UserInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // The entity must not be null; the result is true whenever _id is set, whether or not the
        // row has been stored yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
