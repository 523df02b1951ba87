/*
 * Reads elements for both the plain and the tbk goods list keys; Gson fills element_style and
 * content from the Json objects of the same names.
 */
package com.callario.lib_component.bean.template;

import com.callario.lib_component.bean.base.BaseViewObject;

/**
 * 商品列表元素：{"key":"goods_list"|"tbk_goods_list","element_style":{"list_style":1|2},"content":{"source":".."}}
 */
public class GoodsListBean extends BaseViewObject {
    private ElementStyle element_style;
    private Content content;

    public ElementStyle getElement_style() {
        return element_style;
    }

    public Content getContent() {
        return content;
    }

    public static class ElementStyle {
        /**
         * 1 单列，2 双列
         */
        private int list_style;

        public int getList_style() {
            return list_style;
        }
    }

    public static class Content {
        /**
         * 商品来源
         */
        private String source;

        public String getSource() {
            return source;
        }
    }
}
