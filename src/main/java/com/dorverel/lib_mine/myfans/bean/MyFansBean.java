/*
 * Carries the my-fans response as a single DataBean. It holds the display name and count for each
 * fan group, invitation texts and status strings, a WeChat rule text, and the inviter as a
 * ParentBean. Every field is read through a getter and none has a setter.
 */
package com.dorverel.lib_mine.myfans.bean;

/**
 * 我的粉丝：粉丝总数、各类粉丝的名称和人数、邀请人、邀请好友入口
 */
public class MyFansBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String wechat_rule;
        private ParentBean parent;
        private String noun_explain_status;
        private String invite_status;
        private String invite_content;
        private String all_name;
        private String exclusive_name;
        private String ordinary_name;
        private String potential_name;
        /**
         * There are counts for all, exclusive and ordinary fans but none for potential fans, even
         * though potential_name exists; per-period potential counts come from
         * FansDataAnalysisBean.
         */
        private int all_num;
        private int exclusive_num;
        private int ordinary_num;

        public String getWechat_rule() {
            return wechat_rule;
        }

        public ParentBean getParent() {
            return parent;
        }

        public String getNoun_explain_status() {
            return noun_explain_status;
        }

        public String getInvite_status() {
            return invite_status;
        }

        public String getInvite_content() {
            return invite_content;
        }

        public String getAll_name() {
            return all_name;
        }

        public String getExclusive_name() {
            return exclusive_name;
        }

        public String getOrdinary_name() {
            return ordinary_name;
        }

        public String getPotential_name() {
            return potential_name;
        }

        public int getAll_num() {
            return all_num;
        }

        public int getExclusive_num() {
            return exclusive_num;
        }

        public int getOrdinary_num() {
            return ordinary_num;
        }

        /**
         * 邀请人，没有邀请人时为null
         */
        public static class ParentBean {
            /**
             * Plain values with no defaults, so any of them may be null.
             */
            private String avatar;
            private String nickname;
            private String mobile;
            private String wechat;
            private String code;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getWechat() {
                return wechat;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
