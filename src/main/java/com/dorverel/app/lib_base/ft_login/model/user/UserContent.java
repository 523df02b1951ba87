/*
 * Nested response model: UserContent holds a UserInfoBean, which carries profile strings and a
 * UserLevelBean with the level's name and icon. Fields are exposed only through getters, with no
 * setters, and every value is a String, including is_skip.
 */
package com.dorverel.app.lib_base.ft_login.model.user;

/**
 * 用户内容：用户资料与等级
 */
public class UserContent {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Profile section of the response. Its fields mostly match the greendao UserInfo entity, but
     * here the level is a nested object and the key is called no rather than _id.
     */
    public static class UserInfoBean {
        private String no;
        private String avatar;
        private String nickname;
        private String mobile;
        private String last_ip;
        private String last_time;
        private String wechat;
        private String realname;
        private String code;
        private String is_skip;
        private UserLevelBean user_level;

        public String getNo() {
            return no;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLast_ip() {
            return last_ip;
        }

        public String getLast_time() {
            return last_time;
        }

        public String getWechat() {
            return wechat;
        }

        public String getRealname() {
            return realname;
        }

        public String getCode() {
            return code;
        }

        public String getIs_skip() {
            return is_skip;
        }

        public UserLevelBean getUser_level() {
            return user_level;
        }
    }

    /**
     * Level description nested in the profile; both name and icon are plain strings read through
     * getters.
     */
    public static class UserLevelBean {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
