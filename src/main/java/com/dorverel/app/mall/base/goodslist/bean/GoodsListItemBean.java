/*
 * Gson target for one page of goods: the reply's data object holds a list of items, each with
 * optional tags. Field names match the snake_case JSON keys, and the getters return the mapped
 * values as they are.
 */
package com.dorverel.app.mall.base.goodslist.bean;

import java.util.List;

/**
 * 商品列表的一页
 */
public class GoodsListItemBean {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the key is absent, which is not the same as an empty page.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * An int, matching the int goodsId that GoodsListService.addShoppingCart takes.
             */
            private int id;
            private String title;
            private String main_img;
            private List<TagBean> tag;
            /**
             * The deduce flag, prices, amounts and counts are kept as strings, so nothing here
             * parses them as numbers and they keep the server's text.
             */
            private String is_open_deduce;
            private String deduce_value;
            private String estimated_earnings;
            private String min_price;
            private String min_line_price;
            private String sale_count;
            private String video_url;
            private String video_img_url;
            /**
             * URLs of the item's banner images; null if the key is absent.
             */
            private List<String> banner_img;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMain_img() {
                return main_img;
            }

            public List<TagBean> getTag() {
                return tag;
            }

            public String getIs_open_deduce() {
                return is_open_deduce;
            }

            public String getDeduce_value() {
                return deduce_value;
            }

            public String getEstimated_earnings() {
                return estimated_earnings;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getMin_line_price() {
                return min_line_price;
            }

            public String getSale_count() {
                return sale_count;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getVideo_img_url() {
                return video_img_url;
            }

            public List<String> getBanner_img() {
                return banner_img;
            }

            /**
             * 标签图片，tag_position 为 left（标题左侧）或 top（标题开头）
             */
            public static class TagBean {
                /**
                 * Any tag_position value is stored as it comes, since this bean does no check.
                 */
                private String tag_position;
                private String tag_img;

                public String getTag_position() {
                    return tag_position;
                }

                public String getTag_img() {
                    return tag_img;
                }
            }
        }
    }
}
