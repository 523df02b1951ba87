/*
 * greenDAO entity that stores a user profile as one row, keyed by the String _id; every other
 * field is also a plain string.
 */
package com.dorverel.app.lib_base.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户的资料，_id 为用户的 UID
 */
@Entity
public class UserInfo {
    /**
     * Primary key supplied by the caller; the annotation requests no autoincrement, so _id must be
     * set before inserting.
     */
    @Id
    private String _id;
    private String avatar;
    private String nickname;
    private String mobile;
    private String wechat;
    private String last_ip;
    /**
     * Last login time is kept as a string; no code in this class parses or formats it.
     */
    private String last_time;
    private String realname;
    private String code;
    /**
     * Kept as a string, exactly as in the login model, not as a boolean.
     */
    private String is_skip;
    /**
     * The login model nests the level name and icon in UserLevelBean; here the level is stored as
     * separate flat strings, user_level and level_image.
     */
    private String user_level;
    private String level_image;

    /**
     * Full constructor taking the values in field order. Any argument may be null, and no value is
     * checked.
     */
    public UserInfo(String _id, String avatar, String nickname, String mobile, String wechat, String last_ip, String last_time, String realname, String code, String is_skip, String user_level, String level_image) {
        this._id = _id;
        this.avatar = avatar;
        this.nickname = nickname;
        this.mobile = mobile;
        this.wechat = wechat;
        this.last_ip = last_ip;
        this.last_time = last_time;
        this.realname = realname;
        this.code = code;
        this.is_skip = is_skip;
        this.user_level = user_level;
        this.level_image = level_image;
    }

    /**
     * The empty constructor leaves every field null so that the setters can fill them one by one.
     */
    public UserInfo() {
    }

    /**
     * The accessor names follow the field name _id, underscore included.
     */
    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return this.wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getLast_ip() {
        return this.last_ip;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public String getLast_time() {
        return this.last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIs_skip() {
        return this.is_skip;
    }

    public void setIs_skip(String is_skip) {
        this.is_skip = is_skip;
    }

    public String getUser_level() {
        return this.user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getLevel_image() {
        return this.level_image;
    }

    public void setLevel_image(String level_image) {
        this.level_image = level_image;
    }
}
