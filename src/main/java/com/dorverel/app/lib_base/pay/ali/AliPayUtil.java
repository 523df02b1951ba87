/*
 * Runs the blocking Alipay payV2 call on a new background thread, then passes the result map to
 * the listener on that same thread.
 */
package com.dorverel.app.lib_base.pay.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果（resultStatus 9000 为成功）交给监听，监听不在主线程
 */
public class AliPayUtil {

    /**
     * @param flag 原样交回监听的 state；1 时支付宝显示加载框
     */
    public static void alpayCallBack(final Activity activity, final String orderInfo, final AliPayCallBackLister lister, final int flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the payment page, which is why it is kept off
                // the caller's thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, flag == 1);
                lister.callback(flag, result);
            }
        }).start();
    }

    /**
     * Receives the caller's flag back as state, which lets one listener tell several payment calls
     * apart.
     */
    public interface AliPayCallBackLister {
        void callback(int state, Map<String, String> result);
    }
}
