/*
 * Reads the 3D slider element. content.image_arr lists the slides, each with an untyped image map,
 * a background color string and an untyped link map.
 */
package com.callario.lib_component.bean.template;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * 3D轮播：每张有图片 {"url"}、背景色和跳转
 */
public class ImageSlider3DBean extends BaseViewObject {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<Slide> image_arr;

        public List<Slide> getImage_arr() {
            return image_arr;
        }
    }

    public static class Slide {
        /**
         * A raw Gson map, so callers read the url with get("url") and cast it themselves.
         */
        private LinkedTreeMap image;
        private String bg_color;
        private LinkedTreeMap link;

        public LinkedTreeMap getImage() {
            return image;
        }

        public String getBg_color() {
            return bg_color;
        }

        public LinkedTreeMap getLink() {
            return link;
        }
    }
}
