/*
 * Base for template components: a vertical LinearLayout whose subclasses override updateView to
 * fill themselves from their bean, while the base updateView does nothing.
 */
package com.callario.lib_component.view.base;

import android.content.Context;
import android.widget.LinearLayout;

import com.callario.lib_component.bean.base.BaseViewObject;

/**
 * 模板组件View的基类
 */
public class BaseVewLinearlayout extends LinearLayout {

    public BaseVewLinearlayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setViewBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * 用组件数据绘制，子类实现
     */
    public void updateView(BaseViewObject data) {
    }
}
