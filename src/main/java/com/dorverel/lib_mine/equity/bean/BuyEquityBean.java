package com.dorverel.lib_mine.equity.bean;

/**
 * 套餐下单：微信时为支付参数的Json文本，支付宝时为订单串
 */
public class BuyEquityBean {
    private String data;

    public String getData() {
        return data;
    }
}
