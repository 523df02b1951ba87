/*
 * Reads the rich text element. The HTML sits at content.content, and content is null if the
 * element has no content object.
 */
package com.callario.lib_component.bean.template;

import com.callario.lib_component.bean.base.BaseViewObject;

/**
 * 富文本：content.content 为 HTML
 */
public class RichTextBean extends BaseViewObject {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
