/*
 * Gson target for the authorization replies: the payload sits under "data", and its fields are
 * filled by matching names. A missing isoauth stays 0, which reads the same as unauthorized.
 */
package com.dorverel.app.lib_network.basebean;

/**
 * 淘宝/拼多多授权情况
 */
public class AuthorizationBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        //0未授权
        private int isoauth;
        //授权地址
        private String oauthurl;
        //授权提示文字
        private String content;

        public int getIsoauth() {
            return isoauth;
        }

        public String getOauthurl() {
            return oauthurl;
        }

        public String getContent() {
            return content;
        }
    }
}
