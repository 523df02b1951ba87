/*
 * Response model holding only the message text of a submit result.
 */
package com.dorverel.app.lib_common_ui.bean;

/**
 * 只需要提示信息的提交结果
 */
public class PostBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
