/*
 * Maps each template key to the bean class its Json is read into and to the fully qualified name
 * of the view that draws it; CreateViewFactory scans these entries by value. Views are named by
 * string, so an entry can point at a class in another module, and a wrong name fails only at
 * runtime. Several keys share a bean or a view: the four head keys all use CustomHeadView, each
 * with its own HeadBean subclass, and AdDialog reuses SuspendButtonBean.
 */
package com.callario.lib_component;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.bean.template.CustomHeadBean;
import com.callario.lib_component.bean.template.GoodsListBean;
import com.callario.lib_component.bean.template.HeadView1Bean;
import com.callario.lib_component.bean.template.HeadView2Bean;
import com.callario.lib_component.bean.template.ImageSlider3DBean;
import com.callario.lib_component.bean.template.O2oHomeHeardBean;
import com.callario.lib_component.bean.template.PersonalCenterHeadBean;
import com.callario.lib_component.bean.template.RichTextBean;
import com.callario.lib_component.bean.template.RubikBean;
import com.callario.lib_component.bean.template.SuspendButtonBean;

/**
 * 模板元素的 key 与它的数据 bean、组件View
 */
public enum ViewType {
    TBKGOODSLIST("tbk_goods_list", GoodsListBean.class, "com.dorverel.taoke.component.TBKGoodsListView"),
    GOODSLIST("goods_list", GoodsListBean.class, "com.callario.lib_component.view.GoodsListView"),
    /**
     * The base bean declares no fields, so no content from the element is parsed into it.
     */
    O2OLISTVIEW("o2o_list", BaseViewObject.class, "com.example.store.component.O2oStoreListView"),
    CUSTOMHEAD("CustomHead", CustomHeadBean.class, "com.callario.lib_component.view.CustomHeadView"),
    O2OHOMEHEARD("O2oHomeHeard", O2oHomeHeardBean.class, "com.callario.lib_component.view.CustomHeadView"),
    HEADVIEW1("HeadView1", HeadView1Bean.class, "com.callario.lib_component.view.CustomHeadView"),
    HEADVIEW2("HeadView2", HeadView2Bean.class, "com.callario.lib_component.view.CustomHeadView"),
    RUBIK("Rubik", RubikBean.class, "com.callario.lib_component.view.RubikView"),
    RICHTEXT("RichText", RichTextBean.class, "com.callario.lib_component.view.RichTextView"),
    IMAGESLIDER3D("ImageSlider3D", ImageSlider3DBean.class, "com.callario.lib_component.view.ImageSlider3DView"),
    SUSPENDBUTTON("SuspendButton", SuspendButtonBean.class, "com.callario.lib_component.view.SuspendButtonView"),
    ADDIALOG("AdDialog", SuspendButtonBean.class, "com.callario.lib_component.view.AdDialog"),
    PERSONALCENTERHEAD("PersonalCenterHead", PersonalCenterHeadBean.class, "com.callario.lib_component.view.PersonalCenterHeadView");

    /**
     * Compared with String.equals against the element's "key" entry, so case matters, e.g.
     * "goods_list" but "CustomHead".
     */
    private final String value;
    private final Class<? extends BaseViewObject> beanClass;
    /**
     * Passed to Class.forName, so it must be a binary class name, not a route path.
     */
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
