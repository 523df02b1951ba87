package com.callario.lib_component.bean.template;

/**
 * 页头1
 */
public class HeadView1Bean extends HeadBean {
}
