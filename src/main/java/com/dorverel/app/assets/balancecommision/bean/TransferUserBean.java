/*
 * Holds the looked-up user's no, nickname and avatar as strings under data. Each getter returns
 * null when the response lacked that field.
 */
package com.dorverel.app.assets.balancecommision.bean;

/**
 * 转赠时查到的收款用户
 */
public class TransferUserBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String no;
        private String nickname;
        private String avatar;

        public String getNo() {
            return no;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
