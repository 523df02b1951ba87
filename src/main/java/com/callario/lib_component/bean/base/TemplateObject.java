/*
 * Holds a page template as Gson fills it: an ordered list of element maps, each turned into a
 * component by its key, plus global settings kept as a Json string.
 */
package com.callario.lib_component.bean.base;

import java.util.ArrayList;

/**
 * 页面模板：全局设置和按顺序排列的元素
 */
public class TemplateObject {

    private ArrayList<BaseGroupObject> elements;
    private PageGlobalBean global;

    public ArrayList<BaseGroupObject> getElements() {
        return elements;
    }

    public PageGlobalBean getGlobal() {
        return global;
    }

    public static class PageGlobalBean {
        /**
         * 全局设置的 Json 文本
         */
        private String data;

        public String getData() {
            return data;
        }
    }
}
