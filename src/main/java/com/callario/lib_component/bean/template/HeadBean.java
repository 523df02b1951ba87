/*
 * Shared by the four head keys in ViewType. The subclasses add nothing, so they all read these
 * same fields. Numbers default to 0 and objects to null when the element's Json lacks them.
 */
package com.callario.lib_component.bean.template;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * 页头组件的数据：样式（style 2 为悬浮）、颜色、标题和按钮 [{"text", "link"}]
 */
public class HeadBean extends BaseViewObject {

    private ElementStyle element_style;
    private ContentStyle content_style;
    private Content content;

    public ElementStyle getElement_style() {
        return element_style;
    }

    public ContentStyle getContent_style() {
        return content_style;
    }

    public Content getContent() {
        return content;
    }

    public static class ElementStyle {
        private int style;
        private int slide_absorb;

        public int getStyle() {
            return style;
        }

        public int getSlide_absorb() {
            return slide_absorb;
        }
    }

    public static class ContentStyle {
        /**
         * Read as int, so the Json must give numbers here. A string such as "#fff" makes Gson
         * throw, and CreateViewFactory then returns null.
         */
        private int bg_color;
        private int text_color;

        public int getBg_color() {
            return bg_color;
        }

        public int getText_color() {
            return text_color;
        }
    }

    public static class Content {
        private String title;
        /**
         * Each button is an untyped map, and any number inside it comes back from Gson as a
         * Double.
         */
        private List<LinkedTreeMap> button_arr;

        public String getTitle() {
            return title;
        }

        public List<LinkedTreeMap> getButton_arr() {
            return button_arr;
        }
    }
}
