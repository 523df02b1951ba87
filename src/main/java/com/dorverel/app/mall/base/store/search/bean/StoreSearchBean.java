/*
 * Holds the store search reply as data.list, with one entry per store giving name, image address,
 * score, sales count and price. It has only getters, so its fields are filled from outside. The
 * fragment's success path reads getData().getList() directly, so a reply needs both levels
 * present.
 */
package com.dorverel.app.mall.base.store.search.bean;

import java.util.List;

/**
 * 门店搜索结果
 */
public class StoreSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String img;
            private String score;
            private int sales;
            private String price;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getScore() {
                return score;
            }

            public int getSales() {
                return sales;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
