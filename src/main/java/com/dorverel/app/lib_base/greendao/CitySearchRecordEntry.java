/*
 * greenDAO entity for one city search: an auto-increment id, a unique city name and a creation
 * time kept as a string.
 */
package com.dorverel.app.lib_base.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 城市搜索记录，同一个城市名只有一条
 */
@Entity
public class CitySearchRecordEntry {
    /**
     * A null id lets greenDAO assign the next auto-increment value on insert; CitySearchEntryImp
     * relies on this to move a re-searched city to the top.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The unique constraint makes insertOrReplace overwrite the existing row with the same name
     * instead of adding a second row.
     */
    @Unique
    private String cityName;
    private String createTime;

    /**
     * All-field constructor; pass a null id to have the database assign one on insert.
     */
    public CitySearchRecordEntry(Long id, String cityName, String createTime) {
        this.id = id;
        this.cityName = cityName;
        this.createTime = createTime;
    }

    public CitySearchRecordEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
