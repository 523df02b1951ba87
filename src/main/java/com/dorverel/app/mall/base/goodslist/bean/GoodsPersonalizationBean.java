/*
 * Gson target whose "data" object is mapped straight into the shared GoodsPersonalization config
 * type.
 */
package com.dorverel.app.mall.base.goodslist.bean;

import com.dorverel.app.lib_base.config.GoodsPersonalization;

/**
 * 商品个性化设置接口的返回
 */
public class GoodsPersonalizationBean {
    private GoodsPersonalization data;

    public GoodsPersonalization getData() {
        return data;
    }
}
