package com.callario.lib_component.bean.template;

/**
 * 页头2
 */
public class HeadView2Bean extends HeadBean {
}
