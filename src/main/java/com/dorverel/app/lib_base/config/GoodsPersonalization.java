/*
 * Read-only holder for one server flag; no code in it sets list_is_show.
 */
package com.dorverel.app.lib_base.config;

/**
 * 商品个性化设置（服务器下发）
 */
public class GoodsPersonalization {
    /**
     * 预估收益是否在列表显示 0不显示,1显示
     */
    private int list_is_show;

    public int getList_is_show() {
        return list_is_show;
    }
}
