/*
 * Models the equity centre response. The outer object holds one UserBaseInfo, which carries the
 * user's level details along with upgrade conditions (TiaoJian), gift packs (LiBaoBean), paid
 * packages (Fufei) and the benefits of the current and next levels (Interests). The nested classes
 * expose only getters, except Fufei.setChecked, which PayActivity uses to mark the chosen package.
 * EquityService.getEquityBaseInfo passes EquityInfoBean.class as the result type of its request,
 * and the adapters, the dialog and PayActivity each read one part.
 */
package com.dorverel.lib_mine.equity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 权益中心：用户等级、升级条件、礼包、付费套餐
 */
public class EquityInfoBean {
    /**
     * Stays null unless filled in, so getData() may return null.
     */
    private UserBaseInfo data;

    public UserBaseInfo getData() {
        return data;
    }

    public static class UserBaseInfo {
        private String avatar;
        private String nickname;
        private String icon;
        private String name;
        private String sub_title;
        private String time;
        private int level_id;
        private TiaoJian tiaojian;
        private LiBaoBean libao;
        /**
         * An ArrayList, matching the ArrayList cast that PayActivity applies to its "list" extra.
         */
        private ArrayList<Fufei> fufei;
        //当前等级与下一等级（最高等级时没有）的权益
        private ArrayList<Interests> interests;
        private String next_name;
        private ArrayList<Interests> next_interests;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTime() {
            return time;
        }

        public int getLevel_id() {
            return level_id;
        }

        public TiaoJian getTiaojian() {
            return tiaojian;
        }

        public LiBaoBean getLibao() {
            return libao;
        }

        public ArrayList<Fufei> getFufei() {
            return fufei;
        }

        public ArrayList<Interests> getInterests() {
            return interests;
        }

        public String getNext_name() {
            return next_name;
        }

        public ArrayList<Interests> getNext_interests() {
            return next_interests;
        }
    }

    //升级条件
    public static class TiaoJian {
        private String upgrade_explain;
        private List<DataInnerBean> data;

        public String getUpgrade_explain() {
            return upgrade_explain;
        }

        public List<DataInnerBean> getData() {
            return data;
        }

        //一个条件：已完成 num / 需要 need
        public static class DataInnerBean {
            private String title;
            /**
             * EquityCenterConditionsUpgradeAdapter uses need as the bar's maximum and num as its
             * progress; a num above need gives a full bar and text such as "6/5".
             */
            private int num;
            private int need;

            public String getTitle() {
                return title;
            }

            public int getNum() {
                return num;
            }

            public int getNeed() {
                return need;
            }
        }
    }

    //礼包
    public static class LiBaoBean {
        private String url;
        private List<LiBaoListBean> lists;

        public String getUrl() {
            return url;
        }

        public List<LiBaoListBean> getLists() {
            return lists;
        }

        public static class LiBaoListBean {
            private String title;
            private String image;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }
        }
    }

    //付费套餐
    public static class Fufei implements Serializable {
        private String id;
        private String title;
        private String price;
        private String time;
        /**
         * 1 for the chosen package and 0 otherwise; PayActivity.choose overwrites it on every
         * entry, and the row adapter reads it for the selected state.
         */
        private int checked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }

    //权益
    public static class Interests {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
