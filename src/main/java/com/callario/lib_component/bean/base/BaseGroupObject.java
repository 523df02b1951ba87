/*
 * Keeps an element as an insertion-ordered map; getKey throws ClassCastException if "key" holds a
 * non-string.
 */
package com.callario.lib_component.bean.base;

import java.util.LinkedHashMap;

/**
 * 模板里的一个元素：服务器给的整段 Json（key 决定组件，其余字段由组件的 bean 读取）
 */
public class BaseGroupObject extends LinkedHashMap<String, Object> {

    public String getKey() {
        return (String) get("key");
    }
}
