package com.callario.lib_component;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.GoodsListBean;

/**
 * 模板元素的 key 与它的数据 bean、组件View
 */
public enum ViewType {
    TBKGOODSLIST("tbk_goods_list", GoodsListBean.class, "com.dorverel.taoke.component.TBKGoodsListView"),
    GOODSLIST("goods_list", GoodsListBean.class, "com.callario.lib_component.view.GoodsListView"),
    O2OLISTVIEW("o2o_list", BaseViewObject.class, "com.example.store.component.O2oStoreListView");

    private final String value;
    private final Class<? extends BaseViewObject> beanClass;
    private final String viewClassName;

    ViewType(String value, Class<? extends BaseViewObject> beanClass, String viewClassName) {
        this.value = value;
        this.beanClass = beanClass;
        this.viewClassName = viewClassName;
    }

    public String getValue() {
        return value;
    }

    public Class<? extends BaseViewObject> getBeanClass() {
        return beanClass;
    }

    public String getViewClassName() {
        return viewClassName;
    }
}
