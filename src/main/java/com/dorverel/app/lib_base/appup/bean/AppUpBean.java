/*
 * Holds the data object of the update answer. Its field names follow the response keys, and
 * is_update and update_rate match the isUpdate and updateRate arguments of
 * UpdateAppUtil.updateApp.
 */
package com.dorverel.app.lib_base.appup.bean;

/**
 * 版本更新信息
 */
public class AppUpBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        //最新版本
        private String version;
        //最低可用版本
        private String min;
        //是否强制更新 1:强制
        private int is_update;
        //提示间隔（天），0:每次都提示
        private int update_rate;
        //更新说明
        private String content;
        //下载地址
        private String url;

        public String getVersion() {
            return version;
        }

        public String getMin() {
            return min;
        }

        /**
         * updateApp compares this only with 1; any other value counts as not forced.
         */
        public int getIs_update() {
            return is_update;
        }

        public int getUpdate_rate() {
            return update_rate;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
