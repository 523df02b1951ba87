/*
 * Singleton service for the goods endpoints, built on BaseServiceImp: three GET queries that map
 * to the list or personalization beans, and one POST that adds a goods id to the cart. It holds
 * only the application context, which each getInstance call refreshes.
 */
package com.dorverel.app.mall.base.goodslist.model;

import android.content.Context;

import com.dorverel.app.lib_base.url.UrlConstants;
import com.dorverel.app.lib_common_ui.bean.PostBean;
import com.dorverel.app.mall.base.goodslist.bean.GoodsListItemBean;
import com.dorverel.app.mall.base.goodslist.bean.GoodsPersonalizationBean;
import com.dorverel.app.lib_network.BaseServiceImp;
import com.dorverel.app.lib_network.OnLoadListener;

import java.util.HashMap;

/**
 * 商品列表接口：按来源分页的商品、推荐商品、商品个性化设置、加入购物车
 */
public class GoodsListService extends BaseServiceImp {
    private static GoodsListService goodsListService;

    private GoodsListService(Context context) {
        super(context);
    }

    /**
     * Always stores getApplicationContext(), so an Activity passed in is never retained; the first
     * call creates the instance and later calls only swap its context.
     */
    public static GoodsListService getInstance(Context context) {
        if (goodsListService == null) {
            goodsListService = new GoodsListService(context.getApplicationContext());
        } else {
            goodsListService.setContext(context.getApplicationContext());
        }
        return goodsListService;
    }

    public void getGoodsList(String source, int page, int pageSize, OnLoadListener<GoodsListItemBean> listener) {
        HashMap<String, String> params = new HashMap<>();
        // A null source is dropped by callGet's null filter, so the request goes out without that
        // key.
        params.put("source", source);
        // page + "" turns the ints into strings: page 2 with pageSize 20 sends page=2 and
        // page_size=20.
        params.put("page", page + "");
        params.put("page_size", pageSize + "");
        callGet(UrlConstants.getInstance().GOODS_LIST, params, listener, GoodsListItemBean.class);
    }

    public void getRecommendGoods(int page, int pageSize, OnLoadListener<GoodsListItemBean> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("page_size", pageSize + "");
        callGet(UrlConstants.getInstance().GOODS_RECOMMEND, params, listener, GoodsListItemBean.class);
    }

    public void getGoodsPersonalization(OnLoadListener<GoodsPersonalizationBean> listener) {
        callGet(UrlConstants.getInstance().GOODS_PERSONALIZATION, new HashMap<String, String>(), listener, GoodsPersonalizationBean.class);
    }

    /**
     * 把商品加入登录用户的购物车
     */
    public void addShoppingCart(int goodsId, OnLoadListener<PostBean> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId + "");
        // Sent as a POST form through call, unlike the GET queries above.
        call(UrlConstants.getInstance().GOODS_ADD_CART, params, listener, PostBean.class);
    }
}
