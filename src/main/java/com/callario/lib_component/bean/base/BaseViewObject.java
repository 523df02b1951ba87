package com.callario.lib_component.bean.base;

/**
 * 组件数据 bean 的基类
 */
public class BaseViewObject {
}
