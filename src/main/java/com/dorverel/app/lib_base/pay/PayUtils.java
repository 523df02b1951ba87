/*
 * Mutable static fields shared between the payment flow and the code that reads its result;
 * nothing here resets them.
 */
package com.dorverel.app.lib_base.pay;

/**
 * 支付的全局状态：微信支付的结果码，以及到店（O2O）支付的订单信息
 */
public class PayUtils {
    public static int ERR_CODE;
    public static boolean IS_O2O_PAY;
    public static String O2O_PAY_ORDER_NO;
    public static String TYPE;
}
