/*
 * Holds the bottom menu response. The menu itself arrives as a Json string at data.global.data,
 * with the shape of NavData, which BottomTabView draws.
 */
package com.callario.lib_component.bean.template;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * 底部菜单模板：data.global.data 是 NavData 的 Json 文本
 */
public class BottomTabBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private GlobalDTO global;

        public GlobalDTO getGlobal() {
            return global;
        }
    }

    public static class GlobalDTO {
        private String data;

        public String getData() {
            return data;
        }
    }

    /**
     * 底部菜单：文字颜色和各个tab（text、icon、select_icon、link）
     */
    public static class NavData {
        /**
         * Color strings that BottomTabView passes to ColorUtil.formtColor; color is for unselected
         * text, select_color for the selected tab.
         */
        private String color;
        private String select_color;
        /**
         * Each tab stays a raw map; BottomTabView reads title, icon, select_icon and link from it.
         */
        private ArrayList<LinkedTreeMap<String, Object>> list;

        public String getColor() {
            return color;
        }

        public String getSelect_color() {
            return select_color;
        }

        public ArrayList<LinkedTreeMap<String, Object>> getList() {
            return list;
        }
    }
}
