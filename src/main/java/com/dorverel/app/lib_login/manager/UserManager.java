/*
 * Keeps the logged-in user's profile in two places: a greenDAO UserInfo table keyed by the user
 * number, and preference entries (UID, Avatar, Nickname, Mobile). setUser stores the UID, posts a
 * login-success event and writes the profile row. getUser and hasLogined read back through the
 * stored UID, so they only find data after setUser has run. updateUser rewrites fields of the
 * current row, and removeUser clears the table and the UID and posts a logout event.
 */
package com.dorverel.app.lib_login.manager;

import android.text.TextUtils;

import com.dorverel.app.lib_base.bean.DefaultConfigBean;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.ft_login.model.user.UserContent;
import com.dorverel.app.lib_base.global.ApplicationGlobals;
import com.dorverel.app.lib_base.greendao.DbManager;
import com.dorverel.app.lib_base.greendao.UserInfo;
import com.dorverel.app.lib_base.util.DefaultConfigUtil;
import com.dorverel.app.lib_base.util.SharedPreferencesUtils;
import com.dorverel.app.yqjx.greendao.UserInfoDao;

import java.util.ArrayList;

public class UserManager {

    private static UserManager userManager;

    private UserContent user = null;
    /**
     * Avatar taken from the default config and used when the user's own avatar is empty; when the
     * config is absent it keeps its previous value, initially "".
     */
    private String defaultAvatar = "";

    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }
    /**
     * The UID preference and the login-success event are written before the database row, so the
     * event goes out ahead of the insert at the end.
     */
    public void setUser(UserContent user) {

        SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), "UID", user.getUserInfo().getNo());
        EventBusUtils.post(new EventMessage(EventCode.ENENT_LOGIN_SUCCESS, user));
        UserInfoDao userInfoDao = DbManager.getInstance().getDaoSession().getUserInfoDao();
        UserContent.UserInfoBean userInfoBean = user.getUserInfo();
        this.user = user;

        // Loads any existing row for this user number so that columns this method never sets, such
        // as last_time, survive the replace; with no match a fresh UserInfo is used.
        ArrayList<UserInfo> list = (ArrayList<UserInfo>) userInfoDao.queryBuilder().where(UserInfoDao.Properties._id.eq(userInfoBean.getNo())).list();
        UserInfo userInfo = new UserInfo();

        if (list.size() > 0) {
            userInfo = list.get(0);
        }
        DefaultConfigBean.DataDTO defaultConfigBeanDataDTO = DefaultConfigUtil.getDefaultConfigUtil().getDefaultConfigBeanDataDTO();
        if(defaultConfigBeanDataDTO!=null){
            defaultAvatar=defaultConfigBeanDataDTO.getAvatar();
        }

        UserContent.UserLevelBean userLevelBean = userInfoBean.getUser_level();
        // An empty or null avatar falls back to defaultAvatar; for example, avatar "" stores the
        // config avatar instead, and the row below makes the same choice.
        SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), "Avatar", TextUtils.isEmpty(userInfoBean.getAvatar())?defaultAvatar:userInfoBean.getAvatar());
        SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), "Nickname", userInfoBean.getNickname());
        SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), "Mobile", userInfoBean.getMobile());
        userInfo.setAvatar(TextUtils.isEmpty(userInfoBean.getAvatar())?defaultAvatar:userInfoBean.getAvatar());
        userInfo.setLast_ip(userInfoBean.getLast_ip());
        userInfo.setMobile(userInfoBean.getMobile());
        userInfo.setNickname(userInfoBean.getNickname());
        // Level name and icon are only overwritten when the reply carries a level; otherwise the
        // loaded row keeps its old values, or null for a new row.
        if (userLevelBean != null) {
            userInfo.setUser_level(userLevelBean.getName());
            userInfo.setLevel_image(userLevelBean.getIcon());
        }
        userInfo.set_id(userInfoBean.getNo());
        userInfo.setWechat(userInfoBean.getWechat());
        userInfo.setRealname(userInfoBean.getRealname());
        userInfo.setCode(userInfoBean.getCode());
        userInfo.setIs_skip(userInfoBean.getIs_skip());
        //插入到数据库中，数据id与uid相同则替换
        userInfoDao.insertOrReplace(userInfo);

    }

    /**
     * 判断用户是否已经登录
     */
    public boolean hasLogined() {
        // Login state rests only on the UID preference: any non-empty value counts as logged in,
        // and removeUser sets it back to "", making this false.
        String uid = (String) SharedPreferencesUtils.get(ApplicationGlobals.getApplication(), "UID", "");
        if (TextUtils.isEmpty(uid)) {
            // 用户ID为空则判断用户尚未登录
            return false;
        }
        return true;
    }

    /**
     * Looks up the row whose _id equals the stored UID; before login or after removeUser there is
     * no such row and null is returned.
     */
    public UserInfo getUser() {
        UserInfoDao userInfoDao = DbManager.getInstance().getDaoSession().getUserInfoDao();
        String uid = (String) SharedPreferencesUtils.get(ApplicationGlobals.getApplication(), "UID", "");
        UserInfo unique = userInfoDao.queryBuilder().where(UserInfoDao.Properties._id.eq(uid)).unique();
        if(unique!=null){
            return unique;
        }
        return null;
    }

    public void updateUser(UserInfo userInfo) {
        DbManager.getInstance().getDaoSession().getUserInfoDao().update(userInfo);

    }

    /**
     * Changes only an existing row for the current UID and does nothing when getUser returns null;
     * unlike setUser it copies the avatar without the default fallback, also sets last_time, and
     * leaves the preference entries untouched.
     */
    public void updateUser(UserContent.UserInfoBean user) {
        UserInfo userInfo = getUser();
        if (userInfo != null) {
            UserInfoDao userInfoDao = DbManager.getInstance().getDaoSession().getUserInfoDao();
            userInfo.setAvatar(user.getAvatar());
            userInfo.setCode(user.getCode());
            userInfo.setLast_ip(user.getLast_ip());
            userInfo.setLast_time(user.getLast_time());
            UserContent.UserLevelBean userLevelBean = user.getUser_level();
            if (userLevelBean != null) {
                userInfo.setLevel_image(userLevelBean.getIcon());
                userInfo.setUser_level(userLevelBean.getName());
            }
            userInfo.setMobile(user.getMobile());
            userInfo.setNickname(user.getNickname());
            userInfo.setRealname(user.getRealname());
            userInfo.setIs_skip(user.getIs_skip());
            userInfo.setWechat(user.getWechat());

            userInfoDao.update(userInfo);

        }


    }

    /**
     * deleteAll removes every stored user row, not only the current one; clearing UID and APP_SID
     * makes hasLogined false before the logout event is posted.
     */
    public void removeUser() {
        DbManager.getInstance().getDaoSession().getUserInfoDao().deleteAll();
        SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), "UID", "");
        SharedPreferencesUtils.put(ApplicationGlobals.getApplication(), "APP_SID", "");
        EventBusUtils.post(new EventMessage(EventCode.ENENT_LOGIN_EXIT, null));
        user=null;
    }
}
