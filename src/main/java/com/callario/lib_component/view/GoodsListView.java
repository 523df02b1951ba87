/*
 * A goods list whose products come from the source string in the bean. updateView records the
 * source and the list style, then reloads from page 1. Every later page request from the base
 * class goes through loadGoods with that same source.
 */
package com.callario.lib_component.view;

import android.content.Context;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.GoodsListBean;
import com.callario.lib_component.view.base.BaseGoodListView;
import com.dorverel.app.lib_network.OnLoadListener;
import com.dorverel.app.mall.base.goodslist.bean.GoodsListItemBean;
import com.dorverel.app.mall.base.goodslist.model.GoodsListService;

/**
 * 商品列表组件：元素的商品来源，按元素的样式单列或双列，分页
 */
public class GoodsListView extends BaseGoodListView {
    private String source;

    public GoodsListView(Context context) {
        super(context);
    }

    @Override
    public void updateView(BaseViewObject data) {
        GoodsListBean goodsListBean = (GoodsListBean) data;
        // With null content the source from an earlier update is kept.
        if (goodsListBean.getContent() != null) {
            source = goodsListBean.getContent().getSource();
        }
        if (goodsListBean.getElement_style() != null) {
            setListStyle(goodsListBean.getElement_style().getList_style());
        }
        // Page 1 makes the base class refresh personalization first and replace the current rows.
        nextpage(1);
    }

    @Override
    protected void loadGoods(int page, OnLoadListener<GoodsListItemBean> listener) {
        GoodsListService.getInstance(getContext()).getGoodsList(source, page, PAGE_SIZE, listener);
    }
}
