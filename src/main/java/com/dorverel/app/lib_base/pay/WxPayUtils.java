/*
 * Builds a WeChat Pay request from order fields supplied by the server and sends it through the
 * WeChat open SDK. The payment result does not come back from this call.
 */
package com.dorverel.app.lib_base.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务器下单的参数交给微信
 */
public class WxPayUtils {

    private final Context context;

    public WxPayUtils(Context context) {
        this.context = context;
    }

    /**
     * Registers appId with the SDK before sendReq. Every value is copied into PayReq unchanged, so
     * sign must have been computed by the server over these exact values.
     */
    public void wxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);
    }
}
