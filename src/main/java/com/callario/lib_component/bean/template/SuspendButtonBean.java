/*
 * Reads the suspend button element and, through ViewType, the AdDialog element too; each keeps an
 * image map holding "url" and a link map under content.
 */
package com.callario.lib_component.bean.template;

import com.callario.lib_component.bean.base.BaseViewObject;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 悬浮按钮：图片 {"url"} 和跳转
 */
public class SuspendButtonBean extends BaseViewObject {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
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
