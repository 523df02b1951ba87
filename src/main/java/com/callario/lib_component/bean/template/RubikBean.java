/*
 * Reads the Rubik element, whose layout sits two levels down at element_style.layout. The layout
 * holds a column count and a list of images, each an image map with a url and a link map.
 */
package com.callario.lib_component.bean.template;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * 魔方：每行 column 张图片，每张有图片 {"url"} 和跳转
 */
public class RubikBean extends BaseViewObject {

    private ElementStyle element_style;

    public ElementStyle getElement_style() {
        return element_style;
    }

    public static class ElementStyle {
        private Layout layout;

        public Layout getLayout() {
            return layout;
        }
    }

    public static class Layout {
        /**
         * Images per row; 0 when the Json omits it.
         */
        private int column;
        private List<RubikImage> image_arr;

        public int getColumn() {
            return column;
        }

        public List<RubikImage> getImage_arr() {
            return image_arr;
        }
    }

    public static class RubikImage {
        private LinkedTreeMap image;
        private LinkedTreeMap link;

        public LinkedTreeMap getImage() {
            return image;
        }

        public LinkedTreeMap getLink() {
            return link;
        }
    }
}
