/*
 * Holds the page template that Gson reads from the response's data field.
 */
package com.callario.lib_component.bean;

import com.callario.lib_component.bean.base.TemplateObject;

/**
 * 页面模板接口的返回
 */
public class CallBackBean {

    private TemplateObject data;

    public TemplateObject getData() {
        return data;
    }
}
