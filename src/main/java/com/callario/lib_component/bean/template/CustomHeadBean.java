package com.callario.lib_component.bean.template;

/**
 * 自定义页头
 */
public class CustomHeadBean extends HeadBean {
}
