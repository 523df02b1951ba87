package com.callario.lib_component.bean.template;

/**
 * 本地生活首页页头
 */
public class O2oHomeHeardBean extends HeadBean {
}
