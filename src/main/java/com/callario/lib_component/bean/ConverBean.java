/*
 * Holds a response made of a code, a msg and a list of GoodsLink entries, each pairing a uid with
 * a goods_link; the fields have getters but no setters.
 */
package com.callario.lib_component.bean;

import java.util.List;

public class ConverBean {

    int code;
    String msg;
    List<GoodsLink> data;

    public int getCode() {
        return code;
    }

    public List<GoodsLink> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A non-static inner class, so each GoodsLink is tied to an enclosing ConverBean.
     */
    public  class GoodsLink {

        String uid;
        String goods_link;

        public String getGoods_link() {
            return goods_link;
        }

        public String getUid() {
            return uid;
        }
    }
}
