/*
 * Wraps one data string, read through getData, which is null when absent.
 */
package com.dorverel.app.assets.balancecommision.bean;

/**
 * 下单结果：微信为支付参数的Json文本，支付宝为订单字符串
 */
public class BugEuqityBean {
    private String data;

    public String getData() {
        return data;
    }
}
