/*
 * Binds a GoodsListBean by taking its list style, when an element style is present, and then
 * asking the base list for page 1. The base list calls loadGoods with each page it needs, and that
 * fetches recommended goods PAGE_SIZE at a time.
 */
package com.dorverel.taoke.component;

import android.content.Context;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.GoodsListBean;
import com.callario.lib_component.view.base.BaseGoodListView;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.app.mall.base.goodslist.bean.GoodsListItemBean;
import com.dorverel.app.mall.base.goodslist.model.GoodsListService;

/**
 * 推荐商品列表（页面没有商品列表元素时的默认列表），按元素的样式单列或双列，分页
 */
public class TBKGoodsListView extends BaseGoodListView {

    public TBKGoodsListView(Context context) {
        super(context);
    }

    @Override
    public void updateView(BaseViewObject data) {
        // The data must be a GoodsListBean; anything else fails here with ClassCastException.
        GoodsListBean goodsListBean = (GoodsListBean) data;
        // Without an element style the list keeps whatever style BaseGoodListView already had.
        if (goodsListBean.getElement_style() != null) {
            setListStyle(goodsListBean.getElement_style().getList_style());
        }
        nextpage(1);
    }

    @Override
    protected void loadGoods(int page, OnLoadListener<GoodsListItemBean> listener) {
        GoodsListService.getInstance(getContext()).getRecommendGoods(page, PAGE_SIZE, listener);
    }
}
